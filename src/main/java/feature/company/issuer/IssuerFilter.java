package feature.company.issuer;

/**
 * Whether issuer data holds anything to show.
 */
public final class IssuerFilter {
    private IssuerFilter() {
    }

    /** True when there is no issuer data. */
    public static boolean isEmpty(IssuerData data) {
        return data == null;
    }
}
