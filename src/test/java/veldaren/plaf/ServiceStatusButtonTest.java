package veldaren.plaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import jclient.AppContext;
import rallero.AllServiceStatus;

import org.junit.Before;
import org.junit.Test;

/** The title-bar data-service button: plain when all is good, coloured when some or all are down. */
public class ServiceStatusButtonTest {

    @Before
    public void setUp() {
        // The shared context, its features and its feature manager are each created only where
        // missing. Whatever an earlier test set up is kept.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        if (AppContext.getInstance().getFeatures() == null) {
            AppContext.getInstance().setFeatures(new trader.common.factory.ApplicationFactory());
        }
        if (AppContext.getInstance().getFeatureManager() == null) {
            AppContext.getInstance().setFeatureManager(new feature.selector.FeatureManager(AppContext.getInstance()));
        }
    }

    @Test
    public void buttonIsColouredByHowManyServicesAreDisconnected() {
        ServiceStatusButton button = new ServiceStatusButton();
        try {
            // With some services down, the button is opaque in the status colour with black text.
            // It is highlighted but not counted as disconnected.
            button.onStatusChanged(AllServiceStatus.SOME_DISCONNECTED, null);
            assertTrue(button.isOpaque());
            assertEquals(AllServiceStatus.SOME_DISCONNECTED.color(), button.getBackground());
            assertEquals(Color.BLACK, button.getForeground());
            assertFalse(button.isDisconnected());
            assertTrue(button.isStatusHighlighted());

            button.onStatusChanged(AllServiceStatus.ALL_DISCONNECTED, null);
            assertTrue(button.isOpaque());
            assertEquals(AllServiceStatus.ALL_DISCONNECTED.color(), button.getBackground());
            // Only when all services are down does it count as disconnected.
            assertTrue(button.isDisconnected());

            button.onStatusChanged(AllServiceStatus.ALL_GOOD, null);
            // All good returns the button to non-opaque.
            assertFalse(button.isOpaque());
            assertFalse(button.isDisconnected());
            assertEquals(AllServiceStatus.ALL_GOOD, button.getStatus());
        } finally {
            // Destroyed in finally so the button is released even when an assertion fails.
            button.destroy();
        }
    }

    @Test
    public void noRoutingCountsAsDisconnected() {
        ServiceStatusButton button = new ServiceStatusButton();
        try {
            // No routing counts as disconnected and shows its own colour.
            button.onStatusChanged(AllServiceStatus.NO_ROUTING, null);
            assertTrue(button.isDisconnected());
            assertTrue(button.isOpaque());
            assertEquals(AllServiceStatus.NO_ROUTING.color(), button.getBackground());
        } finally {
            button.destroy();
        }
    }
}
