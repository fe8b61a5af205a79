package jalrorio;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A side combo with a label that repeats the chosen side.
 */
class SideComboPanel extends JPanel {
    final SideCombo sideCombo = new SideCombo();
    /**
     * The label shows the first side item until the echo listener first updates it.
     */
    final JLabel sideLabel = new JLabel(BasePanel.SIDE_ITEMS[0]);

    SideComboPanel() {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        add(sideCombo);
        add(sideLabel);
        // The listener keeps the label matching the combo's current side.
        sideCombo.addActionListener(new SelectionEchoListener(this));
    }

    /** '1' for buy, '2' for sell. */
    char getSide() {
        return sideCombo.sideCode();
    }
}
