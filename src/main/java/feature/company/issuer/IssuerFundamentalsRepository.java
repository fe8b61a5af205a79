package feature.company.issuer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The issuer fundamentals received in the session, by issuer id.
 */
public class IssuerFundamentalsRepository {
    private final Map<String, IssuerFundamentals> byIssuer = new ConcurrentHashMap<String, IssuerFundamentals>();

    /** The fundamentals of the issuer; null when none arrived yet. */
    public IssuerFundamentals get(String issuerId) {
        return issuerId == null ? null : byIssuer.get(issuerId);
    }

    /**
     * Clears any earlier error and replaces what was stored under the id. No listener is told,
     * neither of the new object nor of the replaced one.
     */
    public void put(IssuerFundamentals fundamentals) {
        fundamentals.setError(null);
        // ConcurrentHashMap takes no null key, so the fundamentals need an issuer id.
        byIssuer.put(fundamentals.getIssuerId(), fundamentals);
    }

    /** Records that the fundamentals of the issuer could not be had, and why. */
    public void setError(String issuerId, String error) {
        // A null id is ignored, since the map takes no null key.
        if (issuerId == null) {
            return;
        }
        // An unknown issuer gets empty fundamentals so the error has a holder; its listeners then
        // hear of it.
        IssuerFundamentals fundamentals = byIssuer.computeIfAbsent(issuerId, IssuerFundamentals::new);
        fundamentals.setError(error);
        fundamentals.fireUpdate();
    }
}
