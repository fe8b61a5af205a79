package jclient;

/**
 * Returned by {@link Contract2#getSnapshots()}.
 */
public class Snapshots {
}
