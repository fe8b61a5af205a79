package pelbetec;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ji18n.Language;

/**
 * Settings of the add-symbol hotkey: whether a blank entry takes the symbol of the current row.
 */
class SymbolAddPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JCheckBox useCurrentIfBlank = new JCheckBox(Language.get("Use_current_symbol_if_blank"));

	/** @param listener told when the box is switched; null for none */
	SymbolAddPanel(ActionListener listener) {
		super(new FlowLayout(FlowLayout.LEFT));
		add(useCurrentIfBlank);
		if (listener != null) {
			useCurrentIfBlank.addActionListener(listener);
		}
	}

	boolean isUseCurrentIfBlank() {
		return useCurrentIfBlank.isSelected();
	}

	/**
	 * Swing's setSelected fires no ActionEvent, so the listener is not told of changes made here.
	 */
	void setUseCurrentIfBlank(boolean use) {
		useCurrentIfBlank.setSelected(use);
	}
}
