/*
 * Stand-in for ML Kit's text recognition result (ML Kit is not served here): the text that the
 * recognizer read from one image, empty when the image holds none.
 */
package unnamed;

public final class RecognizedText {
    private final String text;

    public RecognizedText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
