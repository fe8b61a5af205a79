/*
 * Keeps a quote matrix's contract state and observing flag and tells listeners when either
 * changes. setState and setObserving do not change anything directly. They queue the change
 * through StringUtils.invokeLater, and the change fires an event only if the value really differs.
 * fireEvent copies the listeners at call time and notifies that copy in a later invokeLater task.
 */
package trader.quotematrix;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jclient.ContractState;

import veldaren.wintab.ModelListener;
import veldaren.wintab.ObservableModel;

import jutils.StringUtils;

import obtator.trader.common.ConditionComponent;

/**
 * Holds the contract state and observing status of a quote matrix and notifies listeners of changes.
 */
public class QuoteMatrixModel implements ObservableModel, ConditionComponent {
    private ContractState state = ContractState.NONE;
    /**
     * A copy-on-write set, so listeners can be added or removed while a notification loop runs;
     * adding the same listener twice keeps one entry.
     */
    private final Set listeners = new CopyOnWriteArraySet();
    /**
     * Volatile because isObserving reads it without going through the deferred update path.
     */
    private volatile boolean observing = true;
    private final QuoteMatrixPageBuilder page;

    private boolean destroyed;

    public ContractState getState() {

        return state;
    }

    public QuoteMatrixModel(QuoteMatrixPageBuilder page) {
        this.page = page;
    }


    /**
     * The new state is applied later, so getState called straight after this may still return the
     * old value.
     */
    public void setState(final ContractState state) {
        StringUtils.invokeLater(new Runnable() {
            @Override
            public void run() {
                setStateInternal(state);
            }
        });
    }

    public boolean isState(final ContractState state) {
        return ContractState.isSame(this.state, state);
    }

    private void setStateInternal(ContractState state) {
        // An empty state is turned into NONE first, so setting an empty state twice fires at most
        // one CONTRACT event.
        if (ContractState.isEmpty(state)) {
            state = ContractState.NONE;
        }

        if (isState(state)) {
            return;
        }

        this.state = state;
        this.fireEvent(QuoteMatrixModelEvent.Type.CONTRACT);

    }

    public void fireEvent(final QuoteMatrixModelEvent.Type type) {
        //Notify the current listeners
        final ModelListener[] allListeners = (ModelListener[])this.listeners.toArray(new ModelListener[listeners.size()]);
        StringUtils.invokeLater(new Runnable() {
            @Override
            public void run() {
                notifyListeners(allListeners, type);
            }
        });
    }

    private void notifyListeners(ModelListener[] allListeners, QuoteMatrixModelEvent.Type type) {
        QuoteMatrixModelEvent event = new QuoteMatrixModelEvent(this, type);
        for (ModelListener l : allListeners) {
            l.modelChanged(event);
        }
    }

    public boolean isObserving() {
        return observing;
    }

    public void setObserving(final boolean observing) {
        StringUtils.invokeLater(new Runnable() {
            @Override
            public void run() {
                applyObserving(observing);
            }
        });
    }

    private void applyObserving(boolean observing) {
        // The difference is checked before the assignment, so only a real change fires
        // OBSERVING_STATUS.
        boolean diff = this.observing != observing;
        this.observing = observing;
        if (!diff) {
            return;
        }

        this.fireEvent(QuoteMatrixModelEvent.Type.OBSERVING_STATUS);
    }

    public void addListener(ModelListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ModelListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        // The lock makes sure that only one caller marks the model destroyed; when KEEP is true
        // the guard is skipped and each call fires another MODEL_DESTROYED.
        synchronized (this) {
            if (!QuoteMatrixTab.KEEP) {
                if (destroyed) {
                    return;
                }
                destroyed = true;
            }
        }
        this.fireEvent(QuoteMatrixModelEvent.Type.MODEL_DESTROYED);
        // Clearing right after fireEvent still delivers MODEL_DESTROYED, because that event uses
        // the snapshot taken inside fireEvent.
        listeners.clear();
    }

}
