package jalrorio;

import elrelin.Contract2;

import jfix.SecurityInfo;

/**
 * A combo that was made: its contract and the security details kept for it.
 */
public class ComboSummary {
    /**
     * Both fields can be replaced after construction, and neither is checked for null.
     */
    private SecurityInfo securityInfo;
    private Contract2 contract;

    public ComboSummary(SecurityInfo securityInfo, Contract2 contract) {
        this.securityInfo = securityInfo;
        this.contract = contract;
    }

    public Contract2 getContract() {
        return contract;
    }

    public void setContract(Contract2 contract) {
        this.contract = contract;
    }

    public SecurityInfo getSecurityInfo() {
        return securityInfo;
    }

    public void setSecurityInfo(SecurityInfo securityInfo) {
        this.securityInfo = securityInfo;
    }
}
