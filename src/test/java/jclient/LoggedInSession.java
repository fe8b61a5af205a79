package jclient;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import jclient.login.LoginManager;
import jconnection.service.ConnectionDetails;

import tradingserver.TradingServerStandIn;

/**
 * A session set up as Main sets one up: settings in a temp directory, logged in to the stand-in,
 * with an order manager. close() logs out and puts the previous session back.
 */
public final class LoggedInSession implements AutoCloseable {
    private final Object previous;
    private final File dir;
    public final TradingServerStandIn server;
    public final LoginManager login;
    public final AppContext context;

    public LoggedInSession() throws Exception {
        // Saved before new AppContext() replaces the instance, so that close() can put it back.
        previous = instance().get(null);
        dir = Files.createTempDirectory("session").toFile();
        context = new AppContext();
        context.setMainFrame(new MainFrame("main"));
        context.setDiagnostics(new obtator.jutils.Diagnostics());
        context.setSettingsDir(dir.getPath() + File.separator);
        belvalio.Settings settings = new belvalio.Settings();
        context.setSettings(settings);
        settings.loadDefault(context, true);
        server = new TradingServerStandIn(0);
        login = new LoginManager();
        context.setLoginManager(login);
        // The order manager is made only after the login, with the same login manager.
        login.login(new ConnectionDetails("localhost", server.getPort()), "trader1", "pw", false);
        context.setOrderManager(new trader.order.OrderManager(login));
        // the news feeds, which the application factory makes for Main
        context.getNewsModule().setFeedManager(new feature.rss.FeedManager());
        // Settings are initialized last, once the login, order manager and feed manager are set.
        settings.initialize(context);
    }

    @Override
    public void close() throws Exception {
        // Logs out while the server still runs, then stops it, restores the earlier context and
        // removes the temp directory.
        login.logout();
        server.stop();
        instance().set(null, previous);
        delete(dir);
    }

    /** Deletes the file, and a directory with all it holds. */
    static void delete(File file) {
        // listFiles gives null for a plain file, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children go first because File.delete cannot remove a directory that still holds files;
        // a failed delete is ignored.
        file.delete();
    }

    /** The field that holds the session's application context. */
    static Field instance() throws Exception {
        Field f = AppContext.class.getDeclaredField("s_instance");
        f.setAccessible(true);
        return f;
    }
}
