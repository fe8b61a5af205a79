package trader.common.data;

import jclient.Contract2;

/** Receives the contracts that a request or a list hands on, one at a time. */
public interface ResolveTarget {
    /**
     * Called once per contract handed on.
     */
    void resolve(Contract2 contract);
}
