package pelbetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import feature.hedging.AttachBetaHedgeAction;

import jclient.AppContext;
import jclient.ApplicationMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The hotkey setup screen asks for the actions a window type allows: a sorted catalogue, filtered by the window's flags and the session. */
public class HotkeyListCatalogueTest {

    private ApplicationMode previousMode;
    private boolean previousSolicitation;
    private boolean previousOats;
    private jfix.AccessRights previousRights;

    /**
     * AppContext is shared, so the mode, solicitation, OATS and permission settings are saved,
     * then set to trading with no extras and empty rights.
     */
    @Before
    public void session() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        AppContext ac = AppContext.getInstance();
        previousMode = ac.getApplicationMode();
        previousSolicitation = ac.hasSolicitationAccess();
        previousOats = ac.isOatsEnabled();
        ac.setApplicationMode(ApplicationMode.TRADING);
        ac.setSolicitationAccess(false);
        ac.setOatsEnabled(false);
        previousRights = ac.getPermissions();
        ac.setPermissions(new jfix.AccessRights());
    }

    @After
    public void restore() {
        AppContext ac = AppContext.getInstance();
        ac.setApplicationMode(previousMode);
        ac.setSolicitationAccess(previousSolicitation);
        ac.setOatsEnabled(previousOats);
        ac.setPermissions(previousRights);
    }

    /**
     * A new list on each call, so every result reflects the session as set just before it.
     */
    private static List<HotkeyEntry> entries(int flags) {
        HotkeyList list = new HotkeyList(flags, false);
        list.rebuild();
        List<HotkeyEntry> out = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            out.add(list.getAction(i));
        }
        return out;
    }

    private static boolean offers(List<HotkeyEntry> entries, Class<?> action) {
        for (HotkeyEntry e : entries) {
            // Matches the exact class, so subclasses of the action are not counted.
            if (e.getActionClass() == action) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aWindowTypeGetsTheSortedActionsItsFlagsAllow() {
        // NONE gives the whole catalogue; BIT_512 gives a smaller, non-empty part whose entries
        // all carry that bit.
        List<HotkeyEntry> all = entries(HotkeyList.NONE);
        List<HotkeyEntry> some = entries(HotkeyList.BIT_512);
        assertTrue(all.size() > 100);
        assertTrue(some.size() > 0 && some.size() < all.size());
        for (HotkeyEntry e : some) {
            assertEquals(HotkeyList.BIT_512, e.getMask() & HotkeyList.BIT_512);
        }
        // Each neighbouring pair must be in order by ORDER_COMPARATOR.
        for (int i = 1; i < all.size(); i++) {
            assertTrue(HotkeyList.ORDER_COMPARATOR.compare(all.get(i - 1), all.get(i)) <= 0);
        }
        assertTrue(offers(all, BuyAction.class));
    }

    private static List<HotkeyGroup> cancelGroups() {
        List<HotkeyGroup> groups = new ArrayList<>();
        for (HotkeyEntry e : entries(HotkeyList.BIT_512)) {
            if (e.getActionClass() == CancelAction.class) {
                groups.add(e.getGroup());
            }
        }
        return groups;
    }

    @Test
    public void eachModeKeepsOneCancelAndSessionRightsDropActions() {
        // In trading mode the one cancel is under order cancellation; in financial-data mode it
        // moves to row editing and buying is not offered.
        assertEquals(java.util.Collections.singletonList(HotkeyGroup.ORDER_CANCELLATION), cancelGroups());
        AppContext.getInstance().setApplicationMode(ApplicationMode.FINANCIAL_DATA);
        assertEquals(java.util.Collections.singletonList(HotkeyGroup.ROW_EDITING), cancelGroups());
        assertFalse(offers(entries(HotkeyList.NONE), BuyAction.class));
        AppContext.getInstance().setApplicationMode(ApplicationMode.TRADING);

        // Solicitation buys appear only with solicitation access.
        assertFalse(offers(entries(HotkeyList.NONE), BuySolicitationAction.class));
        AppContext.getInstance().setSolicitationAccess(true);
        assertTrue(offers(entries(HotkeyList.NONE), BuySolicitationAction.class));

        // The beta hedge appears only once that feature is granted in the session's permissions.
        assertFalse(offers(entries(HotkeyList.NONE), AttachBetaHedgeAction.class));
        AppContext.getInstance().getPermissions().setFeature(jfix.AccessRights.BETA_HEDGE, jfix.FeatureStatus.GRANTED);
        assertTrue(offers(entries(HotkeyList.NONE), AttachBetaHedgeAction.class));
    }
}
