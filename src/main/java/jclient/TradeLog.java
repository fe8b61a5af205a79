package jclient;

/**
 * Returned by {@link AppContext#getTradeLog()}.
 */
public class TradeLog {

    private boolean show;

    public boolean show() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
