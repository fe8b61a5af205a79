/*
 * Runs StrategySpreadBase.requestQuotesOf for one spread on its own thread, so the queue's
 * synchronized methods return without waiting for the quotes.
 */
package feature.spread;

import jutils.NamedThread;

class ComboRequestThread extends NamedThread {
    final StrategySpreadBase combo;
    final ComboRequestQueue manager;

    ComboRequestThread(ComboRequestQueue manager, String name, StrategySpreadBase spread)
    {
        super(name);
        this.manager = manager;
        combo = spread;
    }

    @Override
    public void run()
    {
        feature.spread.StrategySpreadBase.requestQuotesOf(combo);
    }
}
