/*
 * Tab key that, when BlotterHelper.GUARD is 0, matches only BlotterTab items whose destination
 * BlotterHelper.matchesDestination accepts for the descriptor's account and code; tabs of any
 * other type never match.
 */
package feature.blotter;

import feature.destination.DestinationDescriptor;

import trader.tab.TabItem;

class DestinationTabFilter implements trader.tab.TabKey
{
    final BlotterHelper helper;

    final DestinationDescriptor destination;

    DestinationTabFilter(BlotterHelper bh, DestinationDescriptor destination)
    {
        helper = bh;
        this.destination = destination;
    }

    public boolean matches(TabItem tab)
    {
        boolean result = tab instanceof BlotterTab;
        if (BlotterHelper.GUARD == 0)
        {
            if (result)
            {
                BlotterTab blotterTab = (BlotterTab) tab;

                return helper.matchesDestination(
                        destination.getAccount(), destination.getCode(), blotterTab.getDestination());
            }
            return false;
        }
        return result;
    }
}
