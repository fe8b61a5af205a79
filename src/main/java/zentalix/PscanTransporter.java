/*
 * Queues price-scan (TPS) and closing-volatility requests, sends them in batches to a pricing
 * server over HTTP POST or a raw TCP socket, and hands the parsed answers to registered observers.
 * The single instance queues init on its notification thread. Init reads server properties from
 * the IA adapter, picks the encoding, format, address and port, then sets the state to OK and
 * flushes any queued work. Request methods append subscriptions to a per-type synchronized list
 * and call refresh, whose per-type single-thread executor sleeps, drains the list and runs
 * download. Download writes the command text, reads and parses the reply, passes results to
 * observers through the notification executor, and schedules timer re-requests with doubling
 * delays for conids left unanswered. The state, server properties, encoding and content-wait
 * fields are read and written from these different threads.
 */
package zentalix;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.LogWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import riskenv.Directory;
import riskenv.IaAdapterIf;

import zentalix.DynPsConstants.PscanEncode;
import zentalix.DynPsConstants.PscanEncodeFormat;
import zenlavan.ByteArrayList;

public class PscanTransporter implements PscanTransporterITF
{

    // --- static members and constants ----------------------------------------------

    private static PscanTransporterITF instance = null;

    private static final boolean enabled = true; // if false, getInstance() creates no transporter

    /** maximum number of CONIDs in one request */
    public static final int CONIDS_PER_REQUEST = 100;

    /**
     * Compared with HttpURLConnection's response code; any other code except 401 and -1 rejects
     * the whole batch.
     */
    public static final int HTTP_OK = 200;

    /**
     * Key read from the server properties, not from system properties; a value that does not start
     * with http is taken as host:port and switches the transport to raw TCP.
     */
    public static final String PROP_SERVER_URL = "risknav.debug.pscansrv";

    /**
     * Key in the server properties naming a PscanEncode constant; the value is upper-cased before
     * lookup, so its case does not matter.
     */
    public static final String PROP_ENCODE = "risknav.debug.pscansrv.encode";

    /**
     * Unlike the other two keys, this one is read from the JVM system properties and must parse as
     * an int code for PscanEncodeFormat.
     */
    public static final String PROP_FORMAT = "risknav.debug.pscansrv.psfmt";

    /** base wait between retries (in msec) */
    public static final long RETRY_WAIT_MS = 2000;

    /** upper limit of the retry wait times, in milliseconds (15 minutes) */
    public static final long MAX_RETRIAL_MS = 900000;

    /** buffer size for dynspssrv responses */
    public static final int BUFFER_SIZE = 524288;

    /**
     * Download retries a -1 response code while numAttempt is below this, so at most four HTTP
     * attempts (numAttempt 0 to 3) are made per batch.
     */
    private static final int MAX_HTTP_RETRIES = 3;

    /**
     * Starting count for init; init gives up only once the count goes below zero, so up to six
     * configuration lookups run before the state becomes Failed.
     */
    private static final int MAX_INIT_RETRIES = 5;

    /**
     * Sleep before each drain while the server keeps returning content; the pause lets requests
     * queued close together go out in one batch.
     */
    private static final long INITIAL_DELAY_MS = 100;

    /**
     * Static, so an override read in init stays in effect for the process; it is passed to
     * DynPsConstants.generateUserConfig for every request.
     */
    private static PscanEncodeFormat encodeFormat =
        PscanEncodeFormat.ENCODE_FMT_SHAREUNDER;

    /** The state of the connection set-up: sending waits while Initializing. */
    enum State
    {
        /**
         * Failed is never left in the shown code: init returns at once in that state, and
         * onUnauthorizedResponse acts only in OK.
         */
        Initializing, OK, Failed
    }

    // --- non-static members and constants -------------------------------------------

    private boolean contentReceived = true;

    /**
     * Delay refresh uses when the last HTTP reply had content; nothing here changes it.
     */
    private long pollDelay = INITIAL_DELAY_MS;

    /**
     * Backoff refresh uses after an empty HTTP reply; download doubles it for each empty reply up
     * to MAX_RETRIAL_MS and resets it to RETRY_WAIT_MS once content arrives.
     */
    private long contentWaitMs = RETRY_WAIT_MS;

    /** dynspssrv server properties; "URL" holds the server address */
    private Properties serverConfig;

    /**
     * Used only for raw TCP, where it comes from a host:port custom URL; set to -1 for an http
     * custom URL and left at zero when no custom URL is given.
     */
    private int port;

    /**
     * Selects the transport in download, the request layout in getRequestMessage, and whether
     * readAndProcessInput stops at the end marker.
     */
    private boolean overHTTP = true;

    /**
     * Used both to build the request prefix and to parse responses, so sendRequest and
     * readAndProcessInput must see the same value.
     */
    private PscanEncode encoding = PscanEncode.XDR;

    /**
     * Starts as Initializing so that downloads run before init has produced a URL put their
     * subscriptions back instead of failing.
     */
    private State state = State.Initializing;

    /**
     * Counts down on each init attempt that finds no URL and is reset to MAX_INIT_RETRIES after
     * success, so a later re-init after a 401 gets the full count again.
     */
    private int initRetries = MAX_INIT_RETRIES;

    /**
     * Changed under this object's lock but iterated on the notification thread; the constructor
     * adds one entry that logs rejected credentials.
     */
    private ArrayList<PscanTransporterObserverITF> observers = null;

    /**
     * Single daemon thread that runs refresh tasks for every type other than DYNAMIC, so those
     * downloads run one at a time and do not keep the JVM alive.
     */
    private Executor staticExecutor = Executors
            .newSingleThreadExecutor(new ThreadFactory()
            {
                public Thread newThread(Runnable r)
                {
                    Thread t = new Thread(r, "Static Pscan Executor");
                    t.setDaemon(true);
                    return t;
                }
            });

    /**
     * Separate daemon thread for DYNAMIC downloads, so a slow static batch does not delay dynamic
     * ones and vice versa.
     */
    private Executor dynamicExecutor = Executors
            .newSingleThreadExecutor(new ThreadFactory()
            {
                public Thread newThread(Runnable r)
                {
                    Thread t = new Thread(r, "Dynamic Pscan Executor");
                    t.setDaemon(true);
                    return t;
                }
            });

    /**
     * Runs init and every observer callback on one daemon thread, so callbacks arrive in the order
     * they were queued and never on a download thread.
     */
    private Executor notifyExecutor = Executors
            .newSingleThreadExecutor(new ThreadFactory()
            {
                public Thread newThread(Runnable r)
                {
                    Thread t =
                        new Thread(r, "Pscan Transporter Notification Thread");
                    t.setDaemon(true);
                    return t;
                }
            });

    /**
     * Pending DYNAMIC subscriptions; synchronized so request threads can append while refresh
     * copies and clears the list under its own lock.
     */
    private List<DynPsSubscriptionITF> dynamicSubscriptions =
        Collections.synchronizedList(new ArrayList<DynPsSubscriptionITF>());

    /**
     * Pending subscriptions for every other server type, drained the same way as the dynamic list.
     */
    private List<DynPsSubscriptionITF> staticSubscriptions =
        Collections.synchronizedList(new ArrayList<DynPsSubscriptionITF>());

    /**
     * Daemon timer that replays unanswered conids after their backoff delay; all its tasks share
     * one thread.
     */
    private Timer retrialTimer =
        new Timer("IA-Pricescan-Retrial", true);

    /**
     * Last backoff per conid/sid pair, kept across downloads so each further miss doubles the
     * wait; an entry is removed on publish, on reject, or when its backoff passes the limit.
     */
    private Map<ConidWithSid, Long> retrialTimes =
        Collections.synchronizedMap(new HashMap<ConidWithSid, Long>());

    /**
     * Returns the one instance and builds it on the first call; later calls ignore their
     * credentials and get the instance made with the first ones.
     */
    public static synchronized PscanTransporterITF getInstance(
        String userName, String password)
    {
        if (enabled && instance == null)
        {
            instance = new PscanTransporter(userName, password);
        }
        return instance;
    }

    /**
     * Sent in every request through generateUserConfig; set once in the constructor.
     */
    private String userName;

    private String password;

    /**
     * Queues initialisation on the notification thread so callers of getInstance are not held
     * while the IA adapter is queried and retried.
     */
    private PscanTransporter(String userName, String password)
    {
        this.userName = userName;
        this.password = password;
        observers = new ArrayList<PscanTransporterObserverITF>();
        notifyExecutor.execute(new Runnable()
        {
            public void run()
            {
                init();
            }
        });

        // Built-in observer whose only action is to log an error when the server rejects the
        // credentials.
        addPscanTransporterObserver(new PscanTransporterObserverITF()
        {

            public void onPscanVolReady(PscanServerType type,
                Map<ContractID, VolatilityParams> latestTps)
            {

            }

            public void onPscanPricingConnectionEstablished(
                PscanConnectionStatus status)
            {
            }

            public void onUnanthorizedPscanConnerction()
            {
                LogWriter
                        .Error(
                            this,
                            "Denied pscan service: Dynspssrv server rejected your connection. Incorrect user/password");
            }

            public void onPscanTPSResponse(PscanServerType type, String sid,
                List<InstrumentTPSResponse> latestTps)
            {
            }

            public void onPscanTPSResponseReject(PscanServerType type,
                String sid, ContractID cid, String reason)
            {

            }
        });
    }

    /**
     * Runs on a download thread after an HTTP 401. Acting only in OK means a burst of 401s from
     * queued batches triggers a single re-init. Clearing serverConfig makes later downloads put
     * their work back while the state is Initializing.
     */
    private synchronized void onUnauthorizedResponse()
    {
        if (state != State.OK)
            return;
        LogWriter.Warn(
            this, "Denied service because of unauthorized connection!");
        state = State.Initializing;
        serverConfig = null;
        notifyExecutor.execute(new Runnable()
        {

            @SuppressWarnings("synthetic-access")
            public void run()
            {
                // Observers are told first, and init then runs on the same notification thread
                // right after them.
                for (PscanTransporterObserverITF observer : observers)
                {
                    LogWriter.Info(this, "Notifying observer", observer);
                    observer.onUnanthorizedPscanConnerction();
                }
                init();
            }

        });
    }

    /**
     * Runs under this object's lock. An attempt that finds no URL waits RETRY_WAIT_MS, which
     * releases the lock during the wait, then calls itself after decrementing initRetries. With
     * the start value 5, attempts run at counts 5 down to 0, and the call at -1 sets Failed.
     */
    private synchronized void init()
    {
        if (state == State.OK)
        {
            LogWriter.Info(this, "Already initialized service...");
            return;
        }

        // Reached only in Failed, because OK returned above; that state is kept.
        if (state != State.Initializing)
        {
            LogWriter.Error(this, "Maximum retry no for Pscan init is sold out...");
            state = State.Failed;
            return;
        }

        if (initRetries < 0)
        {
            LogWriter.Error(
                this, "Maximum retry no for Pscan init is sold out...");
            state = State.Failed;
            return;
        }
        // Without an IA adapter no configuration can be fetched, so this fails at once without
        // using the retry count.
        IaAdapterIf adapter = Directory.getInstance().getIaAdapter();
        if (adapter == null)
        {
            LogWriter.Error(this, "Missing IA!");
            state = State.Failed;
            return;
        }
        serverConfig = adapter.getPscanSrvURL();
        if (serverConfig == null)
        {
            LogWriter.Warn(this, "Missing IA pscan URL!");
            // An empty set lets the defaults below apply; it has no URL, so the retry branch at
            // the end is taken.
            serverConfig = new Properties();
        }

        // The current encoding is the fallback, so a missing key keeps the previous choice; a name
        // that is not a PscanEncode constant is caught below and also keeps it.
        String encodingProp =
            serverConfig
                    .getProperty(PROP_ENCODE, encoding.name())
                    .toUpperCase();
        String customURLProp = serverConfig.getProperty(PROP_SERVER_URL);

        enc_block: try
        {
            if (encodingProp != null)
            {
                encoding = PscanEncode.valueOf(encodingProp);
                LogWriter.Info(this, "PscanTransporter encoding: " + encoding);
                break enc_block;
            }
        }
        catch (Exception e)
        {
            LogWriter.Warn(
                this,
                "Abortive trying to override encoding to ",
                encodingProp,
                "using default:",
                encoding);
            break enc_block;
        }
        LogWriter.Info(this, "PscanTransporter using default encoding: "
            + encoding);

        // Read from system properties; a value that does not parse as an int leaves encodeFormat
        // unchanged.
        String fmtProp = System.getProperty(PROP_FORMAT);
        try
        {
            if (fmtProp != null)
            {
                encodeFormat =
                    PscanEncodeFormat.getEncodeFormat(Integer.parseInt(fmtProp));
            }
        }
        catch (Exception e)
        {
            LogWriter.Warn(
                this,
                "Abortive trying to override encoding to ",
                encodingProp,
                "using default:",
                encoding);
        }
        LogWriter.Info(this, "PscanTransporter encodingFormat: "
            + encodeFormat.getCode());

        if (customURLProp != null)
        {
            LogWriter.Info(this, "Using custom pscan URL", customURLProp);
            serverConfig.setProperty("URL", customURLProp);
            FIX_SUPPORT:
            {
                // a non-http custom URL has the form host:port (raw tcp)
                String[] split;
                if (!customURLProp.toLowerCase().startsWith("http"))
                {
                    overHTTP = false;
                    split = customURLProp.split(":");
                }
                else
                {
                    port = -1;
                    overHTTP = true;
                    break FIX_SUPPORT;
                }
                serverConfig.setProperty("URL", split[0]);
                port = Integer.parseInt(split[1]);
            }

        }
        // No usable address yet: count down and try again after RETRY_WAIT_MS; the ERROR property,
        // if the adapter set one, is logged.
        if (serverConfig.getProperty("URL") == null)
        {

            LogWriter.Warn(
                this,
                new Object[] {
                    "Abortive pscan transporter init, rest retry no: ",
                    initRetries, serverConfig.getProperty("ERROR") });
            initRetries--;
            synchronized (this)
            {
                try
                {
                    // Wait releases this object's monitor, so observer registration and the 401
                    // handler are not blocked during the pause.
                    wait(RETRY_WAIT_MS);
                }
                catch (InterruptedException e)
                {
                    LogWriter.Warn(this, e);
                }
                init();
            }
            return;
        }
        
        
        LogWriter.Info(
            this,
            "pscansrv transporter is initialized",
            serverConfig,
            port,
            encoding,
            overHTTP ? "http" : "raw tcp");
        // Success resets the retry budget and flushes both pending lists, since requests may have
        // been queued while initialising.
        state = State.OK;
        initRetries = MAX_INIT_RETRIES;
        if (staticSubscriptions.size() > 0)
            refresh(PscanServerType.CLS);
        if (dynamicSubscriptions.size() > 0)
            refresh(PscanServerType.DYNAMIC);
    }

    /**
     * Splits the request into DynPsSubscription batches of at most CONIDS_PER_REQUEST conids,
     * queues them on the type's list and schedules one refresh. For example, 250 conids become
     * batches of 100, 100 and 50 that the next drain sends together.
     */
    public void requestTps(PscanServerType type, String baseDate,
        Expiry expiry, Double undPrice, Map<ContractID, DynPscanParams> conids)
    {
        // Conids are logged before splitting; a null expiry is shown as NOW.
        LogWriter.Info(
            this,
            baseDate,
            expiry == null ? "NOW" : expiry.toYYYYMMDD(),
            undPrice,
            Arrays.toString(conids.keySet().toArray()));

        List<Map<ContractID, DynPscanParams>> split = splitConidSet(conids);
        for (Map<ContractID, DynPscanParams> map : split)
        {
            if (map.size() > 0)
            {
                DynPsSubscription subscription =
                    new DynPsSubscription(
                        type, baseDate, expiry, undPrice, map);
                getSubscriptionListReference(type).add(subscription);
                LogWriter.Debug(this, "pscansrv request", subscription
                        .getCommand());
            }
        }
        refresh(type);
    }

    /**
     * Queues one CLVolSubscription for the whole set, without the size split used for TPS, and
     * schedules a refresh.
     */
    public void requestClosingVols(PscanServerType type, Set<ContractID> conidSet)
    {
        CLVolSubscription subscription = new CLVolSubscription(type, conidSet);
        getSubscriptionListReference(type).add(subscription);
        refresh(type);
        getSubscriptionListReference(type).add(subscription);

    }

    /**
     * Convenience overload that gives each conid DynPscanParams.DEFAULT before delegating.
     */
    public void requestTps(PscanServerType type, String baseDate,
        Expiry expiry, Double undPrice, Set<ContractID> conidSet)
    {
        Map<ContractID, DynPscanParams> conids = getConidsWithoutVolatility(conidSet);
        requestTps(type, baseDate, expiry, undPrice, conids);
    }

    /**
     * Same as the overload above, with no expiry and no underlying price; the log shows the
     * missing expiry as NOW.
     */
    public void requestTps(PscanServerType type, String baseDate,
        Set<ContractID> conidSet)
    {
        Map<ContractID, DynPscanParams> conids = getConidsWithoutVolatility(conidSet);
        requestTps(type, baseDate, null, null, conids);
    }

    /**
     * Builds a map sized for the set; duplicates cannot occur because the input is a Set.
     */
    private Map<ContractID, DynPscanParams> getConidsWithoutVolatility(
        Set<ContractID> conidSet)
    {
        Map<ContractID, DynPscanParams> conids = new HashMap<ContractID, DynPscanParams>(conidSet.size());
        for (ContractID contractID : conidSet)
        {
            conids.put(contractID, DynPscanParams.DEFAULT);
        }
        return conids;
    }

    /**
     * Synchronized on this object, the same lock that init and the 401 handler hold.
     */
    public synchronized void addPscanTransporterObserver(
        PscanTransporterObserverITF observer)
    {
        observers.add(observer);
    }

    public synchronized void removePscanTransporterObserver(
        PscanTransporterObserverITF observer)
    {
        observers.remove(observer);
    }

    /**
     * Queues the callback on the notification thread, so observers receive the responses grouped
     * for one sid in a single call.
     */
    private void notifyOnTPSReady(final PscanServerType type, final String sid,
        final List<InstrumentTPSResponse> tps)
    {
        notifyExecutor.execute(new Runnable()
        {

            @SuppressWarnings("synthetic-access")
            public void run()
            {
                for (PscanTransporterObserverITF observer : observers)
                {
                    LogWriter.Info(this, "Notifying observer", observer);
                    observer.onPscanTPSResponse(type, sid, tps);
                }
            }
        });
    }

    private void notifyOnTPSRejected(final PscanServerType type,
        final String sid, final ContractID cid, final String reason)
    {
        notifyExecutor.execute(new Runnable()
        {

            @SuppressWarnings("synthetic-access")
            public void run()
            {
                for (PscanTransporterObserverITF observer : observers)
                {
                    LogWriter.Info(this, "Notifying observer", observer);
                    observer.onPscanTPSResponseReject(type, sid, cid, reason);
                }
            }
        });
    }

    /**
     * Closing vols from one CLVOL command are passed on as one map.
     */
    private void notifyOnVolReady(final PscanServerType type,
        final Map<ContractID, VolatilityParams> tps)
    {
        notifyExecutor.execute(new Runnable()
        {

            @SuppressWarnings("synthetic-access")
            public void run()
            {
                for (PscanTransporterObserverITF observer : observers)
                {
                    LogWriter.Info(this, "Notifying observer", observer);
                    observer.onPscanVolReady(type, tps);
                }
            }
        });
    }

    /**
     * Only DYNAMIC has its own thread; every other type, including CLS, shares the static
     * executor.
     */
    private Executor getExecutor(PscanServerType type)
    {
    	if (PscanServerType.DYNAMIC == type ) return dynamicExecutor;
    	else return staticExecutor;
    }

    /**
     * Raw List so callers can add either DynPsSubscription or CLVolSubscription; pairing it with
     * getExecutor means each list is drained by one thread.
     */
    private List getSubscriptionListReference(PscanServerType type)
    {
    	if (PscanServerType.DYNAMIC == type ) return dynamicSubscriptions;
        else return staticSubscriptions;
    }

    /**
     * Schedules a drain task on the type's executor. The executor has one thread and the list is
     * emptied under its lock, so each queued subscription is taken by exactly one drain. A task
     * that finds the list already emptied does nothing.
     */
    private void refresh(final PscanServerType type)
    {
        getExecutor(type).execute(new Runnable()
        {

            @SuppressWarnings("unchecked")
            public void run()
            {
                // wait longer while the server returns no content
                sleep(contentReceived ? pollDelay : contentWaitMs);
                List<DynPsSubscriptionITF> subs = getSubscriptionListReference(type);
                List<DynPsSubscriptionITF> pending;
                synchronized (subs)
                {
                    // Copy and clear under the list's own mutex so that requests added at the same
                    // time land either in this batch or in the next, never in both or neither.
                    pending = new ArrayList<DynPsSubscriptionITF>(subs);
                    subs.clear();
                }
                if (!pending.isEmpty())
                    download(type, pending, 0);
            }
        });
    }

    /**
     * An interruption ends the sleep early and is only logged; the interrupt flag, cleared by
     * Thread.sleep when it throws, is not set again.
     */
    private void sleep(long ms)
    {
        if (ms <= 0)
            return;
        try
        {
            Thread.sleep(ms);
        }
        catch (InterruptedException e)
        {
            LogWriter.Warn(this, "Interrupted");
        }
    }

    /**
     * Sends one batch and handles the reply; numAttempt counts HTTP retries after a -1 response
     * code. Each path either processes the reply, puts the batch back on the type's list, or
     * reports every conid as rejected through reportGeneralError.
     */
    private void download(PscanServerType type,
        List<DynPsSubscriptionITF> subs, int numAttempt)
    {
        LogWriter.Info(this, "Download start");
        long startTime = 0, sentTime = 0, readTime = 0;
        Properties usedURL = usedURL();
        int requestLength = 0;
        long[] responseStats = null;
        try
        {
            // No configuration yet: while Initializing, the batch is put back and another drain is
            // scheduled, which repeats after each refresh delay until init succeeds or fails; in
            // any other state every conid is rejected.
            if (usedURL == null)
            {
                if (state == State.Initializing)
                {
                    getSubscriptionListReference(type).addAll(subs);
                    refresh(type);
                    return;
                }
                reportGeneralError(type, subs, "Missing pscansrv URL");
                return;
            }
            startTime = System.currentTimeMillis();
            if (overHTTP)
            {
                URL url = new URL(usedURL.getProperty("URL"));
                HttpURLConnection urlConnection =
                    (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                // Every server property except URL becomes an HTTP request header.
                for (Map.Entry<Object, Object> entry : usedURL.entrySet())
                {
                    if (!"URL".equals(entry.getKey()))
                        urlConnection.setRequestProperty(
                            entry.getKey().toString(),
                            entry.getValue().toString());
                }
                urlConnection.setDoOutput(true);
                OutputStream outputStream =
                    urlConnection.getOutputStream();
                String commandString =
                    sendRequest(type, subs, outputStream);
                sentTime = System.currentTimeMillis();
                // Length counts the bytes of the command text and is used only in the timing log.
                requestLength =
                    commandString == null ? 0 : commandString.getBytes().length;
                // GetResponseCode reads the status line, so this waits for the server after the
                // body has been written.
                int responseCode = urlConnection.getResponseCode();
                readTime = System.currentTimeMillis();
                // 401 triggers re-init and puts the batch back; it is resent by the refresh that
                // init issues once it succeeds.
                if (responseCode == 401)
                {
                    onUnauthorizedResponse();
                    getSubscriptionListReference(type).addAll(subs);
                }
                else if (responseCode != HTTP_OK)
                {
                    // HttpURLConnection returns -1 when the response is not valid HTTP. NumAttempt
                    // 0 to 2 retry with a fresh connection, so the fourth such failure rejects the
                    // batch.
                    if (responseCode == -1)
                    {
                        if (numAttempt >= MAX_HTTP_RETRIES)
                        {
                            LogWriter
                                    .Error(
                                        this,
                                        new Object[] { "HTTP header problem / Max trying no is occured" });
                            reportGeneralError(type, subs,
                                "Error during server (" + usedURL + ") "
                                        + "connection: " + responseCode + " / "
                                        + urlConnection.getResponseMessage());
                        }
                        else
                        {
                            int no = numAttempt + 1;
                            LogWriter.Warn(
                                this, "HTTP header problem, retry " + no);
                            // The old stream and connection are closed before recursing, so each
                            // retry opens its own connection.
                            outputStream.close();
                            urlConnection.disconnect();
                            download(type, subs, no);
                            return;
                        }
                    }
                    else
                    {
                        LogWriter
                                .Error(
                                    this,
                                    responseCode,
                                    commandString == null ? "null" : commandString.length(),
                                    urlConnection.getResponseMessage());

                        reportGeneralError(type, subs,
                            "Error during server (" + usedURL + ") " + "connection: "
                                    + responseCode + " / "
                                    + urlConnection.getResponseMessage());
                    }
                }
                else
                {
                    // -1 (unknown length) counts as content; only an explicit zero is treated as
                    // an empty reply.
                    int contentLength = urlConnection.getContentLength();
                    if (contentLength != 0)
                    {
                        contentReceived = true;
                        contentWaitMs = RETRY_WAIT_MS;
                        responseStats =
                            readAndProcessInput(type, (InputStream) urlConnection.getContent(), subs);
                    }
                    else
                    {
                        // Empty reply: double the refresh wait, capped at MAX_RETRIAL_MS, and put
                        // the batch back without scheduling a drain, so it goes out with the next
                        // refresh for this type. From 2000 ms the wait runs 4000, 8000 and so on
                        // up to 512000, then 1024000 is capped to 900000.
                        contentReceived = false;
                        contentWaitMs *= 2;
                        LogWriter.Warn(
                            this, "Missing content! increased waiting time: ",
                            contentWaitMs);
                        if (contentWaitMs > MAX_RETRIAL_MS)
                        {
                            contentWaitMs = MAX_RETRIAL_MS;
                        }
                        getSubscriptionListReference(type).addAll(subs);
                    }
                }
                urlConnection.disconnect();
            }
            else
            {
                // Raw TCP: the host part of the custom URL and the parsed port are used.
                Socket s = new Socket(usedURL.getProperty("URL"), port);
                OutputStream sockOS = s.getOutputStream();
                String commandString =
                    sendRequest(type, subs, sockOS);
                sentTime = System.currentTimeMillis();
                requestLength =
                    commandString == null ? 0 : commandString.getBytes().length;
                InputStream sockIS = s.getInputStream();
                // ReadTime is taken before reading, so the response figure in the log excludes the
                // download, which readAndProcessInput reports itself.
                readTime = System.currentTimeMillis();
                responseStats = readAndProcessInput(type, sockIS, subs);
                s.close();
            }
        }
        catch (UnknownHostException e)
        {
            // Network failures reject every conid in the batch instead of putting it back.
            reportGeneralError(
                type, subs, "UnknownHostException: " + e.getMessage());
        }
        catch (IOException e)
        {
            reportGeneralError(type, subs, "IOException: " + e.getMessage());
        }
        long endTime = System.currentTimeMillis();
        StringBuilder msg = new StringBuilder();
        msg.append("Dynspssrv ").append(subs.size()).append(" ").append(type)
                .append(" commands | ");
        msg.append("request ").append(requestLength).append(" bytes / ").append(
            sentTime - startTime).append(" ms | ");
        msg.append("response ").append(readTime - sentTime).append(" ms | ");
        // ResponseStats stays null when no reply was parsed, for example after a non-200 code, an
        // empty reply or an exception.
        if (responseStats == null)
        {
            msg.append("missing data! | ");
        }
        else
        {
            msg.append("downloaded ").append(responseStats[0]).append(" bytes / ").append(responseStats[1]).append(" ms | ");
            msg.append("parsed ").append(responseStats[2]).append(" ms | ");
        }
        msg.append("Total process ").append(endTime - startTime).append(" ms");
        Directory.getInstance().getIaAdapter();

        LogWriter.Info(this, new Object[] { msg.toString() });

        LogWriter.Info(this, "Download end");
    }

    /**
     * Builds the whole command with getRequestMessage, writes it as ASCII bytes and flushes; the
     * returned text is used only for logging and its length.
     */
    private String sendRequest(PscanServerType type,
        List<DynPsSubscriptionITF> subs, OutputStream os) throws IOException,
        UnsupportedEncodingException
    {
        String commandString = getRequestMessage(type, subs);
        LogWriter.Debug(this,"pscansrv request", type, subs );
        byte[] bytes = commandString.getBytes("ASCII");
        os.write(bytes);
        os.flush();

        LogWriter.Info(
            this, "Pscan request is sent", bytes.length, "bytes");
        return commandString;
    }

    /**
     * Reads the whole reply into a growing buffer, parses it with the current encoding, then
     * matches each command against the conid/sid pairs that were sent. Returns {bytes read, read
     * ms, parse ms}. Pairs left unanswered are re-requested later by the retry timer, or rejected
     * once their backoff passes MAX_RETRIAL_MS.
     */
    private long[] readAndProcessInput(final PscanServerType type,
        InputStream inputStream, List<DynPsSubscriptionITF> subs)
            throws IOException
    {
        long[] stats = new long[3]; // 0 size 1 read time 2 parse time
        InputStream input = inputStream;
        // over raw tcp the response ends with the end marker, over http with the end of the stream
        boolean endOfStream = overHTTP ? false : true;
        ByteArrayList inputStreamBuffer = new ByteArrayList(1024);
        boolean againEmpty = false;
        long readStart = System.currentTimeMillis();
        byte[] buffer = new byte[BUFFER_SIZE];
        int readBytes = 0;
        outerloop:
        {
        do
        {
            // Each read appends up to BUFFER_SIZE bytes; over TCP the loop stops as soon as the
            // buffer ends with the end marker, without waiting for the socket to close, and over
            // HTTP it stops only at end of stream.
            readBytes = input.read(buffer);
            againEmpty = readBytes == -1;
            if (!againEmpty)
            {
                inputStreamBuffer.add(buffer, readBytes);
                if (endOfStream)
                {
                    boolean endsWith = inputStreamBuffer.endsWith(PsResponseMessage.endMarker);
                    if (!endsWith)
                        continue;
                    else
                        break outerloop;
                }
            }
            else break outerloop;
        }
        while(true);
        }
       

        long readEnd = System.currentTimeMillis();
        stats[0] = inputStreamBuffer.getSize();
        stats[1] = readEnd - readStart;
        inputStreamBuffer.trimToSize();
        byte[] bytes = inputStreamBuffer.getBackArray();
        char[] converted = null;
        long pctStart = System.currentTimeMillis();
        // Parse time covers only the construction of PsResponseMessage, not the dispatch below.
        PsResponseMessage resp =
            new PsResponseMessage(bytes, encoding);
        stats[2] = System.currentTimeMillis() - pctStart;

        // Every pair that was sent starts as outstanding; each PUBLISH, REJECT or CLVOL answer
        // removes its pair, and whatever remains afterwards is retried or rejected.
        Map<ConidWithSid, DynPsSubscriptionITF> conidsWithSids =
            getConidsWithSids(subs);
        Map<String, List<InstrumentTPSResponse>> tpsBySids =
            new HashMap<String, List<InstrumentTPSResponse>>();
        List<PsResponseCommand> commandList = resp.getCommandList();
        outerloop: for (PsResponseCommand command : commandList)
        {
            switch (command.getType())
            {
                // Responses are grouped per sid so observers get one callback per sid; a published
                // pair also loses its backoff history.
                case PUBLISH:
                    List<InstrumentTPSResponse> list =
                        tpsBySids.get(command.getSid());
                    if (list == null)
                    {
                        list = new ArrayList<InstrumentTPSResponse>();
                        tpsBySids.put(command.getSid(), list);
                    }
                    command.getTps().setBasePriceType(type.getBasePriceType());
                    list.add(command.getTps());
                    DynPsSubscriptionITF removed =
                        conidsWithSids.remove(command.getId());
                    if (removed == null)
                    {
                        LogWriter.Warn(
                            this,
                            "pscansrv published a not requested sid/conid",
                            command.getId());
                    }
                    retrialTimes.remove(command.getId());
                    break;
                // Rejections are forwarded at once, one callback each, while publishes wait until
                // the whole reply has been read.
                case REJECT:
                    removed = conidsWithSids.remove(command.getId());
                    if (removed == null)
                    {
                        LogWriter.Warn(
                            this,
                            "pscansrv rejected a not requested sid/conid",
                            command.getId());
                    }
                    retrialTimes.remove(command.getId());
                    notifyOnTPSRejected(
                        type, command.getSid(), command.getConid(), command
                                .getReason());
                    break;
                // Closing vols are keyed with the sid _V, so each returned conid clears that pair
                // and its backoff.
                case CLVOL:
                    Map<ContractID, VolatilityParams> volByConid =
                        command.getVolByConid();
                    if (volByConid.size() > 0)
                    {
                        notifyOnVolReady(type, volByConid);
                        for (ContractID contractID : volByConid.keySet())
                        {
                            ConidWithSid key =
                                new ConidWithSid(contractID, "_V");
                            conidsWithSids.remove(key);
                            retrialTimes.remove(key);
                        }
                        
                    }
                    break;
                case END:
                    // no further commands are processed
                    break outerloop;
                case UNKNOWN:
                default:
                    // Unknown commands are logged and skipped; processing continues with the next
                    // command.
                    LogWriter.Error(
                        this, "Unknown response", command.getReason());
            }
        }

        // --- 1. fire pricing updates

        for (Map.Entry<String, List<InstrumentTPSResponse>> entry : tpsBySids
                .entrySet())
        {
            // Published results are queued after all commands are read, so any REJECT callbacks
            // from this reply reach the notification thread before them.
            notifyOnTPSReady(type, entry.getKey(), entry.getValue());
        }

        // --- 2. schedule retries for the conids without any response
        if (conidsWithSids.size() > 0)
        {
            // Backoff per pair is 2000 ms on the first miss and then doubles; the tenth miss in a
            // row gives 1024000 ms, above MAX_RETRIAL_MS, and the conid is rejected instead of
            // retried.
            final Set<ContractID> closingRequest = new HashSet<ContractID>();
            // Closing vols are re-requested after the smallest backoff among all outstanding
            // pairs; the minimum search starts from the 15-minute cap.
            long fastestRetrialTime = MAX_RETRIAL_MS;
            for (Iterator<Map.Entry<ConidWithSid, DynPsSubscriptionITF>> iter =
                conidsWithSids.entrySet().iterator(); iter.hasNext();)
            {
                Map.Entry<ConidWithSid, DynPsSubscriptionITF> iterEntry = iter.next();
                ConidWithSid csid = iterEntry.getKey();
                long retrialTimesForConid = generateRetrialTime(csid);
                fastestRetrialTime =
                    Math.min(retrialTimesForConid, fastestRetrialTime);
                DynPsSubscriptionITF sub = iterEntry.getValue();
                // Closing-vol pairs are collected for one combined request and skip the limit
                // check below, so they are retried whatever their backoff.
                if ("_V".equals(csid.getSid()))

                {
                   closingRequest.add(csid.getConId());
                    continue;
                }
                if (retrialTimesForConid > MAX_RETRIAL_MS)
                {
                    notifyOnTPSRejected(
                        type, csid.getSid(), csid.getConId(),
                        "Max retrials are exceeded without any response");
                    retrialTimes.remove(csid);
                    continue;
                }

                // Expects a DynPsSubscription here; the conid is re-requested alone, with its own
                // parameters and the values stored in its batch, through requestTps.
                DynPsSubscription dynPsSubscription =
                    (DynPsSubscription) sub;
                final String retrySid = dynPsSubscription.getSid();
                final Expiry expiryParam =
                    dynPsSubscription.getBaseDate();
                final Double undPriceParam =
                    dynPsSubscription.getUndPrice();
                final Map<ContractID, DynPscanParams> conIdParam =
                    new HashMap<ContractID, DynPscanParams>(1);
                conIdParam.put(
                    csid.getConId(), dynPsSubscription.getParameter(csid
                            .getConId()));
                LogWriter.Info(
                    this,
                    "retry pscansrv request",
                    csid, "after", retrialTimesForConid, "ms");
                // The timer task only calls requestTps, so the retry is queued and sent by a
                // normal refresh, possibly batched with other requests.
                retrialTimer.schedule(new TimerTask()
                {
                    public void run()
                    {
                        requestTps(
                            type, retrySid, expiryParam, undPriceParam,
                            conIdParam);
                    }
                }, retrialTimesForConid);
            }
            if (!closingRequest.isEmpty()){
                retrialTimer.schedule(new TimerTask()
                {
                    public void run()
                    {
                        requestClosingVols(type, closingRequest);
                    }
                }, fastestRetrialTime);
            }
            
        }
        return stats;
    }

    
    /**
     * Layout: for HTTP, the type's command prefix and query=; then the encoding's configure
     * command unless it is XDR; then the user/password config and each subscription's command; and
     * finally the terminator cmd=END^; followed by CRLF.
     */
    private String getRequestMessage(PscanServerType type,
        List<DynPsSubscriptionITF> subs)
    {
        StringBuilder cmds = new StringBuilder();
        if (overHTTP)
        {
            cmds.append(type.command());
            cmds.append("query=");
        }
        if (!PscanEncode.XDR.equals(encoding))

        
        {
            cmds.append(encoding.getConfigureCommand());
        }
        String generateUserConfig =
            DynPsConstants.generateUserConfig(
                encodeFormat, userName, password);
        cmds.append(generateUserConfig);
        for (Iterator<DynPsSubscriptionITF> iter = subs.iterator(); iter
                .hasNext();)
        {
            DynPsSubscriptionITF sub = iter.next();
            cmds.append(sub.getCommand());
        }

        cmds.append("cmd").append("=");
        cmds.append("END");
        cmds.append("^");
        cmds.append(";");
        cmds.append("\r\n");

        return cmds.toString();
    }

    /**
     * One reject callback for each conid of every subscription in the batch, all with the same
     * reason.
     */
    private void reportGeneralError(PscanServerType type,
        List<DynPsSubscriptionITF> subs, String reason)
    {
        for (DynPsSubscriptionITF sub : subs)
        {
            List<ContractID> conids = sub.getConids();
            for (ContractID contractID : conids)
            {
                notifyOnTPSRejected(type, sub.getSid(), contractID, reason);
            }
        }
    }

    /**
     * Chunks follow the map's iteration order, and a new chunk starts at every index divisible by
     * CONIDS_PER_REQUEST; 0 conids give an empty list and 100 give a single chunk.
     */
    private List<Map<ContractID, DynPscanParams>> splitConidSet(
        Map<ContractID, DynPscanParams> conids)
    {
        List<Map<ContractID, DynPscanParams>> splitContainer =
            new ArrayList<Map<ContractID, DynPscanParams>>();
        Object[] conidArray = conids.entrySet().toArray();
        Map<ContractID, DynPscanParams> currentContainer = null;
        int length = conids.size();
        for (int i = 0; i < length; i++)
        {
            if (i % CONIDS_PER_REQUEST == 0)
            {
                currentContainer =
                    new HashMap<ContractID, DynPscanParams>();
                splitContainer.add(currentContainer);
            }
            @SuppressWarnings("unchecked")
            Map.Entry<ContractID, DynPscanParams> entry =
                (Map.Entry<ContractID, DynPscanParams>) conidArray[i];
            currentContainer.put(entry.getKey(), entry.getValue());
        }
        return splitContainer;
    }

    /**
     * Keys every conid by its subscription's sid, replacing sids that DynPsConstants marks as
     * closing tags with _C; a conid sent twice under the same sid keeps only the later
     * subscription.
     */
    private Map<ConidWithSid, DynPsSubscriptionITF> getConidsWithSids(
        List<DynPsSubscriptionITF> subs)
    {
        String sid;
        Map<ConidWithSid, DynPsSubscriptionITF> map =
            new HashMap<ConidWithSid, DynPsSubscriptionITF>();
        for (DynPsSubscriptionITF dynPsSubscription : subs)
        {
            List<ContractID> conids = dynPsSubscription.getConids();
            sid = dynPsSubscription.getSid();
            if (DynPsConstants.isClosingSubscriptionTag(sid)){
                sid = "_C";
            }
            for (ContractID contractID : conids)
            {
                map.put(new ConidWithSid(contractID, sid), dynPsSubscription);
            }
        }
        return map;
    }

    /**
     * Each call records and returns the next backoff for the pair: 2000 ms if none is recorded,
     * otherwise double the last value. The value is stored even when it exceeds the cap.
     */
    public long generateRetrialTime(ConidWithSid csid)
    {
        long retrialTime;
        Long long1 = retrialTimes.get(csid);
        if (long1 == null)
        {
            retrialTime = RETRY_WAIT_MS;
        }
        else
        {
            retrialTime = long1 * 2;
        }
        retrialTimes.put(csid, retrialTime);
        return retrialTime;
    }

    /**
     * Returns the live properties, not a copy; null until init has fetched a configuration, and
     * null again after a 401.
     */
    public Properties usedURL()
    {
        return serverConfig;
    }

    /**
     * Zero unless a custom URL was configured: the parsed port for host:port, or -1 for an http
     * URL.
     */
    public int usedPort()
    {
        return port;
    }

    public boolean isOverHTTP()
    {
        return overHTTP;
    }

    /**
     * Package-private static accessor that returns the live observer list, not a copy.
     */
    static List<PscanTransporterObserverITF> observersOf(PscanTransporter owner)
    {
        return owner.observers;
    }

    static List subscriptionListOf(PscanTransporter owner, PscanServerType type)
    {
        return owner.getSubscriptionListReference(type);
    }

    static State stateOf(PscanTransporter owner)
    {
        return owner.state;
    }

    /**
     * Runs a download on the calling thread instead of on the type's executor.
     */
    static void downloadVia(PscanTransporter owner, PscanServerType type,
        List subs, int numAttempt)
    {
        owner.download(type, subs, numAttempt);
    }

    static long pollDelayOf(PscanTransporter owner)
    {
        return owner.pollDelay;
    }

    static void sleepVia(PscanTransporter owner, long ms)
    {
        owner.sleep(ms);
    }

    static boolean contentReceivedOf(PscanTransporter owner)
    {
        return owner.contentReceived;
    }

    static long contentWaitMsOf(PscanTransporter owner)
    {
        return owner.contentWaitMs;
    }
}
