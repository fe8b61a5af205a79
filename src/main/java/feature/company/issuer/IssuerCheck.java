package feature.company.issuer;

import jclient.Contract2;

/**
 * Whether a contract has an issuer whose fundamentals can be shown.
 */
public final class IssuerCheck {
    private IssuerCheck() {
    }

    /**
     * False for a null contract as well as one without an issuer.
     */
    public static boolean hasIssuer(Contract2 contract) {
        return contract != null && contract.hasIssuer();
    }
}
