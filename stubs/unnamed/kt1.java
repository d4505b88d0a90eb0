/*
 * Stand-in for ML Kit's text recognizer options (ML Kit is not served here): the language that
 * the recognizer reads, b being the default, Latin script read as English.
 */
package unnamed;

public final class kt1 {
    public static final kt1 b = new kt1("eng");

    final String language;

    private kt1(String language) {
        this.language = language;
    }
}
