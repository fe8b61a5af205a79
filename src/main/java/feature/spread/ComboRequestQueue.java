/*
 * Starts quote requests for spreads, one ComboRequestThread each. With altFlow off, adding to an
 * empty set starts that spread, and removing one starts a remaining spread. With altFlow on, every
 * add and remove starts one.
 */
package feature.spread;

import java.util.HashSet;

class ComboRequestQueue {
    private final HashSet pending = new HashSet();

    private ComboRequestQueue() {
    }

    // Accessor constructor used by callers outside this class.
    ComboRequestQueue(TabStartTask unused) {
        this();
    }

    public synchronized void enqueue(StrategySpreadBase spread)
    {
        pending.add(spread);
        if (SpreadBase.altFlow || pending.size() == 1)
            startRequest(spread);
    }

    public synchronized void dequeue(StrategySpreadBase spread)
    {
        pending.remove(spread);
        // The next spread is whichever the HashSet iterates first, not the oldest added.
        if (SpreadBase.altFlow || pending.size() > 0)
            startRequest((StrategySpreadBase)pending.iterator().next());
    }

    public void add(StrategySpreadBase spread)
    {
        enqueue(spread);
    }

    public void remove(StrategySpreadBase spread)
    {
        dequeue(spread);
    }

    private void startRequest(StrategySpreadBase spread)
    {
        (new ComboRequestThread(this, "ComboRequest", spread)).start();
    }
}
