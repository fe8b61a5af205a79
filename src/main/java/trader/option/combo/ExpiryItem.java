package trader.option.combo;

import elrelin.Contract2;

import jutils.StringUtils;

/**
 * One expiry in the expiry choice of a combo leg: the expiry date, which orders the choices, and
 * the text shown for it.
 */
public class ExpiryItem implements Comparable<ExpiryItem> {

    private final String expiration;
    private final String expiryValue;

    public ExpiryItem(Contract2 contract) {
        // A null expiry date becomes empty text, so compareTo, equals and hashCode never meet a
        // null.
        this.expiration = StringUtils.nullToEmpty(contract.getExpiryDate());
        this.expiryValue = contract.getExpiryDisplay();
    }

    /** The expiry date, as the contract definitions give it. */
    public String getExpiration() {
        return expiration;
    }

    /** The expiry as shown, the same text as the contract's expiry display. */
    public String getExpiryValue() {
        return expiryValue;
    }

    @Override
    public int compareTo(ExpiryItem other) {
        return expiration.compareTo(other.expiration);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality and hash use the date alone, matching compareTo, so two contracts with the same
        // expiry make one choice even if their display text differs.
        return obj instanceof ExpiryItem && expiration.equals(((ExpiryItem) obj).expiration);
    }

    @Override
    public int hashCode() {
        return expiration.hashCode();
    }

    @Override
    public String toString() {
        return expiryValue;
    }
}
