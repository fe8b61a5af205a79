package feature.company.issuer;

/**
 * Making and checking issuer fundamentals.
 */
public final class IssuerFundamentalsSupport {

    private IssuerFundamentalsSupport() {
    }

    /** Empty fundamentals of the issuer, to be filled from market data. */
    public static IssuerFundamentals create(String issuerId) {
        // All figures start as Double.MAX_VALUE, meaning not delivered.
        return new IssuerFundamentals(issuerId);
    }

    /**
     * Null fundamentals count as unavailable, just like ones flagged so.
     */
    public static boolean isUnavailable(IssuerFundamentals fundamentals) {
        return fundamentals == null || fundamentals.isUnavailable();
    }
}
