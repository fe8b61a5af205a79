/*
 * Activates a spread, sets up its option filters, then releases it. With altFlow off, existing
 * filters are refreshed, and missing ones are created, stored and applied. With altFlow on, the
 * stored filters are just applied.
 */
package feature.spread;

import feature.spread.options.OptionFilters;

class TabStartTask implements Runnable {
    final StrategySpreadBase owner;

    TabStartTask(StrategySpreadBase spread) {
        owner = spread;
    }

    public void run()
    {
        boolean flag = SpreadBase.altFlow;
        owner.beginActivation();
        OptionFilters filters = feature.spread.StrategySpreadBase.getFiltersOf(owner);
        if (flag)
        {
            owner.applyFilters();
        } else if (filters != null)
        {
            owner.refreshFilters();
        } else
        {
            feature.spread.StrategySpreadBase.setFiltersOf(owner, owner.createFilters());
            owner.applyFilters();
        }
        owner.release();
    }
}
