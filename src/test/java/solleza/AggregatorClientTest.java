package solleza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import solleza.xml.Events;
import solleza.xml.Gap;
import solleza.xml.Open;
import solleza.xml.Query;
import solleza.xml.QueryId;
import solleza.xml.ResultSet;

/**
 * A sample query that needs the total value makes createFor return an AggregatorClient. It holds
 * partial result sets until the end of the query and passes them down as one.
 */
public class AggregatorClientTest {

    @SuppressWarnings("unchecked")
    private static <T> T recorder(Class<T> type, String name, List<Object[]> calls) {
        // Unlike the recorder in PassthroughClientTest, this one records only the argument array.
        // So calls.get(i)[1] is the second argument itself.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, m, args) -> {
            switch (m.getName()) {
                case "getName":
                case "toString":
                    return name;
                case "hashCode":
                    return System.identityHashCode(p);
                case "equals":
                    return p == args[0];
                default:
                    calls.add(args);
                    Class<?> r = m.getReturnType();
                    // Primitive return types need a non-null default, or unboxing the proxy's
                    // result would fail.
                    return r == boolean.class ? Boolean.FALSE : r == int.class ? Integer.valueOf(0) : null;
            }
        });
    }

    private static ResultSet part(solleza.xml.Event event, boolean last) {
        ResultSet r = new ResultSet();
        Events events = new Events();
        events.add(event);
        r.setEvents(events);
        if (last) {
            r.setEoq("true");
        }
        return r;
    }

    @Test
    public void theResultsOfATotalValueQueryReachTheClientAsOneResult() {
        List<Object[]> down = new ArrayList<>();
        List<Object[]> up = new ArrayList<>();
        QueryProcessor client = recorder(QueryProcessor.class, "chart9", down);
        Query sample = new Query();
        sample.setNeedTotalValue(true);
        PassthroughClient link = PassthroughClient.createFor(client, recorder(DataPublisher.class, "sender", up), sample);
        assertTrue(link instanceof AggregatorClient);

        Query q = new Query();
        q.setId(new QueryId("chart9", "ES", 2).toString());
        q.setNeedTotalValue(true);
        link.onQuery(client, q);
        // The query sent upstream is the second argument of the first upstream call.
        Query sent = (Query) up.get(0)[1];
        QueryId routed = QueryId.parse(sent.getRequestId());

        link.onResultSet(routed, part(new Open(), false));
        // A part without end-of-query is held back.
        assertEquals(0, down.size());
        link.onResultSet(routed, part(new Gap(), true));
        assertEquals(1, down.size());
        ResultSet all = (ResultSet) down.get(0)[1];
        // Both parts' events arrive in one result set, in the order received.
        assertEquals(2, all.getEvents().size());
        assertTrue(all.getEvents().get(0) instanceof Open);
        // The result goes down under the client's own request id, not the routed one.
        assertEquals("chart9", ((QueryId) down.get(0)[0]).getRequestId());
    }
}
