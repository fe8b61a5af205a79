package jclient;

public class ContractInfoDialog extends javax.swing.JDialog {
    private jclient.Contract2 contract;
    private boolean visible;

    public void setContract(jclient.Contract2 contract) {
        this.contract = contract;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
