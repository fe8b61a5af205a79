package jutils;

import jutils.async.AsyncCallback;

/**
 * Receives the result of a request; see AsyncCallback.
 */
public interface ResultListener<T> extends AsyncCallback<T> {
}
