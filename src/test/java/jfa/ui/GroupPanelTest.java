package jfa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import javax.swing.ButtonGroup;

import jclient.AppContext;
import jfa.FAController.FAData;
import jfa.allocations.AllocationParams;
import jfa.groups.Group;
import trader.common.TraderException;

import org.junit.Before;
import org.junit.Test;

public class GroupPanelTest {

    private GroupPanel panel;
    private AllocationParams params;

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        FAData data = new FAData();
        // The group named here is the one params names, so the panel can show it.
        data.setGroups(Arrays.asList(new Group("Growth", Arrays.asList("U1", "U2"), "NetLiq")));
        params = new AllocationParams();
        params.setGroupName("Growth");
        params.setMethodName("PctChange");
        params.setPctText("25");
        // Components are built, listeners added and params applied before the panel is selected.
        panel = new GroupPanel(new ButtonGroup(), new AllocationComponents());
        panel.buildComponents();
        panel.addListeners();
        panel.applyParams(data, params, null, true);
        panel.setSelectedState(true);
    }

    /** The user types the percentage (shown again from the stored params) and applies. */
    private void applyPercent(String text) throws TraderException {
        params.setPctText(text);
        // The panel's own data is passed again, so the re-applied params see the same groups.
        panel.applyParams(GroupPanel.dataOf(panel), params, null, true);
        panel.apply();
    }

    private void rejects(String text) {
        try {
            applyPercent(text);
            // fail throws an AssertionError, which the TraderException catch below does not
            // swallow.
            fail(text + " was taken");
        } catch (TraderException expected) {
        }
    }

    @Test
    public void theChosenGroupMethodAndPercentageAreStoredAndThePercentageIsChecked() throws Exception {
        assertTrue(panel.apply());
        assertEquals("Growth", params.getGroupName());
        assertEquals("PctChange", params.getMethodName());
        assertEquals("25", params.getPctText());

        // The bounds are inclusive: -100 and 1000 are taken, and one past either end is refused.
        applyPercent("-100");
        assertEquals("-100", params.getPctText());
        applyPercent("1000");
        assertEquals("1000", params.getPctText());
        rejects("1001");
        rejects("-101");
        // Text that is not a number is refused too.
        rejects("half");
    }
}
