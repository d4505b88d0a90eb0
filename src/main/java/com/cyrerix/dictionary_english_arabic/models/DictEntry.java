/*
 * Immutable result entry that pairs a word with its reverse translations and a numeric score. The
 * list reference is kept exactly as passed, so later changes made to it by the caller show through
 * the getter.
 */
package com.cyrerix.dictionary_english_arabic.models;

import java.util.List;

public class DictEntry {
    private final String word;
    private final List<String> reverseTranslations;
    private final double score;

    public DictEntry(String word, List<String> reverseTranslations, double score) {
        this.word = word;
        this.reverseTranslations = reverseTranslations;
        this.score = score;
    }

    public List<String> getReverseTranslations() {
        return reverseTranslations;
    }

    public double getScore() {
        return score;
    }

    public String getWord() {
        return word;
    }
}
