package jtoolbar;

import jclient.page.Page;

/**
 * A toolbar item that opens one of the research calendars.
 */
class RseCalendarToolbarItem extends ToolbarItem {

    /**
     * Adds no behaviour; the text key, file name and page pass to ToolbarItem unchanged.
     */
    RseCalendarToolbarItem(String textKey, String filename, Page page) {
        super(textKey, filename, page);
    }
}
