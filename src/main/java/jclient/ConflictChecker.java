package jclient;

/**
 * Returned by {@link AppContext#getConflictChecker()}.
 */
public class ConflictChecker {
}
