package rallero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;

import org.junit.Test;

public class RequestGrouperTest {

    /**
     * Two requests group by id. toString returns the id, so a flattened list prints as ids.
     */
    private static Identifiable request(String id, HmdsRequestType type) {
        return new Identifiable() {
            public String getId() {
                return id;
            }

            public HmdsRequestType getRequestType() {
                return type;
            }

            public String toString() {
                return id;
            }
        };
    }

    @Test
    public void cancelGroupsComeFirstAndFlattenInThatOrder() {
        List<Identifiable> requests = Arrays.asList(
                request("a", HmdsRequestType.CHART_REQUEST),
                request("b", HmdsRequestType.FUNDAMENTALS_CANCEL),
                request("c", HmdsRequestType.CHART_REQUEST),
                request("d", HmdsRequestType.CHART_CANCEL));
        SortedMap<?, ?> groups = RequestGrouper.groupSortedByType(requests);
        // Cancel groups sort before request groups, and within a group the input order holds: a
        // before c.
        assertEquals(Arrays.asList(HmdsRequestType.CHART_CANCEL, HmdsRequestType.FUNDAMENTALS_CANCEL, HmdsRequestType.CHART_REQUEST),
                new ArrayList<Object>(groups.keySet()));
        assertEquals("[d, b, a, c]", RequestGrouper.flattenGroups(groups).toString());
        // A chart request counts as a subscription; a fundamentals request, as shown below, does
        // not.
        assertTrue(RequestGrouper.containsSubscription(requests));
        // Mixed types have no common type, so the result is null.
        assertNull(RequestGrouper.commonRequestType(requests));
    }

    @Test
    public void requestsWithOneIdGroupTogether() {
        List<Identifiable> requests = Arrays.asList(
                request("x", HmdsRequestType.FUNDAMENTALS_REQUEST),
                request("y", HmdsRequestType.FUNDAMENTALS_REQUEST),
                request("x", HmdsRequestType.FUNDAMENTALS_REQUEST));
        Map<?, ?> byKey = RequestGrouper.groupByKey(requests);
        // The duplicate "x" requests are both kept, not merged.
        assertEquals(2, ((List<?>) byKey.get("x")).size());
        assertEquals(HmdsRequestType.FUNDAMENTALS_REQUEST, RequestGrouper.commonRequestType(requests));
        assertFalse(RequestGrouper.containsSubscription(requests));
        // Null input gives an empty map, and an empty list has no common type.
        assertTrue(RequestGrouper.groupSortedByType(null).isEmpty());
        assertNull(RequestGrouper.commonRequestType(new ArrayList<Object>()));
    }
}
