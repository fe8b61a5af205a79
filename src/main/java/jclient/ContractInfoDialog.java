package jclient;

public class ContractInfoDialog extends javax.swing.JDialog {
    private jclient.Contract2 contract;

    public void setContract(jclient.Contract2 contract) {
        this.contract = contract;
    }

    /** Lays the dialog out for the contract set: its symbol as the title, its description inside. */
    public void prepareLayout() {
        // Cleared first so repeated calls do not stack labels; without a contract the dialog packs
        // empty and keeps its old title.
        getContentPane().removeAll();
        if (contract != null) {
            setTitle(contract.getSymbol());
            javax.swing.JLabel label = new javax.swing.JLabel(contract.getDescription());
            label.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 10, 10));
            getContentPane().add(label);
        }
        pack();
    }

    /** Places the dialog next to the window, or centred on the screen without one. */
    public void placeRelativeTo(java.awt.Window window) {
        setLocationRelativeTo(window);
    }
}
