package feature.calendars;

import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import feature.calendars.content.CalendarContentHandle;
import feature.calendars.content.CalendarKey;
import feature.calendars.content.DataResponse;
import feature.calendars.content.ResponseListener;
import feature.calendars.content.StreetCalendarLoader;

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

    /**
     * One handle per key, never removed, so every window asking for the same key shares one
     * content and its listeners. Guarded by this object's lock, like the loader.
     */
    private final Map<CalendarKey, CalendarContentHandle> contents = new HashMap<CalendarKey, CalendarContentHandle>();
    private StreetCalendarLoader loader;

    /** The street events service of the session, started on first use. */
    public synchronized StreetCalendarLoader getLoader() {
        // Made under the lock, so callers racing on first use still share one loader.
        if (loader == null) {
            loader = new StreetCalendarLoader();
        }
        return loader;
    }

    /** A concrete content for the default, as the street events service resolves it. */
    public StreetCalendarContent resolveContent(StreetCalendarDefaultContent defaults) {
        return getLoader().applyDefaultContent(defaults);
    }

    /**
     * The content of the navigation context, made on first use; handed over on the event thread,
     * then the service is asked for its events, and its answer or failure becomes the content's status.
     */
    public void requestContent(NavContext navContext, ContentResponseHandler handler) {
        final CalendarContentHandle content = getContent(
                new CalendarKey(navContext.getType(), navContext.getPeriod(), navContext.getRegion()));
        // The handle is got on the caller's thread. The handler and the request run later on the
        // event thread, and the handler always gets the content before the request is sent.
        SwingUtilities.invokeLater(() -> {
            handler.onContent(content);
            getLoader().requestCalendarEvents(new CalendarEventKey(navContext.getType(), navContext.getRegion(), null),
                    new ResponseListener() {
                        public void onResponse(DataResponse response) {
                            // Both outcomes only set the status text; no events are added here.
                            // Every listener of the shared content is told, not only this handler.
                            content.getData().setStatus(response.getText());
                            content.fireChanged();
                        }

                        public void onFailure(String reason) {
                            content.getData().setStatus(reason);
                            content.fireChanged();
                        }
                    });
        });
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
