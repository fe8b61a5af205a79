package jclient;

import javax.swing.SwingUtilities;

import trader.order.DataPublisher;

/** Prices of one instrument from its market data, handed over on the event thread. */
public class PriceService {
    private final Instrument2 instrument;

    public PriceService(Instrument2 instrument) {
        this.instrument = instrument;
    }

    /**
     * Asks for the price of the type; the listener gets it, or MAX_VALUE when the market data
     * does not have it. The market data answers at once, so the timeout is not reached.
     */
    public void requestPrice(PriceType type, int timeoutMs, PriceListener listener) {
        // An instrument that is not a Contract2 is passed on as a null contract.
        Contract2 contract = instrument instanceof Contract2 ? (Contract2) instrument : null;
        final double price = DataPublisher.basePrice(type, null, contract);
        // The listener is called later on the event thread even though the price is already known.
        // It never runs inside this call.
        SwingUtilities.invokeLater(() -> listener.onPrice(price));
    }

    /** The same as requestPrice: the listener gets the price of the type, or MAX_VALUE. */
    public void subscribeTo(PriceType type, int timeoutMs, PriceListener listener) {
        requestPrice(type, timeoutMs, listener);
    }
}
