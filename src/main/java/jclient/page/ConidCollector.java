package jclient.page;

import jfix.SecurityType;

/**
 * Receives the contracts a walk over positions finds: conid, security type and the ticker
 * code (exchange), which may be null.
 */
interface ConidCollector {
    /**
     * tickerCode may be null, so implementations must allow for it.
     */
    void collect(int conid, SecurityType secType, String tickerCode);
}
