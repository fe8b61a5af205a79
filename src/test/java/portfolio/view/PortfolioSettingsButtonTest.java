package portfolio.view;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import feature.configure.ConfigContext;
import feature.configure.plugins.custom.panel.PortfolioPanelPlugin;
import feature.configure.plugins.generic.ConfigurationNode;
import jalrotor.portfolio.PortfolioInfo;
import jclient.AppContext;
import jclient.ConfigurationSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The trading tools section has a settings page per portfolio table; the portfolio Settings button opens the default one. */
public class PortfolioSettingsButtonTest {

    private AppContext previous;
    private final List<String> opened = new ArrayList<>();

    @Before
    public void session() {
        // Saved so that restore() can put the earlier session back.
        previous = AppContext.getInstance();
        AppContext session = new AppContext();
        session.setSettings(new belvalio.Settings());
        session.setPermissions(new jfix.AccessRights());
        session.setTabManager(new trader.tab.TabManager(session));
        session.setFeatureManager(new feature.selector.FeatureManager(session));
        // Records the requested path instead of opening a window.
        session.setConfigurationSupport(new ConfigurationSupport() {
            @Override
            public void openInFrame(String path, JFrame frame) {
                opened.add(path);
            }
        });
    }

    @After
    public void restore() throws Exception {
        // The saved session is written back into the static field, so later tests see the session
        // from before this test.
        java.lang.reflect.Field current = AppContext.class.getDeclaredField("s_instance");
        current.setAccessible(true);
        current.set(null, previous);
    }

    @Test
    public void theSettingsButtonOpensTheDefaultPortfolioPageUnderTradingTools() {
        // Every portfolio table must have its own settings page under trading tools.
        for (PortfolioInfo info : PortfolioInfo.values()) {
            ConfigContext page = AppContext.getInstance().getConfigTree().find(ConfigurationNode.tradingTools, info.getName());
            assertTrue(info.getName(), page instanceof PortfolioPanelPlugin);
        }
        ConfigurationNode defaults = (ConfigurationNode) AppContext.getInstance().getConfigTree()
                .find(ConfigurationNode.tradingTools, PortfolioInfo.DEFAULT.getName());

        // The button is built with null arguments and clicked through its label.
        new SettingsButtonBuilder(null, "Settings", null).build(false).getLabel().doClick();

        // Exactly one page opens, and it is the default portfolio's page.
        assertEquals(List.of(defaults.getKey()), opened);
    }
}
