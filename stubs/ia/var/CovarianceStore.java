// Stand-in for the risk engine's covariance store (outside risk engine code): no covariance server is reachable, so every request fails.
package ia.var;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import ia.dependency.DependencyListener;

/**
 * Gives the covariances of contracts; each contract id asked for is answered to the listener.
 */
public class CovarianceStore {

    private final List<DependencyListener> listeners = new CopyOnWriteArrayList<DependencyListener>();

    /** Asks for the covariances of the contract ids; the callback hears of each one. */
    public void requestCovariances(Set<Integer> ids, CovarianceCallback callback) {
        listeners.add(callback);
        for (Integer id : ids) {
            if (!listeners.contains(callback)) {
                return;
            }
            callback.onError(id, "no covariance server");
        }
    }

    public void removeListener(DependencyListener listener) {
        listeners.remove(listener);
    }
}
