package jalrorio;

import jfix.SecurityType;

import elrelin.ColumnIdEnum;
import elrelin.Contract2;

import trader.common.data.DataListener;

/**
 * One combo a search found: its legs, front leg first. Fetching it makes the combination contract
 * of the legs, to be ordered at the price and size it was fetched for.
 */
public class ComboEntry {
    private final Contract2[] legs;
    private double price;
    private int size;

    ComboEntry(Contract2[] legs) {
        this.legs = legs;
    }

    public Contract2[] getLegs() {
        return legs;
    }

    /** The price the combo was last fetched for. */
    public double getPrice() {
        return price;
    }

    /** The size the combo was last fetched for. */
    public int getSize() {
        return size;
    }

    /**
     * Makes the combination contract of the legs, on the front leg's symbol and exchange, and hands
     * it to the listener; legs that are not session contracts are reported as an error.
     */
    public void fetch(DataListener listener, double price, int size) {
        // Price and size are kept even when the fetch reports an error.
        this.price = price;
        this.size = size;
        // Only the front leg's type is checked. The combo takes its symbol, exchange and currency
        // from that leg.
        if (legs == null || legs.length == 0 || !(legs[0] instanceof jclient.Contract2)) {
            listener.onError("no legs to make the combo of");
            return;
        }
        jclient.Contract2 front = (jclient.Contract2) legs[0];
        // The combo contract is built here, with no request sent. onSuccess runs on the caller's
        // thread.
        jclient.Contract2 combo = new jclient.Contract2();
        combo.setSymbol(front.getSymbol());
        combo.setExchange(front.getExchange());
        combo.setCurrency(front.getCurrency());
        combo.setSecType(SecurityType.COMBO);
        combo.setDescription(describe());
        listener.onSuccess(combo);
    }

    /** The legs as "symbol expiry / symbol expiry". */
    public String describe() {
        // No legs gives empty text. A null expiry is appended as the text null.
        StringBuilder text = new StringBuilder();
        for (int i = 0; legs != null && i < legs.length; i++) {
            if (i > 0) {
                text.append(" / ");
            }
            text.append(legs[i].getSymbol()).append(' ').append(ColumnIdEnum.EXPIRY.valueIn(legs[i]));
        }
        return text.toString();
    }
}
