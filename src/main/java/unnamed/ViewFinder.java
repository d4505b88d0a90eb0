/*
 * The same child-view lookup as ViewBinder, under the name some screens use.
 */
package unnamed;

public final class ViewFinder extends ViewBinder {
}
