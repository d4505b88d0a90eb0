/*
 * Mutable holder for a phrase row with its translation and an example.
 */
package com.cyrerix.dictionary_english_arabic.data.room.table;

public class PhrasesEntity {
    public Integer id;
    public String phrase;
    public String phraseTranslation;
    public String phraseExample;
}
