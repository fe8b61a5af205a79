package pelbetec;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import ji18n.Language;

/**
 * Settings of a move hotkey: which field it moves (limit price, aux price or size) and by how
 * many ticks.
 */
class MoveActionPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final MoveAction action;
	private final JComboBox field = new JComboBox(new String[] {
			Language.get("Lmt_Price"), Language.get("Aux_Price"), Language.get("Size") });
	/**
	 * Starts at 1, ranges 1 to 1000 in steps of 1, so a move is always at least one tick.
	 */
	private final JSpinner ticks = new JSpinner(new SpinnerNumberModel(1, 1, 1000, 1));

	MoveActionPanel(MoveAction action) {
		super(new FlowLayout(FlowLayout.LEFT));
		this.action = action;
		add(field);
		add(new JLabel(Language.get("Ticks")));
		add(ticks);
		// The field indexes follow MoveAction's field constants: 0 limit, 1 aux, 2 size.
		field.setSelectedIndex(Math.max(0, Math.min(2, action.m_field)));
		// A stored count of 0 or less shows as 1, e.g. 0 becomes 1.
		ticks.setValue(Integer.valueOf(Math.max(1, action.m_numTicks)));
	}

	/** Stores the choices in the action. */
	boolean apply() {
		action.m_field = field.getSelectedIndex();
		action.m_numTicks = ((Integer) ticks.getValue()).intValue();
		// Always true: the combo and spinner offer only valid choices.
		return true;
	}
}
