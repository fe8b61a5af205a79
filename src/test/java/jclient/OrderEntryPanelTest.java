package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static jclient.MainWindowSession.findBelow;

import java.lang.reflect.Field;

import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import feature.slb.SlbConfig;
import feature.slb.SlbController;

import veldaren.SplitPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The order entry tab shows its order table, and the stock loan split view only while SLB is switched on. */
public class OrderEntryPanelTest {
    private Object previous;

    /**
     * This reaches AppContext's private static s_instance so each test can save it and put it
     * back.
     */
    private static Field instance() throws Exception {
        Field f = AppContext.class.getDeclaredField("s_instance");
        f.setAccessible(true);
        return f;
    }

    @Before
    public void session() throws Exception {
        // This is saved before the new AppContext below, so restore() puts back whatever
        // s_instance held before this test.
        previous = instance().get(null);
        AppContext context = new AppContext();
        context.setSettings(new belvalio.Settings());
        context.setFeatures(new trader.common.factory.ApplicationFactory());
        context.setPermissions(new jfix.AccessRights());
    }

    @After
    public void restore() throws Exception {
        instance().set(null, previous);
    }

    @Test
    public void switchingSlbOnSplitsTheTableFromTheSlbViewAndOffPutsItBack() {
        SlbConfig slb = new SlbConfig();
        CustomTable table = new CustomTable(new DefaultTableModel(1, 2)) { };
        OrderEntryPanel panel = new OrderEntryPanel(new SlbController(slb), table);
        // With SLB off, the table sits in the panel without a split view.
        assertNull(findBelow(panel, SplitPanel.class));
        assertTrue(SwingUtilities.isDescendingFrom(table, panel));

        slb.setEnabled(true);
        SplitPanel split = findBelow(panel, SplitPanel.class);
        assertNotNull(split);
        assertTrue(SwingUtilities.isDescendingFrom(table, split));

        slb.setEnabled(false);
        assertNull(findBelow(panel, SplitPanel.class));
        assertTrue(SwingUtilities.isDescendingFrom(table, panel));

        // After dispose(), switching SLB on must leave the panel without a split view.
        panel.dispose();
        slb.setEnabled(true);
        assertNull("a disposed tab no longer follows the settings", findBelow(panel, SplitPanel.class));
    }
}
