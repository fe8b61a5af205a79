package feature.calendars.ui;

/** Which parts of the calendar options are shown: the client filters, the third filter, the header. */
public class CalendarTheme {
    private final boolean clientFilters;
    private final boolean thirdFilter;
    private final boolean header;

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
}
