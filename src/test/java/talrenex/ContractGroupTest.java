package talrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import jalrotor.def.AccountSpec;
import jalrotor.position.PositionRecord;
import jclient.AppContext;
import jfa.groups.Group;

public class ContractGroupTest {

    /**
     * Double.MAX_VALUE is the unset marker the group's totals use.
     */
    private static final double UNSET = Double.MAX_VALUE;
    private static final int CONID = 771234;

    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
    }

    private static GroupContext context(int conid, String name) {
        return new GroupContext(conid, null, new Group(name, Arrays.asList("A", "B"), "EqualQuantity"));
    }

    private static PositionEntry seed(String account, int conid, double position, double cost, double price) {
        // Entries come from the shared context, where ContractGroup finds them by account name and
        // conid, so each test uses its own conid to keep seeded positions apart.
        PositionEntry e = AppContext.getInstance().getSpecResolver().resolve(new AccountSpec(account), conid, null);
        e.setMultiplier(1);
        e.addPosition(new PositionRecord(conid, null, position, 0, cost));
        // For UNSET no market price is set, so the entry has no market value.
        if (price != UNSET) {
            e.setMarketPrice(price);
        }
        return e;
    }

    @Test
    public void totalsSumTheAccountsAndSkipUnsetValues() {
        seed("GA", CONID, 100, 10, 12);
        seed("GB", CONID, -40, 11, UNSET);
        ContractGroup group = new ContractGroup(context(CONID, "G"), Arrays.asList("GA", "GB"), true, false);

        // Position is 100 + (-40) = 60, while total quantity adds the sizes unsigned: 100 + 40 =
        // 140.
        assertEquals(60, group.getPosition(), 0);
        assertEquals(140, group.getTotalQuantity(), 0);
        assertEquals(1200, group.getMarketValue(), 1e-9);   // GB has no price and is left out
        // Only GA has a price: 100 * (12 - 10) = 200.
        assertEquals(200, group.getUnrealizedPnl(), 1e-9);
        // Cost basis is 100 * 10 + (-40 * 11) = 1000 - 440 = 560.
        assertEquals(1000 - 440, group.getCostBasis(), 1e-9);
        assertEquals(1000 - 440, group.getWeightedTotal(), 1e-9);
        assertTrue(group.hasActivePosition());
        List positions = group.getPositions();
        assertEquals(2, positions.size());
        assertEquals("GA", ((PositionEntry) positions.get(0)).getSpec().getName());
    }

    @Test
    public void theGroupsOwnNameIsSkippedAndAllUnsetStaysUnset() {
        seed("H1", CONID + 1, 0, UNSET, UNSET);
        // "H" is the group's own name and is not taken as an account, which leaves only H1.
        ContractGroup group = new ContractGroup(context(CONID + 1, "H"), Arrays.asList("H", "H1"), true, false);
        assertEquals(1, group.getPositions().size());
        assertEquals(UNSET, group.getMarketValue(), 0);
        assertEquals(UNSET, group.getCostBasis(), 0);
        assertFalse(group.hasActivePosition());

        // With no accounts the position stays UNSET rather than becoming 0.
        ContractGroup empty = new ContractGroup(context(CONID + 2, "E"), Arrays.<String>asList(), true, false);
        assertEquals(UNSET, empty.getPosition(), 0);
    }

    @Test
    public void aRepeatedAccountCountsTwiceUnlessAggregationMergesItsPositions() {
        seed("RA", CONID + 3, 10, 5, UNSET);
        ContractGroup group = new ContractGroup(context(CONID + 3, "R"), Arrays.asList("RA", "RA"), true, false);
        assertEquals(20, group.getPosition(), 0);
        assertEquals(2, group.getPositions().size());
        // Aggregation is a global switch, so its value is put back in finally for later tests.
        boolean was = AppContext.isAggregationEnabled();
        AppContext.getInstance().setAggregationEnabled(true);
        try {
            // The same group answers differently once aggregation is on, so its positions are
            // worked out on each call.
            assertEquals(1, group.getPositions().size());
        } finally {
            AppContext.getInstance().setAggregationEnabled(was);
        }
    }
}
