package trader.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

import jclient.AppContext;
import jclient.Contract2;
import trader.alert.data.Alert;

public class AlertDialogTest {

    @Before
    public void session() {
        // Only the AppContext built here becomes the instance, so one is made only if none exists,
        // and later tests share it.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
    }

    private static Contract2 instrument(boolean tradable) {
        Contract2 c = new Contract2();
        c.setSymbol("IBM");
        if (!tradable)
            c.setSecType(jfix.SecurityType.NOT_TRADABLE);
        return c;
    }

    @Test
    public void activatingAPriceAlertStoresAndSubmitsItActive() {
        JFrame frame = new JFrame();
        AlertDialog dialog = new AlertDialog(frame, instrument(true), 125.5);
        try {
            Alert alert = dialog.getAlert();
            assertTrue(dialog.onOk());
            assertTrue(AppContext.getInstance().getAlertManager().getAlerts().contains(alert));
            assertTrue(alert.isActive());
            assertTrue("the session's alert service doesn't hold it", AppContext.getInstance().alertService().getAlerts().contains(alert));
        } finally {
            dialog.dispose();
            frame.dispose();
        }
    }

    @Test
    public void anAlertOnAnUntradableInstrumentIsStoredInactive() {
        JFrame frame = new JFrame();
        AlertDialog dialog = new AlertDialog(frame, instrument(false), 10);
        try {
            Alert alert = dialog.getAlert();
            assertTrue(dialog.onOk());
            assertFalse(alert.isActive());
            // Cancel after a successful OK still clears the dialog's alert.
            dialog.onCancel();
            assertEquals(null, dialog.getAlert());
        } finally {
            dialog.dispose();
            frame.dispose();
        }
    }

    @Test
    public void cancelAndEscapeCloseTheShownDialogAndMakeNoAlert() throws Exception {
        JFrame frame = new JFrame();
        for (boolean escape : new boolean[] {false, true}) {
            AlertDialog dialog = new AlertDialog(frame, instrument(true), 20);
            Alert alert = dialog.getAlert();
            try {
                // setVisible is queued so this thread is not held while the dialog shows. The loop
                // waits up to 5 s (100 × 50 ms) for it to appear.
                SwingUtilities.invokeLater(() -> dialog.setVisible(true));
                for (int i = 0; i < 100 && !dialog.isShowing(); i++)
                    Thread.sleep(50);
                SwingUtilities.invokeAndWait(() -> {
                    if (escape)
                        dialog.getCancelButton().dispatchEvent(new KeyEvent(dialog.getCancelButton(), KeyEvent.KEY_PRESSED,
                                System.currentTimeMillis(), 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED));
                    else
                        dialog.getCancelButton().doClick();
                });
                // An empty task on the event thread runs after anything the cancel queued, so the
                // checks below see its result.
                SwingUtilities.invokeAndWait(() -> { });
                assertFalse((escape ? "Escape" : "Cancel") + " left the dialog open", dialog.isShowing());
                assertNull(dialog.getAlert());
                assertFalse(AppContext.getInstance().getAlertManager().getAlerts().contains(alert));
            } finally {
                SwingUtilities.invokeAndWait(dialog::dispose);
            }
        }
        frame.dispose();
    }
}
