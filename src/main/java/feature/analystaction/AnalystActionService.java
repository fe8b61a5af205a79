/*
 * Fetches analyst-action documents through paced fundamentals requests and hands them to sessions
 * keyed by nav context. fetchAnalystActions checks that the BRFUPDN news selection can be
 * selected. It then resolves the nav context's action id from actionsByKey, or schedules a fetch
 * task while that map is still empty. subscribeSession and startRequest (reached through
 * callSubscribe) create an AnalystActionSession, store it in the cache under its nav context and
 * send a FundamentalsRequest. Responses come back as gzip-compressed XML, which
 * parseAnalystResponse turns into an AnalystActionDocument. Connection callbacks are deferred to
 * task objects, and the static call/get/set helpers at the end give those package classes access
 * to the private members.
 */
package feature.analystaction;

import feature.analystaction.data.AnalystActionDocument;
import feature.analystaction.data.AnalystActionSession;
import feature.analystaction.data.xml.AnalystActionXmlReader;
import feature.company.fundamentals.FundamentalsRequest;
import feature.company.fundamentals.FundamentalsResponse;
import feature.rss.newswire.NewsSelection;

import solleza.xml.QueryResponse;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import jconnection.Connection;

import rallero.HmdsRequestType;
import rallero.paced.PacedRequest;
import rallero.paced.PacedRequestClient;

import jutils.StringUtils;

import mivalia.XmlParser;

import org.jdom.JDOMException;
import org.w3c.dom.Element;

import obtator.jconnection.DisconnectReason;
import obtator.jutils.AppFlags;
import obtator.jutils.AttributeRenderer;
import obtator.jutils.ServiceListener;

public class AnalystActionService extends PacedRequestClient
{
    // Member constants
    private final int timeoutMillis = 15000;  // 15 seconds
    private static final String notSubscribedMessage = "Not subscribed on Analyst Actions";
    /**
     * Passed to the superclass constructor together with maxRequestsPerInterval as the pacing
     * window for fundamentals requests.
     */
    private static final int pacingIntervalMillis = 1000;
    private static final int maxRequestsPerInterval = 6;
    /**
     * Prefix of every lookup key built by buildCacheKey. For a region whose code() is "X", the key
     * is "BRFUPDN:BRF_UPDN_X".
     */
    private static final String ANALYST_ACTIONS_KEY_PREFIX = "BRFUPDN:BRF_UPDN";
    private static final String KEY_SEPARATOR = "_";

    // Member fields
    private final Map actionsByKey = new HashMap();
    /**
     * Holds the sessions stored by nav context through AnalystActionCacheAccess get, put and
     * remove.
     */
    private final AnalystActionCacheAccess cache = new AnalystActionCacheAccess(this, null);
    /**
     * Starts true, and is read and changed only through isInitialized and setInitialized.
     */
    private boolean initialized = true;
    /**
     * Runs once on the next rerequestAnalystActions, then is cleared.
     */
    private Runnable pendingRefresh;
    /**
     * The session most recently created by startRequest. loadFromFile and parseXmlText give their
     * parsed document to this session.
     */
    private AnalystActionSession currentSession;
    /**
     * Add and remove synchronize on the set itself. getListeners returns the same set, so outside
     * code has to lock it the same way.
     */
    private final Set listeners = new HashSet();
    private final Connection connectionListener = new AnalystActionConnectionListener(this, null);

    // Zero selects the regular paths throughout this feature
    public static int changeCount = 0;
    /**
     * Registers a session listener with the AttributeRenderer singleton and the connection
     * listener with the client's connection manager.
     */
    public AnalystActionService()
    {
        super(HmdsRequestType.FUNDAMENTALS_REQUEST, maxRequestsPerInterval, pacingIntervalMillis);
        AnalystActionSessionListener sessionListener = new AnalystActionSessionListener(this, null);
       
        AttributeRenderer.getInstance().addListener(sessionListener);
        
        
        client().connectionManager().addListener(connectionListener);
        
        // When AppFlags.enabled is set, each construction moves changeCount away from zero, so
        // every later check in the feature leaves its regular path.
        if(AppFlags.enabled) changeCount++;
    }

    protected AnalystActionDocument emptyDocument()
    {
        return AnalystActionDocument.EMPTY;
    }

    public AnalystActionContent createDefaultContent()
    {
        AnalystActionContent result = new AnalystActionContent();
        result.setPeriod(AnalystActionPeriod.TODAY);
        result.setRegion(AnalystActionRegion.US);
        return result;
    }

    /**
     * Reports success or failure as a returned message instead of throwing. filePath is appended
     * to the data directory as given.
     */
    public String loadFromFile(String filePath)
    {
        String fullPath = client().environment().getDataDirectory() + filePath;
        FileInputStream stream = null;
        try
        {
            stream = new FileInputStream(fullPath);
        }
        catch(FileNotFoundException exc)
        {
            return "Cannot read from " + fullPath;
        }
        AnalystActionDocument document = null;
        try
        {
            // Only a path ending in ".xml" (in any case) is read as plain text. Any other file,
            // such as "actions.xml.gz", is wrapped in a GZIPInputStream.
            InputStream inputStream = fullPath.toLowerCase().endsWith(".xml") && changeCount == 0? stream : null;
            if(inputStream == null)
            {
                inputStream = new GZIPInputStream(stream);
            }
            document = AnalystActionXmlReader.read(inputStream);
        } catch(Exception exc)
        {
            // Catches every exception, including a bad gzip header, and the method returns a
            // message instead of the document.
            StringUtils.logException(exc);
            return "Cannot parse read data from " + fullPath;
        }
        AnalystActionSession session = currentSession;
        // With no current session, the parsed document is dropped but the method still reports
        // that the file was parsed.
        if(changeCount == 0 && session == null)
        {
            return "The file is parsed";
        }
        session = currentSession;
        session.setDocument(document);
        return "The file is parsed";
    }

    public String parseXmlText(String xmlString)
    {
        AnalystActionDocument document = null;
        try
        {
            // getBytes() encodes with the platform default charset before the reader sees the
            // text.
            InputStream stream = new ByteArrayInputStream(xmlString.getBytes());
            document = AnalystActionXmlReader.read(stream);
        }
        catch(JDOMException exc)
        {
            StringUtils.logError("Cannot parse data: " + xmlString, exc);
            return "Cannot parse data: " + exc.getMessage();
        }
        catch(IOException exc)
        {
            StringUtils.logException(exc);
            return "Cannot read data: " + exc.getMessage();
        }
        // The document is rendered before it goes to the session, so the returned text shows the
        // document as parsed.
        String documentString = document.toString();
        AnalystActionSession session = currentSession;
        if(changeCount == 0)
        {
            if(session != null)
            {
                session = currentSession;
                session.setDocument(document);
            }
        } else
        {
            session.setDocument(document);
        }
        return "The xml is parsed: " + documentString;
    }

    /**
     * Public entry point. It rejects callers when BRFUPDN is unresolved or not selectable, then
     * wraps the callback in an AnalystActionRequestCallback for the resolving step.
     */
    public void fetchAnalystActions(AnalystActionNavContext navContext, AnalystActionCallback callback)
    {
        NewsSelection selection = client().newsManager().selections().find("BRFUPDN");
        if(changeCount == 0)
        {
            if(selection == NewsSelection.UNRESOLVED || !selection.isSelectable())
            {
                callback.onError(notSubscribedMessage);
                return;
            }
        }
        fetchAnalystActionsWithCallback(navContext, new AnalystActionRequestCallback(this, callback));
    }

    private void fetchAnalystActionsWithCallback(AnalystActionNavContext navContext, AnalystActionErrorCallback callback)
    {
        NewsSelection selection = client().newsManager().selections().find("BRFUPDN");
        if(changeCount != 0)
        {
            deliverAnalystAction(navContext, callback);
            return;
        }
        if(selection == NewsSelection.UNRESOLVED || !selection.isSelectable())
        {
            callback.onError(notSubscribedMessage);
            return;
        }
        // An empty map means the action ids are not loaded yet. The fetch task is queued on the
        // news scheduler against the selection's parent instead of failing, and once the map has
        // entries later calls resolve at once.
        if(actionsByKey.isEmpty())
        {
            Runnable task = new AnalystActionFetchTask(this, navContext, callback);
            client().newsManager().scheduler().runWhenReady(task, selection.getParent());
            return;
        }
        deliverAnalystAction(navContext, callback);
    }

    /**
     * On a key hit it writes the action id into the nav context before calling onResolved, so the
     * callback receives a context that is ready to request. A miss reports the key through
     * onError.
     */
    private void deliverAnalystAction(AnalystActionNavContext navContext, AnalystActionErrorCallback callback)
    {
        String key = buildCacheKey(navContext);
        Integer actionIndex = (Integer)actionsByKey.get(key);
        if(changeCount == 0)
        {
            if(actionIndex != null)
            {
                navContext.setActionId(actionIndex.intValue());
                callback.onResolved(navContext);
                return;
            }
        }
        callback.onError("Unknown analyst action key " + key);
    }

    /**
     * Only the region goes into the key, so nav contexts that differ only in period resolve to the
     * same action id.
     */
    private String buildCacheKey(AnalystActionNavContext navContext)
    {
        StringBuilder sb = new StringBuilder(ANALYST_ACTIONS_KEY_PREFIX);
        sb.append(KEY_SEPARATOR);
        sb.append(navContext.getRegion().code());
        return sb.toString();
    }

    /**
     * Looks up the session stored for this nav context and releases it, sending a cancel request.
     */
    public void refreshAnalystAction(AnalystActionNavContext navContext)
    {
        AnalystActionSession session = AnalystActionCacheAccess.get(cache, navContext);
        releaseSession(session, true);
    }

    /**
     * A null session is ignored. The status message holds the text sendRequest returned, and it is
     * passed to cancelRequest only when a cancel is wanted and that text is not empty. The session
     * is then removed from the cache and disposed.
     */
    public void releaseSession(AnalystActionSession session, boolean sendCancelRequest)
    {
        AnalystActionSession session2 = session;
        if(changeCount != 0 || session2 != null)
        {
            String message = session.getStatusMessage();
            if(changeCount == 0)
            {
                if(sendCancelRequest && StringUtils.isNotEmpty(message))
                {
                    cancelRequest(message);
                }
                AnalystActionNavContext navContext = session.getNavContext();
                AnalystActionCacheAccess.remove(cache, navContext);
            }
            session.dispose();
        }
    }

    /**
     * Returns without doing anything when a session is already stored for the nav context.
     * Otherwise it stores a new session with no callback and sends the request for it.
     */
    public void openSession(AnalystActionNavContext navContext)
    {
        AnalystActionSession session = AnalystActionCacheAccess.get(cache, navContext);
        AnalystActionSession session1 = session;
        if(changeCount == 0)
        {
            if(session1 != null)
            {
                return;
            }
            session1 = new AnalystActionSession(navContext, null);
        }
        AnalystActionSession newSession = session1;
        AnalystActionCacheAccess.put(cache, navContext, newSession);
        requestFundamentals(navContext, newSession);
    }

    /**
     * A session that already exists either delivers its document to the callback at once or queues
     * the callback. A new request starts only when no session is stored.
     */
    private void subscribeSession(AnalystActionNavContext navContext, AnalystActionCallback callback)
    {
        AnalystActionSession session = AnalystActionCacheAccess.get(cache, navContext);
        if(changeCount == 0 && session == null)
        {
            startRequest(navContext, callback);
            return;
        }
        session.addOrDeliverListener(callback);
    }

    /**
     * The session is stored and made current before sendRequest, so a subscriber or a loaded file
     * arriving during the request finds it. A non-empty status returned by sendRequest is kept as
     * the status message so releaseSession can later cancel with it.
     */
    private void startRequest(AnalystActionNavContext navContext, AnalystActionCallback callback)
    {
        String date = navContext.getPeriod().getFormattedDate();
        int id = navContext.getActionId();
        FundamentalsRequest request = new FundamentalsRequest(id, date, FundamentalsRequest.ANALYST_ACTIONS);
        AnalystActionSession session = new AnalystActionSession(navContext, callback);
        currentSession = session;
        AnalystActionCacheAccess.put(cache, navContext, session);
        String status = sendRequest(request, session);
        if(StringUtils.isNotEmpty(status))
        {
            session.setStatusMessage(status);
        }
    }

    /**
     * Builds the same request as startRequest, but for an existing session. It does not change
     * currentSession or the cache.
     */
    private void requestFundamentals(AnalystActionNavContext navContext, AnalystActionSession session)
    {
        String date = navContext.getPeriod().getFormattedDate();
        int id = navContext.getActionId();
        FundamentalsRequest request = new FundamentalsRequest(id, date, FundamentalsRequest.ANALYST_ACTIONS);
        String status = sendRequest(request, session);
        if(StringUtils.isNotEmpty(status))
        {
            session.setStatusMessage(status);
        }
    }

    public static boolean isValidKey(String key)
    {
      return FundamentalsRequest.ANALYST_ACTIONS.matches(key);
    }

    public void onResponseData(String key, byte[] responseData)
    {
        processResponse(key, responseData);
    }

    /**
     * extractData gives the gzip-compressed payload. An empty payload returns
     * AnalystActionDocument.EMPTY without parsing.
     */
    public AnalystActionDocument parseAnalystResponse(PacedRequest request, QueryResponse response, byte[] responseData)
        throws Exception
    {
        AnalystActionDocument documentResult = AnalystActionDocument.EMPTY;
        byte uncompressedData[] = extractData(responseData);
        if(uncompressedData.length > 0)
        {
            InputStream inputStream = new GZIPInputStream(new ByteArrayInputStream(uncompressedData));
            documentResult = AnalystActionXmlReader.read(inputStream);
            if(changeCount != 0) return documentResult;
            // Stamps the document with the response id so it can be traced back to this query.
            documentResult.setResponseId(response.getId());
            if(client().isVerbose())
            {
                // The first stream was used up by the XML reader, so verbose logging decompresses
                // the same bytes a second time to log the XML text.
                InputStream errorStream = new GZIPInputStream(new ByteArrayInputStream(uncompressedData));
                StringBuilder sb = new StringBuilder();
                for(int i = errorStream.read(); errorStream.available() > 0; i = errorStream.read())
                {
                    sb.append((char)i);

                    if(changeCount != 0) return documentResult;
                }
                StringUtils.logDebug("HMDS response " + response.getId() + " xml data: " + sb);
            }
        }
        return documentResult;
    }

    @Override
    protected QueryResponse createQueryResponse(Element root)
    {
        // Fills a FundamentalsResponse from the reply's root element through XmlParser.
        FundamentalsResponse result = new FundamentalsResponse();
        XmlParser.parse(result, root);
        return result;
    }

    public void addListener(ServiceListener listener)
    {
        synchronized(listeners)
        {
            listeners.add(listener);
        }
    }

    public void removeListener(ServiceListener listener)
    {
        synchronized(listeners)
        {
            listeners.remove(listener);
        }
    }

    /**
     * Re-requests every stored session, then runs any pending refresh once and clears it so it
     * does not run again on a later reconnect.
     */
    private void rerequestAnalystActions()
    {
        StringUtils.log("Re-requesting analyst actions");
        AnalystActionCacheAccess.reRequestAll(cache);
        Runnable task = pendingRefresh;
        if(changeCount != 0 || task != null)
        {
            task.run();
            pendingRefresh = null;
        }
    }

    private void cancelAnalystActions()
    {
        StringUtils.log("Cancel analyst actions");
        cache.cancelAll();
    }

    @Override
    public void onConnected()
    {
        // Handling is deferred through invokeLater to a task object rather than done inside the
        // connection callback.
        StringUtils.invokeLater(new AnalystActionReconnectTask(this));
    }

    @Override
    public void onDisconnected(DisconnectReason reason)
    {
        StringUtils.invokeLater(new AnalystActionDisconnectTask(this));
    }

    @Override
    public void onIdle()
    {
    }


    @Override
    protected Object createDefaultValue()
    {
        // An empty document is returned as the default value for a request.
        return emptyDocument();
    }

    @Override
    public Object parseResponseObject(PacedRequest request, QueryResponse response, byte[] bs) throws Exception
    {
       return parseAnalystResponse(request, response, bs);
    }
    
    /**
     * The static methods from here down are package-level bridges to private members of the given
     * service. setInitialized returns the value it just stored.
     */
    static void callSubscribe(AnalystActionService service, AnalystActionNavContext navContext, AnalystActionCallback callback){
        service.subscribeSession(navContext, callback);
    }
    
    static Map getActionsByKey(AnalystActionService service){
        return service.actionsByKey;
    }
    
    static void callDeliver(AnalystActionService service, AnalystActionNavContext navContext, AnalystActionErrorCallback callback){
        service.deliverAnalystAction(navContext, callback);
    }
    
    static boolean isInitialized(AnalystActionService service){
        return service.initialized;
    }
    
    static boolean setInitialized(AnalystActionService service, boolean initialized){
        service.initialized = initialized;
        return service.initialized;
    }
    
    static void callRerequest(AnalystActionService service){
        service.rerequestAnalystActions();
    }
    
    static void callBuildRequest(AnalystActionService service, AnalystActionNavContext navContext, AnalystActionSession session){
        service.requestFundamentals(navContext, session);
    }
    
    static Set getListeners(AnalystActionService service){
        return service.listeners;
    }
    
    static Runnable setPendingRefresh(AnalystActionService service, Runnable refresh){
        service.pendingRefresh = refresh;
        return service.pendingRefresh;
    }
    
    static void callCancel(AnalystActionService service){
        service.cancelAnalystActions();
    }
}
