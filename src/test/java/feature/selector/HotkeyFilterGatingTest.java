package feature.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import jclient.AppContext;
import jclient.ApplicationMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyEntry;
import pelbetec.HotkeyGroup;
import pelbetec.HotkeyList;

/** Hotkey actions a feature gates are offered only while the feature is on; a per-button gate overrides the class-wide one. */
public class HotkeyFilterGatingTest {

    /**
     * GatedAction is gated class-wide in setUp. FreeAction has no gate. ButtonAction is gated only
     * through a button.
     */
    public static class GatedAction extends HotkeyAction {
        public GatedAction() {
            super("Gated", ApplicationMode.TRADING);
        }
    }

    public static class FreeAction extends HotkeyAction {
        public FreeAction() {
            super("Free", ApplicationMode.TRADING);
        }
    }

    public static class ButtonAction extends HotkeyAction {
        public ButtonAction() {
            super("Button", ApplicationMode.TRADING);
        }
    }

    private FeatureManager features;
    private HotkeyFilter filter;
    private final List<ActionEvent> told = new ArrayList<>();

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        features = new FeatureManager(AppContext.getInstance());
        filter = new HotkeyFilter(features);
        // The registration is static, so it outlives this filter and applies to every test in the
        // run.
        HotkeyFilter.registerAction(GatedAction.class, TradingFeatures.workspaceManager);
    }

    @After
    public void tearDown() {
        // The filter listens to the feature manager. Removing it stops later feature changes from
        // reaching this stale filter.
        features.removeListener(filter);
    }

    private static HotkeyList listOf(Class<?>... actions) {
        HotkeyList list = new HotkeyList(HotkeyList.BIT_2, false);
        for (Class<?> a : actions) {
            // Every entry carries the standard feature, so any gating here comes from the
            // action-class registry.
            list.add(new HotkeyEntry(HotkeyList.BIT_2, a.getSimpleName(), HotkeyGroup.GENERAL, a, TradingFeatures.standard));
        }
        return list;
    }

    @Test
    public void switchingTheFeatureOffTakesItsHotkeysOut() {
        features.enable(TradingFeatures.workspaceManager);
        assertTrue(filter.isEnabled(new GatedAction()));
        HotkeyList list = listOf(GatedAction.class, FreeAction.class);
        // filterEnabled returns what it removed. With the feature on, nothing is removed and the
        // list keeps both entries.
        assertEquals(0, filter.filterEnabled(list).size());
        assertEquals(2, list.size());

        features.disableFeature(TradingFeatures.workspaceManager);
        assertFalse(filter.isEnabled(new GatedAction()));
        assertTrue(filter.isEnabled(new FreeAction()));
        // A null action counts as enabled.
        assertTrue(filter.isEnabled((HotkeyAction) null));
        // Entries are taken out of the list in place, and the removed ones are returned.
        HotkeyList removed = filter.filterEnabled(list);
        assertEquals(1, removed.size());
        assertSame(GatedAction.class, removed.getAction(0).getActionClass());
        assertEquals(1, list.size());
        assertSame(FreeAction.class, list.getAction(0).getActionClass());
    }

    @Test
    public void aButtonsOwnGateOverridesTheClassWideOne() {
        JButton button = new JButton();
        HotkeyFilter.registerActionFor(ButtonAction.class, button, TradingFeatures.workspaceManager.getKey());
        // The per-button gate applies only when that button is passed in.
        assertNull(filter.getActionName(ButtonAction.class, null));
        assertEquals(TradingFeatures.workspaceManager.getKey(), filter.getActionName(ButtonAction.class, button));
        assertEquals(TradingFeatures.workspaceManager.getKey(), filter.getActionName(GatedAction.class, button));
        features.disableFeature(TradingFeatures.workspaceManager);
        // Without the button, ButtonAction has no gate, so it stays enabled while the feature is
        // off.
        assertTrue(filter.isEnabled(new ButtonAction()));
        assertFalse(filter.isEnabled(new ButtonAction(), button));
    }

    @Test
    public void theListenerHearsAtOnceAndWhenAGatingFeatureGoesOff() {
        features.enable(TradingFeatures.workspaceManager);
        filter.setActionListener(new trader.action.RefreshAction() {
            public void actionPerformed(ActionEvent e) {
                told.add(e);
            }
        }, new ActionRegistry());
        // Setting the listener notifies it once straight away.
        assertEquals(1, told.size());
        features.disableFeature(TradingFeatures.workspaceManager);
        // Switching a gating feature off notifies it again, with the filter as the event source.
        assertEquals(2, told.size());
        assertSame(filter, told.get(1).getSource());
    }
}
