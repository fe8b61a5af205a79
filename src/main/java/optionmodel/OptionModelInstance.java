package optionmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An option model as it runs: the listeners registered on it, each with the calculation mode it
 * asked for, and the computations it has under way.
 */
public class OptionModelInstance {
    /**
     * Invariant: every listener in this list has a mode in the map, and the two change together.
     */
    private final List<ModelListener> listeners = new ArrayList<ModelListener>();
    private final Map<ModelListener, EquityOptionModel.CalculationMode> modes = new HashMap<ModelListener, EquityOptionModel.CalculationMode>();
    private final List<Computation> computations = new ArrayList<Computation>();

    /**
     * Adding a listener again keeps its place in the list and only updates its mode.
     */
    public synchronized void addListener(ModelListener listener, EquityOptionModel.CalculationMode mode) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        modes.put(listener, mode);
    }

    /**
     * Both entries are removed so that the list and the map stay in step.
     */
    public synchronized void removeListener(ModelListener listener) {
        listeners.remove(listener);
        modes.remove(listener);
    }

    /** A copy of the registered listeners. */
    public synchronized List getListeners() {
        return new ArrayList<ModelListener>(listeners);
    }

    /** The mode the listener was registered with; null for one not registered. */
    public synchronized EquityOptionModel.CalculationMode getMode(ModelListener listener) {
        return modes.get(listener);
    }

    /**
     * Duplicates are allowed, and removeComputation takes out one occurrence per call.
     */
    public synchronized void addComputation(Computation computation) {
        computations.add(computation);
    }

    public synchronized void removeComputation(Computation computation) {
        computations.remove(computation);
    }

    /** A copy of the computations under way. */
    public synchronized List getComputations() {
        return new ArrayList<Computation>(computations);
    }
}
