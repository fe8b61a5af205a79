package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Contract2;
import jclient.Order;
import jclient.OrderRow;

import jfix.FixOrderState;
import jtable.basic.ColumnedTableModel;

import org.junit.Test;

import pelbetec.HotkeyTarget;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionSource;

import trader.common.hotkey.HotkeyHandler;
import pelbetec.HotkeyMgr;
import trader.order.WindowType;

/** Cancel button column: a click on a live order's button goes to the window's hotkey handler, which cancels it; an ended order's button is off. */
public class CancelOrderColumnTest {
    private static OrderRow row(Order order) {
        OrderRow row = new OrderRow();
        row.setOrder(order);
        return row;
    }

    /**
     * The column reaches the hotkey handler through the event's source, so the panel passed here
     * must sit inside a HotkeyTarget.
     */
    private static MouseEvent clickOn(JPanel source) {
        return new MouseEvent(source, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false);
    }

    /**
     * The HotkeyTarget that holds the table; its handler only records each selection it is asked
     * to process.
     */
    private static final class Window extends JPanel implements HotkeyTarget {
        final List<SelectionItem[]> selections = new ArrayList<>();
        final HotkeyHandler handler = new HotkeyHandler(WindowType.IMPORT_TICKET) {
            public JFrame getFrame() {
                return null;
            }

            public void refresh() {
            }

            public HotkeyMgr getHotkeyMgr() {
                return null;
            }

            public Columns getColumns() {
                return null;
            }

            public Context getSelectionContext() {
                return null;
            }

            public Context getAlternateContext() {
                return null;
            }

            @Override
            public void processSelection(SelectionItem[] selection, boolean useDefaultFlags, SelectionSource source) {
                selections.add(selection);
            }
        };

        public HotkeyHandler getHotkeyHandler() {
            return handler;
        }
    }

    @Test
    public void aClickOnALiveOrdersButtonGoesToTheWindowsHotkeyHandlerAndAnEndedOrdersButtonIsOff() {
        Window window = new Window();
        JPanel table = new JPanel();
        // The table must be inside the window for a click on it to reach the window's handler.
        window.add(table);
        Order live = new Order(new Contract2(), null);
        live.setState(FixOrderState.ACKNOWLEDGED);
        // A live, acknowledged order is handed to the handler as a selection whose first item is
        // that order.
        new CancelOrderColumn().handleClick(null, row(live), clickOn(table));
        assertEquals(1, window.selections.size());
        assertSame(live, window.selections.get(0)[0].getOrder());

        Order ended = new Order(new Contract2(), null);
        ended.setState(FixOrderState.CANCELLED);
        // A click on a cancelled order is dropped, so the count stays at one.
        new CancelOrderColumn().handleClick(null, row(ended), clickOn(table));
        assertEquals(1, window.selections.size());

        JLabel cell = new JLabel();
        new CancelOrderColumn().renderCell((ColumnedTableModel) null, (Object) row(live), cell, false, false);
        // The disable property is "" for a live order and "1" for an ended one; the same label is
        // reused, so the second render must overwrite it.
        assertEquals("", cell.getClientProperty("disable"));
        new CancelOrderColumn().renderCell((ColumnedTableModel) null, (Object) row(ended), cell, false, false);
        assertEquals("1", cell.getClientProperty("disable"));
    }
}
