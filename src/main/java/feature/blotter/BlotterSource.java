package feature.blotter;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

/**
 * A blotter value chosen in a combo box: the value last taken from it, the listeners told when it
 * changes, and whether the box is being set by the program rather than by the user.
 */
class BlotterSource {
	private final JComboBox box;
	private final List listeners = new ArrayList();
	private String value;
	private boolean updating;

	BlotterSource(JComboBox box) {
		this.box = box;
	}

	/** Shows the value in the box without it counting as the user's change. */
	void setValue(String value) {
		// setSelectedItem fires the box's action listeners, so the flag lets them tell this
		// programmatic change from the user's.
		updating = true;
		try {
			box.setSelectedItem(value);
			// The value is stored after the box changes, so listeners still see the old value
			// through getValue.
			this.value = value;
		} finally {
			updating = false;
		}
	}

	String getValue() {
		return value;
	}

	void addActionListener(ActionListener listener) {
		listeners.add(listener);
	}

	static boolean isUpdating(BlotterSource source) {
		return source.updating;
	}

	/** The value now selected in the box, or null when none is. */
	static String currentValue(BlotterSource source) {
		Object item = source.box.getSelectedItem();
		// Any item is turned into text with toString.
		return item == null ? null : item.toString();
	}

	static void storeValue(BlotterSource source, String value) {
		source.value = value;
	}

	static List getListeners(BlotterSource source) {
		return source.listeners;
	}
}
