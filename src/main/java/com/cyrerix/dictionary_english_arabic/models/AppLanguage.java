/*
 * Pairs a display name with a language code and treats two languages as equal when their codes
 * match, so instances behave consistently in sets and as map keys.
 */
package com.cyrerix.dictionary_english_arabic.models;

import java.util.Objects;

public class AppLanguage {
    // The name to display in the UI
    private final String displayName;
    // The code to be used by the system and context
    private final String languageCode;

    public AppLanguage(String displayName, String languageCode) {
        this.displayName = displayName;
        this.languageCode = languageCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AppLanguage)) return false;
        AppLanguage that = (AppLanguage) obj;
        // The display name is ignored, so the same code with two different labels counts as one
        // language; a null languageCode on this object throws NullPointerException.
        return this.languageCode.equals(that.languageCode);
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(languageCode);
    }

    @Override
    public String toString() {
        return "AppLanguageModel{" +
                "displayName='" + displayName + '\'' +
                ", languageCode='" + languageCode + '\'' +
                '}';
    }
}
