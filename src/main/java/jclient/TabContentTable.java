package jclient;

/**
 * Returned by {@link TabContent#getTable()}.
 */
public class TabContentTable {
}
