package feature.integratedticket.orderentry;

import jclient.Order;
import jclient.ShortSaleSlot;

import jfix.OrderUtil;

/**
 * The ticket's short-sale action: keys 5 (sell short) and 6 (sell short exempt) turn the current
 * order into a short sale once the user confirms it.
 */
public class FundamentalsKind implements trader.order.entry.PriceEntry {
    private final OrderEntryWindow window;
    private char shortSaleKey;
    private boolean pending;

    public FundamentalsKind(OrderEntryWindow window) {
        this.window = window;
    }

    /** A short sale can be chosen while the ticket's order is not sent yet. */
    public boolean canHandleKeyFive() {
        Order order = window.getCurrentOrder();
        // A transmitted order keeps its side, so the keys do nothing for it.
        return order != null && !order.isTransmitted();
    }

    public boolean canHandleKeySix() {
        // Key 6 follows the same rule as key 5.
        return canHandleKeyFive();
    }

    /** The key pressed: '5' for sell short, '6' for sell short exempt (the FIX side codes). */
    public void setShortSaleKey(char shortSaleKey) {
        this.shortSaleKey = shortSaleKey;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    /** Asks the user to confirm the short sale of the key pressed; a pending choice is not confirmed. */
    public boolean isShortSaleConfirmed() {
        // A pending choice, or a key that is not a short-sale side code, is never confirmed, and
        // the user is not asked.
        if (pending || !OrderUtil.isShortSale(shortSaleKey))
            return false;
        return window.getSideChecker().confirm(shortSaleKey);
    }

    /** Puts the short-sale side and slot on the current order and the window. */
    public void applyShortSale() {
        Order order = window.getCurrentOrder();
        if (order == null)
            return;
        // The order's side is set first, so the slot and window below match it.
        order.setSide(shortSaleKey);
        // An order with no account gives a slot with a null account name.
        String account = order.getAccount() == null ? null : order.getAccount().getName();
        window.updateShortSale(new ShortSaleSlot(order.getContractId(), account, true), order.getShortSaleInfo());
        // updateShortSale and setSide both refresh the buttons.
        window.setSide(shortSaleKey);
    }
}
