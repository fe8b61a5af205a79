package syvivio;

import ji18n.Language;

import jclient.Order;

/**
 * An order type known by its name (getFixString, e.g. "STP LMT") and by the code the order
 * carries (the order creator string, e.g. "4"). The name must come from a method, not a field:
 * OrderType's constructor reads it before subclass fields are set.
 */
abstract class BasicOrderType extends OrderType {
    BasicOrderType(String orderCreatorString) {
        super(orderCreatorString);
    }

    @Override
    public String getCode() {
        // The code is the FIX name, not the order creator string.
        return getFixString();
    }

    /** The translated name, looked up under the type's name. */
    @Override
    public String getDisplayName() {
        return Language.translate(getFixString());
    }

    @Override
    public String getOrderCreatorString2() {
        return getOrderCreatorString();
    }

    @Override
    public String getExecInstChar() {
        char c = getExecInst();
        // '?' means no exec instruction and gives an empty string.
        return c == '?' ? "" : String.valueOf(c);
    }

    /** The name of the price the type is priced from, as the order shows it. */
    @Override
    public String getPriceSource(Order order) {
        // Types with a limit price show LMT; the others show their own name.
        return hasLimitPrice() ? "LMT" : getFixString();
    }
}
