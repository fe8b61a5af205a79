package feature.calendars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import feature.calendars.content.CalendarContentHandle;
import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.CalendarRegion;
import feature.calendars.content.CalendarType;
import jclient.AppContext;
import trader.common.factory.ApplicationFactory;
import veldaren.wintab.WintabModelEvent;
import veldaren.wintab.WintabModelListener;

public class StreetCalendarModelTest {

    private ApplicationFactory featuresWere;

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // The features are kept so that restore() puts back exactly what was there, null included.
        featuresWere = AppContext.getInstance().getFeatures();
        if (featuresWere == null) {
            AppContext.getInstance().setFeatures(new ApplicationFactory());
        }
    }

    @After
    public void restore() {
        AppContext.getInstance().setFeatures(featuresWere);
    }

    /**
     * The second empty task runs only after anything queued while the first was handled.
     */
    private static void drainEventQueue() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    /**
     * The body runs on the event thread, and whatever it queued runs before the test asserts.
     */
    private static void onEdt(final Runnable body) throws Exception {
        SwingUtilities.invokeAndWait(body);
        drainEventQueue();
    }

    @Test
    public void aCalendarLoadsItsDaysContentAndKeepsItWhenRefreshedToTheSameDay() throws Exception {
        StreetCalendarContent stored = new StreetCalendarContent();
        stored.setType(CalendarType.EARNINGS);
        stored.setRegion(CalendarRegion.US);
        stored.setPeriod(CalendarPeriod.findByDate("20240315"));
        final StreetCalendarModel model = new CalendarContext(stored, null).getModel();
        final List<Object> events = new ArrayList<Object>();
        model.addListener(new WintabModelListener() {
            public void onModelEvent(WintabModelEvent event) {
                // the changes of the navigation; the content's own changes (the service's answer) aside
                if (((StreetCalendarModelEvent) event).getType() != StreetCalendarModelEvent.Type.CONTENT_CHANGED) {
                    events.add(((StreetCalendarModelEvent) event).getType());
                }
            }
        });

        onEdt(new Runnable() {
            public void run() {
                model.loadContent(model.getNavContext());
            }
        });
        // The model starts minimized, and a load then asks the service for nothing.
        assertFalse("nothing is asked for while the calendar is minimized", model.hasContent());

        onEdt(new Runnable() {
            public void run() {
                model.onRestored();
                // Once restored, the load starts and returns null.
                assertNull(model.loadContent(model.getNavContext()));
            }
        });
        assertTrue(model.isSubscribed());
        assertTrue(model.hasContent());
        final CalendarContentHandle loaded = model.getSelection();
        // Loading the same navigation context again returns the handle already held, not a new
        // load.
        assertSame(loaded, model.loadContent(model.getNavContext()));
        assertEquals(1, events.size());

        onEdt(new Runnable() {
            public void run() {
                // Refreshing to the day already shown keeps the content and fires no navigation
                // event.
                model.refreshToday("20240315");
            }
        });
        assertTrue("the same day is not loaded again", model.hasContent());
        assertEquals(1, events.size());

        onEdt(new Runnable() {
            public void run() {
                // A previous-business-day refresh from the later day lands on the day already
                // loaded, so the content stays.
                model.refresh("20240318", StreetCalendarFacade.Period.PREVIOUS_BUSINESS_DAY);
            }
        });
        assertTrue("Friday is the business day before Monday", model.hasContent());
        onEdt(new Runnable() {
            public void run() {
                // Moving today to the later day changes the navigation: its content is cleared and
                // a second event fires.
                model.refreshToday("20240318");
            }
        });
        assertFalse(model.hasContent());
        assertEquals("20240318", model.getNavContext().getPeriod().getFormattedDate());
        assertEquals(2, events.size());
        // destroy() releases the model's subscription so it does not outlive the test.
        model.destroy();
    }
}
