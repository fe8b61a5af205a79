package belvalio;

/**
 * Settings that drop stale entries when the settings are cleaned up.
 */
public interface ICleanupSettings {

    /**
     * Each implementer decides which of its entries count as stale.
     */
    void cleanup();
}
