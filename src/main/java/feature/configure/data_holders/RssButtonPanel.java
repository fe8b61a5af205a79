package feature.configure.data_holders;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;

import trader.common.tag.ActionTag;

/**
 * Add, edit, delete and restore-defaults buttons of the RSS settings; edit and delete need a
 * selected row.
 */
class RssButtonPanel extends JPanel {
	final RssSettingsPanel owner;
	private final JTable table;
	private final JButton addButton = new ActionTag("Add").createButton();
	private final JButton editButton = new ActionTag("Edit").createButton();
	private final JButton deleteButton = new ActionTag("Delete").createButton();
	private final JButton defaultsButton = new ActionTag("Use_Defaults").createButton();
	/**
	 * Starts true so that updateSelection in the constructor can enable edit and delete for a
	 * selected row.
	 */
	private boolean buttonsEnabled = true;

	RssButtonPanel(RssSettingsPanel owner, JTable table, Object unused) {
		super(new FlowLayout(FlowLayout.LEFT));
		this.owner = owner;
		this.table = table;
		addButton.addActionListener(e -> RssSettingsPanel.add(owner));
		editButton.addActionListener(e -> RssSettingsPanel.edit(owner));
		deleteButton.addActionListener(e -> RssSettingsPanel.delete(owner));
		defaultsButton.addActionListener(e -> RssSettingsPanel.useDefaults(owner));
		add(addButton);
		add(editButton);
		add(deleteButton);
		add(defaultsButton);
		updateSelection();
	}

	void setButtonsEnabled(boolean enabled) {
		buttonsEnabled = enabled;
		addButton.setEnabled(enabled);
		defaultsButton.setEnabled(enabled);
		// Edit and delete are set again, since they depend on the new state as well as the
		// selection.
		updateSelection();
	}

	void updateSelection() {
		// Edit and delete need the switch on and a selected row; add and defaults need only the
		// switch.
		boolean selected = buttonsEnabled && table.getSelectedRow() >= 0;
		editButton.setEnabled(selected);
		deleteButton.setEnabled(selected);
	}
}
