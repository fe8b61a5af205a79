package jclient;

/**
 * Returned by {@link Contract2#getIssuer()}.
 */
public class Issuer {
    private final String issuerName;
    private final String issuerCode;

    public Issuer(String issuerName, String issuerCode) {
        this.issuerName = issuerName;
        this.issuerCode = issuerCode;
    }

    public Issuer() {
        // Both name and code are null, and they cannot be set later.
        this(null, null);
    }

    public String getIssuerName() {
        return issuerName;
    }

    public String getIssuerCode() {
        return issuerCode;
    }
}
