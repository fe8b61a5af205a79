package feature.search.local.locator;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import feature.configure.ConfigurationDialog;
import feature.configure.ConfigurationPanel;
import feature.configure.data_holders.layout.ChartTimeSalesKind;
import feature.configure.data_holders.layout.LayoutSetting;
import feature.configure.panels.generic.BasePanel;
import feature.search.SearchCallback;

import jclient.AppContext;
import jclient.ConfigurationSupport;

import jcolumn.Column;
import jcolumn.ColumnCategory;
import jcolumn.QuantityColumn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Going to a found column's settings: the layout page of the configuration window selects it, or the search fails. */
public class ConfigPanelLocatorTest {
    /**
     * The shared context found before the test, put back afterwards so other tests keep theirs.
     */
    private Object previous;
    private AppContext client;
    private BasePanel shown;
    private ConfigurationDialog dialog;
    private final List<String> outcome = new ArrayList<>();
    private final List<String> selected = new ArrayList<>();
    private final Column column = new QuantityColumn(11, ColumnCategory.DEFAULT);

    /**
     * The singleton field is private, so it is read and restored by reflection; the name must
     * match the field.
     */
    private static Field instance() throws Exception {
        Field f = AppContext.class.getDeclaredField("s_instance");
        f.setAccessible(true);
        return f;
    }

    @Before
    public void session() throws Exception {
        previous = instance().get(null);
        client = new AppContext();
        // Reports whatever the test stored in shown as the open page, so each test picks the page
        // by assigning shown first.
        ConfigurationPanel panel = new ConfigurationPanel(null) {
            @Override
            public BasePanel getCurrentPanel() {
                return shown;
            }
        };
        // A null dialog here stands for no open configuration window.
        client.setConfigurationSupport(new ConfigurationSupport() {
            @Override
            public ConfigurationDialog getDialog() {
                return dialog;
            }

            @Override
            public synchronized ConfigurationPanel getPanel() {
                return panel;
            }
        });
    }

    @After
    public void restore() throws Exception {
        instance().set(null, previous);
    }

    private final SearchCallback callback = new SearchCallback() {
        public void advance(int delay) {
            outcome.add("advance");
        }

        public void onFailure(String message) {
            outcome.add(message);
        }

        public void onPresentationCompleted() {
            outcome.add("done");
        }
    };

    /**
     * Records which row was asked for which column id, then answers the listener with the given
     * found flag.
     */
    private LayoutSetting setting(String row, boolean found) {
        return (c, listener) -> {
            selected.add(row + " " + c.getId());
            listener.selected(c, found);
        };
    }

    /** A layout page nested in the shown settings page. */
    private void showLayoutPage(boolean found) {
        // The layout page is added after another child of the middle panel, so the lookup has to
        // search past the first component to reach it.
        class Page extends JPanel implements ChartTimeSalesKind {
            public LayoutSetting marketDataSetting() {
                return setting("market data", found);
            }

            public LayoutSetting orderSetting() {
                return setting("order", found);
            }

            public void markHidden(boolean hidden) {
            }
        }
        JPanel middle = new JPanel();
        middle.add(new JPanel());
        middle.add(new Page());
        shown = new BasePanel(middle);
    }

    /** Stands for the shown configuration window, which only has to be there. */
    private static ConfigurationDialog shownWindow() throws Exception {
        // Makes the dialog without running any of its constructors, so no window is built; the
        // locator only needs one to be returned.
        return (ConfigurationDialog) sun.reflect.ReflectionFactory.getReflectionFactory()
                .newConstructorForSerialization(ConfigurationDialog.class, Object.class.getDeclaredConstructor())
                .newInstance();
    }

    @Test
    public void withoutAPageToConfigureTheSearchFails() {
        // With no dialog set, the search stops before any page is looked at.
        new ConfigPanelLocator(column, true).locate(callback);
        assertEquals(List.of("Page not found"), outcome);
    }

    @Test
    public void theLayoutPageSelectsTheColumnInTheRowItBelongsTo() throws Exception {
        dialog = shownWindow();
        showLayoutPage(true);
        // The upper flag picks the market data row and the lower picks the order row, as the
        // recorded selections show.
        ConfigPanelLocator.openPanel(new ConfigPanelLocator(column, true), callback);
        ConfigPanelLocator.openPanel(new ConfigPanelLocator(column, false), callback);
        assertEquals(List.of("market data 11", "order 11"), selected);
        assertEquals(List.of("advance", "done", "advance", "done"), outcome);

        outcome.clear();
        showLayoutPage(false);
        ConfigPanelLocator.openPanel(new ConfigPanelLocator(column, true), callback);
        // When the row does not hold the column, only the failure is told and nothing advances.
        assertEquals(List.of("Column not found"), outcome);
    }

    @Test
    public void aSettingsPageWithoutTheLayoutListOrNoWindowAtAllIsReportedNotFound() throws Exception {
        dialog = shownWindow();
        shown = new BasePanel(new JPanel());
        // A page without the layout list and a missing window both give the same message.
        ConfigPanelLocator.openPanel(new ConfigPanelLocator(column, true), callback);
        dialog = null;
        ConfigPanelLocator.openPanel(new ConfigPanelLocator(column, true), callback);
        assertEquals(List.of("Config panel not found", "Config panel not found"), outcome);
    }
}
