package jclient.page;

import feature.selector.menu.OkHandler;

import veldaren.enumfilter.EnumFilterModel;

/**
 * Writes the event types checked in the filter panel back to the filter model.
 */
class FilterOkHandler implements OkHandler {
    final FilterDialogPanel panel;
    final EnumFilterModel filter;

    FilterOkHandler(FilterDialogPanel panel, EnumFilterModel filter) {
        this.panel = panel;
        this.filter = filter;
    }

    @Override
    public void onOK() {
        // The panel's checked types are read only when OK is pressed.
        filter.setSelected(panel.getEventTypePanel().getSelectedEventTypes());
    }
}
