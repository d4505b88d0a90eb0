/*
 * Serializable holder of phonetic, source text, target text and example strings, each null until
 * its setter runs; it has the same fields as VerbEntry.
 */
package app.model;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, changing the fields changes the computed one and breaks the
 * reading of older serialized instances.
 */
public class PhraseEntry  implements Serializable {
    public String phonetic;
    public String sourceText;
    public String targetText;
    public String example;

    public String getExample() {
        return example;
    }

    public String getSourceText() {
        return sourceText;
    }

    public String getPhonetic() {
        return phonetic;
    }

    public String getTargetText() {
        return targetText;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    public void setPhonetic(String phonetic) {
        this.phonetic = phonetic;
    }

    public void setTargetText(String targetText) {
        this.targetText = targetText;
    }
}
