package lannovio;

/**
 * The log manager of a book window: it keeps the window's activity log.
 */
public interface ContractFundamentalsListener {

    /** Empties the log. */
    void clearLog();
}
