package feature.search.local.locator;

import jclient.AppContext;
import jclient.ApplicationMode;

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
    }

    /** Switches the application between its two modes, trading and financial data. */
    public static class ModeSwitch {
        private final LocatorClient client;

        ModeSwitch(LocatorClient client) {
            this.client = client;
        }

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

        private jclient.ConfigurationSupport support() {
            return AppContext.getInstance().getConfigurationSupport();
        }

        /** Builds the configuration tree, so its pages can be looked up. */
        public void initialize() {
            support().getPanel();
        }

        /** The page with the tag, else the page with the key path; null when there is none. */
        public ConfigContext findPlugin(String name) {
            support().getPanel();
            feature.configure.BuildFlags flags = AppContext.getInstance().getBuildFlags();
            if (flags == null || name == null) {
                return null;
            }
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
            support.getPanel().setPendingCommand(command);
            if (page instanceof ConfigurationNode) {
                support.openInFrame(((ConfigurationNode) page).getKey(), frame);
            } else {
                support.openInFrame(null, frame);
                if (page != null) {
                    support.getPanel().navigateTo(page);
                }
            }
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
            return support.getDialog() == null ? null : support.getPanel().getCurrentPanel();
        }
    }

    /** The session's main window. */
    public javax.swing.JFrame mainFrame() {
        return AppContext.getMainWindow();
    }

    /** The order presets' default link, the one the presets pages open on. */
    public OrderLinkSettings orderSettings() {
        return OrderLinkSettings.INSTANCE;
    }

    public static class OrderLinkSettings {
        static final OrderLinkSettings INSTANCE = new OrderLinkSettings();

        private OrderDefaultLink defaultLink;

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
            OrderDefaultNode root = AppContext.getSettings().getOrderDefaultRoot();
            if (owner == null) {
                owner = findCustomPlugin();
            }
            OrderDefaultLink rootLink = new OrderDefaultLink(root != null ? root : new OrderDefaultNode(), owner);
            OrderDefaultLink found = rootLink.find(category, name);
            return found != null ? found : rootLink;
        }

        /** The node of the configuration tree that shows order default links, or null. */
        private static ConfigurationNode findCustomPlugin() {
            AppContext.getInstance().getConfigurationSupport().getPanel();
            feature.configure.BuildFlags flags = AppContext.getInstance().getBuildFlags();
            if (flags == null || flags.getRootNode() == null) {
                return null;
            }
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
