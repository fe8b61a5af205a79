package jclient;

/**
 * Returned by {@link AppContext#getTheme()}: the colours the status of an order is shown in.
 */
public class Theme {

    private java.awt.Color workingColor = new java.awt.Color(0, 128, 0);
    private java.awt.Color pendingColor = new java.awt.Color(0, 0, 192);
    private java.awt.Color endedColor = java.awt.Color.GRAY;
    private java.awt.Color unsentColor = java.awt.Color.BLACK;

    /** The colour of the state: working (live), pending, ended, or not sent yet. */
    public java.awt.Color getStatusColor(jfix.FixOrderState state) {
        // Checked first: an untransmitted state shows as unsent even when it also reports finished
        // or pending.
        if (state == null || !state.isTransmitted()) {
            return unsentColor;
        }
        // Finished wins over pending, so an ended order never shows as pending.
        if (state.isFinished()) {
            return endedColor;
        }
        return state.isPending() ? pendingColor : workingColor;
    }

    /**
     * The setters take null as given, and getStatusColor then returns it.
     */
    public void setWorkingColor(java.awt.Color workingColor) {
        this.workingColor = workingColor;
    }

    public void setPendingColor(java.awt.Color pendingColor) {
        this.pendingColor = pendingColor;
    }

    public void setEndedColor(java.awt.Color endedColor) {
        this.endedColor = endedColor;
    }

    public void setUnsentColor(java.awt.Color unsentColor) {
        this.unsentColor = unsentColor;
    }
}
