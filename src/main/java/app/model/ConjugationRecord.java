/*
 * Serializable holder for one verb record's text: present and perfect forms, definition, examples,
 * related words, grammatical forms, origin and notes. Each field is a public String with its own
 * getter and setter and stays null until it is set.
 */
package app.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding or removing a field changes the computed one, and
 * records serialized earlier will no longer deserialize.
 */
public class ConjugationRecord implements Serializable {
    /**
     * Several fields share one declaration line; each still has its own matching getter and setter
     * below.
     */
    public String present, perfect, definition, root;
    public String example, synonym, antonym;
    public String usage, pronunciation, category, note;
    public String origin, meaning, tense, form, register, reference;
    public String pastSimple, pastParticiple, thirdPerson, gerund, imperative, plural, singular;

    // The value is not stored.
    public void setId(int id) {
    }

    /**
     * Setters assign the given reference as is, so null is stored unchanged and nothing is trimmed
     * or copied.
     */
    public void setPresent(String present) {
        this.present = present;
    }

    public void setPerfect(String perfect) {
        this.perfect = perfect;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public void setSynonym(String synonym) {
        this.synonym = synonym;
    }

    public void setAntonym(String antonym) {
        this.antonym = antonym;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setTense(String tense) {
        this.tense = tense;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setPastSimple(String pastSimple) {
        this.pastSimple = pastSimple;
    }

    public void setPastParticiple(String pastParticiple) {
        this.pastParticiple = pastParticiple;
    }

    public void setThirdPerson(String thirdPerson) {
        this.thirdPerson = thirdPerson;
    }

    public void setGerund(String gerund) {
        this.gerund = gerund;
    }

    public void setImperative(String imperative) {
        this.imperative = imperative;
    }

    public void setPlural(String plural) {
        this.plural = plural;
    }

    public void setSingular(String singular) {
        this.singular = singular;
    }

    public void setRoot(String root) {
        this.root = root;
    }

    /**
     * Returns null unless setPresent has run; the same holds for every getter in this class.
     */
    public String getPresent() {
        return present;
    }

    public String getPerfect() {
        return perfect;
    }

    public String getDefinition() {
        return definition;
    }

    public String getExample() {
        return example;
    }

    public String getSynonym() {
        return synonym;
    }

    public String getAntonym() {
        return antonym;
    }

    public String getUsage() {
        return usage;
    }

    public String getPronunciation() {
        return pronunciation;
    }

    public String getCategory() {
        return category;
    }

    public String getNote() {
        return note;
    }

    public String getOrigin() {
        return origin;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getTense() {
        return tense;
    }

    public String getForm() {
        return form;
    }

    public String getRegister() {
        return register;
    }

    public String getReference() {
        return reference;
    }

    public String getPastSimple() {
        return pastSimple;
    }

    public String getPastParticiple() {
        return pastParticiple;
    }

    public String getThirdPerson() {
        return thirdPerson;
    }

    public String getGerund() {
        return gerund;
    }

    public String getImperative() {
        return imperative;
    }

    public String getPlural() {
        return plural;
    }

    public String getSingular() {
        return singular;
    }

    public String getRoot() {
        return root;
    }
}
