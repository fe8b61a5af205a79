package solleza;

/**
 * The chart session a data manager, a tooltip or a response processor works for.
 */
public interface ChartContext {

    /** Whether the session logs the history traffic it handles. */
    boolean isDebugEnabled();

    /** The contract the session charts, whose price format shows tick-based values. */
    jclient.Contract2 getContractDetails();

    /** The session's known contracts. */
    default jclient.ContractCache getContractCache() {
        // Defaults to the application-wide cache, which every session shares unless it overrides
        // this.
        return jclient.AppContext.getInstance().getContractCache();
    }
}
