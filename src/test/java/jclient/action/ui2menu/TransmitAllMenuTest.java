package jclient.action.ui2menu;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import jclient.Contract2;
import jclient.MainWindowSession;
import jclient.Order;
import jclient.OrderCreator;

import jfix.FixOrderState;
import jfix.OrderUtil;

import syvivio.OrderType;

import trader.common.tag.ActionTags;

import org.junit.Test;

/**
 * The main window's transmit menu sends the session's newest order that is not sent yet (such as
 * the Chart Trader's), and its trades item counts it.
 */
public class TransmitAllMenuTest {

    @Test(timeout = 30000)
    public void transmitSendsTheNewestOrderNotSentYet() throws Exception {
        try (MainWindowSession session = new MainWindowSession()) {
            AtomicReference<TransmitAllMenu> menu = new AtomicReference<>();
            SwingUtilities.invokeAndWait(() -> {
                // The menu is built on the event thread, as Swing requires.
                menu.set(new TransmitAllMenu(session.window));
                menu.get().buildMenu();
            });
            Contract2 ibm = session.context.getContractRegistry().lookup(8314, "IBM");
            OrderCreator creator = new OrderCreator();
            creator.setSide(OrderUtil.BUY_CODE);
            creator.setQuantity(100);
            creator.setOrderType(OrderType.LIMIT);
            creator.setLimitPrice(149.5);
            // The order is created but not transmitted, so it starts in NEW.
            Order order = session.context.getOrderManager().createOrder(ibm, creator);
            assertEquals(FixOrderState.NEW, order.getState());

            AtomicReference<String> trades = new AtomicReference<>();
            SwingUtilities.invokeAndWait(() -> {
                // refreshMenu runs first, so the trades text includes the order just created.
                menu.get().refreshMenu();
                for (Component item : menu.get().getMenuComponents()) {
                    // The match is on the prefix because the item's text ends with the count.
                    if (((JMenuItem) item).getText().startsWith(ActionTags.tradesTag.getText())) {
                        trades.set(((JMenuItem) item).getText());
                    }
                    if (ActionTags.transmitTag.getText().equals(((JMenuItem) item).getText())) {
                        ((JMenuItem) item).doClick();
                    }
                }
            });
            assertEquals(ActionTags.tradesTag.getText() + " (1)", trades.get());
            // Sending is asynchronous. This polls up to 200 × 20 ms = 4 s, which is well inside
            // the 30 s timeout.
            for (int i = 0; i < 200 && order.getState() != FixOrderState.SUBMITTED; i++) {
                Thread.sleep(20);
            }
            assertEquals(FixOrderState.SUBMITTED, order.getState());
        }
    }
}
