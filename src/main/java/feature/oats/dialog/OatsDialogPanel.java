package feature.oats.dialog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

import feature.oats.data.SpecialHandlingCodes;

import trader.common.tag.ActionTag;

/**
 * Base of the OATS report editors: a form of rows, each a label and its editor, and the special
 * handling codes of the report being edited.
 */
public abstract class OatsDialogPanel extends JPanel {

	/**
	 * The next free grid row; addRow uses it, then increments it, so rows stack in call order.
	 */
	private int rows;

	protected OatsDialogPanel() {
		super(new GridBagLayout());
	}

	/** The codes of the report being edited; null when there is none. */
	public abstract SpecialHandlingCodes getSpecialHandlingCodes();

	/** Adds a row: the tag's label on the left, the component filling the rest of the row. */
	protected void addRow(ActionTag tag, JComponent component) {
		GridBagConstraints label = new GridBagConstraints();
		label.gridx = 0;
		label.gridy = rows;
		label.anchor = GridBagConstraints.WEST;
		// The 8 pixel right inset keeps the label apart from its field.
		label.insets = new Insets(2, 4, 2, 8);
		add(tag.createLabel(component), label);

		GridBagConstraints field = new GridBagConstraints();
		field.gridx = 1;
		field.gridy = rows;
		// Only the field column takes extra width, so the labels keep their preferred width.
		field.weightx = 1.0;
		field.fill = GridBagConstraints.HORIZONTAL;
		field.anchor = GridBagConstraints.WEST;
		field.insets = new Insets(2, 0, 2, 4);
		add(component, field);
		rows++;
	}
}
