package jclient;

public class ContractInfoDialog extends javax.swing.JDialog {
    private jclient.Contract2 contract;

    public void setContract(jclient.Contract2 contract) {
        this.contract = contract;
    }

}
