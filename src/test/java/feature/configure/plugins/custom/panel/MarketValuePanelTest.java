package feature.configure.plugins.custom.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

import belvalio.Settings;
import belvalio.UISettings;

import jalrotor.marketvalue.MExchangeRate;
import jalrotor.marketvalue.MNetLiquidationValue;
import jalrotor.marketvalue.MSettledCash;
import jalrotor.marketvalue.MarketValueLayout;

import jclient.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The market value columns page: the user ticks columns on a copy, and applying writes them to the table's layout. */
public class MarketValuePanelTest {
    /**
     * The shared AppContext instance from before the test, put back in restore so a context made
     * here does not stay in place for later tests.
     */
    private Object previous;
    private boolean configFlag;
    private final MarketValueLayout live = new MarketValueLayout();
    private final List<String> changes = new ArrayList<>();

    private static Field instance() throws Exception {
        Field f = AppContext.class.getDeclaredField("s_instance");
        f.setAccessible(true);
        return f;
    }

    @Before
    public void session() throws Exception {
        // Saved before a new context is constructed below, since restore writes this value back
        // into s_instance.
        previous = instance().get(null);
        configFlag = ConfigFlags.enabled;
        // Turned off for the test and reset to the saved value in restore.
        ConfigFlags.enabled = false;
        AppContext client = new AppContext();
        client.setFeatures(new trader.common.factory.ApplicationFactory());
        // The panel reads its columns through the settings, so this stub hands it the test's own
        // live layout.
        UISettings ui = new UISettings() {
            @Override
            public MarketValueLayout getMarketValueLayout() {
                return live;
            }
        };
        client.setSettings(new Settings() {
            @Override
            public UISettings getUISettings() {
                return ui;
            }
        });
        live.add(new MNetLiquidationValue());
        live.add(new MSettledCash());
        live.add(new MExchangeRate());
        // Registered only after the three columns are added, so those adds never reach it and
        // changes records only what apply causes.
        live.addChangeListener(() -> changes.add("changed"));
    }

    @After
    public void restore() throws Exception {
        ConfigFlags.enabled = configFlag;
        instance().set(null, previous);
    }

    /**
     * Depth-first in component order. A check box is collected without looking inside it.
     */
    private static List<JCheckBox> boxes(Container container, List<JCheckBox> found) {
        for (Component child : container.getComponents()) {
            if (child instanceof JCheckBox) {
                found.add((JCheckBox) child);
            } else if (child instanceof Container) {
                boxes((Container) child, found);
            }
        }
        return found;
    }

    @Test
    public void ticksChangeACopyUntilAppliedThenTheLayoutIsReplacedAndToldOnce() {
        MarketValueColumnsPlugin owner = new MarketValueColumnsPlugin(null);
        MarketValuePanel panel = new MarketValuePanel(owner);
        panel.prepare(true);
        List<JCheckBox> boxes = boxes(panel, new ArrayList<>());
        assertEquals(3, boxes.size());
        // Index 1 is the settled cash column, visible in the live layout, so its box starts
        // ticked.
        assertTrue(boxes.get(1).isSelected());

        // Unticks the panel's copy. The live layout must keep the column visible until apply.
        boxes.get(1).doClick();
        assertTrue("the live layout is untouched before apply", live.get(1).isVisible());
        assertEquals(List.of(), changes);

        // One apply fires the listener once for the whole layout, not once per column.
        panel.apply(true);
        assertEquals(3, live.size());
        assertFalse(live.get(1).isVisible());
        assertTrue(live.get(0).isVisible());
        assertEquals(List.of("changed"), changes);
    }
}
