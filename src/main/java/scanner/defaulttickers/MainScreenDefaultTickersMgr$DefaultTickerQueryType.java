package scanner.defaulttickers;

/**
 * The group a default-ticker scan fills.
 */
public enum MainScreenDefaultTickersMgr$DefaultTickerQueryType {
    /**
     * typeOf picks DELAYED before FOREX, and REALTIME for every other scan.
     */
    REALTIME, DELAYED, FOREX
}
