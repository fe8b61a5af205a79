package jclient;

import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import jclient.action.ui2menu.MainMenu;
import jclient.login.LoginManager;
import jclient.login.LoginSetup;

import jconnection.service.ConnectionDetails;

import belvalio.Settings;

import feature.selector.FeatureManager;

import obtator.belvalio.Settings2;

import trader.common.factory.ApplicationFactory;
import trader.order.OrderManager;

/**
 * Starts the program: prepares the session, logs in to the trading server that the
 * Communication/Peer setting names, then builds the managers and the main window.
 * Arguments: user name and password.
 */
public final class Main {
    private static final String APP_NAME = "trader";
    private static final int DEFAULT_PORT = 4001;

    private Main() { }

    public static void main(String[] args) throws Exception {
        // Without arguments the user is the OS login name and the password is empty.
        String user = args.length > 0 ? args[0] : System.getProperty("user.name");
        String password = args.length > 1 ? args[1] : "";

        // Session, language and UI are set up before any frame is created below.
        LoginSetup.initSession(APP_NAME);
        LoginSetup.applyLanguage();
        LoginSetup.initUi();
        LoginSetup.setRegularGc(false);
        jhelp.HelpManager.initialize();

        final ClientSession context = new ClientSession();
        context.setMainFrame(new MainFrame(APP_NAME));
        context.setDiagnostics(new obtator.jutils.Diagnostics());
        // The user's settings files live in the working directory, beside jts.ini.
        context.setSettingsDir(System.getProperty("user.dir") + java.io.File.separator);
        Settings settings = new Settings();
        context.setSettings(settings);
        context.setFeatureSelector(new FeatureManager(context));
        LoginManager login = new LoginManager();
        context.setLoginManager(login);

        // Without the Peer setting, the peer is localhost on port 4001.
        ConnectionDetails peer = ConnectionDetails.parse(
                Settings2.readString("Communication", "Peer", "localhost:" + DEFAULT_PORT), DEFAULT_PORT);
        login.login(peer, user, password, false);
        // Marked connected only once login has returned.
        context.setConnected(true);
        // The order manager is made from the login manager after login.
        context.setOrderManager(new OrderManager(login));
        // A saved settings file is read and applied once the session has its order manager.
        if (!settings.loadDefault(context, true)) {
            settings.initialize(context);
        }
        // the messages a user chose not to see again stay hidden
        new feature.messages.MessageSettingsStore(context).loadMessageIds();

        // The window is built on the Swing event thread. invokeAndWait keeps main waiting until it
        // is shown, and an exception thrown there comes back as InvocationTargetException.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                openMainWindow(context);
            }
        });
    }

    /** Creates the managers through the application factory and shows the main window. */
    static TradingWindow openMainWindow(AppContext context) {
        ApplicationFactory factory = new ApplicationFactory();
        context.setFeatures(factory);
        factory.initAfterLogin();
        TradingWindow window = new TradingWindow(APP_NAME);
        // the look and feel's own title pane (the Logon OS title bar setting is off by default),
        // which holds the Orders and Trades activity badges
        window.setUndecorated(!obtator.belvalio.Settings2.isUseOSTitlePane(obtator.belvalio.Settings2.getDefault()));
        // An undecorated window gets the look and feel's frame decoration. With the OS title bar
        // the root pane draws none.
        window.getRootPane().setWindowDecorationStyle(window.isUndecorated() ? javax.swing.JRootPane.FRAME : javax.swing.JRootPane.NONE);
        // Set after the decoration style is chosen, since the panel goes into the title pane that
        // style provides.
        window.setActivityIndicatorPanel(new feature.activityindicator.ActivityIndicatorPanel());
        context.setMainWindow(window);
        // the main window's hotkey actions, such as those of its toolbar, act on the main frame
        window.setHotkeyHandler(trader.common.hotkey.HotkeyHandler.DEFAULT);
        MainMenu menu = new MainMenu(window);
        menu.buildMenu();
        JMenuBar bar = new JMenuBar();
        bar.add(menu);
        // the order items' menu, loaded once on logon, and the menu that transmits the focused order
        jclient.action.ui2menu.SelectorMenu selector = new jclient.action.ui2menu.SelectorMenu(window);
        selector.setTitle(trader.common.tag.ActionTags.ORDERS.getText());
        selector.setText(selector.getTitle());
        selector.onHandleNormalLogon();
        bar.add(selector);
        final jclient.action.ui2menu.TransmitAllMenu transmitAll = new jclient.action.ui2menu.TransmitAllMenu(window);
        transmitAll.buildMenu();
        // Refreshed each time the menu opens, so it lists the orders as they are then.
        transmitAll.addMenuListener(new javax.swing.event.MenuListener() {
            public void menuSelected(javax.swing.event.MenuEvent e) {
                transmitAll.refreshMenu();
            }

            public void menuDeselected(javax.swing.event.MenuEvent e) {
            }

            public void menuCanceled(javax.swing.event.MenuEvent e) {
            }
        });
        bar.add(transmitAll);
        // the search field that the search hotkey puts the focus into, at the right of the bar
        bar.add(javax.swing.Box.createHorizontalGlue());
        bar.add(factory.getSearchUi().createSearchField(bar));
        window.setJMenuBar(bar);
        // The toolbar is made, given the input panel and only then added to the content pane.
        context.setToolbar(new jtoolbar.JtsToolbar(context.getToolbarSettings(), false));
        context.getToolbar().initialize(context.getInputPanel());
        jtoolbar.JtsToolbar.addBar(window.getContentPane(), context.getToolbar());
        // Settings are restored after the menu bar and toolbar are in place, and before the
        // session is marked started and the window shown.
        factory.restoreSettings();
        context.setStarted(true);
        window.setVisible(true);
        return window;
    }
}
