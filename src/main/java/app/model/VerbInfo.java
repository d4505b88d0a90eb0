package app.model;

/**
 * Unlike PhraseEntry and VerbEntry, this is not Serializable. id is 0 and the strings are null
 * until their setters run.
 */
public class VerbInfo {
    public int id;
    public String message;
    public String title;
    public String url;

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // The value is not stored.
    public void setDescription(String description) {
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
