package obtator.trader.common.traverse;

/**
 * Marks a part that takes part in component walks.
 */
public interface Traversable {
}
