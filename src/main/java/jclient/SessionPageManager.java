package jclient;

/**
 * Returned by {@link AppContext#pageManager()}.
 */
public class SessionPageManager {
    private final TickerClipboard tickerClipboard = new TickerClipboard();

    /** The contracts of the page rows copied last. */
    public TickerClipboard tickerClipboard() {
        return tickerClipboard;
    }

    /** Copies the contracts of the rows that have one to the ticker clipboard. */
    public void copy(ColumnRow[] rows) {
        java.util.List<Contract2> contracts = new java.util.ArrayList<Contract2>();
        // A null rows array counts as empty, as do null rows and rows without a contract.
        for (int i = 0; rows != null && i < rows.length; i++) {
            if (rows[i] != null && rows[i].getContract() != null) {
                contracts.add(rows[i].getContract());
            }
        }
        // When nothing is copied the clipboard keeps what it held before.
        if (!contracts.isEmpty()) {
            tickerClipboard.setContracts(contracts.toArray(new Contract2[contracts.size()]));
        }
    }

    /** Pastes the copied contracts into the current page as new rows. */
    public void onPageTickerEditPaste() {
        // The paste goes to whichever page the context reports as current at this moment.
        tickerClipboard.pasteTo(AppContext.getInstance().getCurrentPage());
    }
}
