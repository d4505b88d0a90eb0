/*
 * Stand-in for ML Kit's on-device translation entry point (not served here): builds a translator
 * for a language pair.
 */
package unnamed;

public final class TranslatorFactory {

    public static LanguageTranslator create(LanguagePair options) {
        return new LanguageTranslator(options);
    }
}
