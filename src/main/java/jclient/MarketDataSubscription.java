package jclient;

public class MarketDataSubscription {
    private boolean pending;

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
