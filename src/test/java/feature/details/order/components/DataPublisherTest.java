package feature.details.order.components;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import feature.details.order.OrderView;

import jclient.Contract2;
import jclient.LoggedInSession;
import jclient.Order;

import org.junit.Test;

/** Order Wizard tab body: an order shows the order card, no order the hint card. */
public class DataPublisherTest {

    /**
     * The publisher's first child holds the cards; this returns the first card of the given type,
     * or null.
     */
    private static Component card(DataPublisher publisher, Class<?> type) {
        Container cards = (Container) publisher.getComponent(0);
        for (Component c : cards.getComponents()) {
            if (type.isInstance(c)) {
                return c;
            }
        }
        return null;
    }

    @Test(timeout = 20000)
    public void anOrderShowsTheOrderCardAndNoOrderTheHintCard() throws Exception {
        // The previous value is kept so the finally block can put it back for later tests.
        Object bold = UIManager.get("Label.font.bold");
        // the session's look and feel supplies the bold label font
        UIManager.put("Label.font.bold", new Font("Dialog", Font.BOLD, 12));
        try (LoggedInSession session = new LoggedInSession()) {
            // The publisher is built and checked on the event thread.
            SwingUtilities.invokeAndWait(() -> show());
        } finally {
            UIManager.put("Label.font.bold", bold);
        }
    }

    private static void show() {
        {
            DataPublisher publisher = new DataPublisher();
            Order order = new Order(new Contract2(), null);
            publisher.showForOrder(order);
            assertTrue(card(publisher, OrderView.class).isVisible());
            assertFalse(card(publisher, OrderEntryPanel.class).isVisible());

            // Passing null switches from the order card back to the hint card.
            publisher.showForOrder(null);
            assertTrue(card(publisher, OrderEntryPanel.class).isVisible());
            assertFalse(card(publisher, OrderView.class).isVisible());
            publisher.reset();
        }
    }
}
