package jclient.action.ui2menu;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import jclient.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The upgrade notice: restricted ("ibonly") parts of the message are shown to privileged users only. */
public class UpgradeNoticeDialogTest {

    /**
     * The restricted parts cover an ibonly tag with an attribute and a newline inside, and a
     * closing tag with a space before '>'. Both forms must be stripped.
     */
    private static final String NOTICE = "<html><body><p>New menus are here.</p>"
            + "<ibonly class=\"x\"><p>Internal:\nbuild notes</p></ibonly>"
            + "<p>Enjoy.</p><ibonly><b>staff only</b></ibonly ></body></html>";

    private AppContext session;
    private boolean privilegedWas;

    @Before
    public void setUp() {
        // This reuses the existing AppContext if there is one, so other tests' instance is not
        // replaced.
        session = AppContext.getInstance() != null ? AppContext.getInstance() : new AppContext();
        // The privileged flag is global to the context. It is saved here and put back in tearDown.
        privilegedWas = session.isPrivileged();
    }

    @After
    public void tearDown() {
        session.setPrivileged(privilegedWas);
    }

    /**
     * This is a depth-first search that returns the first JTextPane found, or null if there is
     * none.
     */
    private static JTextPane find(Container container) {
        for (Component child : container.getComponents()) {
            if (child instanceof JTextPane) {
                return (JTextPane) child;
            }
            if (child instanceof Container) {
                JTextPane found = find((Container) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String shownText(boolean privileged) throws Exception {
        session.setPrivileged(privileged);
        String[] text = new String[1];
        SwingUtilities.invokeAndWait(() -> {
            // The dialog is built and read on the event thread and always disposed, even when
            // reading fails.
            UpgradeNoticeDialog dialog = new UpgradeNoticeDialog(session, NOTICE, "Upgrade");
            try {
                Document doc = find(dialog.getContentPane()).getDocument();
                text[0] = doc.getText(0, doc.getLength());
            } catch (Exception e) {
                // getText declares a checked exception, which the Runnable cannot throw, so it is
                // rethrown unchecked to fail the test.
                throw new AssertionError(e);
            } finally {
                dialog.dispose();
            }
        });
        return text[0];
    }

    @Test
    public void unprivilegedUsersSeeTheNoticeWithoutItsRestrictedParts() throws Exception {
        String shown = shownText(false);
        assertTrue(shown, shown.contains("New menus are here."));
        assertTrue(shown, shown.contains("Enjoy."));
        assertFalse(shown, shown.contains("staff only"));
    }

    @Test
    public void privilegedUsersSeeEverything() throws Exception {
        String shown = shownText(true);
        assertTrue(shown, shown.contains("staff only"));
        assertTrue(shown, shown.contains("build notes"));
    }
}
