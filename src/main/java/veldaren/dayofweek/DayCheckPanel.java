package veldaren.dayofweek;

import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import trader.common.tag.ActionTag;
import trader.common.tag.TagOption;

import obtator.jutils.AppFlags;
import obtator.jutils.AttributeRenderer;
import obtator.trader.common.ConditionComponent;

/**
 * @(#)DayCheckPanel.java
 *
 * The current day of the week selection panel. The day is set and cleared through direct
 * model interaction. The user interface display from and to the model.
 *
 */

public class DayCheckPanel extends JPanel implements ConditionComponent {
	private final DayOfWeekSelection selection;
	private final JCheckBox checkBox;
	private final SelectionListener modelListener = new DayCheckListener(this);
	private final ActionListener boxListener = new DayPanelListener(this);
	
	public DayCheckPanel(final DayOfWeekSelection selection, final ActionTag tag) {
		this.selection = selection;
		checkBox = new TagOption(tag);
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		layoutBox();
		
		this.selection.addListener(modelListener);
		// Constructing this panel flips the shared AppFlags.swapped whenever swapCounter is
		// nonzero.
		if (DayOfWeekSelection.swapCounter != 0) {
			AppFlags.swapped = !AppFlags.swapped;
		}
	}

	public void setDayChecked(final boolean checked) {
		// Updates the box first, then pushes its state into the model for the current day.
		checkBox.setSelected(checked);

		int day = AttributeRenderer.currentDay();
		selection.setDaySelected(day, checkBox.isSelected());
	}
	
	private void layoutBox() {
		add(checkBox);
		
		checkBox.addActionListener(boxListener);
		syncChecked();
	}
	
	public void destroy() {
		selection.removeListener(modelListener);
		checkBox.removeActionListener(boxListener);
	}
	
	private void syncChecked() {
		// Checked while the current day is selected, the day that the box selects and clears.
		checkBox.setSelected(selection.isDaySelected(AttributeRenderer.currentDay()));
	}

	static void refreshChecked(final DayCheckPanel panel) {
		panel.syncChecked();
	}

	static DayOfWeekSelection getSelection(final DayCheckPanel panel) {
		return panel.selection;
	}
}
