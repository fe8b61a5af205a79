/*
 * Runs the due entries of an IdSet. Its map's keys are times, compared with the current time in
 * hundredths of a second (currentTimeMillis divided by 10), and each value is a list of
 * ScheduledEntry. Due lists are taken out under the map's lock, then each entry is marked not
 * pending and its action is run after the lock is released. Passes repeat until one finds nothing
 * due. If entries then remain, the IdSet's purge task is scheduled on its timer again.
 */
package trader.order;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class ExpiredEntryPurger implements Runnable {
    final IdSet owner;

    private ExpiredEntryPurger(final IdSet owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        while (true) {
            final long now = System.currentTimeMillis() / 10L;
            int size = 0;
            final List expired = new LinkedList();
            // Collecting under the lock and running actions after it is released keeps the lock
            // free while actions run.
            synchronized (IdSet.entriesOf(this.owner)) {
                final Iterator keys = IdSet.entriesOf(this.owner).keySet().iterator();
                while (keys.hasNext()) {
                    final Long key = (Long) keys.next();
                    final int compare = IdSet.keyComparator().compare(key, now);
                    if (compare <= 0) {
                        expired.add(IdSet.entriesOf(this.owner).get(key));
                        keys.remove();
                    }
                    // Keys before or after now let the scan go on; taking a key equal to now ends
                    // the scan.
                    if (compare != 0) {
                        continue;
                    }
                    break;
                }
                size = IdSet.entriesOf(this.owner).size();
            }
            if (!expired.isEmpty()) {
                final Iterator groups = expired.iterator();
                while (groups.hasNext()) {
                    final Iterator entries = ((List) groups.next()).iterator();
                    while (entries.hasNext()) {
                        final ScheduledEntry runnableResult = (ScheduledEntry) entries.next();
                        // The entry is marked not pending before its action runs.
                        runnableResult.setPending(false);
                        runnableResult.getAction().run();
                    }
                }
            }
            // Exits only after a pass with nothing due; a non-empty map gets the purge task
            // scheduled again first.
            if (expired.isEmpty()) {
                if (size > 0) {
                    IdSet.timerOf(this.owner).schedule(IdSet.purgeTaskOf(this.owner));
                }
                return;
            }
        }
    }

    ExpiredEntryPurger(final IdSet idSet, final AttributeRenderer unused) {
        this(idSet);
    }
}
