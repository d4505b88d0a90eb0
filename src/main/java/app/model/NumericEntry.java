package app.model;

/**
 * The int fields are 0 when unset, so a real 0 cannot be told apart from a missing rank, frequency
 * or level. The string fields start as null.
 */
public class NumericEntry {
    public int rank;
    public int frequency;
    public int level;
    public String tag;
    public String category;

    public int getRank() {
        return rank;
    }

    public int getLevel() {
        return level;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getTag() {
        return tag;
    }

    public String getCategory() {
        return category;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
