package jclient;

/**
 * Returned by {@link AppContext#getLabels()}.
 */
public class Labels {

    /**
     * Both labels start null and stay so until set; nothing here gives them a default.
     */
    private String defaultLabel;
    private String clearingLabel;

    public String getDefaultLabel() {
        return defaultLabel;
    }

    public void setDefaultLabel(String defaultLabel) {
        this.defaultLabel = defaultLabel;
    }

    public String getClearingLabel() {
        return clearingLabel;
    }

    public void setClearingLabel(String clearingLabel) {
        this.clearingLabel = clearingLabel;
    }
}
