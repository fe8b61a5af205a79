package scanner;

/**
 * The answer to one scan: the contracts it found.
 */
public class ScanResponse {
    private final Contracts contracts;

    /**
     * Starts with an empty contract list rather than null.
     */
    public ScanResponse() {
        this(new Contracts());
    }

    public ScanResponse(Contracts contracts) {
        this.contracts = contracts;
    }

    public Contracts getContracts() {
        return contracts;
    }
}
