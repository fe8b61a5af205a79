package jalrorio.strategy;

import jfix.SecurityType;

/**
 * A combo strategy that searches can be run with: its id, name and the security type of its legs.
 */
public class Strategy extends TickFlags {
    private final int id;
    private final String name;

    public Strategy(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public SecurityType getSecurityType() {
        // The security type is kept in the TickFlags context, so getContext returns the same
        // value.
        return getContext();
    }

    public void setSecurityType(SecurityType securityType) {
        setContext(securityType);
    }

    /** The chain the strategy's combos are searched in; null while none is loaded. */
    public ChainHandle getChainHandle() {
        // Null until setChainHandle is called.
        return chainHandle;
    }

    public void setChainHandle(ChainHandle chainHandle) {
        this.chainHandle = chainHandle;
    }

    private ChainHandle chainHandle;

    @Override
    public String toString() {
        // The name is what selectors show.
        return name;
    }
}
