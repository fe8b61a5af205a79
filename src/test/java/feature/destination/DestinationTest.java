package feature.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DestinationTest {

    private static String children(Destination node) {
        StringBuilder sb = new StringBuilder();
        for (Object child : node.getChildren()) {
            sb.append(sb.length() == 0 ? "" : ",").append(((Destination) child).getType());
            sb.append(':').append(((Destination) child).getLabel());
        }
        return sb.toString();
    }

    @Test
    public void aRouteTypedByTheUserBecomesSmartADirectedExchangeOrNoRoute() {
        // Smart is recognised whatever the case, and its label is upper case.
        Destination smart = Destination.of("smart");
        assertEquals(DestinationType.SMART, smart.getType());
        assertEquals("SMART", smart.getLabel());
        Destination island = Destination.of("ISLAND");
        assertEquals(DestinationType.DIRECTED, island.getType());
        assertEquals("ISLAND", island.getKey());
        assertEquals(DestinationType.FXCONV, Destination.of("FXCONV").getType());
        assertEquals("FXCONV", Destination.of("FXCONV").getLabel());
        // An empty route means no route, while blank text gives the shared INVALID instance.
        assertEquals(DestinationType.NONE, Destination.of("").getType());
        assertSame(Destination.INVALID, Destination.of("   "));
    }

    @Test
    public void theRouteMenuTreeHoldsEachRouteOnceAndTheExpanderOnlyOnRequest() {
        Destination root = new Destination(DestinationType.ROOT);
        root.appendChild(Destination.of("ISLAND"));
        root.appendChild(Destination.of("ARCA"));
        // A route already in the tree is not appended again, while addChild() puts its route
        // first.
        root.appendChild(Destination.of("ISLAND"));
        root.addChild(Destination.of("SMART"));
        assertEquals("SMART:SMART,DIRECTED:ISLAND,DIRECTED:ARCA", children(root));
        // Adding a child sets its parent.
        assertSame(root, root.getChild(1).getParent());

        // Removal goes by equal route, not by the same instance.
        root.removeChild(Destination.of("ISLAND"));
        assertEquals("SMART:SMART,DIRECTED:ARCA", children(root));

        root.setIncludeCommonRoot(true);
        // A second request does not add a second expander.
        root.setIncludeCommonRoot(true);
        assertEquals(3, root.getChildCount());
        assertSame(Destination.EXPANDER, root.getChild(2));
        root.setIncludeCommonRoot(false);
        assertEquals(2, root.getChildCount());

        // a copy is detached from the tree and is not taken for the route it was copied from
        Destination copy = root.getChild(1).copy();
        assertFalse(copy.hasChildren());
        assertFalse(copy.equals(root.getChild(1)));
        // Copies of the same route are equal to one another.
        assertTrue(copy.equals(root.getChild(1).copy()));
    }
}
