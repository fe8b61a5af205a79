package feature.blotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;

import org.junit.BeforeClass;
import org.junit.Test;

import pelbetec.CancelMyBlotterOrdersAction;
import pelbetec.ShowIntegratedTicketAction;

import trader.configuration.data.ConfigurationContext;
import trader.configuration.data.SettingsNode;
import trader.configuration.data.button.ConfigurableButton;

/** The blotter's bump buttons: cancel-my-orders by default, the integrated ticket on offer. */
public class BlotterBumpButtonsMgrTest {

    /**
     * The static AppContext is shared across test classes. A feature manager is installed only if
     * none exists yet.
     */
    @BeforeClass
    public static void session() {
        PostTradeRevisionMessageTest.session();
        if (AppContext.getInstance().getFeatureManager() == null) {
            AppContext.getInstance().setFeatureManager(new feature.selector.FeatureManager(AppContext.getInstance()));
        }
    }

    /**
     * Toggles the feature on the shared manager. The state outlives this test, so callers restore
     * it.
     */
    private static void integratedTicket(boolean on) {
        if (on) {
            AppContext.getInstance().getFeatureManager().enable(feature.selector.TradingFeatures.integratedTicket);
        } else {
            AppContext.getInstance().getFeatureManager().disableFeature(feature.selector.TradingFeatures.integratedTicket);
        }
    }

    /**
     * Reduces buttons to the simple class names of their actions, so order compares as a string.
     */
    private static List<String> actions(List buttons) {
        List<String> names = new ArrayList<>();
        for (Object o : buttons) {
            names.add(((ConfigurableButton) o).getAction().getClass().getSimpleName());
        }
        return names;
    }

    /**
     * A "Blotter" node with one "Button" child per action class name, each with text "b".
     */
    private static ConfigurationContext saved(String... actions) {
        SettingsNode settings = new SettingsNode("Blotter");
        for (String action : actions) {
            SettingsNode button = settings.addChild("Button");
            button.put("action", action);
            button.put("text", "b");
        }
        return new ConfigurationContext(settings);
    }

    @Test
    public void aNewBlotterShowsCancelMyOrdersAndOffersTheIntegratedTicket() {
        BlotterBumpButtonsMgr mgr = new BlotterBumpButtonsMgr();
        // With no saved configuration, the cancel button stands alone and the integrated ticket is
        // among those on offer.
        mgr.initialize(null, null);
        assertEquals("[CancelMyBlotterOrdersAction]", actions(mgr.getButtons()).toString());
        assertTrue(actions(mgr.getAvailableButtons()).contains("ShowIntegratedTicketAction"));
    }

    @Test
    public void buttonsSavedBeforeTheCancelButtonGetItBeforeTheirLastTwo() {
        // JUnit 4 fixes no test order, so the feature is switched on here explicitly.
        integratedTicket(true);
        String ticket = ShowIntegratedTicketAction.class.getName();
        BlotterBumpButtonsMgr mgr = new BlotterBumpButtonsMgr();
        // With three saved ticket buttons, cancel goes in before the last two: ticket, cancel,
        // ticket, ticket.
        mgr.initialize(null, saved(ticket, ticket, ticket));
        assertEquals("[ShowIntegratedTicketAction, CancelMyBlotterOrdersAction, ShowIntegratedTicketAction, ShowIntegratedTicketAction]",
                actions(mgr.getButtons()).toString());

        // a single saved button stays last
        BlotterBumpButtonsMgr one = new BlotterBumpButtonsMgr();
        // With one saved button there are no last two to precede, so cancel comes first.
        one.initialize(null, saved(ticket));
        assertEquals("[CancelMyBlotterOrdersAction, ShowIntegratedTicketAction]", actions(one.getButtons()).toString());
        assertEquals(CancelMyBlotterOrdersAction.class, ((ConfigurableButton) one.getButtons().get(0)).getAction().getClass());
    }

    @Test
    public void withoutTheIntegratedTicketFeatureTheFirstSavedTicketButtonGoes() {
        // Restored in finally, so later tests see the feature on.
        integratedTicket(false);
        try {
            String ticket = ShowIntegratedTicketAction.class.getName();
            BlotterBumpButtonsMgr mgr = new BlotterBumpButtonsMgr();
            mgr.initialize(null, saved(ticket, ticket));
            // Of two saved ticket buttons, one is dropped. The other remains after cancel.
            assertEquals("[CancelMyBlotterOrdersAction, ShowIntegratedTicketAction]", actions(mgr.getButtons()).toString());
        } finally {
            integratedTicket(true);
        }
    }
}
