package app.model;

/**
 * Unlike PhraseEntry and VerbEntry, this is not Serializable. count is 0 and the strings are null
 * until their setters run.
 */
public class VerbInfo {
    public int count;
    public String note;
    public String label;
    public String usage;

    public int getCount() {
        return count;
    }

    public String getNote() {
        return note;
    }

    public String getLabel() {
        return label;
    }

    public String getUsage() {
        return usage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    // The value is not stored.
    public void setDescription(String description) {
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }
}
