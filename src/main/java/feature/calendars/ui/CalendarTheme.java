package feature.calendars.ui;

import veldaren.wintab.WintabColorSchemaStyle;

/** Which parts of the calendar options are shown: the client filters, the third filter, the header. */
public class CalendarTheme {
    private final boolean clientFilters;
    private final boolean thirdFilter;
    private final boolean header;
    /**
     * Starts as DEFAULT, so the getter gives null only after a null is set.
     */
    private WintabColorSchemaStyle colorSchemaStyle = WintabColorSchemaStyle.DEFAULT;

    /**
     * The three parts are fixed here; only the colour scheme changes later.
     */
    public CalendarTheme(boolean clientFilters, boolean thirdFilter, boolean header) {
        this.clientFilters = clientFilters;
        this.thirdFilter = thirdFilter;
        this.header = header;
    }

    public boolean hasClientFilters() {
        return clientFilters;
    }

    public boolean hasThirdFilter() {
        return thirdFilter;
    }

    public boolean hasHeader() {
        return header;
    }

    /** The colour scheme the calendar's cells are drawn in. */
    public WintabColorSchemaStyle getColorSchemaStyle() {
        return colorSchemaStyle;
    }

    /**
     * Not checked for null.
     */
    public void setColorSchemaStyle(WintabColorSchemaStyle colorSchemaStyle) {
        this.colorSchemaStyle = colorSchemaStyle;
    }
}
