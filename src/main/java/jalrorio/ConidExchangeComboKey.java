package jalrorio;

import belvalio.DNUnderlyingInfo;

import jclient.Instrument2;

import jfix.ComboDescriptor;
import jfix.ConidExchangePair;

/**
 * A combo asked for on an exchange: the conid and exchange of the combo together with the key of
 * its legs. Two keys are equal when conid, exchange and legs key are. The key describes the legs
 * itself unless another descriptor is given.
 */
public class ConidExchangeComboKey extends ConidExchangePair implements ComboDescriptor {
    private final String legsKey;
    private final ComboDescriptor descriptor;

    /** The key of a combo restored from a saved book page. */
    public ConidExchangeComboKey(int conid, String exchange, String legsKey, String underlying, String secType,
            String currency, String symbol, int ratio, String multiplier, String tradingClass,
            DNUnderlyingInfo underlyingInfo, ComboDescriptor descriptor) {
        super(conid, exchange);
        this.legsKey = legsKey;
        this.descriptor = descriptor;
    }

    /** The key of a combo restored from a saved time and sales page. */
    public ConidExchangeComboKey(int conid, String exchange, String legsKey, String underlying, String symbol,
            String currency, String description, String actions, String exchanges, String ratios,
            String primaryExchange, ComboDescriptor descriptor) {
        super(conid, exchange);
        this.legsKey = legsKey;
        this.descriptor = descriptor;
    }

    /** The key of a combo instrument, built from its legs. */
    public ConidExchangeComboKey(Instrument2 instrument) {
        super(instrument.getConid(), instrument.getExchange());
        // A key built this way has a real legs key, never null.
        this.legsKey = legsKeyOf(instrument.getComboLegs());
        // No descriptor, so getDescriptor returns this key.
        this.descriptor = null;
    }

    /** Each leg as conid:ratio:side, in order, separated by ';'. */
    static String legsKeyOf(ComboLegs legs) {
        if (legs == null) {
            // No legs gives an empty key, not null, so it equals only other keys that have no
            // legs.
            return "";
        }
        StringBuilder key = new StringBuilder();
        for (ComboLeg leg : legs) {
            if (key.length() > 0) {
                key.append(';');
            }
            // Order matters: the same legs in another order give a different key, and so an
            // unequal combo key.
            key.append(leg.getContractId()).append(':').append(leg.getRatio()).append(':').append(leg.getSide());
        }
        return key.toString();
    }

    public String getLegsKey() {
        return legsKey;
    }

    /** What the combo's deep data is asked for with: the given descriptor, else this key. */
    public ComboDescriptor getDescriptor() {
        // A key built from an instrument has no descriptor, so it answers for itself.
        return descriptor != null ? descriptor : this;
    }

    @Override
    public boolean equals(Object o) {
        // The parent compares conid and exchange first; the legs key is checked only after those
        // match.
        if (!(o instanceof ConidExchangeComboKey) || !super.equals(o)) {
            return false;
        }
        String other = ((ConidExchangeComboKey) o).legsKey;
        // The restore constructors may store a null legs key, so the comparison is null-safe.
        return legsKey == null ? other == null : legsKey.equals(other);
    }

    @Override
    public int hashCode() {
        // Folds the legs key into the parent's hash, so keys that are equal also hash alike, as
        // equals requires.
        return super.hashCode() * 31 + (legsKey == null ? 0 : legsKey.hashCode());
    }
}
