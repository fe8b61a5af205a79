package veldaren.dayofweek;

import trader.common.tag.ActionTag;

/**
 * The day-of-week box of a page: checking it selects the current day in the selection,
 * unchecking it clears the day.
 */
public class DayOfWeekPanel extends DayCheckPanel {

    public DayOfWeekPanel(DayOfWeekSelection selection, ActionTag tag) {
        super(selection, tag);
    }

    /** True while some day is selected, that is while the day filter is active. */
    public boolean isSelected() {
        return getSelection(this).hasSelection();
    }

    /** Selects or clears the given day of the week (Calendar.MONDAY etc.) in the selection. */
    public void setSelected(int dayOfWeek, boolean selected) {
        getSelection(this).setDaySelected(dayOfWeek, selected);
    }
}
