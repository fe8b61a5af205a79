package veldaren.contract;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * A contract box in a panel of a fixed width, for a toolbar.
 */
public class ContractEditorPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    ContractEditorPanel(ContractComboBox box, int width) {
        super(new BorderLayout());
        setOpaque(false);
        add(box, BorderLayout.CENTER);
        // The height is the box's preferred height at construction; later changes in the box are
        // not followed.
        Dimension size = new Dimension(width, box.getPreferredSize().height);
        setPreferredSize(size);
        setMaximumSize(size);
    }
}
