package jclient.login;

import feature.configupload.ConfigUploadManager;

import jconnection.service.ConnectionDetails;

import jfix.TradingService;

import obtator.jclient.login.LoginSession;
import obtator.jconnection.Connection;
import obtator.jconnection.DisconnectReason;

/**
 * Logs the user in to the trading server and keeps the session that is open.
 */
public class LoginManager {
    private LoginCoordinator coordinator;
    private LoginSession currentSession;
    private TradingService tradingService;

    public LoginManager() { }

    /**
     * Logs in; the progress dialog shows while it runs and its Cancel ends it.
     * @return the new session
     * @throws Exception why the login failed; an InterruptedException when it was cancelled
     */
    public synchronized LoginSession login(ConnectionDetails details, String userName, String password, boolean demo) throws Exception {
        // The whole login, dialog included, holds the manager's lock, so a second login and the
        // synchronized getters wait until it ends.
        LoginCoordinator coord = new LoginCoordinator(details, userName, password, demo);
        // A failed or cancelled login throws here, before any field changes, so the previous
        // session stays as it was.
        LoginSession session = coord.login();
        // From here on the trading service numbers the messages on the connection.
        ConfigUploadManager.getInstance().attach(null, 0);
        coordinator = coord;
        currentSession = session;
        // Numbering continues from the coordinator: after logon 7 and an upload ending at 8, the
        // service starts at 9.
        tradingService = new TradingService(coord.getConnection(), session, coord.getNextSeqNum());
        tradingService.start();
        // Published only after the trading service has started.
        LoginHelper.setSession(session);
        // the account's positions held at the broker and its values, and their changes from here on
        if (jclient.AppContext.hasInstance()) {
            // Both the request and the subscription use the default account taken from the logon
            // answer.
            jclient.AppContext.getInstance().sendRequest(new jfix.PositionRequest(jclient.AppContext.getInstance().getDefaultAccount()));
            jclient.AppContext.getInstance().subscribeAccountUpdates(jclient.AppContext.getInstance().getDefaultAccount(), false);
        }
        return session;
    }

    public synchronized LoginSession getCurrentSession() {
        return currentSession;
    }

    /** Sends the session's requests to the server; null while no one is logged in. */
    public synchronized TradingService getTradingService() {
        return tradingService;
    }

    /** The connection of the open session, or null. */
    public synchronized Connection getConnection() {
        return coordinator != null ? coordinator.getConnection() : null;
    }

    public synchronized boolean isLoggedIn() {
        return currentSession != null;
    }

    /** Closes the session's connection and forgets the session. */
    public synchronized void logout() {
        // Read before the fields clear, since the connection is reached through the coordinator.
        Connection connection = getConnection();
        if (connection != null) {
            connection.disconnect(DisconnectReason.DISCONNECT_BY_DESIGN);
        }
        coordinator = null;
        currentSession = null;
        tradingService = null;
        LoginHelper.setSession(null);
    }
}
