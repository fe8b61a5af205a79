package com.ib.nia.env;

/**
 * The store of the basket data the environment settings hand out.
 */
public interface DataStore {
}
