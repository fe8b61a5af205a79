package com.ib.chart;

import static org.junit.Assert.*;

import java.awt.Color;

import cybezo.hotkey.AddAlertAction;
import cybezo.hotkey.ChartBuyOrderAction;
import cybezo.settings.ChartWindowConfig;
import jclient.AppContext;
import trader.configuration.data.SettingsNode;
import trader.configuration.data.button.ConfigurableButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The chart's hot buttons: defaults, and buttons loaded from saved settings brought up to date. */
public class ChartButtonsMgrTest {

    private ChartWindowConfig config;
    /**
     * The chart window config is shared across tests, so its version is restored after each one.
     */
    private int versionWas;
    /**
     * Records whether setup added the trader settings, so that restore() removes only what it
     * added.
     */
    private boolean madeTraderSettings;

    @Before
    public void session() {
        // Reuses a context that already exists, so state left by earlier tests can still be
        // present here.
        AppContext session = AppContext.getInstance() != null ? AppContext.getInstance() : new AppContext();
        if (AppContext.getSettings() == null) {
            session.setSettings(new belvalio.Settings());
        }
        if (AppContext.getSettings().getTraderSettings() == null) {
            // the chart window preferences a logged-in session has (the full start-up is not run here)
            belvalio.TraderSettings trader = new belvalio.TraderSettings();
            set(trader, "m_chartConfig", new ChartWindowConfig());
            set(AppContext.getSettings(), "m_traderSettings", trader);
            madeTraderSettings = true;
        }
        config = AppContext.getSettings().getUserSettings().getChartWindowConfig();
        versionWas = config.getVersion();
    }

    /**
     * getDeclaredField sees only the owner's runtime class. A field declared on a superclass ends
     * in an AssertionError.
     */
    private static void set(Object owner, String name, Object value) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @After
    public void restore() {
        config.setVersion(versionWas);
        if (madeTraderSettings) {
            set(AppContext.getSettings(), "m_traderSettings", null);
        }
    }

    /**
     * Colours are stored as the decimal string of Color.getRGB().
     */
    private static SettingsNode saved(String action, Color background, Color foreground) {
        SettingsNode data = new SettingsNode("Buttons");
        SettingsNode button = data.addChild("Button");
        button.put("action", action);
        button.put("background", String.valueOf(background.getRGB()));
        button.put("foreground", String.valueOf(foreground.getRGB()));
        button.put("text", "x");
        return data;
    }

    @Test
    public void oldRedAlertButtonsAreRecolouredAndOrderActionsRenewed() {
        // At version 35, a red-on-white alert button is given the default background and a black
        // foreground.
        config.setVersion(35);
        SettingsNode data = saved(AddAlertAction.class.getName(), Color.red, Color.white);
        SettingsNode buy = data.addChild("Button");
        buy.put("action", ChartBuyOrderAction.class.getName());
        buy.put("text", "Buy");
        ChartButtonsMgr mgr = new ChartButtonsMgr();
        mgr.load(null, data);

        // Only the two saved buttons are there, because an alert button already exists.
        assertEquals(2, mgr.getButtons().size());
        ConfigurableButton alert = mgr.findButton(AddAlertAction.class);
        Color defaultBackground = ChartButtonsMgr.defaultChartButton().getPresentation().getBackground();
        assertEquals(defaultBackground, alert.getPresentation().getBackground());
        assertEquals(Color.black, alert.getPresentation().getForeground());
        assertTrue(mgr.findButton(ChartBuyOrderAction.class).getAction() instanceof ChartBuyOrderAction);
    }

    @Test
    public void currentSettingsKeepTheirColoursAndGainAnAlertButtonWhenItIsMissing() {
        // At version 36 the saved colours stay. A set without an alert button gains one, which
        // makes 2.
        config.setVersion(36);
        ChartButtonsMgr kept = new ChartButtonsMgr();
        kept.load(null, saved(AddAlertAction.class.getName(), Color.red, Color.white));
        assertEquals(Color.red, kept.findButton(AddAlertAction.class).getPresentation().getBackground());

        ChartButtonsMgr added = new ChartButtonsMgr();
        added.load(null, saved(ChartBuyOrderAction.class.getName(), Color.blue, Color.white));
        assertEquals(2, added.getButtons().size());
        assertNotNull(added.findButton(AddAlertAction.class));
    }

    @Test
    public void anOldAlertButtonTheUserRecolouredIsLeftAlone() {
        // The saved foreground is green, not white, so both colours are kept even at this older
        // version.
        config.setVersion(20);
        ChartButtonsMgr mgr = new ChartButtonsMgr();
        mgr.load(null, saved(AddAlertAction.class.getName(), Color.red, Color.green));
        assertEquals(Color.red, mgr.findButton(AddAlertAction.class).getPresentation().getBackground());
        assertEquals(Color.green, mgr.findButton(AddAlertAction.class).getPresentation().getForeground());
    }
}
