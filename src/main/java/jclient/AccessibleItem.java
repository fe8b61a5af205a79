package jclient;

/**
 * Something whose data the user may or may not be allowed to see, such as a contract's market
 * data; access level listeners are told about it.
 */
public interface AccessibleItem {
}
