/*
 * Tab filter that accepts an item only when it is a ConditionContext whose contract
 * Contract2.isEnabled reports as enabled.
 */
package trader.tab;

import feature.algotrader.ConditionContext;

import jclient.Contract2;

// Matches condition items whose contract is enabled.
class EnabledItemFilter
  implements TabKey
{
    final TabManager owner;

    EnabledItemFilter(TabManager ownerOfFilter)
    {
        owner = ownerOfFilter;
    }

    public boolean matches(TabItem tabItem)
    {
        boolean bv = tabItem instanceof ConditionContext;
        // While TabItem.skipFlag is set, the contract is not checked and the type test alone
        // decides the result.
        if (!TabItem.skipFlag)
        {
            if (!bv)
                return false;
            bv = Contract2.isEnabled(((ConditionContext)tabItem).getContract());
        }
        return bv;
    }
}
