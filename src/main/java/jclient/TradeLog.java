package jclient;

/**
 * Returned by {@link AppContext#getTradeLog()}.
 */
public class TradeLog {

    private boolean show;

    /** Opens the trade log: the executions window. */
    public boolean show() {
        show = true;
        AppContext.getInstance().getServices().getExecutionWindows().show(null);
        // Always true, since the flag was just set.
        return show;
    }

    /** Opens the trade log filtered to the given underlying text (a symbol, or "@" and a contract id). */
    public void showFiltered(String filterText) {
        show = true;
        // Returns nothing, unlike show; a null filter makes the same call as show.
        AppContext.getInstance().getServices().getExecutionWindows().show(filterText);
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
