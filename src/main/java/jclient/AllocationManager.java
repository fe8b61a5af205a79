package jclient;

/**
 * Returned by {@link AppContext#getAllocationManager()}.
 */
public class AllocationManager {
}
