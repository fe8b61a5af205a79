package trader.common;

/**
 * Marks a configuration that is loaded lazily.
 */
public interface PendingItem {
}
