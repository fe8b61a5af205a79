package jclient.page;

import jtoolbar.ToolbarButton;

import veldaren.enumfilter.EnumFilterModel;

/**
 * Makes the filter popup of a page's toolbar button: the button opens the list of event types,
 * whose choice goes to the filter.
 */
public final class PageHandleFactory {

    private PageHandleFactory() {
    }

    public static PageHandle create(ToolbarButton button, boolean resizable, EnumFilterModel filter) {
        // Each call builds a new panel for the button's component. The returned handle is the only
        // way to dispose of it later.
        return new PageHandle(EventTypeListPanel.createPanel(button.getComponent(), resizable, filter));
    }
}
