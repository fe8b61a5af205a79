package jclient;

public class ContractSearcher {
    private Object contractOrderPanel;

    public ContractSearcher() {
    }

    public ContractSearcher(Object contractOrderPanel) {
        this.contractOrderPanel = contractOrderPanel;
    }

    public Object getContractOrderPanel() {
        return contractOrderPanel;
    }
}
