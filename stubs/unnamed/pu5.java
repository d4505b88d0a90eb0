/*
 * Stand-in for ML Kit's text recognition entry point (ML Kit is not served here): makes a
 * recognizer for the given options.
 */
package unnamed;

public final class pu5 {
    private pu5() {
    }

    public static kk7 a(kt1 options) {
        return new kk7(options);
    }
}
