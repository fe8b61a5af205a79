package jclient;

/**
 * Returned by {@link Order#getPriceMode()}.
 */
public class PriceMode {

    /**
     * This is false until it is set, so a new price mode starts as not net.
     */
    private boolean net;

    public boolean isNet() {
        return net;
    }

    public void setNet(boolean net) {
        this.net = net;
    }
}
