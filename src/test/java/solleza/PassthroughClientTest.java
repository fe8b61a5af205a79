package solleza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import solleza.xml.Query;
import solleza.xml.QueryId;
import solleza.xml.ResultSet;

/**
 * A plain link rewrites a client's query id to its own name upstream and restores the client's
 * name on the way back.
 */
public class PassthroughClientTest {

    /** Records the calls made on it as "method arg0". */
    @SuppressWarnings("unchecked")
    private static <T> T recorder(Class<T> type, String name, List<Object[]> calls) {
        // getName, toString, hashCode and equals are answered here and not recorded. This gives
        // identity semantics, so assertSame works on the proxies.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, m, args) -> {
            if (m.getName().equals("getName")) {
                return name;
            }
            if (m.getName().equals("toString")) {
                return name;
            }
            if (m.getName().equals("hashCode")) {
                return System.identityHashCode(p);
            }
            if (m.getName().equals("equals")) {
                return p == args[0];
            }
            // Each call is stored as {method name, argument array}, so the arguments sit one array
            // deeper than in AggregatorClientTest.
            calls.add(new Object[] { m.getName(), args });
            Class<?> r = m.getReturnType();
            return r == boolean.class ? Boolean.FALSE : r == int.class ? Integer.valueOf(0) : null;
        });
    }

    private static Query query(String id) {
        Query q = new Query();
        q.setId(id);
        return q;
    }

    @Test
    public void aQueryIsReKeyedUpstreamAndItsResultsComeBackUnderTheClientsName() {
        List<Object[]> down = new ArrayList<>();
        List<Object[]> up = new ArrayList<>();
        QueryProcessor client = recorder(QueryProcessor.class, "chart7", down);
        DataPublisher sender = recorder(DataPublisher.class, "sender", up);
        // a sample that needs no interceptor gives a plain link
        PassthroughClient link = PassthroughClient.createFor(client, sender, new Query());
        assertSame(client, link.getRootClient());

        link.onQuery(client, query(new QueryId("chart7", "IBM", 3).toString()));
        assertEquals(1, up.size());
        assertEquals("onQuery", up.get(0)[0]);
        // The query is the second argument of the upstream onQuery.
        Query routed = (Query) ((Object[]) up.get(0)[1])[1];
        QueryId routedId = QueryId.parse(routed.getRequestId());
        // Only the request id is replaced by the link's name. The display name and session id pass
        // through.
        assertEquals(link.getName(), routedId.getRequestId());
        assertEquals("IBM", routedId.getDisplayName());
        assertEquals(3, routedId.getSessionId());

        ResultSet part = new ResultSet();
        link.onResultSet(routedId, part);
        ResultSet last = new ResultSet();
        last.setEoq("true");
        link.onResultSet(routedId, last);
        // Unlike the aggregating link, each part is forwarded at once.
        assertEquals(2, down.size());
        QueryId back = (QueryId) ((Object[]) down.get(1)[1])[0];
        assertEquals("chart7", back.getRequestId());
        // The end-of-query result set's own id is rewritten back to the client's name as well.
        assertEquals("chart7", QueryId.parse(last.getId()).getRequestId());
        // the end of the only pending query lets the sender drop this link's state
        assertEquals("clearPending", up.get(up.size() - 1)[0]);
        assertSame(link, ((Object[]) up.get(up.size() - 1)[1])[0]);
    }

    @Test
    public void aQueryFromAnotherClientIsRefused() {
        List<Object[]> up = new ArrayList<>();
        QueryProcessor client = recorder(QueryProcessor.class, "c1", new ArrayList<>());
        QueryProcessor stranger = recorder(QueryProcessor.class, "c2", new ArrayList<>());
        PassthroughClient link = PassthroughClient.createFor(client, recorder(DataPublisher.class, "s", up), new Query());
        link.onQuery(stranger, query(new QueryId("c2", "IBM", 1).toString()));
        // Both calls come from a client other than the link's root, so neither may reach the
        // sender.
        link.clearPending(stranger);
        assertEquals(0, up.size());
    }
}
