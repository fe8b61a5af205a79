package jclient;

/**
 * Returned by {@link Order#getEnteredTime()}.
 */
public class EnteredTime {
}
