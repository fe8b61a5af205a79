package jclient;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.ib.chart.ChartWindow;
import com.ib.chart.WorkspaceChartGroupTest;

import feature.configupload.ConfigUploadManager;
import jclient.login.LoginCoordinator;
import jconnection.service.ConnectionDetails;
import jfix.TradingService;
import tradingserver.TradingServerStandIn;

/**
 * The program as bin/start starts it (Main.main) against a new stand-in, from a temp working directory whose
 * jts.ini points at it, with a user answering the start-up prompts. close() stops the user and the stand-in.
 */
public final class ProgramSession implements AutoCloseable {
    /**
     * This is read when the field is initialized, before the constructor changes user.dir, so
     * close() can restore it.
     */
    private final String userDir = System.getProperty("user.dir");
    private final Thread user;
    public final Path dir;
    public final TradingServerStandIn server;

    /** Starts the program; the user answers the prompts (with modal, every modal dialog) with their Yes or OK button. */
    public ProgramSession(boolean modal) throws Exception {
        dir = Files.createTempDirectory("program");
        server = new TradingServerStandIn(0);
        user = new Thread(() -> answerPrompts(modal));
        // A daemon thread, so an answerer that is never interrupted does not keep the JVM running.
        user.setDaemon(true);
        System.setProperty("user.dir", dir.toString());
        Files.write(dir.resolve("jts.ini"), ("[Communication]\nPeer=127.0.0.1:" + server.getPort() + "\n").getBytes("US-ASCII"));
        // Started before Main.main, so prompts that show during start-up get answered.
        user.start();
        Main.main(new String[] {"tester", "secret"});
    }

    /** The predefined workspace's three chart windows, once they show. */
    public List<ChartWindow> charts() throws Exception {
        // This polls at most 100 times, 100 ms apart (about 10 s). It returns what shows then,
        // even if there are fewer than three.
        for (int i = 0; i < 100 && WorkspaceChartGroupTest.chartWindows().size() < 3; i++) {
            Thread.sleep(100);
        }
        return WorkspaceChartGroupTest.chartWindows();
    }

    /**
     * Another account (trader2) logged in to the stand-in on the port, for crossing orders, its
     * requests' answers handed to their listeners; the session's default account stays.
     */
    public static TradingService secondAccount(int port) throws Exception {
        // Saved because the code restores it after trader2's login below.
        String account = AppContext.getInstance().getDefaultAccount();
        LoginCoordinator other = new LoginCoordinator(new ConnectionDetails("localhost", port), "trader2", "pw", false);
        other.login();
        ConfigUploadManager.getInstance().attach(null, 0);
        AppContext.getInstance().setDefaultAccount(account);
        TradingService service = new TradingService(other.getConnection(), other.getSession(), other.getNextSeqNum());
        service.start();
        return service;
    }

    @Override
    public void close() throws Exception {
        // The interrupt ends answerPrompts at its next sleep or loop check.
        user.interrupt();
        System.setProperty("user.dir", userDir);
        server.stop();
    }

    /** Answers each prompt that shows (with modal, each modal dialog too) with its Yes or OK button, as a user would. */
    static void answerPrompts(boolean modal) {
        while (!Thread.currentThread().isInterrupted()) {
            try {
                Thread.sleep(200);
                SwingUtilities.invokeAndWait(() -> {
                    for (Window window : Window.getWindows()) {
                        if (window instanceof JDialog && window.isShowing()) {
                            // With modal set, any Yes or OK button in a modal dialog counts.
                            // Otherwise only buttons inside a JOptionPane count.
                            AbstractButton answer = find(((JDialog) window).getContentPane(), modal && ((JDialog) window).isModal());
                            if (answer != null) {
                                answer.doClick();
                            }
                        }
                    }
                });
            } catch (InterruptedException e) {
                // An interrupt during sleep clears the flag, so the loop returns here instead of
                // checking the flag again.
                return;
            } catch (Exception e) {
                // the window went away while being looked at; look again
            }
        }
    }

    private static AbstractButton find(Container container, boolean inPrompt) {
        for (Component child : container.getComponents()) {
            // Once inside a JOptionPane, every descendant counts as part of the prompt.
            boolean prompt = inPrompt || child instanceof JOptionPane;
            if (prompt && child instanceof AbstractButton
                    && ("Yes".equals(((AbstractButton) child).getText()) || "OK".equals(((AbstractButton) child).getText()))) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton found = find((Container) child, prompt);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
