package trader.common;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;

import jclient.AppContext;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;
import jfix.FixMessage;
import jfix.SecDefRequest;
import jfix.TradingService;

import jutils.StringUtils;

/**
 * Loads the definitions of contracts, known by contract id and exchange, from the server over
 * the session's trading connection. The listener is told, on the event thread, once the server
 * has answered for every pair that was asked for.
 */
public final class ContractInfoLoader {
    /** The pairs whose definitions the server has sent. */
    private static final Set<ConidExchangePair> LOADED = ConcurrentHashMap.newKeySet();

    private ContractInfoLoader() {
    }

    /**
     * Asks for the pairs that are valid and, unless reload is set, not loaded yet. With nothing
     * left to ask for, the listener is told at once.
     * @return false when a request could not be sent, as without an active trading connection
     */
    public static boolean load(ArConidExchangePair pairs, boolean reload, ContractsLoadedListener listener) {
        ArConidExchangePair wanted = new ArConidExchangePair();
        for (ConidExchangePair pair : pairs) {
            // Skips null, invalid and repeated pairs, and pairs already loaded unless reload is
            // set.
            if (pair != null && pair.isValid() && (reload || !LOADED.contains(pair)) && !wanted.contains(pair)) {
                wanted.add(pair);
            }
        }
        if (wanted.isEmpty()) {
            // The listener gets all the given pairs, not only the wanted ones, later on the event
            // thread.
            notifyLoaded(listener, pairs);
            return true;
        }
        TradingService service = AppContext.getInstance().getTradingService();
        // Returns before anything is sent, so the listener is not told in this case.
        if (service == null || !service.isActive()) {
            StringUtils.log("No trading connection to load " + wanted.size() + " contracts");
            return false;
        }
        // The batch counts only the wanted pairs; the listener is told once that many answers have
        // come.
        Batch batch = new Batch(service, pairs, wanted.size(), listener);
        for (ConidExchangePair pair : wanted) {
            ConidRequest request = new ConidRequest(pair);
            if (!service.submit(request, request.getRequestId(), new Answer(batch, pair, request.getRequestId()))) {
                // Drops this request's listener and stops; pairs after it in the list are not
                // asked for.
                service.removeListener(request.getRequestId());
                return false;
            }
        }
        return true;
    }

    public static boolean loadContracts(ArConidExchangePair pairs, boolean reload, ContractsLoadedListener listener) {
        return load(pairs, reload, listener);
    }

    public static boolean isLoaded(ConidExchangePair pair) {
        return LOADED.contains(pair);
    }

    private static void notifyLoaded(ContractsLoadedListener listener, ArConidExchangePair pairs) {
        if (listener != null) {
            SwingUtilities.invokeLater(() -> listener.onLoaded(pairs));
        }
    }

    /** The definition request for one contract id on one exchange. */
    static final class ConidRequest extends SecDefRequest {
        ConidRequest(ConidExchangePair pair) {
            super(null, null, pair.getExchange(), pair.getConid());
        }

        @Override
        public void writeBody(StringBuffer buffer) {
            super.writeBody(buffer);
            // The contract id also goes in field 6008, after the fields the base request writes.
            addField(buffer, 6008, getConid());
        }
    }

    /** The requests sent for one load, counting the answers still to come. */
    static final class Batch {
        final TradingService service;
        final ArConidExchangePair pairs;
        final ContractsLoadedListener listener;
        int pending;

        Batch(TradingService service, ArConidExchangePair pairs, int pending, ContractsLoadedListener listener) {
            this.service = service;
            this.pairs = pairs;
            this.pending = pending;
            this.listener = listener;
        }

        /**
         * Synchronized so answers arriving concurrently each count once and only the one reaching
         * zero notifies.
         */
        synchronized void answered() {
            pending--;
            if (pending == 0) {
                notifyLoaded(listener, pairs);
            }
        }
    }

    /** Takes the server's answer to the request of one pair. */
    static final class Answer implements TradingService.Listener {
        final Batch batch;
        final ConidExchangePair pair;
        final String requestId;

        Answer(Batch batch, ConidExchangePair pair, String requestId) {
            this.batch = batch;
            this.pair = pair;
            this.requestId = requestId;
        }

        @Override
        public void onMessage(FixMessage message) {
            // Any message for this request counts as its answer; the pair is marked loaded
            // whatever the message holds.
            batch.service.removeListener(requestId);
            LOADED.add(pair);
            batch.answered();
        }
    }
}
