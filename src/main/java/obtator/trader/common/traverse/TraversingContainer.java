package obtator.trader.common.traverse;

/**
 * A container whose components a traversal walks.
 */
public interface TraversingContainer {
}
