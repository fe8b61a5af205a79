// Stand-in for the risk feed's position observer interface (outside risk engine code).
package jalvatra.api;

/**
 * A marker type with no methods; observers are known by their type alone.
 */
public interface RiskPositionObserverITF {
}
