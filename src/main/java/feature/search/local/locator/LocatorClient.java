package feature.search.local.locator;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.CustomTable;
import jclient.TableView;

import trader.tab.TabItem;
import trader.tab.TradeWindow;

import belvalio.OrderDefaultLink;
import belvalio.OrderDefaultNode;

import feature.configure.ConfigContext;
import feature.configure.ConfigurationCommand;
import feature.configure.panels.generic.BasePanel;
import feature.configure.plugins.custom.CustomPlugin;
import feature.configure.plugins.generic.ConfigurationNode;

/**
 * The application as the locators drive it.
 */
public class LocatorClient {

    /** The main window's controls. */
    public static class MainView {
        private final LocatorClient client;

        MainView(LocatorClient client) {
            this.client = client;
        }

        public ModeSwitch modeSwitch() {
            return new ModeSwitch(client);
        }

        public ColumnEditor columnEditor() {
            return new ColumnEditor();
        }
    }

    /** A column wanted in a table's layout, and who is told once it is there. */
    public interface ColumnRequest {
        /** The layout the column is added to. */
        jcolumn.Layout getLayout();

        /**
         * The id of the column to add, looked up in the header row chosen by isPrimary.
         */
        int getColumnId();

        /** True for the upper header row of the layout, false for the lower. */
        boolean isPrimary();

        /** The column is in the layout, at the index. */
        void onColumnAdded(int index);

        /**
         * Called instead of onColumnAdded when the column cannot be put in the layout.
         */
        void onFailure(String message);
    }

    /** Adds columns to the layouts of tables. */
    public static class ColumnEditor {

        /** Adds the requested column to its layout, unless it is there, and tells the request where it stands. */
        public void addColumn(jtable.layout.LayoutScope scope, trader.common.data.table.TableSource source,
                ColumnRequest request) {
            jcolumn.Layout layout = request.getLayout();
            // A request without a layout fails before anything is changed.
            if (layout == null) {
                request.onFailure("No layout");
                return;
            }
            int id = request.getColumnId();
            jcolumn.Columns columns = request.isPrimary() ? layout.primaryColumns() : layout.secondaryColumns();
            // Adding only when absent keeps the row free of duplicates, so a repeated search
            // reports the column's existing index.
            if (columns.indexOf(id) < 0) {
                columns.addColumn(id);
            }
            // Looked up again after the add, because the add may not have taken; a negative index
            // means the row did not accept the column.
            int index = columns.indexOf(id);
            if (index < 0) {
                request.onFailure("Column " + id + " cannot be added");
                return;
            }
            request.onColumnAdded(index);
        }
    }

    /** The pages of the application's windows. */
    public static class Pages {

        /** The trade window the user works in: the active one, else the main window; null for none. */
        public TradeWindow activeWindow() {
            // The focused window comes first, so a separate trade window wins over the main one.
            java.awt.Window active = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
            if (active instanceof TradeWindow) {
                return (TradeWindow) active;
            }
            java.awt.Frame main = AppContext.getMainWindow();
            // Also null when the main window is not a trade window.
            return main instanceof TradeWindow ? (TradeWindow) main : null;
        }

        /**
         * The table the user works in, with its page's layout: the table that has the focus, else
         * the first table of the active window's selected page. Null when there is none, or its
         * page has no layout.
         */
        public TableView activeTable() {
            // The focus owner may be a child of the table, such as an editor, so the nearest
            // enclosing table counts too.
            java.awt.Component focused = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            CustomTable table = focused instanceof CustomTable ? (CustomTable) focused
                    : (CustomTable) javax.swing.SwingUtilities.getAncestorOfClass(CustomTable.class, focused);
            if (table == null) {
                TradeWindow window = activeWindow();
                TabItem tab = window == null ? null : window.getSelectedTab();
                // Falls back to the first table inside the selected tab of the active trade
                // window.
                table = (CustomTable) feature.search.recorder.RecorderUtils.findComponent(CustomTable.class, tab);
            }
            // A table without a page or a layout gives null, since columns are placed through the
            // layout.
            if (table == null || table.page() == null || table.page().getLayout() == null) {
                return null;
            }
            jcolumn.Layout layout = table.page().getLayout();
            TableView view = new TableView();
            view.setTable(table);
            view.setLayout(layout);
            // A layout with any lower-row columns shows two header rows; an empty lower row keeps
            // the standard single header.
            view.setHeaderType(layout.secondaryColumns().isEmpty() ? jtable.layout.HeaderType.STANDARD
                    : jtable.layout.HeaderType.TWO_LEVEL);
            return view;
        }
    }

    public Pages pages() {
        return new Pages();
    }

    /** Switches the application between its two modes, trading and financial data. */
    public static class ModeSwitch {
        private final LocatorClient client;

        ModeSwitch(LocatorClient client) {
            this.client = client;
        }

        /**
         * Flips rather than sets: financial data goes to trading, and any other mode goes to
         * financial data. Without a context, nothing changes.
         */
        public void toggle() {
            AppContext context = client.getContext();
            if (context == null) {
                return;
            }
            context.setApplicationMode(context.getApplicationMode() == ApplicationMode.FINANCIAL_DATA
                    ? ApplicationMode.TRADING : ApplicationMode.FINANCIAL_DATA);
        }
    }

    private final AppContext context;

    public LocatorClient(AppContext context) {
        this.context = context;
    }

    public AppContext getContext() {
        return context;
    }

    /** The market data of the session. */
    public jclient.MarketData marketData() {
        return context.marketData();
    }

    public MainView mainView() {
        return new MainView(this);
    }

    /** The configuration window as the locators drive it. */
    public ConfigView configManager() {
        return new ConfigView();
    }

    /** Opens the configuration window at a page and tells which page it shows. */
    public static class ConfigView {

        /**
         * Looked up on each call, so every view uses the support the application holds at that
         * moment.
         */
        private jclient.ConfigurationSupport support() {
            return AppContext.getInstance().getConfigurationSupport();
        }

        /** Builds the configuration tree, so its pages can be looked up. */
        public void initialize() {
            // The panel is fetched only for the tree that building it creates; the panel itself is
            // dropped.
            support().getPanel();
        }

        /** The page with the tag, else the page with the key path; null when there is none. */
        public ConfigContext findPlugin(String name) {
            // The tree must exist before the build flags can look pages up, so it is built first.
            support().getPanel();
            feature.configure.BuildFlags flags = AppContext.getInstance().getBuildFlags();
            // A missing flags object or name gives null rather than a failure.
            if (flags == null || name == null) {
                return null;
            }
            // A tag match wins over a key path match.
            ConfigContext page = flags.getPlugin(name);
            return page != null ? page : flags.findNode(name);
        }

        /** Shows the configuration window over the frame at the page. */
        public void open(ConfigContext page, javax.swing.JFrame frame, boolean modal) {
            open(page, frame, modal, ConfigurationCommand.NONE);
        }

        /** Shows the configuration window over the frame at the page, then runs the command. */
        public void open(ConfigContext page, javax.swing.JFrame frame, boolean modal, ConfigurationCommand command) {
            jclient.ConfigurationSupport support = support();
            // The command is set before the window opens, so it is already pending when the page
            // shows.
            support.getPanel().setPendingCommand(command);
            // Nodes open by their key. Other pages open the window first and then navigate to the
            // page; a null page only opens the window.
            if (page instanceof ConfigurationNode) {
                support.openInFrame(((ConfigurationNode) page).getKey(), frame);
            } else {
                support.openInFrame(null, frame);
                if (page != null) {
                    support.getPanel().navigateTo(page);
                }
            }
        }

        /**
         * Shows the configuration window over the window at the page of the tag, the page of the
         * layout's section the user looks for.
         */
        public void openLayoutConfig(TradeWindow window, jcolumn.Layout layout, String tagName) {
            // A window that is not a frame falls back to the main window as the owner.
            javax.swing.JFrame frame = window instanceof javax.swing.JFrame ? (javax.swing.JFrame) window : AppContext.getMainWindow();
            open(findPlugin(tagName), frame, false);
        }

        public ConfigDialogView dialog() {
            return new ConfigDialogView(support());
        }
    }

    /** The configuration window shown last. */
    public static class ConfigDialogView {
        private final jclient.ConfigurationSupport support;

        ConfigDialogView(jclient.ConfigurationSupport support) {
            this.support = support;
        }

        /** The page panel the window shows; null while no window is shown. */
        public BasePanel currentPanel() {
            // With no dialog shown, this gives null rather than the panel's last page.
            return support.getDialog() == null ? null : support.getPanel().getCurrentPanel();
        }
    }

    /** The session's main window. */
    public javax.swing.JFrame mainFrame() {
        return AppContext.getMainWindow();
    }

    /** The order presets' default link, the one the presets pages open on. */
    public OrderLinkSettings orderSettings() {
        // One instance is shared by every client, so all of them see the same default link.
        return OrderLinkSettings.INSTANCE;
    }

    public static class OrderLinkSettings {
        static final OrderLinkSettings INSTANCE = new OrderLinkSettings();

        private OrderDefaultLink defaultLink;

        /**
         * Synchronized with the setter, so a link set on one thread is seen by readers on another.
         */
        public synchronized OrderDefaultLink getDefaultLink() {
            return defaultLink;
        }

        public synchronized void setDefaultLink(OrderDefaultLink link) {
            this.defaultLink = link;
        }
    }

    /** The links of the order defaults tree. */
    public OrderLinks orderLinks() {
        return new OrderLinks(context);
    }

    public static class OrderLinks {
        private final AppContext context;

        OrderLinks(AppContext context) {
            this.context = context;
        }

        /**
         * The link of the order default for the category (a security type) and name, found in the
         * session's order defaults tree; the tree's root link when none matches. A session without
         * a tree gets an empty root.
         */
        public OrderDefaultLink create(String category, String name, ConfigurationNode owner) {
            // The settings' root is read on each call, so links follow the tree as it stands now.
            OrderDefaultNode root = AppContext.getSettings().getOrderDefaultRoot();
            if (owner == null) {
                // Without a given owner, the first custom plugin node is used; that may be null.
                owner = findCustomPlugin();
            }
            // A session without a tree gets an empty node, so find still has a root to search.
            OrderDefaultLink rootLink = new OrderDefaultLink(root != null ? root : new OrderDefaultNode(), owner);
            OrderDefaultLink found = rootLink.find(category, name);
            // No match gives the root link, so the result is never null.
            return found != null ? found : rootLink;
        }

        /** The node of the configuration tree that shows order default links, or null. */
        private static ConfigurationNode findCustomPlugin() {
            // Builds the configuration tree first, as findPlugin does, so the build flags have a
            // root.
            AppContext.getInstance().getConfigurationSupport().getPanel();
            feature.configure.BuildFlags flags = AppContext.getInstance().getBuildFlags();
            if (flags == null || flags.getRootNode() == null) {
                return null;
            }
            // The walk is breadth-first, so the custom plugin nearest the root wins when there are
            // several.
            for (java.util.Enumeration e = flags.getRootNode().breadthFirstEnumeration(); e.hasMoreElements();) {
                Object node = e.nextElement();
                if (node instanceof CustomPlugin) {
                    return (ConfigurationNode) node;
                }
            }
            return null;
        }
    }
}
