package jclient;

/**
 * Returned by {@link AppContext#getPreferences()}.
 */
public class SessionPreferences {

    private boolean showDetails;
    private boolean showGroupingSelector;

    public boolean showDetails() {
        return showDetails;
    }

    public void setShowDetails(boolean showDetails) {
        this.showDetails = showDetails;
    }

    public boolean showGroupingSelector() {
        return showGroupingSelector;
    }

    public void setShowGroupingSelector(boolean showGroupingSelector) {
        this.showGroupingSelector = showGroupingSelector;
    }
}
