/*
 * The same failure for a missing required view as Preconditions.fail, under the name some screens
 * use.
 */
package unnamed;

public final class ErrorReporter extends Preconditions {
}
