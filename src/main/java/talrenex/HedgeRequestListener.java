package talrenex;

/**
 * Takes the hedge orders made for the rows of a position.
 */
interface HedgeRequestListener {
    /**
     * Takes one hedge request, holding the contract and the signed size to write for it.
     */
    void forward(HedgeRequest event);
}
