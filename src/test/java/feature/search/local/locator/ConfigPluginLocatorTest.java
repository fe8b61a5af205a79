/*
 * Checks that starting the order presets plugin through ConfigPluginLocator navigates the
 * configuration panel to the user's default order link. Setup swaps AppContext's static instance
 * for a new one with empty settings, a configuration support returning a panel that records each
 * navigateTo call, and a main window; teardown clears the default link and puts the saved instance
 * back by reflection.
 */
package feature.search.local.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import belvalio.OrderDefaultLink;
import belvalio.OrderDefaultNode;

import feature.configure.BuildFlags;
import feature.configure.ConfigContext;
import feature.configure.ConfigurationPanel;
import feature.configure.plugins.custom.OrderPresetsPlugin;
import feature.search.SearchCallback;

import jclient.AppContext;
import jclient.ConfigurationSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Going to a found setting of the order presets: the configuration window opens on the default order link. */
public class ConfigPluginLocatorTest {
    /**
     * The AppContext singleton in place before the test, put back afterwards so other tests see it
     * again.
     */
    private Object previous;
    private final List<ConfigContext> shown = new ArrayList<>();

    private static Field instance() throws Exception {
        Field f = AppContext.class.getDeclaredField("s_instance");
        f.setAccessible(true);
        return f;
    }

    @Before
    public void session() throws Exception {
        previous = instance().get(null);
        AppContext client = new AppContext();
        client.setSettings(new belvalio.Settings());
        BuildFlags flags = new BuildFlags(new OrderPresetsPlugin(null));
        ConfigurationPanel panel = new ConfigurationPanel(flags) {
            @Override
            public void navigateTo(ConfigContext page) {
                shown.add(page);
            }
        };
        client.setConfigurationSupport(new ConfigurationSupport() {
            @Override
            public synchronized ConfigurationPanel getPanel() {
                // The build flags are set each time the panel is fetched, so the context holds the
                // flags with the order presets plugin whenever the panel is used.
                AppContext.getInstance().setBuildFlags(flags);
                return panel;
            }

            @Override
            public void openInFrame(String path, JFrame frame) {
            }
        });
        // The main window is created on the event thread and waited for, so it exists before the
        // test body runs.
        SwingUtilities.invokeAndWait(() -> client.setMainWindow(new jclient.TradingWindow("main")));
    }

    @After
    public void restore() throws Exception {
        LocatorClient.OrderLinkSettings.INSTANCE.setDefaultLink(null);
        instance().set(null, previous);
    }

    @Test
    public void theOrderPresetsOpenOnTheDefaultLinkTheUserHas() {
        OrderDefaultLink link = new OrderDefaultLink(new OrderDefaultNode(), null);
        LocatorClient.OrderLinkSettings.INSTANCE.setDefaultLink(link);
        ConfigPluginLocator locator = new ConfigPluginLocator() {
            public void locate(SearchCallback callback) {
            }

            protected void locateInPlugin(SearchCallback callback, ConfigContext config) {
            }
        };
        ConfigPluginLocator.startPlugin(locator, feature.configure.plugins.generic.ConfigurationNode.orderPresets, true, null);
        assertSame(link, LocatorClient.OrderLinkSettings.INSTANCE.getDefaultLink());
        // The panel received exactly one navigation, to the link itself, and the default link was
        // left as set.
        assertEquals(List.of(link), shown);
    }
}
