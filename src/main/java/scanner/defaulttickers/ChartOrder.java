package scanner.defaulttickers;

import jclient.Contract2;

/**
 * One group of default tickers for the main screen (real-time, delayed or forex): its contracts
 * in order.
 */
public class ChartOrder {
    private final Contract2[] contracts;

    public ChartOrder(Contract2[] contracts) {
        this.contracts = contracts;
    }

    public Contract2[] getContracts() {
        return contracts;
    }
}
