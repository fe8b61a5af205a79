package jclient;

/**
 * Returned by {@link AppContext#getOptions()}.
 */
public class SessionOptions {

    /**
     * Off until set, as are the other options below.
     */
    private boolean autoSaveModels;

    /** Whether the target percentages of the rebalance table are saved into the account's model by themselves. */
    public boolean isAutoSaveModels() {
        return autoSaveModels;
    }

    public void setAutoSaveModels(boolean autoSaveModels) {
        this.autoSaveModels = autoSaveModels;
    }

    private boolean attachRelated;
    private boolean blotterCrossEnabled;
    private boolean showRelated;
    /**
     * The value is only stored here; readers see a change on their next call.
     */
    private boolean suspended;

    /** While suspended, the health checks report the session healthy. */
    public boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public boolean isAttachRelated() {
        return attachRelated;
    }

    public void setAttachRelated(boolean attachRelated) {
        this.attachRelated = attachRelated;
    }

    public boolean isBlotterCrossEnabled() {
        return blotterCrossEnabled;
    }

    public void setBlotterCrossEnabled(boolean blotterCrossEnabled) {
        this.blotterCrossEnabled = blotterCrossEnabled;
    }

    public boolean isShowRelated() {
        return showRelated;
    }

    public void setShowRelated(boolean showRelated) {
        this.showRelated = showRelated;
    }
}
