package jclient;

import tordenex.ContextBase;
import tordenex.FieldMap;

/**
 * The contract of an order row read from a basket file, as the row names it (symbol, security
 * type, exchange, currency); the order goes on once the contract's definition is found. An order
 * on an exchange of its own, not SMART, is routed directly.
 */
public class BasketOrder extends Contract2 implements jfix.OrderMessage {
    private boolean direct;

    public BasketOrder(ContextBase context) {
        setSymbol(context.getField(FieldMap.SYMBOL));
        String secType = context.getField(FieldMap.SEC_TYPE);
        // A missing security type defaults to stock; a given one is upper-cased first, so
        // lower-case codes are accepted.
        setSecType(secType == null ? jfix.SecurityType.STOCK : jfix.SecurityType.fromCode(secType.toUpperCase()));
        String exchange = context.getField(FieldMap.EXCHANGE);
        setExchange(exchange);
        setCurrency(context.getField(FieldMap.CURRENCY));
        // Direct only when an exchange is named and it is not SMART in any letter case; no
        // exchange means not direct.
        direct = exchange != null && !"SMART".equalsIgnoreCase(exchange);
    }

    public boolean isDirect() {
        return direct;
    }

    public void setDirect(boolean direct) {
        this.direct = direct;
    }
}
