/*
 * One snapshot of the on-screen translator's settings, as TextDetectionService.loadSettings reads
 * them from the settings store; a change replaces the whole snapshot.
 */
package unnamed;

import java.util.Set;

public final class TranslateSettings {
    public final boolean bubbleVisible;
    public final boolean onlineTranslation;
    public final long inactivityTimeout;
    public final String sourceLanguage;
    public final String targetLanguage;
    public final Set<String> blockedPackages;

    public TranslateSettings(boolean bubbleVisible, boolean onlineTranslation, long inactivityTimeout,
                             String sourceLanguage, String targetLanguage, Set<String> blockedPackages) {
        this.bubbleVisible = bubbleVisible;
        this.onlineTranslation = onlineTranslation;
        this.inactivityTimeout = inactivityTimeout;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.blockedPackages = blockedPackages;
    }
}
