/*
 * Stand-in for ML Kit's on-device translator options (not served here): the source and target
 * language codes that a translator is built for.
 */
package unnamed;

public class LanguagePair {
    public final String sourceLanguage;
    public final String targetLanguage;

    public LanguagePair(String sourceLanguage, String targetLanguage) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }
}
