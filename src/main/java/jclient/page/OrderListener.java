package jclient.page;

import veldaren.dayofweek.DayOfWeekListener;

/**
 * Makes a page's history follow the days selected.
 */
class OrderListener implements DayOfWeekListener {

    final AttributeWriter owner;

    OrderListener(AttributeWriter owner) {
        this.owner = owner;
    }

    public void selectionChanged() {
        // Every change of the selected days goes to the page, which updates its history.
        owner.daysChanged();
    }
}
