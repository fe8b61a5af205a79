package talrenex;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import jalrorio.ComboLeg;
import jalrorio.ComboLegs;
import jalrotor.def.AccountSpec;
import jalrotor.position.PositionRecord;
import jclient.AppContext;
import jclient.Contract2;

public class AccountPositionsTest {

    private AccountPositions account;

    @Before
    public void session() {
        // AppContext is one shared instance; it is created only if no earlier test made it.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        account = new AccountPositions(new AccountSpec("U1"), false);
    }

    private void hold(int conid, double size) {
        // Each record adds its size to the single entry for that conid.
        account.getOrCreatePosition(conid, null).addPosition(new PositionRecord(conid, null, size, 0, 10));
    }

    private static Contract2 leg(int conid) {
        Contract2 c = new Contract2();
        c.setConid(conid);
        return c;
    }

    private static Contract2 combo(int[] conids, int[] ratios) {
        ComboLegs legs = new ComboLegs();
        for (int i = 0; i < conids.length; i++) {
            // Each leg gets its index and ratio; the other arguments are the same for every leg.
            legs.addLeg(new ComboLeg(leg(conids[i]), i, ratios[i], '1', ' '));
        }
        Contract2 c = new Contract2();
        c.setCombo(true);
        c.setComboLegs(legs);
        return c;
    }

    @Test
    public void entriesAreSharedPerConidAndZeroPositionsAreNotHeld() {
        hold(1, 300);
        hold(2, 0);
        assertSame(account.getOrCreatePosition(1, null), account.getPosition(1));
        // The zero position still has an entry; only getNonZeroConIds leaves it out.
        assertEquals(2, account.getConIds().size());
        assertEquals(java.util.Collections.singleton(1), account.getNonZeroConIds());
        assertEquals(300, account.getValueFor(leg(1)), 0);
        // a zero position without trades reads as unset
        assertEquals(Double.MAX_VALUE, account.getValueFor(leg(2)), 0);
        assertSame(account.getOrCreateByName("NetLiq"), account.getOrCreateByName("NetLiq"));
        // The empty name is never listed among the named keys.
        assertFalse(account.getNamedKeys().contains(""));
    }

    @Test
    public void comboHoldsTheSmallestOneToOneLegInOneDirection() {
        // Conid 4 holds only 1, which against a ratio of 2 scales to 0.5.
        hold(1, 300);
        hold(2, 200);
        // Conid 3 is short, the opposite direction to conids 1 and 2.
        hold(3, -200);
        hold(4, 1);
        // 300/1 and 200/2: the smaller scaled leg wins
        assertEquals(100, account.getValueFor(combo(new int[] { 1, 2 }, new int[] { 1, 2 })), 0);
        // legs in opposite directions hold no combo
        assertEquals(Double.MAX_VALUE, account.getValueFor(combo(new int[] { 1, 3 }, new int[] { 1, 1 })), 0);
        // a leg that scales below one unit holds no combo
        assertEquals(Double.MAX_VALUE, account.getValueFor(combo(new int[] { 1, 4 }, new int[] { 1, 2 })), 0);
        // a leg with no position holds no combo
        assertEquals(Double.MAX_VALUE, account.getValueFor(combo(new int[] { 1, 5 }, new int[] { 1, 1 })), 0);
    }
}
