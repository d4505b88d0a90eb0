/*
 * Stops a screen whose layout lacks a required view, as generated view bindings do.
 */
package unnamed;

public class Preconditions {

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }
}
