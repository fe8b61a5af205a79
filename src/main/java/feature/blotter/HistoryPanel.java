package feature.blotter;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.LinkedList;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import talrenex.history.HistoryAction;

/**
 * Panel holding a toggle whose selections are kept in a history: each selection adds a step
 * that deselects the toggle again when it is undone, unless undoing is suppressed.
 */
class HistoryPanel extends JPanel {
	private final AbstractButton toggle;
	/**
	 * Undo steps, newest last. Every entry must be a HistoryAction, because undo casts it.
	 */
	private final LinkedList steps = new LinkedList();
	private boolean suppressed;

	HistoryPanel(AbstractButton toggle) {
		super(new BorderLayout());
		this.toggle = toggle;
		add(toggle, BorderLayout.CENTER);
		toggle.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				// Only selections are recorded, so a deselection, including one made by undo, adds
				// no step.
				if (e.getStateChange() == ItemEvent.SELECTED) {
					// The suppressed flag is not checked here; a step is kept even while undoing
					// is suppressed.
					steps.addLast(new DeselectAction(HistoryPanel.this));
				}
			}
		});
	}

	/** Takes back the last selection kept in the history. */
	void undo() {
		// With no steps left, undo does nothing.
		if (!steps.isEmpty()) {
			((HistoryAction) steps.removeLast()).undo();
		}
	}

	void setSuppressed(boolean suppressed) {
		this.suppressed = suppressed;
	}

	static boolean isSuppressed(HistoryPanel panel) {
		return panel.suppressed;
	}

	static AbstractButton getToggle(HistoryPanel panel) {
		return panel.toggle;
	}
}
