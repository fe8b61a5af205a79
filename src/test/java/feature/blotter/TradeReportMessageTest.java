package feature.blotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import jclient.Order;
import jfix.FixMessage;
import jfix.OrderId;

import org.junit.Test;

/** The manual trade report: what the user confirms in the editor goes out as a FIX type 8 message. */
public class TradeReportMessageTest {

    private static String body(jfix.MessageWriter message) {
        StringBuffer sb = new StringBuffer();
        message.writeBody(sb);
        // SOH is shown as '|' so the expected fields can be written inline.
        return sb.toString().replace(FixMessage.SOH, '|');
    }

    @Test
    public void confirmedEditorWritesTheFillAndItsLegsInComboOrder() throws Exception {
        Order order = new Order();
        order.setId(new OrderId("ord7"));
        // The first TradeEntry argument is the leg's place in the combo. The legs are given as 2,
        // 0, 1 and must come out as 0, 1, 2.
        ArrayList legs = new ArrayList(Arrays.asList(
                new TradeEntry(2, 300, '2', 5, 1.25),
                new TradeEntry(0, 100, '1', 10, 2.5),
                new TradeEntry(1, 200, '1', 10, 0.75)));
        TradeReportMessage message = new TradeReportMessage();
        // Quantity 20 and price 3.5 become 32=20 and 31=3.5. DU1 becomes 1=, and ISE fills both
        // 207 and 100.
        talrenex.Trade fill = new talrenex.Trade("e1", 99, "SPREAD", "USD", "ISE", "DU1", '1', 20, 3.5, 0,
                "ref", 7, null, false, null, null);
        TradeReportEditor[] editor = new TradeReportEditor[1];
        // The editor is a Swing window, so it is built on the event thread.
        javax.swing.SwingUtilities.invokeAndWait(() -> {
            editor[0] = new TradeReportEditor(null, message, fill, order, "Report", legs);
        });
        // the editor shows the fill; the user presses OK
        assertTrue(editor[0].onOk());
        editor[0].dispose();

        // The formatted message is parsed back to read its type, 35=8.
        FixMessage sent = new FixMessage(message.format(1));
        assertEquals("8", sent.getField(35));
        String wire = body(message);
        assertTrue(wire, wire.startsWith("11=ord7|32=20|31=3.5|"));
        assertTrue(wire, wire.contains("|1=DU1|207=ISE|100=ISE|"));
        // 6079 is the leg count, 3. Each leg is written as 602, 624, 687 and 637; for example, leg
        // 0 gives 602=100|624=1|687=10|637=2.5.
        assertTrue(wire, wire.endsWith("|20=0|6079=3|"
                + "602=100|624=1|687=10|637=2.5|"
                + "602=200|624=1|687=10|637=0.75|"
                + "602=300|624=2|687=5|637=1.25|"));
    }

    @Test
    public void aReportWithoutLegsHasNoCountAndAnEmptyLegListCountsZero() {
        TradeReportMessage message = new TradeReportMessage();
        message.setClOrdId(new OrderId("c1"));
        message.setInstrument(new jutils.ContractDetails());
        // With no entries set, 6079 is left out entirely.
        assertTrue(body(message).endsWith("|20=0|"));
        message.setEntries(new ArrayList());
        // An empty entry list, unlike none, writes 6079=0.
        assertTrue(body(message).endsWith("|20=0|6079=0|"));
    }
}
