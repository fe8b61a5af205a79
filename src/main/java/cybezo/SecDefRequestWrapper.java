package cybezo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import jclient.AppContext;
import jclient.Contract2;

import jfix.ConidExchangePair;

/**
 * A security definition request sent for the graphs of a chart: the conid and exchange pairs it
 * asked for. Each answered contract goes to the receiver; when the last pair is answered, the
 * receiver is told once with null.
 */
public class SecDefRequestWrapper {
    private final AppContext client;
    private final Consumer<Contract2> receiver;
    private final List<ConidExchangePair> pairs = new ArrayList<ConidExchangePair>();
    private int answered;

    public SecDefRequestWrapper(AppContext client, Consumer<Contract2> receiver) {
        this.client = client;
        this.receiver = receiver;
    }

    public AppContext getClient() {
        return client;
    }

    /**
     * Keeps only the ConidExchangePair elements and restarts the answer count, so a reused wrapper
     * counts answers to the new pairs only.
     */
    public synchronized void setPairs(List pairs) {
        this.pairs.clear();
        for (Object pair : pairs) {
            if (pair instanceof ConidExchangePair)
                this.pairs.add((ConidExchangePair) pair);
        }
        answered = 0;
    }

    public synchronized List<ConidExchangePair> getPairs() {
        // The copy is made under the lock, so a caller can iterate it while setPairs runs.
        return Collections.unmodifiableList(new ArrayList<ConidExchangePair>(pairs));
    }

    /** An answer to one of the pairs; after the last one the receiver gets null to end the request. */
    public void onSecDef(Contract2 contract) {
        boolean done;
        synchronized (this) {
            answered++;
            // With no pairs, the first answer already ends the request.
            done = answered >= pairs.size();
        }
        // The receiver is called outside the lock, so it may call back into this wrapper.
        receiver.accept(contract);
        if (done)
            receiver.accept(null);
    }
}
