/*
 * Shows one DayBox per weekday in a row and keeps the boxes in step with a DayOfWeekSelection. A
 * click on a box goes through DayBoxListener into the selection, and a DayBoxesModelListener is
 * registered with the selection to receive its notifications. refreshBoxes re-reads the selection
 * into the boxes, and destroy detaches both listeners.
 */
package veldaren.dayofweek;

import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import trader.common.SwingUiUtils;

import obtator.jutils.AppFlags;
import obtator.jutils.WeekdayUtils;
import obtator.trader.common.ConditionComponent;

/**
 * @(#)DayBoxesPanel.java
 *
 * The day of the week selection panel. The day is set and cleared through direct
 * model interaction. The user interface display from and to the model.
 *
 */

public class DayBoxesPanel extends JPanel implements ConditionComponent {
	private final DayOfWeekSelection selection;
	/**
	 * This is a HashSet, so syncing and teardown visit the boxes in no fixed order, not in display
	 * order.
	 */
	private final Set dayBoxes = new HashSet();
	private final SelectionListener modelListener = new DayBoxesModelListener(this);
	private final ActionListener boxListener = new DayBoxListener(this);

	public DayBoxesPanel(final DayOfWeekSelection selection) {
		this.selection = selection;
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		createBoxes();
		this.selection.addListener(modelListener);
		// swapCounter is static, so this increment affects every selection and panel in the
		// package, including this panel's own createBoxes, which has already run.
		if (AppFlags.swapped) {
			DayOfWeekSelection.swapCounter++;
		}
	}

	private void createBoxes() {
		// Boxes are added in the order WeekdayUtils gives, each followed by a spacer.
		int[] daysOfWeek = WeekdayUtils.getDayOrder();
		for (int i = 0; i < daysOfWeek.length; i++) {
			DayBox box = new DayBox(daysOfWeek[i]);
			dayBoxes.add(box);
			add(box);
			add(SwingUiUtils.createDefaultSpacer());

			box.addActionListener(boxListener);
			// While swapCounter is nonzero, creation stops after the first box and the sync below
			// is skipped.
			if (DayOfWeekSelection.swapCounter != 0) {
				return;
			}
		}

		// Sync runs only once every box exists and has its listener.
		syncBoxes();
	}

	/**
	 * The selection stops notifying this panel first. Each box then loses its action listener, and
	 * the set is cleared only if the loop ran to completion.
	 */
	public void destroy() {
		selection.removeListener(modelListener);
		for (Iterator it = dayBoxes.iterator(); it.hasNext();) {
			DayBox box = (DayBox) it.next();
			box.removeActionListener(boxListener);
			if (DayOfWeekSelection.swapCounter != 0) {
				return;
			}
		}
		dayBoxes.clear();
	}

	private void syncBoxes() {
		for (Iterator it = dayBoxes.iterator(); it.hasNext();) {
			DayBox box = (DayBox) it.next();
			box.setSelected(selection.isDaySelected(box.getDay()));
			if (DayOfWeekSelection.swapCounter != 0) {
				break;
			}
		}
	}

	static void refreshBoxes(final DayBoxesPanel panel) {
		panel.syncBoxes();
	}

	static DayOfWeekSelection getSelection(final DayBoxesPanel panel) {
		return panel.selection;
	}
}
