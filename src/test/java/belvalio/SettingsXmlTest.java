package belvalio;

import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.nio.charset.StandardCharsets;

import javax.swing.SwingUtilities;

import jclient.Contract2;
import jclient.LoggedInSession;

import org.junit.Test;

/**
 * The settings are written as XML (for tws.xml and the upload at login) while a book trader is
 * open, though the book trader listens to their changes.
 */
public class SettingsXmlTest {

    @Test(timeout = 30000)
    public void settingsAreWrittenWhileABookTraderListensToThem() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            // The features are set first, because the book trader is reached through them.
            session.context.setFeatures(new trader.common.factory.ApplicationFactory());
            Contract2 acme = new Contract2();
            acme.setConid(1001);
            acme.setSymbol("ACME");
            SwingUtilities.invokeAndWait(() -> session.context.getFeatures().getBookTrader().open(acme));
            boolean[] open = { false };
            // The book trader opens asynchronously. This polls up to 100 × 50 ms, about 5 s, for a
            // displayable window.
            for (int i = 0; i < 100 && !open[0]; i++) {
                Thread.sleep(50);
                // Window state is read on the event thread.
                SwingUtilities.invokeAndWait(() -> {
                    for (Window w : Window.getWindows()) {
                        open[0] |= w instanceof norveza.ClickTraderWindow2 && w.isDisplayable();
                    }
                });
            }
            assertTrue("no book trader", open[0]);
            try {
                String xml = new String(session.context.getSettings().toXmlBytes(), StandardCharsets.UTF_8);
                assertTrue(xml.contains("belvalio.Settings"));
            } finally {
                // Released in finally, so a failed check does not leave a window still listening
                // to the session's settings.
                SwingUtilities.invokeAndWait(() -> session.context.getFeatures().getBookTrader().releaseWindows());
            }
        }
    }
}
