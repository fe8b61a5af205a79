package feature.destination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import trader.common.tag.ActionTags;

public class DestinationDescriptorTest {

    private static final String DESK = ActionTags.DESK.getText(), FIRM = ActionTags.FIRM.getText(), USER = ActionTags.USER.getText();

    @Test
    public void tooltipListsDeskFirmAndUserLinesThatApply() {
        // A desk shows only its desk line, a workgroup only its firm line, and a user the desk,
        // firm and user lines, with the label in parentheses.
        assertEquals("<html>" + DESK + ": NY1</html>",
                new DestinationDescriptor(DestinationType.DESK, "Desk 1", "NY1", "G1", "ACME").getTooltip());
        assertEquals("<html>" + FIRM + ": ACME</html>",
                new DestinationDescriptor(DestinationType.WORKGROUP, "Desk 1", null, "G1", "ACME").getTooltip());
        assertEquals("<html>" + DESK + ": NY1<br>" + FIRM + ": ACME<br>" + USER + ": jsmith(John)</html>",
                new DestinationDescriptor(DestinationType.USER, "Desk 1", "NY1", "G1", "ACME", "jsmith", "John").getTooltip());
    }

    @Test
    public void userLabelIsShownOnlyWhenItDiffersFromTheIdBeyondCase() {
        assertEquals("", DestinationDescriptor.ofUser("jsmith").getUserSuffix());
        // A label that matches the id apart from case, or an empty label, adds no suffix.
        assertEquals("", new DestinationDescriptor(DestinationType.USER, null, null, null, null, "jsmith", "JSmith").getUserSuffix());
        assertEquals("", new DestinationDescriptor(DestinationType.USER, null, null, null, null, "jsmith", "").getUserSuffix());
        assertEquals("jsmith", DestinationDescriptor.ofUser("jsmith").getDisplayName());
        // A workgroup is named by its group, and an algo built without a user has no display name.
        assertEquals("G1", new DestinationDescriptor(DestinationType.WORKGROUP, "Desk 1", null, "G1", null).getDisplayName());
        assertNull(new DestinationDescriptor(DestinationType.ALGO, "Desk 1", "NY1").getDisplayName());
    }
}
