package trader.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.JFrame;

import org.junit.Before;
import org.junit.Test;

import jclient.AppContext;
import jclient.Contract2;
import trader.alert.data.Alert;

public class AlertDialogTest {

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
    }

    private static Contract2 instrument(boolean tradable) {
        Contract2 c = new Contract2();
        c.setSymbol("IBM");
        c.setTradable(tradable);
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
            dialog.onCancel();
            assertEquals(null, dialog.getAlert());
        } finally {
            dialog.dispose();
            frame.dispose();
        }
    }
}
