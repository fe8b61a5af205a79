package solleza;

/**
 * Where the data of a history response for one symbol goes.
 */
interface ResponseTarget {

    /**
     * The series key the response is for.
     */
    String getSymbol();

    boolean isCombo();

    /** True while the data for the symbol is still being requested. */
    boolean isPending();

    boolean hasData();
}
