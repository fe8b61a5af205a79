package trader.order;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;
import jfix.ExecutionReport;
import jfix.OrderId;
import jfix.TwsMessage;

import org.junit.Before;
import org.junit.Test;

/** What-if (preview) orders: the server's reply goes to the callback registered with the order. */
public class AcceptorRegistryTest {

    private static final char SOH = '\u0001';

    private final List<String> calls = new ArrayList<>();
    private final AcceptorRegistry registry = new AcceptorRegistry();

    private final ScannerLayoutKind callback = new ScannerLayoutKind() {
        public void onResult(Order order, ExecutionReport report, String warnings) {
            calls.add("result " + (order == null ? "-" : order.getOrderId()) + " " + warnings);
        }
        public void onPrompt(Order order, ExecutionReport report, String prompt, String whatIfReport) {
            calls.add("prompt " + prompt + " " + whatIfReport);
        }
        public void onWarning(Order order, ExecutionReport report, String warnings, talrenex.Order executedOrder) {
            calls.add("warning " + warnings);
        }
        public void onAccepted(Order order, ExecutionReport report) {
            calls.add("accepted " + order.getOrderId() + " " + report.getAmount());
        }
        public void onUpdate(Order order, talrenex.Order executedOrder) {
            calls.add("update " + order.getOrderId());
        }
    };

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
    }

    private static Order whatIf(int id) {
        Order order = new Order(new Contract2(), null);
        order.setOrderId(id);
        order.setWhatIf(true);
        return order;
    }

    private static talrenex.Order reply(int id, String... warnings) {
        talrenex.Order executed = new talrenex.Order(0, null, "SMART", "", null, null, null, null, null);
        executed.setId(new OrderId(String.valueOf(id)));
        executed.setReport("margin +1200");
        for (String warning : warnings) {
            executed.addWarning(warning);
        }
        return executed;
    }

    private static TwsMessage report(String fields) {
        return new TwsMessage("35=8" + SOH + fields.replace('|', SOH));
    }

    @Test
    public void aPreviewReplyReportsTheResultAndFreesTheOrder() {
        Order order = whatIf(41);
        registry.register(order, callback);
        talrenex.Order executed = reply(41, "low liquidity");
        assertTrue(registry.isPending(executed));

        registry.onExecutionReport(report("11=41"), executed);

        assertEquals(List.of("result 41 low liquidity"), calls);
        assertSame(executed, order.getExecutedOrder());
        assertFalse(order.isWhatIf());
        // the order and its callback are gone: a later update finds nothing
        executed.setWhatIf(false);
        assertFalse(registry.isPending(executed));
        assertFalse(registry.onOrderUpdate(executed));
    }

    @Test
    public void aPromptKeepsTheCallbackForTheAnswerAndAnAmountMeansAccepted() {
        Order order = whatIf(42);
        registry.register(order, callback);

        registry.onExecutionReport(report("11=42|6361=Exceeds the size limit. Continue?"), reply(42));
        registry.onExecutionReport(report("11=42|381=2500.5"), reply(42, "a", "b"));

        assertEquals(List.of("prompt Exceeds the size limit. Continue? margin +1200",
                "warning a\nb", "accepted 42 2500.5"), calls);
        assertFalse(order.isWhatIf());
    }

    @Test
    public void anUpdateBeforeAnyReportGoesToTheCallbackOnce() {
        registry.register(whatIf(43), callback);
        talrenex.Order executed = reply(43);
        assertTrue(registry.onOrderUpdate(executed));
        assertFalse(registry.onOrderUpdate(executed));
        // a report that then comes finds no callback and is dropped
        registry.onExecutionReport(report("11=43"), executed);
        assertEquals(List.of("update 43"), calls);
    }

    @Test
    public void onlyWhatIfOrRegisteredOrdersArePending() {
        registry.register(whatIf(44), null);
        assertTrue(registry.isPending(reply(44)));
        assertFalse(registry.isPending(reply(45)));
        talrenex.Order preview = reply(46);
        preview.setWhatIf(true);
        assertTrue(registry.isPending(preview));
    }
}
