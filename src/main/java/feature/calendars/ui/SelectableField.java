package feature.calendars.ui;

/**
 * The calendar entries selected for a load; each load step works on them in place.
 */
public class SelectableField extends CalendarEntryList {
    /**
     * Fixed, so the serialized form stays readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;
}
