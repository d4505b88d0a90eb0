/*
 * Mutable holder for one verb's base form, its conjugated forms and its translation, with no id
 * field.
 */
package com.cyrerix.dictionary_english_arabic.data.room.table;

public class VerbDetailsEntity {
    public String baseForm;
    public String pastSimple;
    public String verbTranslation;
    public String thirdPersonSingular;
    public String presentParticiple; // الفعل المقترن بالحاضر
    public String pastParticiple;

}
