package jclient;

/**
 * The news features the session has: whether contracts get their own news tag.
 */
public class NewsFeatures {

    private boolean taggingEnabled;

    public boolean isTaggingEnabled() {
        return taggingEnabled;
    }

    public void setTaggingEnabled(boolean taggingEnabled) {
        this.taggingEnabled = taggingEnabled;
    }
}
