package jclient;

/**
 * An editable list of exchange codes, such as the exchanges a smart-routed order may use.
 */
public class ExchangeList {
    /**
     * setItems never lets this become null.
     */
    private java.util.Vector items = new java.util.Vector();

    public java.util.Vector getItems() {
        return items;
    }

    public void setItems(java.util.Vector items) {
        // Keeps the caller's vector itself, not a copy, so later changes by either side are
        // shared.
        this.items = items != null ? items : new java.util.Vector();
    }

    public void remove(Object exchange) {
        items.remove(exchange);
    }

    public void add(Object exchange) {
        if (!items.contains(exchange)) {
            items.add(exchange);
        }
    }

    /** An exchange code is a single word of letters and digits, with '.', '_' or '-' inside. */
    public boolean isValid(String exchange) {
        // Trimmed first, so " NYSE " passes; "-X" and "" fail.
        return exchange != null && exchange.trim().matches("[A-Za-z0-9][A-Za-z0-9._-]*");
    }
}
