package jclient;

/**
 * Returned by {@link Contract2#getQuoteState()}.
 */
public class QuoteState {

    private boolean askActive;
    private boolean selected;
    private boolean alerting;
    private boolean slbActive;

    public boolean isAskActive() {
        return askActive;
    }

    public void setAskActive(boolean askActive) {
        this.askActive = askActive;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isAlerting() {
        return alerting;
    }

    public void setAlerting(boolean alerting) {
        this.alerting = alerting;
    }

    public boolean isSlbActive() {
        return slbActive;
    }

    public void setSlbActive(boolean slbActive) {
        this.slbActive = slbActive;
    }
}
