package jclient;

/**
 * Declares no methods; it marks column types only.
 */
public interface ValueColumn {
}
