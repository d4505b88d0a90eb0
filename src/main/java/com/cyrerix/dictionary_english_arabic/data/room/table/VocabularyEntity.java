/*
 * Mutable holder for a vocabulary word with its translation and an example.
 */
package com.cyrerix.dictionary_english_arabic.data.room.table;

public class VocabularyEntity {
    public Integer id;
    public String word;
    public String wordTranslation;
    public String wordExample;
}
