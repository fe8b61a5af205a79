/*
 * Maps keys to managers so listeners asking for an equal key share one chart and one calculation.
 * Both methods lock the class, so lookups, inserts and removals do not interleave. With mode zero,
 * addListener creates managers on demand and removeListener destroys and unmaps each manager left
 * without listeners.
 */
package feature.algotrader.movingaverages;

import java.util.ArrayList;
import java.util.HashMap;

public class MovingAverageRegistry {

    private MovingAverageRegistry() {}
    
    /**
     * Lookups depend on MovingAverageKey2's equals and hashCode.
     */
    private final static HashMap<MovingAverageKey2, MovingAverageManager> managers = new HashMap<>();
    
    // listeners with an equal key share one manager
    public synchronized static void addListener( final AlgorithmHolder listener, final MovingAverageKey2 key) {
    	boolean flagged = Algorithm.mode != 0;
    	MovingAverageManager manager = managers.get(key);
        if (!flagged && manager == null) {
            manager = new MovingAverageManager( key);
            managers.put( key, manager);
        }
        manager.addListener(listener);
    }
    
    public synchronized static void removeListener(final AlgorithmHolder listener) {
        boolean flagged = Algorithm.mode != 0;
        // Iterates a copy of the values because managers are removed from the map inside the loop;
        // the listener is taken out of every manager.
        for (final MovingAverageManager manager : new ArrayList<MovingAverageManager>(
				managers.values())) {
        	manager.removeListener(listener);
            if (!flagged) {
                if (!manager.hasListeners()) {
                    managers.remove(manager.getKey());
                    manager.destroy();
                }
            } else {
                // With mode nonzero, only the first manager visited is handled: it is destroyed
                // but stays in the map.
                manager.destroy();
            }
            if (flagged)
            	break;
        }
    }
}
