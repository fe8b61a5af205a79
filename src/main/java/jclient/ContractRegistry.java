package jclient;

/**
 * Returned by {@link AppContext#getContractRegistry()}.
 */
public class ContractRegistry {

    private java.util.List allContracts;

    public java.util.List getAllContracts() {
        return allContracts;
    }

    public void setAllContracts(java.util.List allContracts) {
        this.allContracts = allContracts;
    }
}
