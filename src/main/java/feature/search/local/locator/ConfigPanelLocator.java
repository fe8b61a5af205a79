/*
 * Opens the layout configuration for the active page and selects one column in it. locate fails at
 * once when there is no active table or window. Otherwise it opens the config on the market data
 * or the order columns page and queues a PanelLocateTask on the event thread. locatePanel then
 * takes the page from the dialog's current panel or from a search of its component tree.
 * openConfigPanel asks the chosen setting to select the column, with a Connection as the
 * continuation.
 */
package feature.search.local.locator;

import java.awt.Component;
import java.awt.Container;

import javax.swing.SwingUtilities;

import jclient.TableView;

import jcolumn.Column;
import jcolumn.Layout;

import feature.configure.data_holders.layout.ChartTimeSalesKind;
import feature.configure.data_holders.layout.LayoutSetting;
import feature.configure.panels.custom.monitored_panels.ColumnsPanel;
import feature.configure.panels.generic.BasePanel;
import feature.search.SearchCallback;

import trader.common.tag.ActionTag;
import trader.tab.TradeWindow;

/**
 *  配置面板查找器, 先打开布局配置, 然后在配置面板中定位指定列
 */
public class ConfigPanelLocator extends SearchLocatorBase {
    /**
     * Tag names passed to openLayoutConfig to choose the page that opens, market data row columns
     * or order columns, following marketData.
     */
    private static final ActionTag marketDataTag = new ActionTag("Columns_-_Market_Data_Row");
    private static final ActionTag orderColumnsTag = new ActionTag("Order_Columns");

    private final Column column;
    /**
     * Chooses both the opening tag and which setting of the located page selects the column.
     */
    private final boolean marketData;

    public ConfigPanelLocator(Column column, boolean isMarketData) {
        this.column = column;
        this.marketData = isMarketData;
    }

    @Override
    public void locate(SearchCallback callback) {
        TableView table = client().pages().activeTable();
        TradeWindow window = client().pages().activeWindow();
        if(table == null || window == null || table.getTable() == null) {
            callback.onFailure("Page not found");
            return;
        }
        Layout layout = table.getLayout();

        ActionTag actionTag = marketData ? marketDataTag : orderColumnsTag;
        client().configManager().openLayoutConfig(window, layout, actionTag.getName());

        // Queued rather than run directly, so the panel lookup comes after the events already
        // pending on the event thread.
        SwingUtilities.invokeLater(new PanelLocateTask(this, callback));
    }

    private void locatePanel(SearchCallback callback) {
        BasePanel visiblePanel = client().configManager().dialog().currentPanel();
        // A ColumnsPanel exposes its layout page directly; any other panel, including null, goes
        // through the recursive search.
        ChartTimeSalesKind panel = visiblePanel instanceof ColumnsPanel ?
                ((ColumnsPanel)visiblePanel).getLayoutPage() :
                findConfigPanel(visiblePanel);
        if(panel != null) {
            openConfigPanel(callback, panel);
        } else {
            // Reached when neither the ColumnsPanel route nor the tree search yields a page.
            callback.onFailure("Config panel not found");
        }
    }

    // 递归查找组件树中的配置面板
    private static ChartTimeSalesKind findConfigPanel(Container parent) {
        // The search returns the first match in pre-order, so the outermost matching container
        // wins; with no window shown there is nothing to search.
        if (parent == null) {
            return null;
        }
        if (parent instanceof ChartTimeSalesKind) {
            return ((ChartTimeSalesKind)parent);
        }
        for (Component component : parent.getComponents()) {
            if (component instanceof Container) {
                ChartTimeSalesKind configPanel = findConfigPanel((Container) component);
                if (configPanel != null) {
                    return configPanel;
                }
            }
        }
        return null;
    }

    private void openConfigPanel(SearchCallback callback, ChartTimeSalesKind page) {
        LayoutSetting layout = marketData ? page.marketDataSetting() : page.orderSetting();
        // The Connection holds this locator, the setting and the callback, so the outcome of the
        // selection is reported through it.
        layout.select(column, new Connection(this, layout, callback));
    }

    /**
     * Package-level entry to the private locatePanel for other classes in this package; columnOf
     * likewise exposes the column.
     */
    static void openPanel(ConfigPanelLocator locator, SearchCallback callback) {
        locator.locatePanel(callback);
    }

    static Column columnOf(ConfigPanelLocator locator) {
        return locator.column;
    }
}
