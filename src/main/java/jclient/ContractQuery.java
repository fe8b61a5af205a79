package jclient;

/**
 * A query for the contracts matching a symbol: the same values as a {@link ContractRequest}.
 */
public class ContractQuery extends ContractRequest {

    public ContractQuery() {
    }

    /**
     * The request id is kept as given; no id is assigned here.
     */
    public ContractQuery(String symbolText, String name, jfix.SecurityType securityType, int requestId) {
        super(symbolText, name, securityType, requestId);
    }
}
