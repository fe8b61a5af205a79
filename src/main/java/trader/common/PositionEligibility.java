/*
 * Contract filter accepting only valid contracts that have no position and are not closed.
 */
package trader.common;

import jclient.Contract;

class PositionEligibility implements ContractFilter
{
    public boolean accept( Contract c)
    {
        if ( Contract.isInvalid(c)) return false;
        if ( c.hasPosition()) return false;
        if ( c.isClosed()) return false;

        return true;
    }
}
