/*
 * The type of ActivitySettings' extraHelper field; the screen declares the field and calls nothing on
 * it, so the class holds no members.
 */
package unnamed;

public class ExtraHelper {
}
