package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ji18n.Language;

import org.junit.Test;

/** The cancel-orders hotkey settings choose all orders, buys only or sells only. */
public class CancelOrdersPanelTest {

    @Test
    public void theChosenSidesNameTheHotkeyAndAreShownNextTime() {
        CancelAllOrdersAction action = new CancelAllOrdersAction();
        // A new panel starts on "all", and the action still has its default name.
        CancelOrdersPanel panel = (CancelOrdersPanel) action.getSettingsPanel(0);
        assertTrue(panel.cancelAllButton.isSelected());
        assertEquals(Language.get(CancelAllOrdersAction.ACTION_NAME), action.getName());

        panel.cancelBuysButton.setSelected(true);
        // Applying renames the action after the chosen side, and the next panel reopens on that
        // choice.
        assertTrue(action.applySettings(panel));
        assertEquals(Language.get("Cancel_all_BUY_orders"), action.getName());
        panel = (CancelOrdersPanel) action.getSettingsPanel(0);
        assertTrue(panel.cancelBuysButton.isSelected());

        panel.cancelSellsButton.setSelected(true);
        action.applySettings(panel);
        assertEquals(Language.get("Cancel_all_SELL_orders"), action.getName());
        assertTrue(((CancelOrdersPanel) action.getSettingsPanel(0)).cancelSellsButton.isSelected());
    }
}
