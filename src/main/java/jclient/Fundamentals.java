package jclient;

/**
 * Returned by {@link Contract2#fundamentals()}.
 */
public class Fundamentals {

    /**
     * Null until set; check before use.
     */
    private feature.company.issuer.IssuerData issuerData;

    public feature.company.issuer.IssuerData issuerData() {
        return issuerData;
    }

    public void setIssuerData(feature.company.issuer.IssuerData issuerData) {
        this.issuerData = issuerData;
    }
}
