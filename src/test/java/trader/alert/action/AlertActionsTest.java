package trader.alert.action;

import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import trader.alert.AlertHost;
import trader.alert.AlertLocator;
import trader.alert.AlertStore;
import trader.alert.AlertTab;
import trader.alert.data.Alert;
import trader.alert.data.PriceTriggerCondition;

import org.junit.Test;

/** Alert commands on the alerts page: they act on the selected alert, within what its state allows. */
public class AlertActionsTest {

    private static Alert alert(boolean withCondition) {
        Alert alert = new Alert(false);
        alert.setName("IBM 150");
        if (withCondition) {
            PriceTriggerCondition condition = new PriceTriggerCondition();
            condition.setValue("150");
            alert.getConditions().add(condition);
        }
        return alert;
    }

    @Test
    public void saveDeactivateAndCancelActOnTheSelectedAlert() throws Exception {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        SwingUtilities.invokeAndWait(() -> {
            AlertLocator locator = new AlertTab(null).getLocator();
            AlertHost host = locator.getHost();
            JButton initiator = new JButton();
            host.add(initiator);
            AlertStore store = locator.getAlertStore();
            AlertActions actions = new AlertActions(locator);

            // nothing selected: nothing happens
            Alert first = alert(true);
            store.add(first);
            actions.save(initiator);
            assertFalse(first.isPending());

            // a saved alert is sent inactive
            locator.getSelectionModel().setSelected(first);
            actions.save(initiator);
            assertTrue(first.isInactive());
            assertTrue(first.isPending());
            // an active alert the server accepted is deactivated by sending it inactive
            first.setInactive(false);
            first.accepted();
            actions.deactivate(initiator);
            assertTrue(first.isInactive());
            assertTrue(first.isPending());
            // once inactive, there is nothing to deactivate
            first.accepted();
            actions.deactivate(initiator);
            assertFalse(first.isPending());

            // an alert without conditions cannot be saved
            Alert empty = alert(false);
            store.add(empty);
            locator.getSelectionModel().setSelected(empty);
            actions.save(initiator);
            assertFalse(empty.isPending());
            assertFalse(empty.isInactive());

            // cancel drops the alert from the page
            actions.cancel(initiator);
            assertEquals(-1, store.indexOf(empty));
            assertEquals(0, store.indexOf(first));
        });
    }
}
