package feature.calendars;

import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import feature.calendars.content.CalendarContentHandle;
import feature.calendars.content.CalendarKey;

/**
 * The session's street calendars: one content per calendar key, shared by every calendar window
 * that shows it, and the default contents resolved to concrete ones.
 */
public class StreetCalendarFacade {

    /** The periods a calendar can be refreshed to. */
    public enum Period {
        TODAY,
        PREVIOUS_BUSINESS_DAY
    }

    private final Map<CalendarKey, CalendarContentHandle> contents = new HashMap<CalendarKey, CalendarContentHandle>();

    /** A concrete content for the default: its type for today, in its region. */
    public StreetCalendarContent resolveContent(StreetCalendarDefaultContent defaults) {
        StreetCalendarContent content = new StreetCalendarContent();
        defaults.applyToContent(content, defaults.getRegion());
        return content;
    }

    /** The content of the navigation context, made on first use; handed over on the event thread. */
    public void requestContent(NavContext navContext, ContentResponseHandler handler) {
        final CalendarContentHandle content = getContent(
                new CalendarKey(navContext.getType(), navContext.getPeriod(), navContext.getRegion()));
        SwingUtilities.invokeLater(() -> handler.onContent(content));
    }

    public synchronized CalendarContentHandle getContent(CalendarKey key) {
        CalendarContentHandle content = contents.get(key);
        if (content == null) {
            content = new CalendarContentHandle(key);
            contents.put(key, content);
        }
        return content;
    }
}
