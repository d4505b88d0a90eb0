/*
 * Holds one dictionary row. The word and translation are fixed at construction and priority is set
 * with them; id, favorite and the styled spannedText start as null and are filled in later.
 */
package com.cyrerix.dictionary_english_arabic.data.room.table;

import android.text.Spanned;

public class DictionaryEntity {
    public Integer id;
    public final String word;
    public final String translation; //  Translation of the word
    public Boolean favorite; // To identify if word is favorite
    public Integer priority;
    public Spanned spannedText;

    public DictionaryEntity(String word, String translation, Integer priority) {
        this.word = word;
        this.translation = translation;
        this.priority = priority;
    }
}
