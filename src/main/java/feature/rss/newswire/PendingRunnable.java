/*
 * Drains the table's pendingRows by copying and clearing the list while holding its lock. It then
 * processes each PendingItem outside the lock, so slow processing does not hold up code adding
 * rows.
 */
package feature.rss.newswire;

import java.util.ArrayList;
import java.util.List;

class PendingRunnable implements Runnable
{
    final NewswireTable owner;

    public void run()
    {
        List copy;
        synchronized (owner.pendingRows) {
            copy = new ArrayList(owner.pendingRows);
            owner.pendingRows.clear();
        }

        for (Object pendingItem : copy) {
            PendingItem.process((PendingItem) pendingItem);
        }
    }

    PendingRunnable(NewswireTable row)
    {
        owner = row;
    }
}
