package jclient;

/**
 * Returned by {@link AppContext#getFeatureSettings()}.
 */
public class FeatureSettings {

    /**
     * False until set.
     */
    private boolean apiEnabled;

    public boolean isApiEnabled() {
        return apiEnabled;
    }

    public void setApiEnabled(boolean apiEnabled) {
        this.apiEnabled = apiEnabled;
    }
}
