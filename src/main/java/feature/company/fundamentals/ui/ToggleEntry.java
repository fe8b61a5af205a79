package feature.company.fundamentals.ui;

import javax.swing.JCheckBox;

/**
 * A toggle of the leading part of the fundamentals header: a check box whose key is in its part's
 * model while it is on.
 */
class ToggleEntry extends JCheckBox {
	final PmKind parent;
	private final String key;

	ToggleEntry(PmKind parent, String key, String text) {
		this.parent = parent;
		this.key = key;
		// Not opaque, so the header's background shows through.
		setOpaque(false);
		setAction(new ToggleAction(this, text));
		// This is set after setAction, which may apply the action's selected state. It starts
		// checked only when the key is already in the model.
		setSelected(PmKind.getController(parent).getModel().contains(key));
	}

	static boolean isSelected(ToggleEntry entry) {
		return entry.isSelected();
	}

	static String getKey(ToggleEntry entry) {
		return entry.key;
	}
}
