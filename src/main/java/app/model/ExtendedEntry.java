/*
 * Plain holder of a word, its phonetic form, source and target text and an example, with paired
 * getters and setters. Unlike PhraseEntry it adds word and is not Serializable. All fields start
 * as null.
 */
package app.model;

public class ExtendedEntry {
    public String word;
    public String phonetic;
    public String sourceText;
    public String targetText;
    public String example;

    public String getSourceText() {
        return sourceText;
    }

    public String getExample() {
        return example;
    }

    public String getTargetText() {
        return targetText;
    }

    public String getWord() {
        return word;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public void setTargetText(String targetText) {
        this.targetText = targetText;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    // The value is not stored.
    public void setDescription(String description) {
    }
}
