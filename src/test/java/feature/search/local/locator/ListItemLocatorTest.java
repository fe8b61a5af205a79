package feature.search.local.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import feature.search.SearchCallback;

import org.junit.Test;

/** Going to a found list item of a settings page: the item is picked out, or "not found" is told. */
public class ListItemLocatorTest {

    /**
     * A setting that only has a name; textOf reads the item's text from it.
     */
    static class Named implements mivalia.ISetting {
        private final String m_name;

        Named(String name) {
            m_name = name;
        }
    }

    static class Outcome implements SearchCallback {
        /**
         * Events can be added off the test thread while the test thread reads them, so the list
         * has to allow both at once.
         */
        final List<String> events = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void advance(int delay) {
            events.add("advance");
        }

        public void onFailure(String message) {
            events.add(message);
        }

        public void onPresentationCompleted() {
            // the highlight ends on its own timer
        }
    }

    private static String locate(String item, JPanel panel) throws Exception {
        Outcome outcome = new Outcome();
        // Runs on the event thread and waits, so every event is recorded by the time the list is
        // read.
        SwingUtilities.invokeAndWait(() -> new ListItemLocator("Lists", item, null).locateListItem(panel, outcome));
        return outcome.events.toString();
    }

    @Test
    public void theListedItemIsFoundByItsExactTextOrTheSettingsName() throws Exception {
        JPanel panel = new JPanel();
        JList list = new JList(new Object[] {"Alpha", new Named("Beta"), "beta "});
        panel.add(new JScrollPane(list));
        panel.setSize(200, 200);
        assertEquals("[advance]", locate("Alpha", panel));
        assertEquals("[advance]", locate("Beta", panel));
        // Neither "Beta" nor "beta " matches, so text is compared exactly; the failure names the
        // text asked for.
        assertEquals("[Item not found:beta]", locate("beta", panel));
        // A panel holding no list is reported as a missing page.
        assertEquals("[Config panel not found]", locate("Alpha", new JPanel()));

        assertNull(ListItemLocator.textOf(new Object()));
        assertEquals("Beta", ListItemLocator.textOf(new Named("Beta")));
    }

    /** A found setting names its page by key path, as the search loader keeps it; the page opens and its list is searched. */
    @Test(timeout = 30000)
    public void theSettingsPageOfAFoundItemIsOpenedByItsKeyPath() throws Exception {
        try (jclient.MainWindowSession session = new jclient.MainWindowSession()) {
            Outcome outcome = new Outcome();
            new ListItemLocator("Configuration#Hotkeys", "Show_Account_Information", new feature.search.recorder.ArParent()).locate(outcome);
            // The page opens later, so the test polls up to 10 seconds for the first event; the 30
            // second timeout stops a hang.
            long end = System.currentTimeMillis() + 10000;
            while (outcome.events.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            assertEquals("[advance]", outcome.events.toString());
        }
    }
}
