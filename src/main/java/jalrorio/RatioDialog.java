package jalrorio;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Picks the sides of the two legs of a ratio combo; once the first leg has a side, the second
 * takes the opposite one.
 */
class RatioDialog extends JDialog {
    /**
     * Index 0 is empty so a leg may have no side yet; 1 and 2 are the two sides.
     */
    private static final Object[] SIDES = { "", BasePanel.SIDE_ITEMS[0], BasePanel.SIDE_ITEMS[1] };

    final JComboBox firstCombo = new JComboBox(SIDES);
    final JComboBox secondCombo = new JComboBox(SIDES);

    RatioDialog(Frame owner, ComboSelectionPanel panel) {
        // Modal: showing it blocks until it is closed.
        super(owner, "Ratio", true);
        JPanel sides = new JPanel(new GridLayout(2, 2, 4, 4));
        sides.add(new JLabel("First leg"));
        sides.add(firstCombo);
        sides.add(new JLabel("Second leg"));
        sides.add(secondCombo);
        getContentPane().add(sides, BorderLayout.CENTER);
        if (panel != null) {
            // The panel, when given, sits above the sides.
            getContentPane().add(panel, BorderLayout.NORTH);
        }
        // Only the first box is listened to; the listener sets the second.
        firstCombo.addActionListener(new DialogSelectionListener(this, panel));
        pack();
    }

    void selectSecond(int index) {
        // The index is into SIDES: 0 empty, 1 and 2 the sides.
        secondCombo.setSelectedIndex(index);
    }
}
