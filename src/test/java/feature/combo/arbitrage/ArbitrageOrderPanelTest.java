/*
 * Tests the arbitrage order panel by typing into its six duration fields, two of which are
 * contract fields, and asking it to place an order. A stub leg records every message the panel
 * shows. Setup registers only the stocks AAA and BBB in the shared contract store, so any other
 * symbol fails lookup. Each entry clears the recorded messages, places the order, then flushes the
 * event thread twice so that both legs' lookup answers are handled before the checks. The tests
 * cover the ratio built from a fractional share count, the refusal message for each kind of bad
 * input, and that the fields stay editable after a refusal.
 */
package feature.combo.arbitrage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import feature.combo.ContractField;
import feature.combo.SpreadLeg;

import jalrorio.strategy.StrategyPricer;

import jclient.AppContext;
import jclient.OrderTarget;

import org.junit.Before;
import org.junit.Test;

import trader.common.document.DurationField;
import trader.common.tag.ActionTag;

/**
 * Arbitrage entry: "1 share of A converts to N shares of B plus cash" becomes a ratio combo
 * (1 : N scaled to whole numbers and reduced), and sizes, profits and legs that can't be placed are refused.
 */
public class ArbitrageOrderPanelTest {
    private final List<String> messages = new ArrayList<>();
    private ArbitrageOrderPanel panel;
    private List<DurationField> fields;

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // the session knows the stocks AAA and BBB; no server is reached, so it defines no other
        for (String symbol : new String[] {"AAA", "BBB"}) {
            jclient.Contract2 known = new jclient.Contract2();
            // The first letter's char code serves as each stock's contract id, which gives AAA and
            // BBB distinct ids.
            known.setConId(symbol.charAt(0));
            known.setSymbol(symbol);
            known.setSecurityType(jfix.SecurityType.STOCK);
            known.setCurrency("USD");
            AppContext.getInstance().getContractStore().add(known);
        }
        SpreadLeg leg = new SpreadLeg() {
            public OrderTarget getTarget() {
                return null;
            }

            public void showMessage(String message, boolean error) {
                messages.add(message);
            }
        };
        panel = new ArbitrageOrderPanel(null, leg, false, new BulkQuery());
        fields = new ArrayList<>();
        collect(panel, fields);
    }

    /**
     * Walks the component tree depth first, so fields are collected in the panel's component
     * order, which enter relies on for its reading order.
     */
    private static void collect(Container parent, List<DurationField> found) {
        for (Component c : parent.getComponents()) {
            if (c instanceof DurationField) {
                found.add((DurationField) c);
            } else if (c instanceof Container) {
                collect((Container) c, found);
            }
        }
    }

    /** Fields in reading order: first leg, shares, second leg, cash, desired profit, order size. */
    private void enter(String first, String shares, String second, String cash, String profit, String size) {
        String[] values = {first, shares, second, cash, profit, size};
        for (int i = 0; i < values.length; i++) {
            fields.get(i).setText(values[i]);
        }
        // Clearing the messages first means each assertion sees only what the latest placement
        // reported.
        messages.clear();
        panel.placeOrder(null, null);
        // each leg's contract is looked up in turn, its answer handed on on the event thread
        for (int i = 0; i < 2; i++) {
            try {
                // An empty invokeAndWait returns only after every event queued before it has run,
                // so two rounds let both legs' answers arrive.
                javax.swing.SwingUtilities.invokeAndWait(() -> { });
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void aFractionalShareCountBecomesAWholeReducedRatioAndTheSizeMustBeAMultipleOfIt() {
        assertEquals(6, fields.size());
        assertTrue(fields.get(0) instanceof ContractField && fields.get(2) instanceof ContractField);
        // A share count of 2.5 gives 1 : 2.5, scaled to 2 : 5, with the second leg negative. A
        // size of 7 is no multiple of 2, so the only message names the multiple 2.0.
        enter("AAA", "2.5", "BBB", "10", "1", "7");
        assertEquals(2.0, StrategyPricer.getRatio(((ContractField) fields.get(0)).getContract()), 0);
        assertEquals(-5.0, StrategyPricer.getRatio(((ContractField) fields.get(2)).getContract()), 0);
        assertEquals(1, messages.size());
        assertEquals(new ActionTag("Invalid_Order_Size_Multiple").format(new String[] {"2.0"}), messages.get(0));
    }

    @Test
    public void zeroSharesZeroSizeAndAProfitEqualToTheCashAreRefused() {
        // Zero shares is reported against the second leg, BBB.
        enter("AAA", "0", "BBB", "10", "1", "10");
        assertEquals(new ActionTag("Shares_Must_Not_Be_Zero").format(new String[] {"BBB"}), messages.get(0));
        enter("AAA", "3", "BBB", "10", "1", "0");
        assertEquals(new ActionTag("Invalid_Order_Size").getText(), messages.get(0));
        // A desired profit of 10, equal to the cash of 10, is refused.
        enter("AAA", "3", "BBB", "10", "10", "6");
        assertEquals(new ActionTag("Cash_Profit").getText(), messages.get(0));
        // Blank shares produce exactly one message; its text is not checked here.
        enter("AAA", "", "BBB", "10", "1", "6");
        assertEquals(1, messages.size());
        // a leg of no known contract is no valid input: no combo is made
        enter("NOSUCH", "3", "BBB", "10", "1", "6");
        // The whole message list is compared, so the ticket must report nothing beyond this one
        // message.
        assertEquals(java.util.Collections.singletonList(ji18n.Language.get("Invalid_Parameters")), messages);
    }

    @Test
    public void aRefusedEntryLeavesTheFieldsOpenForACorrection() {
        // refused by the ticket (no shares), then as no valid input (no such first leg)
        for (String first : new String[] {"AAA", "NOSUCH"}) {
            enter(first, "0", "BBB", "10", "1", "10");
            // After either refusal, every one of the six fields must be enabled again.
            for (DurationField field : fields) {
                assertTrue(field.isEnabled());
            }
        }
    }
}
