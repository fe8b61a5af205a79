package jalrorio;

import static org.junit.Assert.*;

import javax.swing.SwingUtilities;

import jalrorio.order.ComboOrderData;
import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;
import ji18n.Language;
import jmarketrules.MarketRuleContext;
import norrivio.attribs.blotter.Commission;

import org.junit.Before;
import org.junit.Test;

/** The leg table of a combo order: columns chosen for the combo, per-leg prices and commissions typed into the order's combo data. */
public class OrderEntryTableModelTest {

    private Order order;
    private Contract2 combo;

    @Before
    public void session() {
        // Only one context is created per run, and later tests reuse the one getInstance returns.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        ComboLegs legs = new ComboLegs();
        for (int conid : new int[] {11, 12}) {
            Contract2 leg = new Contract2();
            leg.setConid(conid);
            leg.setSymbol("L" + conid);
            legs.addLeg(new ComboLeg(leg, conid, 1, conid == 11 ? '1' : '2', '0'));
        }
        combo = new Contract2();
        combo.setConid(28812380);
        combo.setSecType(jfix.SecurityType.COMBO);
        combo.setExchange("SMART");
        combo.setComboLegs(legs);
        combo.setLegs(new java.util.ArrayList<Object>(legs.getLegs()));
        order = new Order();
        order.setContract(combo);
        order.setComboData(ComboOrderData.create(combo, legs));
    }

    private ListRow table() throws Exception {
        ListRow[] made = new ListRow[1];
        // The table is built on the event thread. The one-slot array carries it out of the lambda.
        SwingUtilities.invokeAndWait(() -> made[0] = new ListRow(null, order, ListRow.buildCells(true, order, 0, false)));
        return made[0];
    }

    /**
     * View columns need not match model columns, so this maps a model column to its view index, or
     * gives -1 when it is not shown.
     */
    private static int column(ListRow table, int modelColumn) {
        for (int i = 0; i < table.getColumnCount(); i++) {
            if (table.isColumnOf(i, modelColumn)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aSmartComboShowsItsLegsWithExchangePriceAndCommissionColumns() throws Exception {
        ListRow table = table();
        assertEquals(2, table.getRowCount());
        assertTrue(column(table, ColumnFlags.EXCHANGE) >= 0);
        assertTrue(column(table, ColumnFlags.PRICE) >= 0);
        assertTrue(column(table, ColumnFlags.COMMISSION) >= 0);
        assertEquals(-1, column(table, ColumnFlags.CLEARING));

        // With false as the first argument none of these three bits is set. With a non-SMART
        // exchange bit 0x1 stays clear even with true.
        int bits = ListRow.buildCells(false, order, 0, false).getBits();
        assertEquals(0, bits & (0x1 | 0x100 | 0x200));
        combo.setExchange("ISLAND");
        assertEquals(0, ListRow.buildCells(true, order, 0, false).getBits() & 0x1);
    }

    @Test
    public void aTypedCommissionIsRoundedIntoTheLegAndUntypedLegsShowSame() throws Exception {
        ListRow table = table();
        int commission = column(table, ColumnFlags.COMMISSION);
        // A leg without a typed commission shows the localized word for "Same" rather than a
        // number.
        assertEquals(Language.get("Same"), table.getValueAt(0, commission));

        table.setValueAt("1.234567", 1, commission);
        // The stored value goes through the commission rule, so compare it with that rule's
        // result, not with the typed text.
        double rounded = MarketRuleContext.COMMISSION_RULE.round(1.234567);
        assertEquals(rounded, order.getComboData().getCommissions()[1], 0);
        assertEquals(Commission.INSTANCE.formatPrice(rounded), table.getValueAt(1, commission));
        assertEquals(Language.get("Same"), table.getValueAt(0, commission));

        // Text that does not parse leaves the slot at Double.MAX_VALUE, the unknown marker of the
        // commissions array.
        table.setValueAt("abc", 1, commission);
        assertEquals(Double.MAX_VALUE, order.getComboData().getCommissions()[1], 0);

        // Editability follows the order's flag at each call, not its value when the table was
        // built.
        order.setCommissionEditable(false);
        assertFalse(table.isCellEditable(0, commission));
        order.setCommissionEditable(true);
        assertTrue(table.isCellEditable(0, commission));
    }

    @Test
    public void aTypedLegPriceIsKeptAsTheLegsAmountAndAnEmptyOneIsIgnored() throws Exception {
        ListRow table = table();
        int price = column(table, ColumnFlags.PRICE);
        table.setValueAt("101.5", 0, price);
        assertEquals(101.5, order.getComboData().getAmount(0), 0);
        // Clearing the cell keeps the last amount instead of zeroing it.
        table.setValueAt("", 0, price);
        assertEquals(101.5, order.getComboData().getAmount(0), 0);

        // Mode '0' is not kept and reads back as '1', while '2' is kept.
        table.setPricingMode('0');
        assertEquals('1', table.getPricingMode());
        table.setPricingMode('2');
        assertEquals('2', table.getPricingMode());
    }
}
