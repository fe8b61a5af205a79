package solleza.xml;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import solleza.ChartContext;
import solleza.ProcessorRegistry;
import solleza.QueryProcessor;

import org.junit.Test;

public class HmdsXmlProcessorTest {

    private final List<String> calls = new ArrayList<String>();

    /** A processor of the given session that records what it is handed. */
    private QueryProcessor processor(final int sessionId) {
        // Dynamic proxy: process* and reportError calls are logged as method name, request id, and
        // the result's data or the argument's class name; every other method answers false, zero
        // or null.
        return (QueryProcessor) Proxy.newProxyInstance(QueryProcessor.class.getClassLoader(),
                new Class<?>[] {QueryProcessor.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("getSessionId")) {
                        // Replies are routed only when the last field of their id equals this
                        // session id.
                        return sessionId;
                    }
                    if (name.startsWith("process") || name.equals("reportError")) {
                        calls.add(name + " " + ((QueryId) args[0]).getRequestId() + " "
                                + (args[1] instanceof ResultSet ? ((ResultSet) args[1]).getData() : args[1].getClass().getSimpleName()));
                    }
                    Class<?> r = method.getReturnType();
                    if (r == boolean.class) {
                        return false;
                    }
                    if (r == int.class) {
                        return 0;
                    }
                    if (r == long.class) {
                        return 0L;
                    }
                    // Only getName answers a non-null object.
                    return name.equals("getName") ? "recorder" : null;
                });
    }

    private HmdsXmlProcessor newProcessor() {
        ProcessorRegistry registry = new ProcessorRegistry();
        registry.register("r1", processor(3));
        // The chart context answers false to every boolean method and null to everything else.
        ChartContext session = (ChartContext) Proxy.newProxyInstance(ChartContext.class.getClassLoader(),
                new Class<?>[] {ChartContext.class}, (p, m, a) -> m.getReturnType() == boolean.class ? Boolean.FALSE : null);
        return new HmdsXmlProcessor(session, registry);
    }

    @Test
    public void resultGoesToTheProcessorOfItsRequestAndSession() {
        HmdsXmlProcessor hmds = newProcessor();
        // The last ";;" field, 3, matches the registered processor's session; "NetBid" reaches it
        // as Bid.
        hmds.processXml("<ResultSetBar><id>r1;;Bars;;3</id><data>NetBid</data><eoq>true</eoq></ResultSetBar>");
        assertEquals(1, calls.size());
        assertEquals("processResult r1 Bid", calls.get(0));

        // a plain error is reported to the processor
        hmds.processXml("<QueryError><id>r1;;Bars;;3</id><error>No data</error></QueryError>");
        // An error reply is handed over as the QueryError itself, logged by its class name.
        assertEquals("reportError r1 QueryError", calls.get(1));
        assertEquals(2, calls.size());
    }

    @Test
    public void repliesOfAnotherSessionOrUnknownRequestAreDropped() {
        HmdsXmlProcessor hmds = newProcessor();
        // Each of these is dropped without a call: session 4 is not 3, r9 is not registered, null
        // text, and XML that is never closed.
        hmds.processXml("<ResultSetBar><id>r1;;Bars;;4</id><data>NetBid</data></ResultSetBar>");
        hmds.processXml("<ResultSetBar><id>r9;;Bars;;3</id><data>NetBid</data></ResultSetBar>");
        hmds.processXml(null);
        hmds.processXml("<ResultSetBar><id>r1;;Bars;;3</id>");
        assertEquals(new ArrayList<String>(), calls);
    }
}
