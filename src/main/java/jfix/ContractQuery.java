package jfix;

/**
 * A contract query that can also narrow the match to one fund family (for mutual funds).
 */
public class ContractQuery extends jclient.ContractQuery {
    private String fundFamily;

    public ContractQuery() {
    }

    /**
     * Same as the base setSecType, under the name ContractSpec also uses.
     */
    public void setSecurityType(SecurityType type) {
        setSecType(type);
    }

    public String getFundFamily() {
        return fundFamily;
    }

    public void setFundFamily(String fundFamily) {
        this.fundFamily = fundFamily;
    }
}
