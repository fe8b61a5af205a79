package talrenex;

/** A row of the executions table as the combination description reads it. */
interface TableRow {
    /**
     * The symbol of the row's contract.
     */
    String getSymbol();

    /** The description of the row's contract. */
    String getDescription();
}
