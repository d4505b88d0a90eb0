/*
 * Stand-in for ML Kit's text recognizer options (ML Kit is not served here): the language that
 * the recognizer reads, DEFAULT_OPTIONS being the default, Latin script read as English.
 */
package unnamed;

public final class TextRecognizerOptions {
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions("eng");

    final String language;

    private TextRecognizerOptions(String language) {
        this.language = language;
    }
}
