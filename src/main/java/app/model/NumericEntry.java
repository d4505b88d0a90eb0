package app.model;

/**
 * The int fields are 0 when unset, so a real 0 cannot be told apart from a missing id or language.
 * The string fields start as null.
 */
public class NumericEntry {
    public int id;
    public int sourceLanguage;
    public int targetLanguage;
    public String targetWord;
    public String sourceWord;

    public int getId() {
        return id;
    }

    public int getTargetLanguage() {
        return targetLanguage;
    }

    public int getSourceLanguage() {
        return sourceLanguage;
    }

    public String getTargetWord() {
        return targetWord;
    }

    public String getSourceWord() {
        return sourceWord;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTargetLanguage(int targetLanguage) {
        this.targetLanguage = targetLanguage;
    }

    public void setSourceLanguage(int sourceLanguage) {
        this.sourceLanguage = sourceLanguage;
    }

    public void setTargetWord(String targetWord) {
        this.targetWord = targetWord;
    }

    public void setSourceWord(String sourceWord) {
        this.sourceWord = sourceWord;
    }
}
