package scanner.defaulttickers;

import jclient.Contract2;

/**
 * A group of default tickers under the name the quote matrix uses; EMPTY has none.
 */
public class TickerList extends ChartOrder {
    /**
     * One shared instance. Its array has no elements, so nothing can be filled in.
     */
    public static final TickerList EMPTY = new TickerList(new Contract2[0], "");

    public TickerList(Contract2[] contracts, String title) {
        super(contracts, title);
    }
}
