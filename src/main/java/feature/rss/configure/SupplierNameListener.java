package feature.rss.configure;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import belvalio.LinkPattern;

/**
 * Picking the name of a loaded pattern fills the dialog with that pattern.
 */
class SupplierNameListener implements ActionListener {

	final PatternEditDialog dialog;

	SupplierNameListener(PatternEditDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object name = PatternEditDialog.nameComboOf(dialog).getSelectedItem();
		// With nothing selected, a null name is looked up.
		LinkPattern pattern = LinkPattern.findByName(PatternEditDialog.currentPatternsOf(dialog), name == null ? null : name.toString());
		// A name with no loaded pattern leaves the fields as they are.
		if (pattern != null) {
			PatternEditDialog.invokeFillFields(dialog, pattern);
		}
	}
}
