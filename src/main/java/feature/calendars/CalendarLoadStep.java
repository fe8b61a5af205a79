package feature.calendars;

import feature.calendars.content.ContentGroup;
import feature.calendars.ui.SelectableField;

/**
 * One step of loading calendar entries: it works on the selected entries and tells the callback
 * how it ended.
 */
public interface CalendarLoadStep {
    /**
     * The step must tell the callback how it ended.
     */
    void load(SelectableField calendars, ContentGroup contentGroup, LoadCallback callback);
}
