package norrivio.attribs.blotter;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import feature.destination.DestinationType;

import org.junit.Test;

public class OrderRoutedEntityTypeTest {

    @Test
    public void routedEntityCodesRoundTripAndAMissingCodeMeansAUser() {
        for (DestinationType type : new DestinationType[] {DestinationType.DESK, DestinationType.WORKGROUP, DestinationType.USER}) {
            assertSame(type, OrderRoutedEntityType.fromCode(OrderRoutedEntityType.toCode(type)));
        }
        assertSame(DestinationType.WORKGROUP, OrderRoutedEntityType.fromCode("w"));
        // An empty code means USER, and an unknown code means NONE.
        assertSame(DestinationType.USER, OrderRoutedEntityType.fromCode(""));
        assertSame(DestinationType.NONE, OrderRoutedEntityType.fromCode("X"));
        // ALGO has no code, so toCode returns null.
        assertNull(OrderRoutedEntityType.toCode(DestinationType.ALGO));
    }
}
