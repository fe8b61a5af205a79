package jclient;

/**
 * What tells its listeners that the access to its data changed, such as a contract's market data.
 */
public interface AccessLevelSource extends AccessibleItem {
}
