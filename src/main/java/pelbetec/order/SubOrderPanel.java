package pelbetec.order;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ji18n.Language;

import pelbetec.HotkeyAction;

/**
 * Settings of a BookTrader sub-order hotkey: whether its change is transmitted at once.
 */
public class SubOrderPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * Only the transmit flag is shown and stored; other settings of the action stay untouched.
     */
    private final JCheckBox transmit = new JCheckBox(Language.get("Transmit_instantaneously"));

    public SubOrderPanel() {
        super(new FlowLayout(FlowLayout.LEFT));
        add(transmit);
    }

    /** Shows the settings of the action; the command is that of the hotkey being edited. */
    public void init(HotkeyAction action, int command) {
        // Reads the flag from the action, whatever the command.
        transmit.setSelected(action.isTransmitInstantaneously());
    }

    /** Stores the choice in the action. */
    public void apply(HotkeyAction action) {
        action.setTransmitInstantaneously(transmit.isSelected());
    }
}
