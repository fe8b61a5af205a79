package portfolio.model;

import jclient.Contract2;
import jclient.PriceListener;
import jclient.PriceType;

/**
 * A request for the market price of one contract, sent when it is made: the price arrives in
 * onSuccess, or onFailure is told that none could be had.
 */
abstract class PriceRequest implements PriceListener {

    /** Time the price may take to arrive, in milliseconds. */
    private static final int TIMEOUT_MS = 5000;

    protected final Contract2 instrument;

    PriceRequest(Contract2 instrument) {
        this.instrument = instrument;
        // The request goes out from the constructor, so making an instance is making the request.
        instrument.getPriceService().requestPrice(PriceType.MARK_PRICE, TIMEOUT_MS, this);
    }

    /** Double.MAX_VALUE means the price could not be had. */
    public void onPrice(double price) {
        // Any other value, including 0 or a negative one, counts as a price.
        if (price == Double.MAX_VALUE) {
            onFailure(instrument);
        } else {
            onSuccess(instrument, price);
        }
    }

    protected abstract void onFailure(Contract2 contract);

    protected abstract void onSuccess(Contract2 contract, double marketPrice);
}
