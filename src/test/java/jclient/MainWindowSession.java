package jclient;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import jclient.action.ui2menu.MainMenu;
import jclient.login.LoginManager;
import jconnection.service.ConnectionDetails;

import org.junit.rules.TestRule;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

import trader.common.factory.ApplicationFactory;
import trader.common.tag.ActionTag;
import tradingserver.TradingServerStandIn;

/**
 * A session set up as Main sets one up (its look and feel, feature selector, help, managers and main window with
 * the main menu, the toolbar and the hotkey handler), logged in to the stand-in; the predefined workspace is not
 * opened. IBM (8314) is the active contract. close() disposes the windows opened since, logs out
 * and puts the previous session back.
 */
public final class MainWindowSession implements AutoCloseable, TestRule {
    /**
     * The value start() reads from LoggedInSession.instance() and close() puts back, so the next
     * session or test sees what was there before this one.
     */
    private Object previous;
    private File dir;
    /**
     * Windows that existed before start(). opened() and close() leave them alone, so the main
     * window and everything the session builds count as its own.
     */
    private final Set<Window> before = new HashSet<>();
    public TradingServerStandIn server;
    public LoginManager login;
    public ClientSession context;
    public TradingWindow window;

    public MainWindowSession() throws Exception {
        start();
    }

    /**
     * The Void parameter only tells this constructor apart from the public one. It starts nothing;
     * apply() starts the session when its statement runs.
     */
    private MainWindowSession(Void unstarted) {
    }

    /**
     * A session that its rule starts and closes: a test class's {@code @ClassRule @Rule} field holds one session for
     * all its tests and disposes each test's opened() windows after it; a {@code @Rule} field alone, one for each test.
     */
    public static MainWindowSession rule() {
        return new MainWindowSession((Void) null);
    }

    @Override
    public Statement apply(Statement base, Description description) {
        return new Statement() {
            @Override
            public void evaluate() throws Throwable {
                // A session already started (under @ClassRule, with @Rule on the same field) only
                // disposes this test's opened() windows. A session started here is also closed
                // here.
                boolean started = window != null;
                if (!started) {
                    start();
                }
                try {
                    base.evaluate();
                } finally {
                    if (started) {
                        SwingUtilities.invokeAndWait(() -> opened().forEach(Window::dispose));
                    } else {
                        close();
                    }
                }
            }
        };
    }

    private void start() throws Exception {
        // This is read before any setup, so close() can restore it even after the setup below
        // replaced it.
        previous = LoggedInSession.instance().get(null);
        // The snapshot is taken on the event thread before any session window exists.
        SwingUtilities.invokeAndWait(() -> before.addAll(Arrays.asList(Window.getWindows())));
        dir = Files.createTempDirectory("session").toFile();
        jclient.login.LoginSetup.initUi();
        jhelp.HelpManager.initialize();
        context = new ClientSession();
        context.setMainFrame(new MainFrame("main"));
        context.setDiagnostics(new obtator.jutils.Diagnostics());
        context.setSettingsDir(dir.getPath() + File.separator);
        belvalio.Settings settings = new belvalio.Settings();
        context.setSettings(settings);
        context.setFeatureSelector(new feature.selector.FeatureManager(context));
        server = new TradingServerStandIn(0);
        login = new LoginManager();
        context.setLoginManager(login);
        login.login(new ConnectionDetails("localhost", server.getPort()), "trader1", "pw", false);
        context.setConnected(true);
        context.setOrderManager(new trader.order.OrderManager(login));
        // Default settings are built only when none load from the new, empty settings directory.
        if (!settings.loadDefault(context, true)) {
            settings.initialize(context);
        }
        Contract2 ibm = new Contract2();
        ibm.setConid(8314);
        ibm.setSymbol("IBM");
        context.setActiveContract(ibm);
        // The window is built and shown on the event thread. invokeAndWait returns only after
        // setVisible and the splash screen's finish() have run.
        SwingUtilities.invokeAndWait(() -> {
            context.setFeatures(new ApplicationFactory());
            window = new TradingWindow("main");
            context.setMainWindow(window);
            window.setHotkeyHandler(trader.common.hotkey.HotkeyHandler.DEFAULT);
            MainMenu menu = new MainMenu(window);
            menu.buildMenu();
            JMenuBar bar = new JMenuBar();
            bar.add(menu);
            window.setJMenuBar(bar);
            context.setToolbar(new jtoolbar.JtsToolbar(context.getToolbarSettings(), false));
            context.getToolbar().initialize(context.getInputPanel());
            jtoolbar.JtsToolbar.addBar(window.getContentPane(), context.getToolbar());
            window.setVisible(true);
            // the login's splash screen closes once the main window is up, as after the settings' restore
            obtator.feature.welcome.WelcomeScreen.finish();
        });
    }

    /** Chooses the main menu's item titled by the tag (an item with a sub-menu through its entry), as a user would. */
    public void click(ActionTag tag) {
        click(window.getJMenuBar(), tag);
    }

    /** Chooses the bar's item titled by the tag, as a user would. */
    public static void click(JMenuBar bar, ActionTag tag) {
        // Only the items directly under each top-level menu are searched. The first item whose
        // text equals the tag's text wins; with no match, this throws AssertionError naming the
        // tag's key.
        for (int i = 0; i < bar.getMenuCount(); i++) {
            for (Component item : bar.getMenu(i).getMenuComponents()) {
                if (item instanceof JMenuItem && tag.getText().equals(((JMenuItem) item).getText())) {
                    (item instanceof JMenu ? ((JMenu) item).getItem(0) : (JMenuItem) item).doClick();
                    return;
                }
            }
        }
        throw new AssertionError("no menu item for " + tag.getKey());
    }

    /** Sends the session's limit buy of the quantity of the contract at the price, as the order manager creates it. */
    public void buy(Contract2 contract, int quantity, double price) throws Exception {
        OrderCreator buy = new OrderCreator();
        buy.setSide(jfix.OrderUtil.BUY_CODE);
        buy.setQuantity(quantity);
        buy.setOrderType(syvivio.OrderType.LIMIT);
        buy.setLimitPrice(price);
        buy.setTransmit(true);
        // This returns once createOrder has run on the event thread, not once the server has
        // answered.
        SwingUtilities.invokeAndWait(() -> context.getOrderManager().createOrder(contract, buy));
    }

    /** The windows showing now that were not there before the session started, but for the main window. */
    public List<Window> opened() {
        List<Window> opened = new ArrayList<>();
        for (Window w : Window.getWindows()) {
            // isShowing() leaves out hidden and disposed windows. The main window is left out even
            // though it is new.
            if (w.isShowing() && w != window && !before.contains(w)) {
                opened.add(w);
            }
        }
        return opened;
    }

    /** The first component of the type in the container, depth first. */
    public static <T> T find(Component c, Class<T> type) {
        // The component itself is checked before its children. The result is null when nothing
        // matches.
        if (type.isInstance(c)) {
            return type.cast(c);
        }
        return c instanceof Container ? findBelow((Container) c, type) : null;
    }

    /** The first component of the type among the container's children and theirs, depth first. */
    public static <T> T findBelow(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            T found = find(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                if (!before.contains(w)) {
                    w.dispose();
                }
            }
        });
        login.logout();
        server.stop();
        LoggedInSession.instance().set(null, previous);
        LoggedInSession.delete(dir);
    }
}
