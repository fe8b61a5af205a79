package ia.dependency;

/**
 * Told when a dependency (for example a contract looked up by its id) is resolved or fails.
 */
public interface DependencyListener<K, V> {

    /**
     * Called when the dependency could not be resolved; error holds the reason given.
     */
    void onError(K dependency, String error);

    void onUpdate(K dependency, V value);
}
