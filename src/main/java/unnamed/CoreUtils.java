/*
 * Failure of a hand-written view binding: a required view is missing from its layout.
 */
package unnamed;

public final class CoreUtils {

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
