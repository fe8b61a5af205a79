package norveza;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * The armed switch of a book trader: while armed, a click on the ladder sends its order at once.
 * Turning it on asks for confirmation first.
 */
public class ClickTraderPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JCheckBox armedCheck;

    public ClickTraderPanel(boolean armed) {
        // No vertical gap and a 2 pixel horizontal gap keep the switch compact.
        super(new FlowLayout(FlowLayout.LEFT, 2, 0));
        armedCheck = new JCheckBox(Language.getText("Armed"), armed);
        // The listener gets the panel, which reaches the box through getArmedCheck.
        armedCheck.addActionListener(new ArmedCheckListener(this));
        add(armedCheck);
    }

    public boolean isArmed() {
        return armedCheck.isSelected();
    }

    /**
     * setSelected fires no action event, so setting the box here skips the confirmation.
     */
    public void setArmed(boolean armed) {
        armedCheck.setSelected(armed);
    }

    static JCheckBox getArmedCheck(ClickTraderPanel panel) {
        return panel.armedCheck;
    }
}
