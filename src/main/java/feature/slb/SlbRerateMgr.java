package feature.slb;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import talrenex.ReportObserver;
import talrenex.Trade;

/**
 * The stock-loan rerate executions of the session; the executions models that show them are
 * registered here, get each new one, and can be loaded again.
 */
public class SlbRerateMgr {
    private final List<Trade> rerates = new ArrayList<>();
    /**
     * Copy-on-write, so models can be added or removed while onRerate loops over them.
     */
    private final List<ReportObserver> models = new CopyOnWriteArrayList<>();

    public void addModel(ReportObserver model) {
        models.add(model);
    }

    public void removeModel(ReportObserver model) {
        models.remove(model);
    }

    /** A rerate execution: kept and handed to the registered models. */
    public void onRerate(Trade trade) {
        // Only the list is locked; models are told outside the lock, so a slow model doesn't hold
        // up other threads adding rerates.
        synchronized (rerates) {
            rerates.add(trade);
        }
        for (ReportObserver model : models) {
            // false marks a live execution; refreshModel passes true for the saved ones.
            model.onOrderUpdate(trade, false);
        }
    }

    /** Gives the model every kept rerate execution as a saved one, then the end of the load. */
    public void refreshModel(ReportObserver model) {
        List<Trade> copy;
        synchronized (rerates) {
            // Copied under the lock and replayed outside it, so rerates that arrive meanwhile
            // don't disturb the loop.
            copy = new ArrayList<>(rerates);
        }
        for (Trade trade : copy) {
            model.onOrderUpdate(trade, true);
        }
        model.onEndOfLoop();
    }
}
