package talrenex;

/**
 * A row of executions, as far as its order reference goes.
 */
interface ExecutionRow {

    /**
     * Each row answers with a single order reference.
     */
    String getOrderRef();
}
