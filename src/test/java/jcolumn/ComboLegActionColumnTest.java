/*
 * Tests for the combo leg action column, which renders an order row into a JLabel and builds its
 * tooltip. The helpers build a contract per leg, put the legs in an Order inside an OrderRow, and
 * pass the row to renderCell or getTooltipText. The rendered text depends on the order's status
 * code and the leg's side, and the background colour depends on whether the order is active and on
 * its status.
 */
package jcolumn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;

import jclient.Contract2;
import jclient.Order;
import jclient.OrderRow;

import jfix.SecurityType;

import jutils.Colors;

import org.junit.Test;

import trader.common.tag.ActionTags;

/** The combo leg action button: the leg's action code, coloured by the order's state, and the legs' actions in its tip. */
public class ComboLegActionColumnTest {

    /**
     * Only the security type, symbol and side vary between legs; the two 1s and the blank char are
     * the same for every leg built here.
     */
    private static ComboLeg leg(SecurityType type, String symbol, char side) {
        Contract2 contract = new Contract2();
        contract.setSecType(type);
        contract.setSymbol(symbol);
        return new ComboLeg(contract, 1, 1, side, ' ');
    }

    /**
     * The order side is always '1', so any difference in the output comes from the active flag,
     * the status code or the legs.
     */
    private static OrderRow row(boolean active, int status, ComboLeg... legs) {
        Order order = new Order();
        order.setSide('1');
        order.setActive(active);
        order.setStatusCode(status);
        ComboLegs comboLegs = new ComboLegs();
        for (ComboLeg leg : legs) {
            comboLegs.addLeg(leg);
        }
        order.setComboLegs(comboLegs);
        OrderRow row = new OrderRow();
        row.setOrder(order);
        return row;
    }

    private static JLabel render(OrderRow row) {
        JLabel label = new JLabel();
        // The table model is passed as null, so the column must render from the row value alone;
        // the casts choose the renderCell overload.
        new ComboLegActionColumn().renderCell((jtable.basic.ColumnedTableModel) null, (Object) row, label, false, false);
        return label;
    }

    @Test
    public void theButtonShowsTheLegsActionCodeInTheOrdersStateColour() {
        ComboLeg option = leg(SecurityType.OPTION, "IBM", '1');
        // At status 0 on an active order, the text is the action code of the leg's side, which is
        // BUY for side '1', on the active background.
        JLabel opening = render(row(true, 0, option));
        assertEquals(ActionTags.BUY_CODE.text(), opening.getText());
        assertEquals(Colors.ACTIVE_BUTTON, opening.getBackground());
        // Statuses 1 and 4 replace the side's code with their own leg-state codes.
        assertEquals(ActionTags.LEG_STATE_1_CODE.text(), render(row(true, 1, option)).getText());
        assertEquals(ActionTags.LEG_STATE_4_CODE.text(), render(row(true, 4, option)).getText());
        // Status 5 is not one of the codes checked above, and it shows "??" on the pending
        // background.
        JLabel pending = render(row(true, 5, option));
        assertEquals("??", pending.getText());
        assertEquals(Colors.PENDING_BUTTON, pending.getBackground());

        // Side '2' on an inactive order shows the SELL code on the inactive background, so the
        // colour follows the active flag here and not the leg.
        JLabel stock = render(row(false, 0, leg(SecurityType.STOCK, "IBM", '2')));
        assertEquals(ActionTags.SELL_CODE.text(), stock.getText());
        assertEquals(Colors.INACTIVE_BUTTON, stock.getBackground());
    }

    @Test
    public void theTipListsEachLegsActionOfACombo() {
        OrderRow row = row(true, 0, leg(SecurityType.OPTION, "IBM", '1'), leg(SecurityType.STOCK, "IBM", '2'));
        // The tip is null before setCombo(true) and for a row that has no order set.
        assertNull(new ComboLegActionColumn().getTooltipText(null, row, null));
        assertNull(new ComboLegActionColumn().getTooltipText(null, new OrderRow(), null));
        row.getOrder().setCombo(true);
        // Leg 0 gets leg-state code 1 and leg 1 gets code 0, so the tip shows the state code in
        // bold for the first leg and the upper-cased SELL action in bold for the second.
        row.getOrder().getLegStatus().setCode(0, 1);
        row.getOrder().getLegStatus().setCode(1, 0);
        String tip = new ComboLegActionColumn().getTooltipText(null, row, null);
        assertTrue(tip, tip.contains("<b>" + ActionTags.LEG_STATE_1_CODE.text() + "</b>"));
        assertTrue(tip, tip.contains("<b>" + ActionTags.SELL.text().toUpperCase() + "</b>"));
    }
}
