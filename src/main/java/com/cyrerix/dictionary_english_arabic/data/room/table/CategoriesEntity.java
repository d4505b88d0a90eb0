/*
 * Mutable holder for a phrasebook category; type is "1" for vocabulary and "2" for phrases.
 */
package com.cyrerix.dictionary_english_arabic.data.room.table;

public class CategoriesEntity {
    public Integer id;
    public String name;
    public String type;
}
