package feature.hedging;

/**
 * The beta of a contract against the index its beta hedge is placed in, as the system works it
 * out.
 */
public class BetaInfo {
    private final int conid;
    private final double beta;

    /**
     * The contract id is the key HedgingManager stores the beta under.
     */
    public BetaInfo(int conid, double beta) {
        this.conid = conid;
        this.beta = beta;
    }

    public int getConid() {
        return conid;
    }

    public double getBeta() {
        return beta;
    }
}
