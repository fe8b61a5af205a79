/*
 * Gathers the requesters and scans of one run. startQueries then sends one query per scan through
 * the manager's client query service, each with its own TickerQueryHandler, and getResults exposes
 * the map the groups go into. checkComplete calls finish once results hold a group for every query
 * type sent. finish marks the manager not busy and hands each requester the real-time, delayed and
 * forex groups, using the manager's default tickers for any type that gave none.
 */
package scanner.defaulttickers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One run of fetching the default tickers: the requesters waiting for them, the scans to query
 * and the group each query gave. Once every query has answered, or the run is finished early,
 * each requester gets the groups and the manager is free for the next run.
 */
class InverseFormat {
    private final DefaultTickersManager manager;
    private final List<FlagBits> requesters = new ArrayList<>();
    private final List<DefaultTickersScan> scans = new ArrayList<>();
    private final Map<MainScreenDefaultTickersMgr$DefaultTickerQueryType, ChartOrder> results = new HashMap<>();
    /**
     * The number of distinct query types among the scans sent, not the number of scans.
     */
    private int queries;
    /**
     * Set once by finish, so requesters are notified at most once per run.
     */
    private boolean finished;

    InverseFormat(final DefaultTickersManager manager, final FlagBits requester) {
        this.manager = manager;
        if (requester != null) {
            this.requesters.add(requester);
        }
    }

    static synchronized void addRequester(final InverseFormat queue, final FlagBits requester) {
        queue.requesters.add(requester);
    }

    /** A requester arriving while a run is busy gets the groups known so far at once. */
    static void notifyRequester(final InverseFormat queue, final FlagBits requester) {
        // Each group falls back to the manager's default tickers when the run has none for that
        // type.
        requester.onTickers(queue.groupOf(MainScreenDefaultTickersMgr$DefaultTickerQueryType.REALTIME),
                queue.groupOf(MainScreenDefaultTickersMgr$DefaultTickerQueryType.DELAYED),
                queue.groupOf(MainScreenDefaultTickersMgr$DefaultTickerQueryType.FOREX));
    }

    static synchronized void addScan(final InverseFormat queue, final DefaultTickersScan scan) {
        queue.scans.add(scan);
    }

    static Map<MainScreenDefaultTickersMgr$DefaultTickerQueryType, ChartOrder> getResults(final InverseFormat queue) {
        return queue.results;
    }

    /**
     * Sends one query per scan; delayed scans fill the delayed group, cash scans the forex group and
     * the others the real-time group. Returns false when there was nothing to send.
     */
    static boolean startQueries(final InverseFormat queue) {
        final List<DefaultTickersScan> toSend;
        synchronized (queue) {
            if (queue.scans.isEmpty()) {
                return false;
            }
            // The scans are copied under the lock so queries can be sent without holding it.
            toSend = new ArrayList<>(queue.scans);
            final Set<MainScreenDefaultTickersMgr$DefaultTickerQueryType> types = new HashSet<>();
            for (final DefaultTickersScan scan : toSend) {
                types.add(typeOf(scan));
            }
            // Set before any query is sent, because queries starts at 0 and an earlier check would
            // see results.size() >= 0 and finish at once. Example: two delayed scans and one CASH
            // scan give 2, for DELAYED and FOREX.
            queue.queries = types.size();
        }
        // The manager is marked busy before the first query goes out and is freed only in finish.
        DefaultTickersManager.setBusy(true);
        for (final DefaultTickersScan scan : toSend) {
            final TickerQueryHandler handler = new TickerQueryHandler(queue, typeOf(scan), scan);
            DefaultTickersManager.client().getQueryService().query(scan.getScanCode(), handler);
        }
        return true;
    }

    private static MainScreenDefaultTickersMgr$DefaultTickerQueryType typeOf(final DefaultTickersScan scan) {
        if (scan.isDelayed()) {
            return MainScreenDefaultTickersMgr$DefaultTickerQueryType.DELAYED;
        }
        if ("CASH".equals(scan.getSecType())) {
            return MainScreenDefaultTickersMgr$DefaultTickerQueryType.FOREX;
        }
        return MainScreenDefaultTickersMgr$DefaultTickerQueryType.REALTIME;
    }

    /** Finishes the run once every queried group has been put. */
    static void checkComplete(final InverseFormat queue) {
        final boolean complete;
        synchronized (queue) {
            // Counts groups, not answers: several scans of one type fill a single key.
            complete = queue.results.size() >= queue.queries;
        }
        if (complete) {
            finish(queue);
        }
    }

    /** Hands the groups to every requester, once, and frees the manager. */
    static void finish(final InverseFormat queue) {
        if (queue == null) {
            return;
        }
        final List<FlagBits> waiting;
        synchronized (queue) {
            if (queue.finished) {
                return;
            }
            queue.finished = true;
            // The requester list is copied and cleared under the lock, and requesters are notified
            // after the lock is released, so their callbacks never run while this run's monitor is
            // held.
            waiting = new ArrayList<>(queue.requesters);
            queue.requesters.clear();
        }
        DefaultTickersManager.setBusy(false);
        for (final FlagBits requester : waiting) {
            notifyRequester(queue, requester);
        }
    }

    private ChartOrder groupOf(final MainScreenDefaultTickersMgr$DefaultTickerQueryType type) {
        final ChartOrder group = results.get(type);
        return group != null ? group : DefaultTickersManager.getDefaultTickers();
    }

    DefaultTickersManager getManager() {
        return manager;
    }
}
