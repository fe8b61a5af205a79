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

    private Object status;
    private Object highlight;
    private Object alert;
    private Object fillState;
    private Object spreadState;

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public Object getHighlight() {
        return highlight;
    }

    public void setHighlight(Object highlight) {
        this.highlight = highlight;
    }

    public Object getAlert() {
        return alert;
    }

    public void setAlert(Object alert) {
        this.alert = alert;
    }

    public Object getFillState() {
        return fillState;
    }

    public void setFillState(Object fillState) {
        this.fillState = fillState;
    }

    public Object getSpreadState() {
        return spreadState;
    }

    public void setSpreadState(Object spreadState) {
        this.spreadState = spreadState;
    }
}
