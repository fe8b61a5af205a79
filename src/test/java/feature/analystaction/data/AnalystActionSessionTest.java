package feature.analystaction.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import feature.analystaction.AnalystActionCallback;
import feature.analystaction.AnalystActionNavContext;
import feature.analystaction.AnalystActionPeriod;
import feature.analystaction.AnalystActionRegion;

import org.junit.Test;

public class AnalystActionSessionTest {

    /**
     * Records each call as "name:date" or "name error message", so count and order can be checked.
     */
    private static AnalystActionCallback recorder(List<Object> seen, String name) {
        return new AnalystActionCallback() {
            public void onDocument(AnalystActionDocument document) {
                seen.add(name + ":" + document.getDate());
            }

            public void onError(String message) {
                seen.add(name + " error " + message);
            }
        };
    }

    private static void flush() throws Exception {
        // Returns once every task queued earlier on the event thread has run, since invokeAndWait
        // runs after them.
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    public void receivedDocumentGoesToEveryWaitingCallbackAndLateOnesAtOnce() throws Exception {
        AnalystActionNavContext context = new AnalystActionNavContext(AnalystActionRegion.US, AnalystActionPeriod.TODAY);
        List<Object> seen = new ArrayList<Object>();
        AnalystActionSession session = new AnalystActionSession(context, recorder(seen, "tab"));
        session.addOrDeliverListener(recorder(seen, "second"));
        // A null listener is accepted and adds nothing: only two entries follow the document.
        session.addOrDeliverListener(null);

        AnalystActionDocument document = new AnalystActionDocument(7, "20261212", "partial");
        session.onDocumentReceived(document);
        flush();
        assertEquals(2, seen.size());
        assertEquals("partial", session.getStatusMessage());
        assertSame(context, document.getNavContext());

        // a callback arriving after the answer is served straight away
        session.addOrDeliverListener(recorder(seen, "late"));
        // No flush comes first, so a late callback is served synchronously, inside the call.
        assertEquals("late:20261212", seen.get(2));

        // an update of the document reaches the waiting callbacks again, until the session is gone
        document.fireUpdate();
        flush();
        // The update adds two deliveries, 3 to 5. After dispose the count stays at 5.
        assertEquals(5, seen.size());
        session.dispose();
        document.fireUpdate();
        flush();
        assertEquals(5, seen.size());
    }
}
