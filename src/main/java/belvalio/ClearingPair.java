package belvalio;

import java.util.Objects;

import mivalia.DontObfuscate;

/**
 * The clearing last chosen for an account and order category: "IB", "PTA" or an away clearing.
 */
public class ClearingPair implements DontObfuscate {

    private String m_accountId;
    private String m_category;
    private String m_clearingKey;

    /**
     * All three fields stay null, and equals and hashCode still work on them.
     */
    public ClearingPair() {
    }

    public ClearingPair(String accountId, String category, String clearingKey) {
        m_accountId = accountId;
        m_category = category;
        m_clearingKey = clearingKey;
    }

    public String getAccountId() {
        return m_accountId;
    }

    public String getCategory() {
        return m_category;
    }

    public String getClearingKey() {
        return m_clearingKey;
    }

    /**
     * Equal only when all three fields match, nulls included. hashCode uses the same fields, so
     * pairs can serve as map or set keys.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof ClearingPair)) {
            return false;
        }
        ClearingPair other = (ClearingPair) obj;
        return Objects.equals(m_accountId, other.m_accountId) && Objects.equals(m_category, other.m_category)
                && Objects.equals(m_clearingKey, other.m_clearingKey);
    }

    public int hashCode() {
        return Objects.hash(m_accountId, m_category, m_clearingKey);
    }

    /**
     * For example, account U1, category STK and key IB give "U1/STK/IB". Null fields print as
     * "null".
     */
    public String toString() {
        return m_accountId + "/" + m_category + "/" + m_clearingKey;
    }
}
