/*
 * Mutable holder for one verb and its conjugation in the 23 tenses that ActivityVerbDetails shows.
 */
package com.cyrerix.dictionary_english_arabic.data.room.table;

public class VerbsEntity {
    public Integer id;
    public String verb;
    public String tense0;
    public String tense1;
    public String tense2;
    public String tense3;
    public String tense4;
    public String tense5;
    public String tense6;
    public String tense7;
    public String tense8;
    public String tense9;
    public String tense10;
    public String tense11;
    public String tense12;
    public String tense13;
    public String tense14;
    public String tense15;
    public String tense16;
    public String tense17;
    public String tense18;
    public String tense19;
    public String tense20;
    public String tense21;
    public String tense22;
}
