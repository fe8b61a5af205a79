/*
 * Routes query responses, given as raw XML or already parsed, to the QueryProcessor registered for
 * their request id, provided its session id also matches. Ticker-id results run at once. Other
 * responses are wrapped in a ResponseDispatchTask that runs inline, goes through
 * StringUtils.invokeLater, or is scheduled after delayMs. A static pending handler, shared by
 * every instance, may absorb responses while delay mode is on. Error responses get a path that
 * lets capable processors handle delayed-data or permission errors themselves.
 */
package solleza.xml;

import solleza.ChartContext;
import solleza.ProcessorRegistry;
import solleza.QueryProcessor;

import java.util.logging.Level;

import jclient.AppContext;
import jfix.AccessRights;

import jutils.AppLogger;
import jutils.ChartLogWriter;
import jutils.StringUtils;

import mivalia.XmlParseException;

import obtator.jutils.thread.DelayedTask;

public class HmdsXmlProcessor {
    private final ChartContext session;
    private final ProcessorRegistry processors;
    private final ResponseParser parser;
    /**
     * Lowercased once so handleQueryError can compare it with a lowercased error message, which
     * makes the match case-insensitive.
     */
    private static final String noMarketDataMessage = "No market data permission".toLowerCase();

    private static AppContext getClient() {
        return AppContext.getInstance();
    }

    /**
     * Static state shared by all instances and set only through the package-private setters; a
     * null handler or a zero delay turns the matching feature off.
     */
    private static BoundedSet pendingHandler = null;
    private static int delayMs = 0;

    static void setDelayMs(final int delayMs) {
        HmdsXmlProcessor.delayMs = delayMs;
    }

    static void setPendingHandler(BoundedSet pendingHandler) {
        HmdsXmlProcessor.pendingHandler = pendingHandler;
    }

    public HmdsXmlProcessor(final ChartContext session, final ProcessorRegistry processors) {
        this.session = session;
        this.processors = processors;
        parser = new ResponseParser();
    }

    /**
     * Returns null, after logging, when no processor has the request id or when the one found has
     * a different session id, so the response is dropped.
     */
    private QueryProcessor findProcessor(final QueryId queryId) {
        final QueryProcessor processor = processors.find(queryId.getRequestId());
        if (processor == null) {
            AppLogger.log(ChartLogWriter.DebugArea.QUERY_RESPONSE, Level.FINE, this, new Object[]{"No processor found for query", queryId.getRequestId(), processors.getKeys()});
            return null;
        }
        if (processor.getSessionId() != queryId.getSessionId()) {
            AppLogger.log(ChartLogWriter.DebugArea.QUERY_RESPONSE, Level.FINE, this, new Object[]{"Session ID differs", queryId.getSessionId(), processor.getSessionId()});
            return null;
        }
        return processor;
    }

    /**
     * A null string is logged and ignored; parse and processing failures are caught and logged
     * here, so nothing propagates to the caller.
     */
    public void processXml(final String xml) {
        if (xml == null) {
            AppLogger.log(ChartLogWriter.DebugArea.QUERY_RESPONSE, Level.WARNING, this, new Object[]{"No XML"});
            return;
        }

        try {
            AppLogger.log(ChartLogWriter.DebugArea.QUERY_RESPONSE, Level.FINE, this, new Object[]{"Processing XML", xml.length()});

            final QueryResponse queryResponse = parser.parse(xml);
            final QueryId queryId = QueryId.parse(queryResponse.getId());
            final QueryProcessor processor = findProcessor(queryId);
            if (processor == null) {
                AppLogger.log(ChartLogWriter.DebugArea.QUERY_RESPONSE, Level.WARNING, this, new Object[]{"No processor found for query response", queryId});
                return;
            }

            AppLogger.log(ChartLogWriter.DebugArea.QUERY_RESPONSE, Level.FINE, this, new Object[]{"Process response", queryId, processor.getName()});
            dispatchResponse(queryId, queryResponse, processor);
        } catch (final XmlParseException ex) {
            AppLogger.log(ChartLogWriter.DebugArea.QUERY_RESPONSE, Level.WARNING, this, new Object[]{"Error parsing XML"});
            StringUtils.logException(ex);
        } catch (final Exception ex) {
            AppLogger.log(ChartLogWriter.DebugArea.QUERY_RESPONSE, Level.WARNING, this, new Object[]{"Error processing response"});
            StringUtils.logException(ex);
        }
    }

    /**
     * Same lookup and dispatch as processXml for an already parsed response. An unknown id is only
     * logged, and the exception message and stack trace are printed only when the session has
     * debug enabled.
     */
    public void processResponse(QueryResponse response) {
        try {
            QueryId queryId = QueryId.parse(response.getId());
            QueryProcessor queryProc = findProcessor(queryId);
            if (null != queryProc) {
                dispatchResponse(queryId, response, queryProc);
                return;
            }
            StringUtils.logInfo("queryId: " + queryId + " is ignored in HmdsXmlResponseProcessor");

        } catch (Exception ek) {
            StringUtils.logError("Error or Unknown Response");
            if (!session.isDebugEnabled())
                return;
            StringUtils.logError(ek.getMessage());
            ek.printStackTrace();
        }
    }

    private void dispatchResponse(final QueryId queryId, final QueryResponse response, final QueryProcessor processor) {
        if (!(response instanceof ResultSetTickerId)) {
            final Runnable dispatch = new ResponseDispatchTask(this, response, queryId, processor);
            // Delay needs both a positive delayMs and shouldDelay; for example, with delayMs 500
            // and delay mode off, the task still runs without waiting.
            final boolean delayed = delayMs > 0 && shouldDelay();
            if (delayed) {
                StringUtils.logInfo("HMDS XML: delay processing for " + queryId + " by " + delayMs + "ms");
                DelayedTask.schedule(delayMs, dispatch);
            } else {
                // needsDispatch decides between handing the task to StringUtils.invokeLater and
                // running it on the calling thread.
                final boolean immediateDispatch = processor.needsDispatch();
                if (immediateDispatch) {
                    StringUtils.invokeLater(dispatch);
                } else {
                    dispatch.run();
                }
            }
        } else {
            // Ticker-id results skip the task and run synchronously, with eoq always passed as
            // false.
            final boolean lost = handleLostResponse(queryId, false);
            if (!lost) processor.processTickerId(queryId, (ResultSetTickerId) response);
        }
    }

    // Returns true when the pending handler swallowed this response.
    boolean handleLostResponse(final QueryId queryId, final boolean eoq) {
        // Acts only in delay mode with a handler set. When tryAcquire accepts the id, the response
        // counts as lost. Once the handler reports exhaustion, the static field is cleared so
        // later responses pass through again.
        boolean lost = false;
        if (shouldDelay()) {
            final BoundedSet pendingHandler = HmdsXmlProcessor.pendingHandler;
            if (pendingHandler != null) {
                if (pendingHandler.tryAcquire(queryId, eoq)) {
                    lost = true;
                    final boolean done = HmdsXmlProcessor.pendingHandler.isExhausted();
                    StringUtils.logInfo("HMDS XML: response lost " + queryId + " eoq:" + eoq + " done:" + done);
                    if (done) {
                        HmdsXmlProcessor.pendingHandler = null;
                    }
                }
            }
        }
        return lost;
    }

    /**
     * True only when AppContext is initialized, AccessRights is not restricted and the client has
     * delay enabled. The checks run in that order, so the client instance is not fetched before
     * initialization.
     */
    static boolean shouldDelay() {
        boolean as = AppContext.isInitialized();
        if (!as) return false;
        as = AccessRights.isRestricted();
        if (as) return false;
        as = getClient().isDelayEnabled();
        if (as) return true;
        return false;
    }

    void handleQueryError(final QueryId queryId, final QueryError response, final QueryProcessor processor) {
        boolean processed = false;
        StringUtils.logWarning("QueryError " + response);
        try {
            // Any exception from parsing or from the checks below is logged and then falls through
            // to reportError.
            response.parseDelay();
            // The error qualifies when it is delayed or when its message contains the
            // no-market-data text; for example, "NO MARKET DATA PERMISSION for X" matches after
            // lowercasing.
            boolean ec = response.isDelayed();
            if (!ec) {
                ec = StringUtils.isNotEmpty(response.getErrorMessage());
                if (ec) {
                    ec = response.getErrorMessage().toLowerCase().contains(noMarketDataMessage);
                    if (ec) ec = true;
                }
            }
            if (ec) {
                boolean live = false;
                live = AppContext.getInstance().getPermissions().hasLiveData();
                if (!live) {
                    live = AppContext.getInstance().isSubscribed();
                    if (!live) {
                        live = AppContext.getInstance().getConfig().getDataOptions().isLiveEnabled();
                    }
                }
                // a processor that supports it handles delayed or permission errors itself
                if (processor.getCapability().supported()) {
                    // processed is set before processError runs, so if processError throws, the
                    // exception is logged and reportError is skipped.
                    processed = true;
                    processor.processError(queryId, response);
                }
            }
        } catch (Exception igk) {
            StringUtils.logException(igk);
        }
        // Every error not handed to processError, including non-qualifying errors and those for
        // unsupported processors, goes to reportError.
        if (!processed) {
            processor.reportError(queryId, response);
        }
    }
}
