package jclient;

/**
 * Returned by {@link MainFrame#getRapidOrderEntry()}.
 */
public class RapidOrderEntry {

    /**
     * Both actions are null until set, so callers must check before using them.
     */
    private javax.swing.Action hideAction;
    private javax.swing.Action showAction;

    public javax.swing.Action getHideAction() {
        return hideAction;
    }

    public void setHideAction(javax.swing.Action hideAction) {
        this.hideAction = hideAction;
    }

    public javax.swing.Action getShowAction() {
        return showAction;
    }

    public void setShowAction(javax.swing.Action showAction) {
        this.showAction = showAction;
    }
}
