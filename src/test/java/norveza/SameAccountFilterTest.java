package norveza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.awt.Frame;

import javax.swing.SwingUtilities;

import jclient.Contract2;
import jclient.LoggedInSession;

import jfix.SecurityType;

import lannovio.BookWindow;

import org.junit.Test;

/**
 * A book trader opened for a contract whose book trader window is open finds that window among the
 * session's open windows and stops before it takes a controller or a window of its own.
 */
public class SameAccountFilterTest {

    /**
     * Only displayable frames are counted, because disposed frames can still be listed by
     * Frame.getFrames.
     */
    private static int openBookTraders() {
        int open = 0;
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof ClickTraderWindow2 && frame.isDisplayable()) {
                open++;
            }
        }
        return open;
    }

    @Test(timeout = 20000)
    public void aSecondBookTraderForTheContractFindsTheOpenOneAndStops() throws Exception {
        try (LoggedInSession session = new LoggedInSession()) {
            BookWindow[] windows = new BookWindow[2];
            try {
                Contract2 ibm = session.context.getContractRegistry().lookup(8314, "IBM");
                ibm.setExchange("NYSE");
                ibm.setSecType(SecurityType.STOCK);
                SwingUtilities.invokeAndWait(() -> {
                    // The features are set on the event dispatch thread before the book trader
                    // opens.
                    session.context.setFeatures(new trader.common.factory.ApplicationFactory());
                    windows[0] = session.context.getFeatures().getBookTrader().open(ibm);
                });
                // Lets the events queued by open run before the window is checked.
                SwingUtilities.invokeAndWait(() -> { });
                assertNotNull(windows[0].getController());
                assertEquals(1, openBookTraders());

                SwingUtilities.invokeAndWait(() -> windows[1] = session.context.getFeatures().getBookTrader().open(ibm));
                SwingUtilities.invokeAndWait(() -> { });
                // The second open for the same contract returns a window with no controller and no
                // frame, and no new book trader appears.
                assertNull(windows[1].getController());
                assertNull(windows[1].getFrame());
                assertEquals(1, openBookTraders());
            } finally {
                // Released in finally, so an open book trader does not carry over into later
                // tests.
                SwingUtilities.invokeAndWait(() -> session.context.getFeatures().getBookTrader().releaseWindows());
            }
        }
    }
}
