package jclient.login;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;

import feature.configupload.ConfigUploadManager;

import jclient.AppContext;

import belvalio.Settings;

import jconnection.service.ConnectionDetails;

import jfix.FixMessage;
import jfix.FixMessageType;
import jfix.FixSessionConnection;
import jfix.PendingKind;

import jutils.StringUtils;

import obtator.jclient.login.LoginSession;
import obtator.jconnection.Connection;
import obtator.jconnection.DisconnectReason;
import obtator.jconnection.LoginThread;

/**
 * One login: connects to the trading server, sends the FIX logon (user name in tag 553,
 * password in 554) and reads the answer. A logon "A" opens the session, whose token is the
 * answer's RawData (96), and the features the server grants the user (GRANTED_FEATURES) become the
 * session's access rights; a logout "5" refuses it with the text in 58. After the logon the
 * settings are uploaded when that is possible.
 */
public class LoginCoordinator {
    /**
     * Each char of FIX text maps to one byte in this charset, which matches readMessage turning
     * each byte read back into one char.
     */
    private static final String CHARSET = "ISO-8859-1";
    /**
     * Sent as HeartBtInt (108) in the logon.
     */
    private static final int HEARTBEAT_SECONDS = 30;
    /** The logon answer's field that names the features the server grants the user, comma separated. */
    static final int GRANTED_FEATURES = 6190;

    private final ConnectionDetails details;
    private final String userName;
    private final String password;
    private final boolean demo;
    private final boolean uploadEnabled;
    /**
     * Volatile because abort reads it from the cancelling thread while the logon step sets it.
     */
    private volatile FixSessionConnection connection;
    /**
     * Volatile because abort reads it from the cancelling thread to decide whether to close the
     * connection.
     */
    private volatile boolean loginComplete;
    private LoginSession session;
    /**
     * Written on the step threads and read by login's caller only after LoginProcess has joined
     * them.
     */
    private int nextSeqNum;

    public LoginCoordinator(ConnectionDetails details, String userName, String password, boolean demo) {
        this.details = details;
        this.userName = userName;
        this.password = password;
        this.demo = demo;
        // Nothing is written to the server in read-only mode, as nothing is written locally.
        this.uploadEnabled = AppContext.hasInstance() && !AppContext.getInstance().isReadOnlyMode();
    }

    /**
     * Runs the login steps through LoginProcess.
     * @return the session opened
     * @throws Exception the reason the login failed, or an InterruptedException on cancel
     */
    public LoginSession login() throws Exception {
        List<TabGroup> tasks = new ArrayList<TabGroup>();
        tasks.add(new LogonTask(this));
        tasks.add(new UploadSettingsTask(this));
        LoginProcess.getInstance().run(tasks);
        return session;
    }

    public FixSessionConnection getConnection() {
        return connection;
    }

    public LoginSession getSession() {
        return session;
    }

    /** The sequence number the next message on the connection takes. */
    public int getNextSeqNum() {
        return nextSeqNum;
    }

    public ConnectionDetails getDetails() {
        return details;
    }

    // ---------------------------------------------------------------------------
    private void logon() throws IOException {
        FixSessionConnection conn = new FixSessionConnection(details.toPeerAddress());
        // Published before connecting, so a cancel during connect or logon can close it through
        // abort.
        connection = conn;
        connect(conn);
        try {
            sendLogon(conn);
        } catch (IOException e) {
            // A logon that did not get through leaves no connection open.
            conn.disconnect(DisconnectReason.DISCONNECT_BY_DESIGN);
            throw e;
        }
        // The upload manager continues numbering from the message after the logon.
        ConfigUploadManager.getInstance().attach(conn, nextSeqNum);
        // Set only once the logon is answered; after this, abort leaves the connection open for
        // the session.
        loginComplete = true;
        StringUtils.log("Logged in to " + details.getDescription() + " as " + userName);
    }

    /**
     * Connects through LoginThread, which retries with backoff until the connection stands or
     * the login is cancelled.
     */
    private static void connect(Connection conn) throws IOException {
        LoginConnector connector = new LoginConnector(conn);
        LoginThread thread = new LoginThread(connector, connector, 0);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            // The connecting thread is stopped too, and the interrupt flag is restored for later
            // steps to see.
            thread.interrupt();
            Thread.currentThread().interrupt();
        }
        // Any end without a connection is reported as a cancel, with the connector's failure text
        // appended when there is one.
        if (!conn.isConnected()) {
            String failure = connector.getFailure();
            throw new InterruptedIOException("Login cancelled" + (failure != null ? ": " + failure : ""));
        }
    }

    /** Sends the logon and reads the answer; a refusal is thrown with the server's text. */
    private void sendLogon(Connection conn) throws IOException {
        // Without an application the numbering starts at 1 and nothing is stored.
        SeqNumFile seqFile = AppContext.hasInstance() ? new SeqNumFile() : null;
        int seqNum = seqFile != null ? seqFile.readSeqNum() : 1;
        FixMessage logon = new FixMessage(FixMessageType.LOGON);
        // EncryptMethod (98) is 0, meaning none.
        logon.setField(98, "0");
        logon.setField(108, String.valueOf(HEARTBEAT_SECONDS));
        logon.setField(553, userName);
        logon.setField(554, password);
        conn.write(logon.format(seqNum).getBytes(CHARSET));
        // Stored before the answer is read, so a refused logon still uses up its number. For
        // example, a stored 7 sends logon 7 and keeps 8.
        nextSeqNum = seqNum + 1;
        if (seqFile != null) {
            seqFile.writeSeqNum(nextSeqNum);
        }

        PendingKind reply = readMessage(conn.getInputStream());
        // Any answer whose MsgType (35) is not a logon counts as a refusal, not only a logout.
        if (!FixMessageType.LOGON.getCode().equals(reply.getField(35))) {
            String text = reply.getField(58);
            throw new IOException("Logon refused" + (text != null ? ": " + text : ""));
        }
        session = new LoginSession(userName, demo, reply.getField(96));
        if (AppContext.hasInstance()) {
            // Set from Account (1) whatever it holds, null included; only the account list below
            // skips a null.
            AppContext.getInstance().setDefaultAccount(reply.getField(1));
            // the logon's account is one of the session's accounts, which account choices (Default_Account) list
            if (reply.getField(1) != null) {
                AppContext.getInstance().getAccounts().addAccount(reply.getField(1));
            }
            jfix.AccessRights rights = new jfix.AccessRights();
            String granted = reply.getField(GRANTED_FEATURES);
            // No granted field gives empty rights. Names are trimmed, so "A, B" grants A and B.
            for (String name : granted != null ? granted.split(",") : new String[0]) {
                rights.setFeature(name.trim(), jfix.FeatureStatus.GRANTED);
            }
            AppContext.getInstance().setPermissions(rights);
            AppContext.getInstance().features().setAccDistEnabled(rights.isAccDistAllowed());
            AppContext.getInstance().setBlotterEnabled(rights.isBlotterAllowed());
            // the main menu's rights: its market item and fourth trading section for an account that may
            // trade; its chart item (quotes) and alert item (the portfolio's alerts) for every session
            AppContext.getInstance().setNewOrderEnabled(rights.allowsTradingAction());
            AppContext.getInstance().setOrderEnabled(rights.allowsTradingAction());
            AppContext.getInstance().setQuoteEnabled(true);
            AppContext.getInstance().setPortfolioEnabled(true);
        }
    }

    /** Reads one FIX message: everything up to the SOH that ends the CheckSum field (10). */
    private static PendingKind readMessage(InputStream in) throws IOException {
        StringBuilder text = new StringBuilder();
        // Where the current field starts, so "10=" ends the read only at a field's start. In
        // "...110=5|10=123|" the 110 field does not end it.
        int fieldStart = 0;
        while (true) {
            int b = in.read();
            // End of stream before CheckSum means the server closed mid-answer.
            if (b < 0) {
                throw new IOException("Connection closed during logon");
            }
            text.append((char) b);
            if (b == FixMessage.SOH) {
                if (text.indexOf("10=", fieldStart) == fieldStart) {
                    return new PendingKind(text.toString());
                }
                fieldStart = text.length();
            }
        }
    }

    /** Sends the settings, when there are any; a failed upload does not fail the login. */
    private void uploadSettings() {
        Settings settings = AppContext.getSettings();
        // With no settings, or nothing to upload, the step ends without error.
        byte[] xml = settings != null ? settings.getXmlBytesForUpload() : null;
        if (xml == null) {
            return;
        }
        try {
            // The manager returns the last number it used, and the next message takes the one
            // after it.
            nextSeqNum = ConfigUploadManager.getInstance().upload(xml) + 1;
        } catch (IOException e) {
            StringUtils.logError("Settings upload failed", e);
        }
    }

    // ---------------------------------------------------------------------------
    static void logon(LoginCoordinator coord) throws IOException {
        coord.logon();
    }

    /** Closes the connection of a login being cancelled, which ends a read that waits. */
    static void abort(LoginCoordinator coord) {
        Connection conn = coord.connection;
        // Once the login has completed, the connection belongs to the session and is left open.
        if (conn != null && !coord.loginComplete) {
            conn.disconnect(DisconnectReason.DISCONNECT_BY_DESIGN);
        }
    }

    static void uploadSettings(LoginCoordinator coord) {
        coord.uploadSettings();
    }

    static boolean isLoginComplete(LoginCoordinator coord) {
        return coord.loginComplete;
    }

    /**
     * Fixed at construction; it is false in read-only mode or without an application.
     */
    static boolean isUploadEnabled(LoginCoordinator coord) {
        return coord.uploadEnabled;
    }
}
