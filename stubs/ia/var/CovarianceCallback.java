// Stand-in for the risk engine's covariance callback (outside risk engine code).
package ia.var;

import ia.dependency.DependencyListener;
import ia.dependency.DependencyNode;

/**
 * Told, for each contract id asked of the covariance store, that its covariances arrived or failed.
 */
public abstract class CovarianceCallback implements DependencyListener<Integer, Object>, DependencyNode {

    public abstract void onCovariance(Integer id);

    public abstract void onCovarianceError(Integer id);

    @Override
    public void onUpdate(Integer id, Object value) {
        onCovariance(id);
    }

    @Override
    public void onError(Integer id, String error) {
        onCovarianceError(id);
    }
}
