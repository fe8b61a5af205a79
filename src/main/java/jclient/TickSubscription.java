package jclient;

import jccp.MarketDataType;

import jfix.SecurityType;

import jalrorio.ComboLegs;

import torlerel.TorleRelSubscriber;

/**
 * A generic-tick subscription of one contract that carries the request's code, tag, flags and
 * filter, and can be created disabled or with a fallback.
 */
public class TickSubscription extends MarketDataSubscription {
    /**
     * A new subscription starts enabled; the fallback stays null until set.
     */
    private boolean enabled = true;
    private Object fallback;

    public TickSubscription(TorleRelSubscriber subscriber, Contract2 contract, String code, int tag,
                            SecurityType flags, int effectiveTag, int priority, ComboLegs filter,
                            int conid, Object market, String exchange, String currency, String requestCode,
                            boolean secondary, MarketDataType type) {
        // The symbol and display name are read from the contract, so a null contract throws here.
        super(subscriber, contract, code, tag, flags, effectiveTag, priority, filter, contract.getSymbol(),
              currency, contract.getDisplayName(), exchange, requestCode, secondary, type);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Object getFallback() {
        return fallback;
    }

    public void setFallback(Object fallback) {
        this.fallback = fallback;
    }
}
