package obtator.feature.welcome;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Timer;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import obtator.i18n.Language2;

/**
 * The window shown while the application logs in and builds its main window: a status line, a
 * message line and a progress panel with a cancel button. A countdown can be run on the status
 * line while a retry waits.
 */
class SplashScreen extends JFrame {
    private static final long serialVersionUID = 1L;

    /**
     * A single space keeps the label's height while it shows nothing, so the layout does not jump.
     */
    private final JLabel statusLabel = new JLabel(" ");
    private final JLabel messageLabel = new JLabel(" ");
    private final JProgressBar progressBar = new JProgressBar();
    private final JPanel progressPanel = new JPanel(new BorderLayout(5, 0));
    private final StateToggle shownState = new StateToggle();
    private String statusText = "";
    private int countdownTotal;
    private boolean countdownEnabled;
    private Timer countdownTimer;
    private volatile Runnable cancelListener;
    private int loginResult;

    SplashScreen(String title) {
        super(title);
        // Must happen before the frame becomes displayable, which is why it is in the constructor.
        setUndecorated(true);
        // The window is closed only through close, not by the window manager.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        JButton cancel = new JButton(Language2.getString("Cancel"));
        cancel.addActionListener(e -> cancel());
        progressBar.setStringPainted(true);
        progressPanel.add(progressBar, BorderLayout.CENTER);
        progressPanel.add(cancel, BorderLayout.EAST);
        JPanel content = new JPanel(new BorderLayout(0, 8));
        content.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
                BorderFactory.createEmptyBorder(12, 12, 12, 12)));
        content.add(statusLabel, BorderLayout.NORTH);
        content.add(messageLabel, BorderLayout.CENTER);
        content.add(progressPanel, BorderLayout.SOUTH);
        setContentPane(content);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowIconified(WindowEvent e) {
                // Queued rather than run inside the iconify event.
                EventQueue.invokeLater(new RestoreWindowTask(SplashScreen.this));
            }
        });
        setSize(420, 130);
        setLocationRelativeTo(null);
    }

    /** Shows the window once; later calls bring it to the front. */
    void showScreen() {
        if (shownState.exchangeState(true)) {
            setVisible(true);
        } else {
            EventQueue.invokeLater(new RestoreWindowTask(this));
        }
    }

    void setStatus(String text) {
        // The text is stored on the caller's thread; the label changes later on the event thread.
        statusText = text == null ? "" : text;
        EventQueue.invokeLater(new SetStatusTextTask(this, statusText));
    }

    void setMessage(String text) {
        // Null or empty shows a space, keeping the line's height.
        EventQueue.invokeLater(() -> messageLabel.setText(text == null || text.isEmpty() ? " " : text));
    }

    void setProgress(int value) {
        EventQueue.invokeLater(() -> {
            progressBar.setIndeterminate(false);
            // The bar is capped at its maximum but the string shows the raw value. With maximum
            // 100, 150 fills the bar and shows "150".
            progressBar.setValue(Math.min(value, progressBar.getMaximum()));
            progressBar.setString(String.valueOf(value));
        });
    }

    void setCancelListener(Runnable listener) {
        // Volatile because the listener is set from any thread and read on the event thread.
        cancelListener = listener;
    }

    private void cancel() {
        // Read once, so a listener cleared meanwhile is not run as null.
        Runnable listener = cancelListener;
        if (listener != null) {
            listener.run();
        }
    }

    /** Counts the seconds down on the status line, once a second. */
    synchronized void startCountdown(int seconds) {
        // Any earlier timer is cancelled, so only one countdown ever runs.
        stopCountdown();
        countdownTotal = seconds;
        countdownEnabled = true;
        // A daemon thread, so a running countdown does not keep the JVM alive. Ticks run on this
        // timer thread, not the event thread.
        countdownTimer = new Timer("Countdown", true);
        // Delay 0 makes the first tick happen at once.
        countdownTimer.scheduleAtFixedRate(new CountdownTimerTask(this), 0, 1000);
    }

    synchronized void stopCountdown() {
        countdownEnabled = false;
        if (countdownTimer != null) {
            // A cancelled Timer cannot be rescheduled, so the field is cleared and startCountdown
            // makes a new one.
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    void close() {
        // Stopped first so no tick reaches a disposed window.
        stopCountdown();
        EventQueue.invokeLater(this::dispose);
    }

    static String getStatusText(SplashScreen splash) {
        return splash.statusText;
    }

    static int getCountdownTotal(SplashScreen splash) {
        return splash.countdownTotal;
    }

    static boolean isCountdownEnabled(SplashScreen splash) {
        return splash.countdownEnabled;
    }

    static JPanel getProgressPanel(SplashScreen splash) {
        return splash.progressPanel;
    }

    static JLabel getStatusLabel(SplashScreen splash) {
        return splash.statusLabel;
    }

    static int getLoginResult(SplashScreen splash) {
        return splash.loginResult;
    }

    /** Shows the text on the status line; with keepBase the status text stays as it was. */
    static void updateStatus(SplashScreen splash, String text, boolean keepBase) {
        if (!keepBase) {
            splash.statusText = text;
        }
        splash.statusLabel.setText(text);
    }

    /** The application frame showing besides this window, if any. */
    static JFrame getFrame(SplashScreen splash) {
        for (Frame frame : Frame.getFrames()) {
            // Returns the first displayable JFrame other than this window, or null.
            if (frame != splash && frame instanceof JFrame && frame.isDisplayable()) {
                return (JFrame) frame;
            }
        }
        return null;
    }

    static void maximize(SplashScreen splash) {
        // NORMAL only clears an iconified state; the window is not maximized.
        splash.setExtendedState(NORMAL);
        splash.toFront();
    }
}
