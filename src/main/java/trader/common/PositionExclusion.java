/*
 * Contract filter that accepts exactly the valid contracts holding a position and rejects all
 * others.
 */
package trader.common;

import jclient.Contract;

class PositionExclusion implements ContractFilter
{
    public boolean accept( Contract b)
    {
        if ( Contract.isInvalid( b)) return false;
        if ( b.hasPosition()) return true;
        
        return false;
    }
}
