/*
 * Stand-in for ML Kit's text recognition entry point (ML Kit is not served here): makes a
 * recognizer for the given options.
 */
package unnamed;

public final class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return new TextRecognizer(options);
    }
}
