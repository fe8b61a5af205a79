package jclient;

/**
 * Returned by {@link Contract2#getType()}.
 */
public class ContractType {

    /**
     * All flags start false, so a new type is valid and supported but not tradable.
     */
    private boolean tradable;
    private boolean restricted;
    private boolean keyed;
    private boolean curve;
    private boolean preferred;

    public boolean isTradable() {
        return tradable;
    }

    public void setTradable(boolean tradable) {
        this.tradable = tradable;
    }

    /** A restricted contract is no valid choice, for example as a combo leg. */
    public boolean isValid() {
        // isSupported returns this as well, so changing it changes both.
        return !restricted;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public boolean isKeyed() {
        return keyed;
    }

    public void setKeyed(boolean keyed) {
        this.keyed = keyed;
    }

    public boolean hasCurve() {
        return curve;
    }

    public void setCurve(boolean curve) {
        this.curve = curve;
    }

    public boolean isPreferred() {
        return preferred;
    }

    public void setPreferred(boolean preferred) {
        this.preferred = preferred;
    }

    private boolean rebalanceable;

    public boolean isRebalanceable() {
        return rebalanceable;
    }

    public void setRebalanceable(boolean rebalanceable) {
        this.rebalanceable = rebalanceable;
    }

    /** The text a contract of this type is listed under: its symbol. */
    public String getText(Contract2 contract) {
        // The contract must not be null; the type itself plays no part.
        return contract.getSymbol();
    }

    /** The key value that orders keyed contracts of the same symbol. */
    public String getKeyValue(Contract2 contract) {
        return contract.getKey();
    }

    /** Whether windows such as alerts take contracts of this type: every type that is not restricted. */
    public boolean isSupported() {
        return isValid();
    }
}
