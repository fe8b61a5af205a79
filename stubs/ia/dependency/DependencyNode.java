// Stand-in for the risk engine's dependency graph (outside risk engine code): a query that waits in the engine's query queue.
package ia.dependency;

/**
 * A query of the risk engine that waits for its dependencies in a query queue.
 */
public interface DependencyNode {
}
