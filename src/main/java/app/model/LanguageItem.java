/*
 * Holds a language's display name and its position in the language list; the no-argument
 * constructor leaves name null and position 0.
 */
package app.model;

public class LanguageItem {

    public String name;
    public int position;

    public LanguageItem() { }

    public LanguageItem(String name, String languageCode, int position) {
        this.name = name;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

}
