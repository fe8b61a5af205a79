package norveza;

import java.util.function.Consumer;

import jclient.Contract2;

/**
 * Takes the resolved details of a click trader window's contract: the ladder is drawn again, and
 * follows the contract's quotes, each centring it (by the contract's tick) on the market, and its
 * market depth.
 */
class ResolvedValue implements Consumer<Contract2> {

    final ClickTraderWindow2 window;

    ResolvedValue(ClickTraderWindow2 window) {
        this.window = window;
    }

    public void accept(Contract2 contract) {
        // The redraw comes before the check, so an undefined contract still gets one.
        window.refreshTable();
        if (Contract2.isUndefined(contract)) {
            return;
        }
        // Depth now comes from this contract in place of the previous one.
        window.getTableModel().follow(contract);
        Runnable center = () -> {
            // the quotes come into the session's registered contract of the id
            Contract2 quoted = jclient.AppContext.getInstance().getContractRegistry().lookup(contract.getConid(), contract.getSymbol());
            double price = marketPrice(quoted.getMarketData(), window.getConfig().getCenterAroundLast());
            double tick = contract.getTickSize();
            // a close of 0 is one not yet quoted; a closed window's ladder stays empty
            if (window.getContract() == contract && !window.getTableModel().isDestroyed()
                    && jclient.AuctionData.isValid(price) && price != 0) {
                // Snapped to whole ticks: with 20.137 and a tick of 0.05, round(402.74) = 403
                // gives 20.15; a tick of 0 or less keeps the raw price.
                window.getTableModel().setCenterPrice(tick > 0 ? Math.round(price / tick) * tick : price, tick);
            }
        };
        // the quotes may be in already, when another window subscribed them
        center.run();
        // Every later quote runs the centring again.
        jclient.AppContext.getInstance().getMarketData().subscribeQuotes(contract.getConid(), center);
    }

    /**
     * The price the ladder is centred on: the last price when it centres around the last, else
     * (or before any trade) the bid/ask midpoint, the one side quoted, then the close.
     */
    static double marketPrice(jclient.AuctionData data, boolean aroundLast) {
        if (aroundLast && data.hasLastPrice()) {
            return data.getLastPrice();
        }
        if (data.hasBid() && data.hasAsk()) {
            // For example, a bid of 10.00 and an ask of 10.10 give 10.05.
            return (data.getBid() + data.getAsk()) / 2;
        }
        return data.hasBid() ? data.getBid() : data.hasAsk() ? data.getAsk() : data.getClose();
    }
}
