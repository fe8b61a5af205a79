package trader.common.data;

import java.util.LinkedHashSet;

import jclient.Contract2;

/**
 * The exchanges on which a combo can be traded.
 */
public class ExchangeSet extends LinkedHashSet<String> {

    /** True when the contract's exchange belongs to this set. */
    public boolean matches(Contract2 contract) {
        // A null contract never matches; the exchange must equal a member exactly, case included.
        return contract != null && contains(contract.getExchange());
    }
}
