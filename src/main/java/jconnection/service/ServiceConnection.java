/*
 * Manages one service link that is made either directly to a candidate address (native) or through
 * the ccp item, and tracks it in a state field. The states run from UNCONNECTED through STARTING
 * and PRE_NATIVE or PRE_CCP to NATIVE or CCP. Each PendingItem reports back through
 * onAuthenticated and onConnectionLost, and these compare the reporting item and the current state
 * to decide the next step. A failure leads to a ccp fallback or to a FuseScheduler retry, and
 * while on ccp a background thread keeps trying native and takes over when native authenticates.
 * Outgoing messages go to the active item or wait in a bounded queue that onConnected flushes, and
 * the comments describe the paths taken when the static debugFlag is false.
 */
package jconnection.service;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;

import jfix.PendingKind;

import rallero.PendingItem;
import rallero.RoutingTable;

import jauthentication.AuthMessage;

import jconnection.ConnectionControl;

import iserver.ServerConfig;

import jutils.NamedThread;
import jutils.StringUtils;

import obtator.jconnection.ConnectionHandle;
import obtator.jconnection.DisconnectDetails;
import obtator.jconnection.DisconnectReason;
import obtator.jconnection.PeerAddress;
import obtator.jconnection.service.ServiceSettings;
import obtator.jutils.AppFlags;
import obtator.jutils.FuseScheduler;
import obtator.jutils.LogFiles;
import obtator.jutils.TimeClock;

/**
 * Subclasses supply newConnection and may narrow isConnectable and canReconnect. The lifecycle
 * methods connect, onAuthenticated, sendOrQueue, stop and the other final ones stay as written
 * here.
 */
public abstract class ServiceConnection extends ServiceSettings
{
    /**
     * Ping period passed to startPing on each item that onConnected activates, in milliseconds.
     */
    private static final int PING_INTERVAL_MS = 60000;
    /**
     * Wait between background native attempts while the source still offers a ccp route: 120000
     * ms, two minutes.
     */
    private static final int NATIVE_RETRY_LONG_MS = 120000;
    /**
     * Shorter wait between background native attempts when the source reports no ccp route: 30000
     * ms.
     */
    private static final int NATIVE_RETRY_MS = 30000;
    /**
     * Fallback pause for both retry schedulers when connecting is not allowed or no native item
     * exists. A positive configured reconnect delay replaces it.
     */
    private static final int RETRY_DELAY_MS = 1000;
    /**
     * Width that the service name is cut or padded to in the log line prefix.
     */
    private static final int PREFIX_LENGTH = 10;
    /**
     * Cap on queued outgoing messages. sendOrQueue drops a message that arrives while the queue is
     * full.
     */
    private static final int MAX_QUEUE_SIZE = 100000;
    private static final String LOG_IN_DIR = "svc_in";
    private static final String LOG_OUT_DIR = "svc_out";
    private final ServiceType serviceType;
    private final LayoutContext serviceInfo;
    /**
     * Bytes written at the start of every file log line, built once in the constructor from the
     * service name.
     */
    private final byte[] logPrefix;
    /**
     * The single ccp item, created in the constructor and reused by every ccp attempt and retry,
     * so the paths here never test it for null.
     */
    private final PendingItem ccpConnection;
    /**
     * Native item: null until the first native attempt, replaced when the next candidate has a
     * different address, and cleared after a failed background attempt.
     */
    private PendingItem nativeConnection;
    /**
     * Server reported with ccp authentication. It is cleared when native becomes active, is read
     * by findNativeCandidate and is carried into a ccp transfer socket.
     */
    private String selectedServer;
    private final BulkQuery serviceSource;
    /**
     * Count of ccp socket failures, raised in onOpenSocketFailure and zeroed by connectAsync and
     * onConnected.
     */
    private int failureCount;
    /**
     * Lifecycle state. Every callback checks it together with the identity of the reporting item
     * before acting.
     */
    private ServiceConnection$ServiceConnectionState state;
    /**
     * Item now carrying traffic, either nativeConnection or ccpConnection, or null while nothing
     * is authenticated.
     */
    private PendingItem activeConnection;
    private DisconnectReason lastDisconnectReason;
    /**
     * Outgoing Strings waiting for a connection, kept in send order.
     */
    private List pendingMessages;
    /**
     * Background upgrade thread. At most one exists: startNativeUpgrade creates it and
     * resetConnectionThread interrupts and clears it.
     */
    private NamedThread nativeUpgradeThread;
    /**
     * Set after the first "not allowed" message, so repeated retries log the refusal once. The
     * native and ccp paths share it, and an allowed attempt clears it.
     */
    private boolean nativeBlocked;
    /**
     * Set when a routing table is requested and cleared when a table with a request id arrives.
     */
    private boolean routingTableRequested;
    /**
     * Once set by markDestroyed, connectNative and connectViaCcp return before touching any item.
     */
    private boolean destroyed;
    /**
     * Taken from settings().isServiceLogEnabled() at construction. writeLog checks it and writes
     * nothing when it is false.
     */
    private boolean nativeUpgradeAllowed;
    /**
     * Read by isConnectionAllowed only in standalone mode.
     */
    private boolean ccpAllowed;
    private long lastStatusTime;
    /**
     * Read at the start of most methods, and the branches differ when it is set. The comments here
     * follow the path taken when it is false.
     */
    public static boolean debugFlag;

    public boolean hasActiveConnection() {
        return this.activeConnection != null;
    }

    public LayoutContext getServiceInfo() {
        return this.serviceInfo;
    }

    public ServiceType getServiceType() {
        return this.serviceType;
    }

    public DisconnectReason getDisconnectReason() {
        return this.lastDisconnectReason;
    }

    public ServiceConnection$ServiceConnectionState getState() {
        return this.state;
    }

    public PendingItem getActiveConnection() {
        return this.activeConnection;
    }

    public boolean isRoutingTableRequested() {
        return this.routingTableRequested;
    }

    public long getLastStatusTime() {
        return this.lastStatusTime;
    }

    /**
     * Looked up on every call instead of being stored, so it follows whatever
     * AppContext.instance() returns at that moment.
     */
    protected AppContext getControl() {
        return AppContext.instance();
    }

    protected BulkQuery getServiceSource() {
        return this.serviceSource;
    }

    protected int getFailureCount() {
        return this.failureCount;
    }

    protected String getSelectedServer() {
        return this.selectedServer;
    }

    /**
     * Subclass hook that builds the handle for one PendingItem.
     */
    public abstract ConnectionHandle newConnection(final PendingItem pendingItem);

    public boolean isNativeUpgradeAllowed() {
        return this.nativeUpgradeAllowed;
    }

    /**
     * Starts UNCONNECTED with an empty queue and ccp allowed. The ccp item is created at once from
     * connection control's ccpAddress, so AppContext and its connection control must already be
     * usable when a subclass is constructed.
     */
    public ServiceConnection(final ServiceType serviceType, final LayoutContext serviceInfo, final BulkQuery serviceSource) {
        this.state = ServiceConnection$ServiceConnectionState.UNCONNECTED;
        this.pendingMessages = new ArrayList();
        this.ccpAllowed = true;
        final boolean debug = ServiceConnection.debugFlag;
        this.serviceType = serviceType;
        this.serviceInfo = serviceInfo;
        this.serviceSource = serviceSource;
        this.nativeUpgradeAllowed = this.getControl().settings().isServiceLogEnabled();
        String name = this.serviceInfo.getName();
        byte[] logPrefix;
        if (!debug) {
            // the log prefix is the service name cut or left-padded to 10 characters
            if (name.length() >= PREFIX_LENGTH) {
                // A name of ten or more characters keeps its first ten, e.g. "marketdata1" (11
                // characters) becomes "marketdata: ".
                logPrefix = (this.serviceInfo.getName().substring(0, PREFIX_LENGTH) + ": ").getBytes();
            }
            else {
                // Shorter names are left-padded with spaces, e.g. "quotes" (6 characters) takes 4
                // spaces and gives "    quotes: ", so prefixes line up in shared log files.
                name = "          ".substring(0, PREFIX_LENGTH - this.serviceInfo.getName().length()) + this.serviceInfo.getName() + ": ";
                logPrefix = name.getBytes();
            }
        }
        else {
            // With debugFlag set the raw name is used, without padding or the colon.
            logPrefix = name.getBytes();
        }
        this.logPrefix = logPrefix;
        // The ccp address is fixed here, and every later ccp retry reuses this same object.
        this.ccpConnection = new PendingItem(this, this.getConnectionControl().ccpAddress(), true);
        this.logDebug("Creating ServiceConnection for:" + serviceInfo);
        if (debug) {
            AppFlags.flag = !AppFlags.flag;
        }
    }

    /**
     * Logs an error and returns null when no AppContext instance exists. Otherwise it returns that
     * context's connectionControl().
     */
    protected ConnectionControl getConnectionControl() {
        AppContext appContext = this.getControl();
        if (!ServiceConnection.debugFlag) {
            if (appContext == null) {
                StringUtils.error("ServiceConnection.control() is null");
                return null;
            }
            appContext = this.getControl();
        }
        return appContext.connectionControl();
    }

    /**
     * Identity test in which a null first item never matches. An absent native item therefore
     * cannot equal the reporting item, even a null one.
     */
    private boolean sameStatus(final PendingItem pendingItem, final PendingItem other) {
        final boolean debugFlag = ServiceConnection.debugFlag;
        PendingItem current = pendingItem;
        if (!debugFlag) {
            if (current == null) {
                return false;
            }
            current = pendingItem;
        }
        return current == other;
    }

    /**
     * Only affects the result of isConnectionAllowed in standalone mode.
     */
    public void setCcpAllowed(final boolean ccpAllowed) {
        this.ccpAllowed = ccpAllowed;
    }

    /**
     * Gate used before every connect attempt and retry delay. Outside standalone mode, or
     * standalone with ccpAllowed true, the result is isServiceEnabled for this type. Standalone
     * with ccpAllowed false yields false whatever the service flag says.
     */
    protected boolean isConnectionAllowed() {
        final boolean debugFlag = ServiceConnection.debugFlag;
        boolean enabled = this.getConnectionControl().isServiceEnabled(this.getServiceType());
        boolean result = StringUtils.isStandalone();
        if (!debugFlag) {
            if (result) {
                result = this.ccpAllowed;
                if (debugFlag) {
                    return result;
                }
                // Example: standalone and ccpAllowed false make enabled false, which is then
                // returned.
                if (!result) {
                    enabled = false;
                }
            }
            result = enabled;
        }
        return result;
    }

    /**
     * Whether a connection can be made now; subclasses narrow it to their route.
     */
    protected boolean isConnectable() {
        return this.isConnectionAllowed();
    }

    /**
     * Called when a new connect cycle starts and after every successful authentication.
     */
    protected void resetFailures() {
        this.failureCount = 0;
    }

    /**
     * Leaves UNCONNECTED only. STARTING is set before the ConnectThread starts, so a second call
     * made while starting is refused with a warning and does not launch another thread.
     */
    public final synchronized void connect() {
        final boolean debugFlag = ServiceConnection.debugFlag;
        ServiceConnection serviceConnection = this;
        if (!debugFlag) {
            if (serviceConnection.state == ServiceConnection$ServiceConnectionState.UNCONNECTED) {
                this.logDebug("Starting connection thread");
                this.state = ServiceConnection$ServiceConnectionState.STARTING;
                new ConnectThread(this, "ServiceConnector").start();
                if (!debugFlag) {
                    return;
                }
            }
            serviceConnection = this;
        }
        serviceConnection.logWarning("Error: can't connect from state " + this.state);
    }

    /**
     * Chooses the first route of a cycle from the source's first candidate. No candidate means
     * ccp, a non-ccp candidate is dialled natively, and a ccp candidate also goes through ccp.
     * Runs only in STARTING, which connect sets.
     */
    private synchronized void connectAsync() {
        final boolean debugFlag = ServiceConnection.debugFlag;
        // Failures are zeroed before the state check, so a refused call still clears them.
        this.resetFailures();
        ServiceConnection serviceConnection = this;
        if (!debugFlag) {
            if (serviceConnection.state != ServiceConnection$ServiceConnectionState.STARTING) {
                this.logDebug("Error: can't connect async from state " + this.state);
                return;
            }
            serviceConnection = this;
        }
        final SymbolAddPanel candidate = serviceConnection.serviceSource.firstCandidate();
        SymbolAddPanel symbolAddPanel = candidate;
        if (!debugFlag) {
            if (symbolAddPanel == null) {
                this.connectViaCcp();
                return;
            }
            symbolAddPanel = candidate;
        }
        if (!symbolAddPanel.isCcp()) {
            this.connectNative(candidate);
            if (!debugFlag) {
                return;
            }
        }
        this.connectViaCcp();
    }

    /**
     * Passes an auth message to the item that is mid-handshake: the native item in PRE_NATIVE, the
     * ccp item in PRE_CCP. In any other state, or in PRE_NATIVE with no native item, the message
     * is only logged with toString.
     */
    public synchronized void forwardSimpleAuth(final AuthMessage authMessage) {
        final boolean debugFlag = ServiceConnection.debugFlag;
        ServiceConnection$ServiceConnectionState currentState = this.state;
        ServiceConnection$ServiceConnectionState expectedState = ServiceConnection$ServiceConnectionState.PRE_NATIVE;
        unable: {
            ServiceConnection serviceConnection;
            viaCcp: {
                if (!debugFlag) {
                    if (currentState == expectedState) {
                        serviceConnection = this;
                        if (!debugFlag) {
                            if (serviceConnection.nativeConnection != null) {
                                this.nativeConnection.forwardAuth(authMessage);
                                if (!debugFlag) {
                                    return;
                                }
                            }
                            serviceConnection = this;
                        }
                    }
                    else {
                        serviceConnection = this;
                    }
                    if (debugFlag) {
                        break viaCcp;
                    }
                    // Second check: PRE_CCP sends the message on to the ccp item.
                    currentState = serviceConnection.state;
                    expectedState = ServiceConnection$ServiceConnectionState.PRE_CCP;
                }
                if (currentState != expectedState) {
                    break unable;
                }
                serviceConnection = this;
            }
            PendingItem ccp = serviceConnection.ccpConnection;
            if (!debugFlag) {
                if (ccp == null) {
                    break unable;
                }
                ccp = this.ccpConnection;
            }
            ccp.forwardAuth(authMessage);
            if (!debugFlag) {
                return;
            }
        }
        StringUtils.info("Unable to forward simple auth:" + this.toString());
    }

    /**
     * Takes any transfer socket that connection control holds for this service and lets it pick
     * one that fits the item's address and route (viaCcp), then attaches the choice, possibly
     * null, to the item. An offered socket is closed when the selection comes back null, because
     * no item holds it afterwards.
     */
    private void handoffSocket(final PendingItem pendingItem, final boolean viaCcp) throws Exception {
        final boolean debugFlag = ServiceConnection.debugFlag;
        final TransferSocket offered = this.getConnectionControl().takeTransferSocket(this.serviceInfo);
        final TransferSocket selected = this.getConnectionControl().selectTransferSocket(offered, pendingItem.getAddress(), viaCcp);
        pendingItem.attachSocket(selected);
        TransferSocket transferSocket = offered;
        if (!debugFlag) {
            // Nothing was offered, so there is nothing to close.
            if (transferSocket == null) {
                return;
            }
            transferSocket = selected;
        }
        if (!debugFlag) {
            // A non-null selection leaves the offered socket open.
            if (transferSocket != null) {
                return;
            }
            transferSocket = offered;
        }
        // an offered socket that was not taken over is closed
        transferSocket.close();
    }

    /**
     * Begins a native attempt to one candidate. It refuses after markDestroyed, and when
     * connecting is not allowed it moves to DISCONNECTED and schedules a native retry. Otherwise
     * it enters PRE_NATIVE, which onAuthenticated and forwardSimpleAuth expect for the native
     * item, and hands a socket to the native item.
     */
    private synchronized void connectNative(final SymbolAddPanel symbolAddPanel) {
        final boolean debugFlag = ServiceConnection.debugFlag;
        try {
            boolean check = this.destroyed;
            ServiceConnection serviceConnection;
            checked: {
                if (!debugFlag) {
                    if (check) {
                        StringUtils.debug("connect aborted - connection destroyed:" + this.toString());
                        return;
                    }
                    serviceConnection = this;
                    if (debugFlag) {
                        break checked;
                    }
                    check = serviceConnection.isConnectionAllowed();
                }
                if (!check) {
                    ServiceConnection blocked = this;
                    if (!debugFlag) {
                        // Logs the refusal only once, until an allowed attempt clears the flag.
                        if (!blocked.nativeBlocked) {
                            StringUtils.debug("connectNative currently is not allowed for " + this.toString());
                            this.nativeBlocked = true;
                        }
                        this.state = ServiceConnection$ServiceConnectionState.DISCONNECTED;
                        blocked = this;
                    }
                    blocked.scheduleNativeRetry();
                    return;
                }
                this.nativeBlocked = false;
                this.logDebug("Connecting natively...");
                serviceConnection = this;
            }
            // Set before the item is prepared and given a socket, so authentication reported for
            // the native item finds PRE_NATIVE.
            serviceConnection.state = ServiceConnection$ServiceConnectionState.PRE_NATIVE;
            final PeerAddress address = symbolAddPanel.getAddress();
            ServiceConnection serviceConnection2 = this;
            reused: {
                PendingItem pendingItem;
                if (!debugFlag) {
                    // The existing native item is reset and reused only when its address equals
                    // the candidate's. Otherwise a new item with the candidate's address replaces
                    // it.
                    if (serviceConnection2.nativeConnection != null) {
                        pendingItem = this.nativeConnection;
                        if (debugFlag) {
                            pendingItem.reset();
                            break reused;
                        }
                        if (pendingItem.getAddress().equals(address)) {
                            pendingItem = this.nativeConnection;
                            pendingItem.reset();
                            break reused;
                        }
                    }
                    serviceConnection2 = this;
                }
                serviceConnection2.nativeConnection = new PendingItem(this, symbolAddPanel.getAddress(), false);
                if (debugFlag) {
                    pendingItem = this.nativeConnection;
                    pendingItem.reset();
                }
            }
            // false marks the native route for selectTransferSocket.
            this.handoffSocket(this.nativeConnection, false);
        }
        catch (Exception ex) {
            this.logError("Error connecting to native", ex);
            this.onConnectionFailed(ex);
        }
    }

    /**
     * Marks DISCONNECTED and disconnects the native item with the exception attached. Then it
     * falls back to ccp when the source offers a ccp route, and otherwise schedules another native
     * attempt after a pause.
     */
    protected void onConnectionFailed(final Exception ex) {
        final boolean debugFlag = ServiceConnection.debugFlag;
        this.state = ServiceConnection$ServiceConnectionState.DISCONNECTED;
        ServiceConnection serviceConnection = this;
        if (!debugFlag) {
            if (serviceConnection.nativeConnection != null) {
                this.nativeConnection.disconnect(new DisconnectDetails(this.nativeConnection.getAddress(), DisconnectReason.DISCONNECT_NO_DISCONNECT_STATUS, ex));
            }
            serviceConnection = this;
        }
        if (!debugFlag) {
            if (serviceConnection.serviceSource.hasCcp()) {
                this.connectViaCcp();
                if (!debugFlag) {
                    return;
                }
            }
            serviceConnection = this;
        }
        serviceConnection.scheduleNativeRetry();
    }

    /**
     * Starts a ccp attempt with the same destroyed and allowed checks as connectNative, but a
     * refusal schedules a ccp retry instead. It enters PRE_CCP before handing a socket to the
     * reused ccp item, so the ccp authentication finds the expected state.
     */
    private synchronized void connectViaCcp() {
        final boolean debugFlag = ServiceConnection.debugFlag;
        try {
            boolean check = this.destroyed;
            ServiceConnection serviceConnection;
            checked: {
                if (!debugFlag) {
                    if (check) {
                        StringUtils.debug("connect aborted - connection destroyed:" + this.toString());
                        return;
                    }
                    serviceConnection = this;
                    if (debugFlag) {
                        break checked;
                    }
                    check = serviceConnection.isConnectionAllowed();
                }
                if (!check) {
                    ServiceConnection blocked = this;
                    if (!debugFlag) {
                        if (!blocked.nativeBlocked) {
                            StringUtils.debug("connectViaCcp currently is not allowed for " + this.hashCode());
                            this.nativeBlocked = true;
                        }
                        this.state = ServiceConnection$ServiceConnectionState.DISCONNECTED;
                        blocked = this;
                    }
                    blocked.scheduleCcpRetry();
                    return;
                }
                this.nativeBlocked = false;
                this.logDebug("Connecting via ccp conman...");
                this.state = ServiceConnection$ServiceConnectionState.PRE_CCP;
                serviceConnection = this;
            }
            serviceConnection.handoffSocket(this.ccpConnection, true);
        }
        catch (Exception ex) {
            this.logError("Error connecting via ccp", ex);
            this.onOpenSocketFailure(ex, ServiceConnection$FailureConnectionState.ON_OPEN_SOCKET);
        }
    }

    /**
     * Marks DISCONNECTED, disconnects the ccp item with the exception, adds one to failureCount
     * and schedules the next ccp attempt.
     */
    protected void onOpenSocketFailure(final Exception ex, final ServiceConnection$FailureConnectionState failureConnectionState) {
        this.state = ServiceConnection$ServiceConnectionState.DISCONNECTED;
        this.ccpConnection.disconnect(new DisconnectDetails(this.ccpConnection.getAddress(), DisconnectReason.DISCONNECT_NO_DISCONNECT_STATUS, ex));
        ++this.failureCount;
        this.scheduleCcpRetry();
    }

    /**
     * Called when an item finishes authentication, and matches the item by identity against the
     * state. Native in PRE_NATIVE becomes NATIVE. Ccp in PRE_CCP becomes CCP and may start the
     * native upgrade. Native while CCP or DISCONNECTED replaces the ccp link. Any other pairing is
     * warned about and that item is disconnected.
     */
    public final synchronized void onAuthenticated(final PendingItem pendingItem, final String selectedServer) {
        final boolean debugFlag = ServiceConnection.debugFlag;
        boolean same = this.sameStatus(this.nativeConnection, pendingItem);
        if (!debugFlag) {
            ServiceConnection serviceConnection;
            if (same) {
                serviceConnection = this;
                if (!debugFlag) {
                    if (serviceConnection.state == ServiceConnection$ServiceConnectionState.PRE_NATIVE) {
                        this.logDebug("Authenticated natively");
                        this.state = ServiceConnection$ServiceConnectionState.NATIVE;
                        this.activeConnection = pendingItem;
                        // A native link keeps no selected server.
                        this.selectedServer = null;
                        this.onConnected(false, null);
                        if (!debugFlag) {
                            return;
                        }
                    }
                    serviceConnection = this;
                }
            }
            else {
                serviceConnection = this;
            }
            same = serviceConnection.sameStatus(this.ccpConnection, pendingItem);
        }
        ServiceConnection serviceConnection;
        unknown: {
            if (!debugFlag) {
                if (same) {
                    serviceConnection = this;
                    if (!debugFlag) {
                        if (serviceConnection.state == ServiceConnection$ServiceConnectionState.PRE_CCP) {
                            this.logDebug("Authenticated via ccp conman");
                            this.state = ServiceConnection$ServiceConnectionState.CCP;
                            this.activeConnection = pendingItem;
                            // Kept for findNativeCandidate and for the transfer socket that
                            // stopKeepSocket builds.
                            this.selectedServer = selectedServer;
                            this.onConnected(false, null);
                            ServiceConnection serviceConnection2 = this;
                            if (!debugFlag) {
                                // Upgrades only where connection control enables it for this
                                // service. The thread starts after onConnected because the
                                // resetConnectionThread call in onConnected would otherwise
                                // interrupt it at once.
                                if (!serviceConnection2.getConnectionControl().isNativeUpgradeEnabled(this.getServiceInfo())) {
                                    return;
                                }
                                this.logDebug("Starting native background attempts");
                                serviceConnection2 = this;
                            }
                            serviceConnection2.startNativeUpgrade();
                            if (!debugFlag) {
                                return;
                            }
                        }
                        serviceConnection = this;
                    }
                }
                else {
                    serviceConnection = this;
                }
                if (debugFlag) {
                    break unknown;
                }
                // Third check: the native item reporting outside PRE_NATIVE.
                same = serviceConnection.sameStatus(this.nativeConnection, pendingItem);
            }
            upgrade: {
                if (same) {
                    ServiceConnection serviceConnection3 = this;
                    if (!debugFlag) {
                        if (serviceConnection3.state != ServiceConnection$ServiceConnectionState.CCP) {
                            serviceConnection = this;
                            if (debugFlag) {
                                break unknown;
                            }
                            // Example: native authenticates while the state is PRE_CCP. That is
                            // neither CCP nor DISCONNECTED, so control reaches the warning and the
                            // item is disconnected.
                            if (serviceConnection.state != ServiceConnection$ServiceConnectionState.DISCONNECTED) {
                                break upgrade;
                            }
                        }
                        serviceConnection3 = this;
                    }
                    serviceConnection3.logDebug("Upgrading to native connection");
                    // The ccp item is dropped with a native-restored reason before native takes
                    // over, and the same details are passed to onConnected.
                    final DisconnectDetails disconnectDetails = new DisconnectDetails(this.ccpConnection.getAddress(), DisconnectReason.DISCONNECT_NATIVE_CONNECTION_RESTORED);
                    this.ccpConnection.disconnect(disconnectDetails);
                    this.state = ServiceConnection$ServiceConnectionState.NATIVE;
                    this.activeConnection = pendingItem;
                    this.selectedServer = null;
                    this.onConnected(true, disconnectDetails);
                    if (!debugFlag) {
                        return;
                    }
                }
            }
            serviceConnection = this;
        }
        serviceConnection.logWarning("Error: unknown connection " + pendingItem.describe() + " was authenticated in state " + this.state);
        pendingItem.disconnect(new DisconnectDetails(pendingItem.getAddress(), DisconnectReason.DISCONNECT_NO_DISCONNECT_STATUS));
    }

    /**
     * Finishes activation: zeroes failures, stops the upgrade thread, sends every queued message
     * in queue order to the new active item and logs each to svc_out. It then empties the queue,
     * activates the item and starts its ping.
     */
    protected void onConnected(final boolean upgraded, final DisconnectDetails disconnectDetails) {
        final boolean debugFlag = ServiceConnection.debugFlag;
        this.resetFailures();
        // Stopping the upgrade loop here covers both a first connect and a completed upgrade,
        // since neither needs further native attempts.
        this.resetConnectionThread();
        int i = 0;
        while (i < this.pendingMessages.size()) {
            final String message = (String) this.pendingMessages.get(i);
            this.activeConnection.send(message);
            this.logMessage("svc_out", this.primaryServer, message);
            ++i;
            if (debugFlag) {
                return;
            }
            if (debugFlag) {
                break;
            }
        }
        // Cleared only after all were sent, so the next connect does not send them again.
        this.pendingMessages.clear();
        this.activeConnection.onActivated();
        // The ping is named after the service, e.g. "quotesServicePing" for a service named
        // quotes.
        this.activeConnection.startPing(PING_INTERVAL_MS, this.getServiceInfo().getName() + "ServicePing");
    }

    /**
     * Passes disconnect details straight to the source.
     */
    public final void dispatchStatus(final DisconnectDetails disconnectDetails) {
        this.serviceSource.onDisconnect(disconnectDetails);
    }

    /**
     * Passes a peer address straight to the source.
     */
    public final void dispatchInfo(final PeerAddress peerAddress) {
        this.serviceSource.onAddress(peerAddress);
    }

    /**
     * Always false here; subclasses may override.
     */
    public boolean canReconnect(final PendingItem pendingItem) {
        return false;
    }

    /**
     * Handles an item going away. For the active item it records the reason. A broken socket or
     * missing ping moves to DISCONNECTED and retries the same route, while any other reason drops
     * to UNCONNECTED with no retry, so the next queued message reconnects. A loss while nothing is
     * active counts as failed authentication, and other cases are either leftovers of an upgrade
     * or warned about.
     */
    public synchronized void onConnectionLost(final PendingItem pendingItem, final DisconnectDetails disconnectDetails) {
        final boolean debugFlag = ServiceConnection.debugFlag;
        PendingItem lost = pendingItem;
        ServiceConnection serviceConnection;
        notActive: {
            if (!debugFlag) {
                if (lost == this.activeConnection) {
                    final DisconnectReason reason = disconnectDetails.getReason();
                    this.lastDisconnectReason = reason;
                    this.activeConnection = null;
                    ServiceConnection serviceConnection2 = this;
                    handled: {
                        if (!debugFlag) {
                            serviceConnection2.logDebug("Lost active connection with disconnect status " + reason);
                            // Any other reason, such as one passed to stop, ends in UNCONNECTED
                            // and schedules nothing.
                            if (reason != DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET && reason != DisconnectReason.NO_PING_RESPONSE) {
                                this.logDebug("Not resetting");
                                this.state = ServiceConnection$ServiceConnectionState.UNCONNECTED;
                                break handled;
                            }
                            serviceConnection2 = this;
                        }
                        boolean same = serviceConnection2.sameStatus(this.ccpConnection, pendingItem);
                        ccpRetry: {
                            ServiceConnection serviceConnection3;
                            nativeRetry: {
                                checkNative: {
                                    if (!debugFlag) {
                                        if (same) {
                                            serviceConnection3 = this;
                                            if (!debugFlag) {
                                                if (serviceConnection3.nativeConnection != null) {
                                                    // Diagnostic only: a native attempt still in
                                                    // progress does not change the ccp reset.
                                                    same = this.nativeConnection.isConnecting();
                                                    if (debugFlag) {
                                                        break checkNative;
                                                    }
                                                    if (same) {
                                                        this.logDebug("Note that ccp connection was lost before native connection authenticated");
                                                    }
                                                }
                                                this.logDebug("Resetting");
                                                this.state = ServiceConnection$ServiceConnectionState.DISCONNECTED;
                                                serviceConnection3 = this;
                                            }
                                        }
                                        else {
                                            this.logDebug("Resetting");
                                            this.state = ServiceConnection$ServiceConnectionState.DISCONNECTED;
                                            serviceConnection3 = this;
                                        }
                                        if (debugFlag) {
                                            break nativeRetry;
                                        }
                                        // Retested for the native item so the retry follows the
                                        // lost route: native gets scheduleNativeRetry, and ccp
                                        // falls through to scheduleCcpRetry.
                                        same = serviceConnection3.sameStatus(this.nativeConnection, pendingItem);
                                    }
                                }
                                if (!same) {
                                    break ccpRetry;
                                }
                                serviceConnection3 = this;
                            }
                            serviceConnection3.scheduleNativeRetry();
                            if (!debugFlag) {
                                break handled;
                            }
                        }
                        if (pendingItem == this.ccpConnection) {
                            this.scheduleCcpRetry();
                            if (debugFlag) {
                                this.logDebug("Not resetting");
                                this.state = ServiceConnection$ServiceConnectionState.UNCONNECTED;
                            }
                        }
                    }
                    // The upgrade thread is stopped after any loss of the active item.
                    this.resetConnectionThread();
                    if (!debugFlag) {
                        return;
                    }
                }
                serviceConnection = this;
                if (debugFlag) {
                    break notActive;
                }
                // The lost item was not active, so the outcome depends on whether anything is
                // active.
                lost = serviceConnection.activeConnection;
            }
            // Nothing active means the item dropped during authentication. Native goes to
            // onConnectionFailed and anything else to onOpenSocketFailure, each with the error
            // from the details.
            if (lost == null) {
                this.logDebug("Disconnected during auth");
                ServiceConnection serviceConnection2 = this;
                if (!debugFlag) {
                    if (serviceConnection2.sameStatus(this.nativeConnection, pendingItem)) {
                        this.onConnectionFailed(disconnectDetails.getError());
                        if (!debugFlag) {
                            return;
                        }
                    }
                    serviceConnection2 = this;
                }
                serviceConnection2.onOpenSocketFailure(disconnectDetails.getError(), ServiceConnection$FailureConnectionState.ON_DISPATCH);
                if (!debugFlag) {
                    return;
                }
            }
            serviceConnection = this;
        }
        ServiceConnection$ServiceConnectionState currentState = serviceConnection.state;
        ServiceConnection$ServiceConnectionState expectedState = ServiceConnection$ServiceConnectionState.CCP;
        ServiceConnection serviceConnection2;
        unknown: {
            if (!debugFlag) {
                // A failed native attempt while on CCP needs no action: the ccp link stays, and
                // the upgrade loop tries again after its next wait.
                if (currentState == expectedState) {
                    serviceConnection2 = this;
                    if (!debugFlag) {
                        if (serviceConnection2.sameStatus(this.nativeConnection, pendingItem)) {
                            return;
                        }
                        serviceConnection2 = this;
                    }
                }
                else {
                    serviceConnection2 = this;
                }
                if (debugFlag) {
                    break unknown;
                }
                currentState = serviceConnection2.state;
                expectedState = ServiceConnection$ServiceConnectionState.NATIVE;
            }
            // After an upgrade the old ccp item's own disconnect lands here and is only logged.
            if (currentState == expectedState && pendingItem == this.ccpConnection) {
                this.logDebug("Old CCP connection " + pendingItem + " was disconnected after native upgrade");
                if (!debugFlag) {
                    return;
                }
            }
            serviceConnection2 = this;
        }
        serviceConnection2.logWarning("Error: lost unknown connection " + pendingItem.describe() + " in state " + this.state);
    }

    /**
     * Chooses the pause before the next native try: 1000 ms when not allowed or when no native
     * item exists, otherwise the item's retryDelay(). A positive reconnectDelay from the network
     * config overrides it. Example: retryDelay 4000 with a configured 0 gives 4000, and a
     * configured 2500 gives 2500. The fuse is named nativepause.
     */
    protected void scheduleNativeRetry() {
        final boolean debugFlag = ServiceConnection.debugFlag;
        ServiceConnection serviceConnection = this;
        long delay;
        computed: {
            if (!debugFlag) {
                if (!serviceConnection.isConnectionAllowed()) {
                    delay = RETRY_DELAY_MS;
                    break computed;
                }
                serviceConnection = this;
            }
            PendingItem pendingItem = serviceConnection.nativeConnection;
            if (!debugFlag) {
                if (pendingItem == null) {
                    delay = RETRY_DELAY_MS;
                }
                else {
                    pendingItem = this.nativeConnection;
                    delay = pendingItem.retryDelay();
                }
            }
            else {
                delay = pendingItem.retryDelay();
            }
        }
        final long fallback = delay;
        final long configured = AppContext.instance().config().network().reconnectDelay();
        long pause = configured;
        if (!debugFlag) {
            // a positive configured delay takes precedence
            pause = pause > 0L ? configured : fallback;
        }
        FuseScheduler.schedule("nativepause", pause, new ResolveTarget(this));
    }

    /**
     * Runs when the native pause ends. From DISCONNECTED it takes the source's next candidate and
     * dials it natively, and if nextCandidate returns null no attempt is made and nothing is
     * rescheduled here. UNCONNECTED means the link was stopped meanwhile, so the fuse is ignored;
     * any other state is warned about.
     */
    private synchronized void onNativeFuse() {
        final boolean debugFlag = ServiceConnection.debugFlag;
        ServiceConnection$ServiceConnectionState currentState = this.state;
        ServiceConnection$ServiceConnectionState expectedState = ServiceConnection$ServiceConnectionState.DISCONNECTED;
        ServiceConnection serviceConnection;
        unexpected: {
            if (!debugFlag) {
                if (currentState == expectedState) {
                    final SymbolAddPanel candidate = this.serviceSource.nextCandidate();
                    if (candidate != null) {
                        this.connectNative(candidate);
                    }
                    if (!debugFlag) {
                        return;
                    }
                }
                serviceConnection = this;
                if (debugFlag) {
                    break unexpected;
                }
                currentState = serviceConnection.state;
                expectedState = ServiceConnection$ServiceConnectionState.UNCONNECTED;
            }
            if (currentState == expectedState) {
                return;
            }
            serviceConnection = this;
        }
        serviceConnection.logWarning("Warning: native fuse fired from state " + this.state);
    }

    /**
     * Chooses the ccp pause in the same way, except that the configured delay counts as 0 when the
     * server config is offline or AppContext.usesReconnectDelay() is false. Example: offline,
     * retryDelay 3000 and reconnectDelay 10000 give 3000.
     */
    protected void scheduleCcpRetry() {
        final boolean debugFlag = ServiceConnection.debugFlag;
        ServiceConnection serviceConnection = this;
        long delay;
        if (!debugFlag) {
            if (!serviceConnection.isConnectionAllowed()) {
                delay = RETRY_DELAY_MS;
            }
            else {
                serviceConnection = this;
                delay = serviceConnection.ccpConnection.retryDelay();
            }
        }
        else {
            delay = serviceConnection.ccpConnection.retryDelay();
        }
        final long fallback = delay;
        boolean condition = ServerConfig.getInstance().isOffline();
        long configured;
        if (!debugFlag) {
            if (condition) {
                configured = 0L;
            }
            else {
                condition = AppContext.usesReconnectDelay();
                configured = condition ? AppContext.instance().config().network().reconnectDelay() : 0L;
            }
        }
        else {
            configured = condition ? AppContext.instance().config().network().reconnectDelay() : 0L;
        }
        long pause = configured;
        if (!debugFlag) {
            // a positive configured delay takes precedence
            pause = pause > 0L ? configured : fallback;
        }
        FuseScheduler.schedule("ccppause", pause, new FieldValue(this));
    }

    /**
     * Reconnects through ccp only if still DISCONNECTED, so a fuse that fires after a successful
     * connect or a stop does nothing.
     */
    private synchronized void onCcpFuse() {
        ServiceConnection serviceConnection = this;
        if (!ServiceConnection.debugFlag) {
            if (serviceConnection.state != ServiceConnection$ServiceConnectionState.DISCONNECTED) {
                return;
            }
            serviceConnection = this;
        }
        serviceConnection.connectViaCcp();
    }

    /**
     * Goes through connection control with this service's type and info, not through sendOrQueue,
     * so nothing is queued and no connect is triggered here.
     */
    public void sendMessage(final String message) {
        AppContext.instance().connectionControl().send(message, this.serviceType, this.serviceInfo);
    }

    /**
     * A table with no request id is logged and dropped, and routingTableRequested stays set.
     */
    public void onRoutingTable(final RoutingTable routingTable) {
        String text = routingTable.getRequestId();
        if (!ServiceConnection.debugFlag) {
            if (!StringUtils.isEmpty(text)) {
                this.routingTableRequested = false;
                AppContext.instance().connectionControl().updateRoutingTable(routingTable.getEntries(), this.serviceType, this.serviceInfo);
                return;
            }
            text = "Routing table omitted due to missing request id";
        }
        StringUtils.info(text);
    }

    /**
     * Requests a routing table only when an item is active, and then sendOrQueue sends it straight
     * away. Returns whether the request went out, and logs the result with the active host, or an
     * empty host when none is active.
     */
    public final synchronized boolean requestRoutingTable() {
        final boolean debugFlag = ServiceConnection.debugFlag;
        boolean requested = false;
        ServiceConnection serviceConnection = this;
        sent: {
            if (!debugFlag) {
                if (serviceConnection.activeConnection == null) {
                    break sent;
                }
                serviceConnection = this;
            }
            serviceConnection.routingTableRequested = true;
            this.sendOrQueue(new BuildFlags2().build(0));
            requested = true;
        }
        final StringBuilder sb = new StringBuilder("Compatible routing table requested=");
        sb.append(requested);
        sb.append(" service=");
        sb.append(this.serviceInfo);
        sb.append(" ");
        PendingItem active = this.activeConnection;
        String host;
        if (!debugFlag) {
            if (active == null) {
                host = "";
            }
            else {
                active = this.activeConnection;
                host = active.getAddress().getHost();
            }
        }
        else {
            host = active.getAddress().getHost();
        }
        StringUtils.info(sb.append(host).toString());
        return requested;
    }

    /**
     * Sends at once on an active item, logging to svc_out, and otherwise queues. Example: with
     * 99999 queued the message becomes the 100000th, and with 100000 queued it is dropped and the
     * limit is logged. Without an active item and in UNCONNECTED state, connect() then starts a
     * cycle.
     */
    public final synchronized void sendOrQueue(final String message) {
        final boolean debugFlag = ServiceConnection.debugFlag;
        ServiceConnection serviceConnection = this;
        if (!debugFlag) {
            if (serviceConnection.activeConnection != null) {
                this.activeConnection.send(message);
                this.logMessage("svc_out", this.primaryServer, message);
                if (!debugFlag) {
                    return;
                }
            }
            serviceConnection = this;
        }
        int size = serviceConnection.pendingMessages.size();
        int limit = MAX_QUEUE_SIZE;
        ServiceConnection serviceConnection2;
        checked: {
            queued: {
                if (!debugFlag) {
                    if (size < limit) {
                        this.logDebug("Adding message to queue");
                        this.pendingMessages.add(message);
                        if (!debugFlag) {
                            break queued;
                        }
                    }
                    serviceConnection2 = this;
                    if (debugFlag) {
                        break checked;
                    }
                    size = serviceConnection2.pendingMessages.size();
                    limit = MAX_QUEUE_SIZE;
                }
                // The queue never grows past the limit, so every dropped message reaches this log.
                if (size == limit) {
                    this.logDebug(" Message queue reached maximum 100000 for " + this.serviceInfo.getName());
                }
            }
            serviceConnection2 = this;
        }
        if (!debugFlag) {
            // Queued messages start a connection only from UNCONNECTED. In any other state they
            // wait for the running cycle's onConnected.
            if (serviceConnection2.state != ServiceConnection$ServiceConnectionState.UNCONNECTED) {
                return;
            }
            serviceConnection2 = this;
        }
        serviceConnection2.connect();
    }

    /**
     * Writes with no extra prefix.
     */
    private void logMessage(final String dir, final String fileName, final String message) {
        this.writeLog(dir, fileName, null, message);
    }

    /**
     * Incoming messages go to the svc_in directory under the inherited secondaryServer file name.
     */
    public void logIncoming(final String message) {
        this.logMessage("svc_in", this.secondaryServer, message);
    }

    /**
     * Appends one line made of the log prefix, the current time, a space, an optional prefix, the
     * message and LogFiles' line separator, then flushes. Nothing is written when file logging is
     * off or fileName is null. It also locks the interned file name, so every instance writing the
     * same file name takes turns, on top of this instance's own lock.
     */
    private synchronized void writeLog(final String dir, final String fileName, final String prefix, final String message) {
        final boolean debugFlag = ServiceConnection.debugFlag;
        if (this.isNativeUpgradeAllowed()) {
            String lock = fileName;
            if (!debugFlag) {
                if (lock == null) {
                    return;
                }
                lock = fileName.intern();
            }
            synchronized (lock) {
                try {
                    final FileOutputStream stream = LogFiles.getInstance().open(dir, fileName);
                    stream.write(this.logPrefix);
                    stream.write(TimeClock.currentTime().getBytes());
                    stream.write(32);
                    if (!debugFlag) {
                        if (prefix != null) {
                            stream.write(prefix.getBytes());
                        }
                        stream.write(message.getBytes());
                        stream.write(LogFiles.getInstance().lineSeparator().getBytes());
                        stream.flush();
                    }
                }
                catch (IOException ex) {
                    // After a write failure the stream for that directory is closed through
                    // LogFiles.
                    StringUtils.info("Error: couldn't write log file - " + ex);
                    LogFiles.getInstance().close(dir);
                }
            }
            return;
        }
    }

    /**
     * Hands the event to the AppContext.
     */
    public void submitEvent(final PendingKind pendingKind) {
        this.getControl().submit(pendingKind);
    }

    /**
     * Moves to UNCONNECTED and closes the native item, if any, and the ccp item with the given
     * reason.
     */
    public final synchronized void stop(final DisconnectReason disconnectReason) {
        this.logDebug("Stopping connection");
        this.state = ServiceConnection$ServiceConnectionState.UNCONNECTED;
        PendingItem pendingItem = this.nativeConnection;
        if (!ServiceConnection.debugFlag) {
            if (pendingItem != null) {
                this.nativeConnection.close(disconnectReason);
            }
            pendingItem = this.ccpConnection;
        }
        pendingItem.close(disconnectReason);
    }

    /**
     * Like stop, but keeps the socket of the active route. NATIVE detaches the native socket and
     * CCP detaches the ccp socket together with selectedServer, each wrapped in a TransferSocket,
     * while the other item is closed. In any other state both items are closed and null is
     * returned. A non-null result is marked transferred and stored before it is returned.
     */
    public final synchronized TransferSocket stopKeepSocket(final DisconnectReason disconnectReason) {
        final boolean debugFlag = ServiceConnection.debugFlag;
        this.logDebug("Stopping connection, keeping socket");
        // Captured before the reset so that the branches below see the state that was active.
        final ServiceConnection$ServiceConnectionState state = this.state;
        this.state = ServiceConnection$ServiceConnectionState.UNCONNECTED;
        TransferSocket transferSocket = null;
        if (this.nativeConnection != null) {
            if (state == ServiceConnection$ServiceConnectionState.NATIVE) {
                final Socket socket = this.nativeConnection.detachSocket(disconnectReason);
                final PeerAddress address = this.nativeConnection.getAddress();
                transferSocket = new TransferSocket(socket, address, this.serviceInfo, false, null);
            }
            else {
                this.nativeConnection.close(disconnectReason);
            }
        }
        if (state == ServiceConnection$ServiceConnectionState.CCP) {
            final Socket socket2 = this.ccpConnection.detachSocket(disconnectReason);
            final PeerAddress address2 = this.ccpConnection.getAddress();
            // Only the ccp transfer carries selectedServer; the native one passes null.
            transferSocket = new TransferSocket(socket2, address2, this.serviceInfo, true, this.selectedServer);
            if (debugFlag) {
                this.ccpConnection.close(disconnectReason);
            }
        }
        else {
            this.ccpConnection.close(disconnectReason);
        }
        this.releaseSocket(transferSocket);
        return transferSocket;
    }

    /**
     * Marks the socket transferred, then stores it. A null socket is ignored.
     */
    private void releaseSocket(final TransferSocket transferSocket) {
        final boolean debugFlag = ServiceConnection.debugFlag;
        TransferSocket transferSocket2 = transferSocket;
        if (!debugFlag) {
            if (transferSocket2 == null) {
                return;
            }
            transferSocket.markTransferred();
            transferSocket2 = transferSocket;
        }
        transferSocket2.store();
    }

    /**
     * Closes both items as broken-socket losses, then stops the upgrade thread.
     */
    public final synchronized void disconnectBrokenSocket() {
        PendingItem pendingItem = this.nativeConnection;
        if (!ServiceConnection.debugFlag) {
            if (pendingItem != null) {
                this.nativeConnection.close(DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET);
            }
            pendingItem = this.ccpConnection;
        }
        pendingItem.close(DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET);
        this.resetConnectionThread();
    }

    /**
     * Starts the upgrade thread unless one already exists, so a repeated call does not stack
     * threads.
     */
    private synchronized void startNativeUpgrade() {
        NamedThread nativeUpgradeThread = this.nativeUpgradeThread;
        if (!ServiceConnection.debugFlag) {
            if (nativeUpgradeThread != null) {
                return;
            }
            this.nativeUpgradeThread = new DispatchThread(this, this.getServiceInfo().getName() + "NativeUpgrade");
            nativeUpgradeThread = this.nativeUpgradeThread;
        }
        nativeUpgradeThread.start();
    }

    /**
     * Background loop that waits 120000 ms while the source has a ccp route, or 30000 ms
     * otherwise, then makes one native attempt. It ends when the thread is interrupted, either
     * during the wait or before the next round.
     */
    private void runNativeUpgradeLoop() {
        final boolean debugFlag = ServiceConnection.debugFlag;
        this.logDebug("Starting native background upgrade");
        ServiceConnection serviceConnection;
        while (true) {
            stopped: {
                if (!Thread.interrupted()) {
                    serviceConnection = this;
                    if (debugFlag) {
                        break;
                    }
                    int interval = serviceConnection.serviceSource.hasCcp() ? 1 : 0;
                    if (!debugFlag) {
                        // Example: hasCcp true gives 1, which maps to 120000 ms.
                        interval = interval != 0 ? NATIVE_RETRY_LONG_MS : NATIVE_RETRY_MS;
                    }
                    final int pause = interval;
                    if (!debugFlag) {
                        // an interrupted wait ends the loop
                        if (!StringUtils.sleep((long) pause) && !debugFlag) {
                            break stopped;
                        }
                        this.tryNativeConnection();
                    }
                    if (!debugFlag) {
                        continue;
                    }
                }
            }
            serviceConnection = this;
            break;
        }
        serviceConnection.logDebug("Terminating native background upgrade");
    }

    /**
     * One background attempt in three steps. Under the lock it goes on only in CCP with connecting
     * allowed. Outside the lock it opens the native item, including a 200 ms pause. Under the lock
     * again it rechecks CCP and hands off a socket. Opening without the lock lets the other
     * synchronized callbacks run meanwhile, and a failed handoff disconnects the native item with
     * the exception.
     */
    private void tryNativeConnection() {
        final boolean debugFlag = ServiceConnection.debugFlag;
        boolean proceed = false;
        synchronized (this) {
            ServiceConnection serviceConnection = this;
            checked: {
                if (!debugFlag) {
                    if (serviceConnection.state == ServiceConnection$ServiceConnectionState.CCP) {
                        boolean allowed = this.isConnectionAllowed();
                        if (!debugFlag) {
                            if (!allowed) {
                                // A refusal returns quietly; the loop tries again after its next
                                // wait.
                                return;
                            }
                            allowed = true;
                        }
                        proceed = allowed;
                        if (!debugFlag) {
                            break checked;
                        }
                    }
                    serviceConnection = this;
                }
                serviceConnection.logWarning("Warning: should not be trying native connection in state " + this.state);
            }
        }
        boolean attempt = proceed;
        if (!debugFlag) {
            if (attempt) {
                proceed = this.attemptNativeConnection();
            }
            attempt = proceed;
        }
        if (attempt) {
            synchronized (this) {
                ServiceConnection serviceConnection = this;
                done: {
                    if (!debugFlag) {
                        // The state may have changed while the lock was released, e.g. the ccp
                        // link was lost, so it is checked again.
                        if (serviceConnection.state == ServiceConnection$ServiceConnectionState.CCP) {
                            try {
                                this.logDebug("Trying native connection");
                                this.handoffSocket(this.ensureNativeConnection(), false);
                                break done;
                            }
                            catch (Exception ex) {
                                this.logError("Error connecting to native", ex);
                                PendingItem pendingItem = this.nativeConnection;
                                disconnected: {
                                    if (!debugFlag) {
                                        if (pendingItem == null) {
                                            break disconnected;
                                        }
                                        pendingItem = this.nativeConnection;
                                    }
                                    pendingItem.disconnect(new DisconnectDetails(this.nativeConnection.getAddress(), DisconnectReason.DISCONNECT_NO_DISCONNECT_STATUS, ex));
                                }
                                if (!debugFlag) {
                                    break done;
                                }
                            }
                        }
                        serviceConnection = this;
                    }
                    serviceConnection.logWarning("Warning: should not be trying native connection in state " + this.state);
                }
            }
        }
    }

    /**
     * Returns the native item, creating one from findNativeCandidate when none exists. If no
     * candidate is found it asks the source to refreshCandidates and searches once more, so the
     * result may still be null.
     */
    private PendingItem ensureNativeConnection() {
        final boolean debugFlag = ServiceConnection.debugFlag;
        PendingItem nativeConnection = this.nativeConnection;
        if (!debugFlag) {
            if (nativeConnection == null) {
                SymbolAddPanel nativeCandidate = this.findNativeCandidate();
                SymbolAddPanel symbolAddPanel = nativeCandidate;
                if (!debugFlag) {
                    if (symbolAddPanel == null) {
                        this.serviceSource.refreshCandidates();
                        nativeCandidate = this.findNativeCandidate();
                    }
                    symbolAddPanel = nativeCandidate;
                }
                if (symbolAddPanel != null) {
                    // Built from the candidate found after any refresh; nothing is created when
                    // both searches fail.
                    this.nativeConnection = new PendingItem(this, nativeCandidate.getAddress(), false);
                }
            }
            nativeConnection = this.nativeConnection;
        }
        return nativeConnection;
    }

    /**
     * Draws candidates from the source until one passes or none is left. A candidate is skipped
     * when selectedServer is set and resolveServer, given this type or NONE depending on
     * routesByServiceType, maps it back to the same name. Returns null once nextCandidate yields
     * null.
     */
    private SymbolAddPanel findNativeCandidate() {
        final boolean debugFlag = ServiceConnection.debugFlag;
        next:
        while (true) {
            final SymbolAddPanel candidate = this.serviceSource.nextCandidate();
            SymbolAddPanel symbolAddPanel = candidate;
            do {
                checked: {
                    if (symbolAddPanel != null) {
                        String server = this.selectedServer;
                        if (!debugFlag) {
                            if (!StringUtils.isNotEmpty(server)) {
                                break checked;
                            }
                            server = this.selectedServer;
                        }
                        // The comparison uses only selectedServer, not the candidate's own
                        // address.
                        if (server.equals(this.serviceSource.resolveServer(new QuoteRequest(this.selectedServer, this.getConnectionControl().routesByServiceType() ? this.serviceType : ServiceType.NONE)))) {
                            continue next;
                        }
                    }
                }
                symbolAddPanel = candidate;
            } while (debugFlag);
            return symbolAddPanel;
        }
    }

    /**
     * Opens the native item and waits 200 ms, then returns true so that tryNativeConnection goes
     * on to the handoff. Without an item it stops the upgrade thread; when this runs on that
     * thread, the loop sees the interrupt at its next check and ends.
     */
    private boolean attemptNativeConnection() {
        try {
            this.logDebug("Trying native connection, attempt");
            final PendingItem pendingItem = this.ensureNativeConnection();
            if (ServiceConnection.debugFlag) {
                return false;
            }
            if (pendingItem == null) {
                this.resetConnectionThread();
                return false;
            }
            pendingItem.open();
            Thread.sleep(200L);
            return true;
        }
        catch (Exception ex) {
            // Reported to the source as a connection failure for the native item's address.
            this.serviceSource.onDisconnect(new DisconnectDetails(this.nativeConnection.getAddress(), DisconnectReason.DISCONNECT_ON_CONNECTION_FAILURE, ex));
            this.logError("Error connecting attempt to native", ex);
            // Cleared so that the next round builds a new item from a new candidate.
            this.nativeConnection = null;
            return false;
        }
    }

    /**
     * Interrupts and forgets the upgrade thread, if any, so a later startNativeUpgrade creates a
     * fresh one.
     */
    private synchronized void resetConnectionThread() {
        NamedThread nativeUpgradeThread = this.nativeUpgradeThread;
        if (!ServiceConnection.debugFlag) {
            if (nativeUpgradeThread == null) {
                return;
            }
            nativeUpgradeThread = this.nativeUpgradeThread;
        }
        nativeUpgradeThread.interrupt();
        this.nativeUpgradeThread = null;
    }

    /**
     * Only blocks later connect attempts; open items stay as they are.
     */
    public void markDestroyed() {
        this.destroyed = true;
    }

    /**
     * Each line starts with "Farm ", the service info and the current state, so lines from several
     * services can be told apart.
     */
    public void logDebug(final String message) {
        StringUtils.debug("Farm " + this.getServiceInfo() + '/' + this.state + ": " + message);
    }

    protected void logError(final String message, final Exception ex) {
        final boolean debugFlag = ServiceConnection.debugFlag;
        // I/O failures and interruptions are logged in one line, anything else with the exception
        boolean brief = ex instanceof IOException;
        Exception logged;
        briefly: {
            if (!debugFlag) {
                if (brief) {
                    break briefly;
                }
                logged = ex;
                if (debugFlag) {
                    StringUtils.logException(logged);
                    return;
                }
                brief = logged instanceof InterruptedException;
            }
            if (!brief) {
                this.logDebug(message);
                final Exception full = ex;
                StringUtils.logException(full);
                return;
            }
        }
        this.logDebug(message + " - " + ex);
        if (!debugFlag) {
            return;
        }
        this.logDebug(message);
        logged = ex;
        StringUtils.logException(logged);
    }

    /**
     * Same format and level as logDebug.
     */
    public void logWarning(final String message) {
        StringUtils.debug("Farm " + this.getServiceInfo() + '/' + this.state + ": " + message);
    }

    /**
     * Names the active item by identity: native, ccp, or none when nothing is active.
     */
    @Override
    public String toString() {
        String active = "none";
        PendingItem pendingItem = this.activeConnection;
        PendingItem other = this.nativeConnection;
        if (!ServiceConnection.debugFlag) {
            if (pendingItem != null && pendingItem == other) {
                active = "native";
            }
            pendingItem = this.activeConnection;
            other = this.ccpConnection;
        }
        if (pendingItem == other) {
            active = "ccp";
        }
        return "state=" + this.state + " info=" + this.getServiceInfo() + " native=" + this.nativeConnection + " ccp=" + this.ccpConnection + " active=" + active + " laststatus=" + this.lastDisconnectReason;
    }

    /**
     * These static entry points let code elsewhere in the package run the private steps:
     * connectAsync, the two fuse handlers and the upgrade loop.
     */
    static void runConnectAsync(final ServiceConnection connection) {
        connection.connectAsync();
    }

    static void runNativeFuse(final ServiceConnection connection) {
        connection.onNativeFuse();
    }

    static void runCcpFuse(final ServiceConnection connection) {
        connection.onCcpFuse();
    }

    static void runNativeUpgrade(final ServiceConnection connection) {
        connection.runNativeUpgradeLoop();
    }
}
