package feature.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

import jclient.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import trader.configuration.data.ConfigSession;

/** FX Trader settings page: what is loaded from the config is saved back, with the user's changes, and the session keeps the config. */
public class FxConfigPanelTest {

    /**
     * The application context is shared by all tests, so the rights and tab manager it had are put
     * back after each test.
     */
    private jfix.AccessRights previousRights;
    private trader.tab.TabManager previousTabs;

    @Before
    public void session() {
        // Constructing a context makes it the instance that getInstance returns from then on.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        previousRights = AppContext.getInstance().getPermissions();
        // an account that may trade, for which the page shows its trading settings
        jfix.AccessRights rights = new jfix.AccessRights();
        rights.setFeature(jfix.AccessRights.TRADING, jfix.FeatureStatus.GRANTED);
        AppContext.getInstance().setPermissions(rights);
        previousTabs = AppContext.getInstance().getTabManager();
        AppContext.getInstance().setTabManager(new trader.tab.TabManager(AppContext.getInstance()));
    }

    @After
    public void restore() {
        AppContext.getInstance().setPermissions(previousRights);
        AppContext.getInstance().setTabManager(previousTabs);
    }

    /**
     * Collects check boxes depth first in component order. A JCheckBox is itself a Container, so
     * the walk also goes into it.
     */
    private static void boxes(Container c, List<JCheckBox> out) {
        for (Component child : c.getComponents()) {
            if (child instanceof JCheckBox) {
                out.add((JCheckBox) child);
            }
            if (child instanceof Container) {
                boxes((Container) child, out);
            }
        }
    }

    @Test
    public void theSettingsRoundTripWithTheUsersChange() throws Exception {
        FxConfig config = new FxConfig();
        config.setGridSize(2, 4);
        config.setDisplayPosition(true);
        config.setDisplayAverageCost(false);
        config.setAllowNumeratorSizes(true);
        FxConfigPanel panel = new FxConfigPanel(() -> null, config);
        try {
            ConfigSession session = new ConfigSession();
            panel.load(session);
            List<JCheckBox> boxes = new ArrayList<>();
            boxes(panel, boxes);
            // The first check box is the numerator-sizes option. It starts selected because the
            // config allows numerator sizes.
            JCheckBox numerator = boxes.get(0);
            assertTrue(numerator.isSelected());
            numerator.setSelected(false);
            // Save writes the unticked box back and leaves the grid, position and average-cost
            // settings as they were loaded.
            panel.save(session);
            assertFalse(config.isAllowNumeratorSizes());
            assertEquals(2, config.getRows());
            assertEquals(4, config.getColumns());
            assertTrue(config.isDisplayPosition());
            assertFalse(config.isDisplayAverageCost());
            // The session holds the same config object the panel edited.
            assertSame(config, session.getSavedConfigs().get(0));
        } finally {
            // Destroys the panel even when an assertion fails.
            panel.destroy();
        }
    }
}
