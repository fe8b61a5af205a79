package jclient;

/**
 * A request for security definitions: the values of a {@link ContractRequest} and a secondary
 * name.
 */
public class SecdefRequest extends ContractRequest {

    /**
     * Neither constructor sets it, so it is null until setSecondaryName is called.
     */
    private String secondaryName;

    public SecdefRequest() {
    }

    public SecdefRequest(String symbolText, String name, jfix.SecurityType securityType, int requestId) {
        super(symbolText, name, securityType, requestId);
    }

    public String getSecondaryName() {
        return secondaryName;
    }

    public void setSecondaryName(String secondaryName) {
        this.secondaryName = secondaryName;
    }
}
