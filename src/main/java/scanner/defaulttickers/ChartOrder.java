package scanner.defaulttickers;

import jclient.Contract2;

/**
 * One group of default tickers for the main screen (real-time, delayed or forex): its contracts
 * in order, under an optional title shown above them.
 */
public class ChartOrder {
    private final Contract2[] contracts;
    private final String title;

    public ChartOrder(Contract2[] contracts) {
        this(contracts, null);
    }

    public ChartOrder(Contract2[] contracts, String title) {
        // The array is kept as given, not copied, so a caller that changes it changes the group.
        this.contracts = contracts;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public Contract2[] getContracts() {
        return contracts;
    }
}
