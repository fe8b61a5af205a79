package pelbetec.order;

import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import ji18n.Language;

import pelbetec.MoveModifyOrderAction;

import trader.common.tag.ActionTags;

/**
 * Settings of a BookTrader move/modify hotkey: the side whose price the order moves to (none, bid
 * or ask) and whether the change is transmitted at once.
 */
public class MoveModifyPanel extends JPanel {
    /**
     * Only one of the three may be on, as all three share one ButtonGroup.
     */
    private static final long serialVersionUID = 1L;

    private final JRadioButton none = new JRadioButton(Language.get("None"));
    private final JRadioButton bid = new JRadioButton(ActionTags.CHANGE_DIRECTION_BID.getText());
    private final JRadioButton ask = new JRadioButton(ActionTags.CHANGE_DIRECTION_ASK.getText());
    private final JCheckBox transmit = new JCheckBox(Language.get("Transmit_instantaneously"));

    public MoveModifyPanel() {
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        ButtonGroup group = new ButtonGroup();
        JPanel directions = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // The order of the array is the left-to-right order of the buttons.
        for (JRadioButton button : new JRadioButton[] { none, bid, ask }) {
            group.add(button);
            directions.add(button);
        }
        JPanel transmitRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        transmitRow.add(transmit);
        add(directions);
        add(transmitRow);
    }

    /** Shows the settings of the action; the command is that of the hotkey being edited. */
    public void load(MoveModifyOrderAction action, int command) {
        // 0 shows none and 1 shows bid; any other value, 5 say, shows ask.
        int direction = action.getChangeDirection();
        (direction == 0 ? none : direction == 1 ? bid : ask).setSelected(true);
        transmit.setSelected(action.isTransmitInstantaneously());
    }

    /** Stores the choices in the action. */
    public void store(MoveModifyOrderAction action) {
        // Written back as 0, 1 or 2, so a loaded 5 is stored again as 2, and no choice stores 0.
        action.setChangeDirection(bid.isSelected() ? 1 : ask.isSelected() ? 2 : 0);
        action.setTransmitInstantaneously(transmit.isSelected());
    }
}
