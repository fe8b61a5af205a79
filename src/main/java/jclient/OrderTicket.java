package jclient;

public class OrderTicket {
    /**
     * False until it is set.
     */
    private boolean scaleEnabled;

    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }
}
