package veldaren.contract;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import jclient.Contract2;

/**
 * The contract picker of a window: its contract box in a panel.
 */
public class ContractPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private ContractComboBox box;

    public ContractPanel(ContractComboBox box) {
        super(new BorderLayout());
        setOpaque(false);
        this.box = box;
        add(box, BorderLayout.CENTER);
    }

    /** Shows the contract in the box. */
    public void setContract(Contract2 contract) {
        // After dispose the box is gone and this does nothing.
        if (box != null) {
            box.setContract(contract);
        }
    }

    /** Lets go of the box; the panel is empty afterwards. */
    public void dispose() {
        removeAll();
        // The box itself is not destroyed; its own destroy still has to be called.
        box = null;
    }
}
