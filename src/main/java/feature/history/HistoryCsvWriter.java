/*
 * Runs a batch of history queries one at a time and writes their answers as CSV rows to the chosen
 * output file. start builds the query list and opens the file, then processNextQuery sends one
 * query with a fresh id. onResult writes each result set and, at end of query, moves to the next,
 * until the list is empty and finish reports the status. An error either retries the query as
 * delayed data, is logged in the error table so the run continues, or ends the run through abort.
 * Every end of a run passes through finishWithStatus, which flushes and closes the writer.
 */
package feature.history;

import solleza.IHmdsDataClient;
import solleza.QueryProcessor;
import solleza.xml.Bar;
import solleza.xml.CancelQuery;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.QueryId;
import solleza.xml.QueryList;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;
import solleza.xml.Tick;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jclient.AppContext;

import jutils.StringUtils;

import trader.common.TraderException;

import obtator.jconnection.DisconnectReason;
import obtator.jutils.TimeZoneConstants;

public class HistoryCsvWriter implements QueryProcessor {
    /**
     * Counted across the class so each writer gets its own id and client id; for example, the
     * third one built is historyq3.
     */
    private static int instanceCount = 0;

    private static final String sourceName = "history";

    private static final String dateFormatPattern = "yyyyMMdd-HH:mm:ss";
    /**
     * Parses times as they arrive from the service, in GMT; localFormat then renders them in the
     * zone chosen in the output settings.
     */
    private static final SimpleDateFormat gmtFormat = new SimpleDateFormat(dateFormatPattern);

    static {
        gmtFormat.setTimeZone(TimeZoneConstants.GMT);
    }

    private final HistoryQueryFacade facade;
    private QueryList contracts = new QueryList();
    private Query currentQuery;
    /**
     * True means the header is still to be written: start sets it and the first non-empty result
     * set clears it, so a run gets one header.
     */
    private boolean headerWritten;
    private int failedCount;
    private BufferedWriter writer;
    private final SimpleDateFormat localFormat = new SimpleDateFormat(dateFormatPattern);
    private final int instanceId;

    public AppContext getControl() {
        return AppContext.getInstance();
    }

    private ColumnOwner getFrame() {
        return facade.getHistoryQueryFrame();
    }

    public HistoryCsvWriter(HistoryQueryFacade facade) {
        this.facade = facade;
        instanceId = ++instanceCount;
        // Registers this writer in the processor registry under its client id, the same id that
        // newRequestId puts into every query id.
        getControl().getProcessorRegistry().register(getClientId(), this);
    }

    public void start() {
        contracts.clear();
        getFrame().onQueryStarted();
        try {
            File file = getFrame().getOutputSettings().getOutputFile();
            // The zone is read from the output settings at each start, so a changed zone applies
            // to the next run.
            localFormat.setTimeZone(getFrame().getOutputSettings().getTimeZone());
            contracts = getFrame().getQueryBuilder().buildQueries();
            getFrame().getErrorTable().clear();
            // An empty query list ends the run at once; finishWithStatus then flushes and closes
            // whatever writer is held, and any failure there is only logged.
            if (contracts.size() == 0) {
                finishWithStatus("Error");
                StringUtils.showError(getFrame(), "Please correct your query criteria or load list of contracts");
                return;
            }
            getFrame().getProgressPanel().setTotal(contracts.size());

            headerWritten = true;

            failedCount = 0;
            // FileWriter replaces any existing content of the file; this happens only once the
            // query list is known to be non-empty.
            writer = new BufferedWriter(new FileWriter(file));
            processNextQuery();
        } catch (IOException ioe) {
            StringUtils.logException(ioe);
            finishWithStatus("Error");
            StringUtils.showError(
                    getFrame(),
                    ioe.getLocalizedMessage());
        } catch (TraderException e) {
            StringUtils.logException(e);
            finishWithStatus("Error");
            e.showError(getFrame());
        }
    }

    private void processNextQuery() {
        try {
            // Flushing before each query puts the rows of every finished query on disk before the
            // next request goes out.
            writer.flush();
        } catch (Exception e) {
            StringUtils.logException(e);
        }
        // Each call takes one query off the list, so queries run strictly one after another; an
        // empty list finishes the run.
        if (!contracts.isEmpty()) {
            Query query = contracts.takeNext();
            getFrame().getProgressPanel().showQuery(query, contracts.size());
            sendQuery(query);
        } else {
            finish();
        }
    }

    private void sendQuery(Query query) {
        // Every send gets a new QueryId, built from this writer's client id, the history source
        // name and query type 0.
        query.setId("" + newRequestId());
        currentQuery = query;
        getControl().sendQuery(currentQuery, this);
    }

    private void finish() {
        // For example, two errors recorded under continue-on-error give the status All queries are
        // completed, 2 requests failed.
        String status = (failedCount == 0 ? "All queries are successfully completed" : "All queries are completed, " + failedCount + " requests failed");
        finishWithStatus(status);
    }

    public void abort(boolean userAborted, boolean cancelCurrentQuery) {
        // The cancel is built before currentQuery is cleared, and clearing it makes later onResult
        // and onError calls return early.
        if (currentQuery != null && cancelCurrentQuery) {
            CancelQuery cancelQuery = currentQuery.createCancel();
            currentQuery = null;
            getControl().sendCancel(cancelQuery, null);
        }
        contracts.clear();
        finishWithStatus(userAborted ? "User aborted" : "Error");
    }

    private void finishWithStatus(String status) {
        getFrame().getProgressPanel().setStatus(status);
        getFrame().onQueryFinished();
        getFrame().getActionPanel().reset();
        try {
            writer.flush();
            writer.close();
        } catch (Exception e) {
            StringUtils.log(e.toString());
        }
    }

    private QueryId newRequestId() {
        return new QueryId(getClientId(), sourceName, getQueryType());
    }

    private void writeResults(ResultSet result) {
        Query query = currentQuery;
        // The header follows the type of the first event: ticks get six columns and bars twelve,
        // while any other type gets no header.
        if (result.getEvents().size() >= 1 && headerWritten) {
            writeHeader(result.getEvents().get(0));
            headerWritten = false;
        }
        for (int i = result.getEvents().size() - 1; i >= 0; i--) {
            writeRow(result.getEvents().get(i), query);
        }
    }

    private void writeHeader(Object item) {
        String header = null;
        if (item instanceof Tick) {
            header = formatTickRow("contractID", "exchange", "dataType", "price", "size", "time(" + getTimeZoneName() + ")");
        } else if (item instanceof Bar) {
            header = formatBarRow("contractID", "exchange", "dataType", "high", "low", "open", "close", "volume", "weightedAvg", "timeAvg", "time(" + getTimeZoneName() + ")", "endTime(" + getTimeZoneName() + ")");
        }
        if (header != null) {
            try {
                writer.write(header);
                writer.newLine();
            } catch (IOException e) {
                StringUtils.logException(e);
            }
        }
    }

    private String getTimeZoneName() {
        try {
            // Any failure reading the zone gives the name unknown instead.
            return getFrame().getOutputSettings().getTimeZone().getDisplayName() + "";
        } catch (Exception e) {
            StringUtils.logException(e);
            return "unknown";
        }
    }

    private void writeRow(Object item, Query query) {
        String row = null;
        if (item instanceof Tick) {
            Tick tick = (Tick) item;
            // Contract id, exchange and data type come from the query in flight, not from the
            // event; fields are joined with commas as given, without quoting.
            row = formatTickRow(query.getContractId(), query.getExchange(), query.getDataType(), tick.getPrice(), tick.getSize(), formatTime(tick.getTime()));
        } else if (item instanceof Bar) {
            Bar bar = ((Bar) item);
            row = formatBarRow(query.getContractId(), query.getExchange(), query.getDataType(), bar.getHigh(), bar.getLow(), bar.getOpen(), bar.getClose(), bar.getVolume(), bar.getWeightedAvg(), bar.getTimeAvg(),formatTime(bar.getTime()), formatTime(bar.getEndTime()));
        }
        if (row != null) {
            try {
                writer.write(row);
                writer.newLine();
            } catch (IOException e) {
                StringUtils.logException(e);
            }
        }
    }

    private static String formatTickRow(String contractId, String exchange, String dataType, String price, String size, String time) {
        return contractId + "," + exchange + "," + dataType + "," + price + "," + size + "," + time;
    }

    private static String formatBarRow(String contractId, String exchange, String dataType, String high, String low, String open, String close, String volume, String weightedAvg, String timeAvg, String barTime, String endTime) {
        return contractId + "," + exchange + "," + dataType + "," + high + "," + low + "," + open + "," + close + "," + volume + "," + weightedAvg + "," + timeAvg + "," + barTime + "," + endTime;
    }

    private String formatTime(String gmtTime) {
        // Starts as the raw text plus GMT, so a value that fails to parse is still written, marked
        // as GMT.
        String time = gmtTime + " GMT";
        try {
            Date d = gmtFormat.parse(gmtTime);
            time = localFormat.format(d);
        } catch (Exception e) {
            StringUtils.logException(e);
        }
        return time;
    }

    /** A time given in milliseconds, shown in the chosen zone. */
    private String formatTime(long millis) {
        return localFormat.format(new Date(millis));
    }

    public void onResult(QueryId requestId, ResultSet result) {
        // Answers that arrive after an abort cleared currentQuery belong to the cancelled query.
        if (currentQuery == null) {
            return;
        }
        writeResults(result);
        // Only an end-of-query result set moves the run on; partial sets just add rows.
        if (result.isEoq()) {
            processNextQuery();
        }
    }

    public void onError(QueryId requestId, QueryError response) {
        Query req = currentQuery;
        if (req == null) {
            return;
        }
        // The query is retried as delayed data only when the error carries the current query's id
        // and the query is not already delayed; any other error is recorded.
        boolean requestIdMismatch = !StringUtils.areEqual(requestId.toString(), req.getRequestId());
        if (requestIdMismatch || req.isDelay()) {
            processErrorResponse(requestId, response);
            return;
        }
        StringUtils.log("Requesting delayed data for " + req);
        // The same query object is sent again with its id unchanged, so a further error for it
        // still matches the id check above.
        getControl().getDelayedDataManager().markDelayed(req, response);
        getControl().sendQuery(req, this);
    }

    public void onTickerIdResult(QueryId qid, ResultSetTickerId data) {
        StringUtils.logWarning("should not come here");
    }

    public void processErrorResponse(QueryId requestId, QueryError response) {
        StringUtils.log("processErrorResponse [" + requestId + "], response [" + response + "]");
        recordError(response.getError());
    }

    public void handleClientSideError(String scrip, QueryError request, String error) {
        StringUtils.log("handleClientSideError [" + scrip + "], response [" + error + "]");
        recordError(error);
    }

    private void recordError(String error) {
        ColumnOwner frame = getFrame();
        // With continue-on-error, the failed query goes into the error table and the run moves on;
        // otherwise the run stops with status Error, the query in flight is not cancelled, and the
        // error is shown in a dialog.
        if (frame.getErrorTable().isContinueOnError()) {
            getFrame().getErrorTable().addRow(ResolveTarget.create(currentQuery, error));
            failedCount++;
            processNextQuery();
        } else {
            abort(false, false);
            StringUtils.showErrorDialog(facade.getHistoryQueryFrame(), error);
        }
    }

    public int getQueryType() {
        // Query type placed into every request id.
        return 0;
    }

    public boolean isEnabled() {
        return true;
    }


    public boolean isRealtime() {
        return false;
    }

    public solleza.misc.QueryOptions getQueryOptions() {
        return null;
    }

    public String getClientId() {
        return "historyq" + instanceId;
    }

    /** The name the history service answers this writer by: its client id. */
    public String getName() {
        return getClientId();
    }

    public int getId() {
        return instanceId;
    }

    public IHmdsDataClient.DelayedState getDelayedState() {
        return IHmdsDataClient.DelayedState.SUPPORTED;
    }

    /**
     * Connection and session callbacks are ignored, so none of them pauses or aborts a run in
     * progress.
     */
    public void onDataReset() {
    }

    public void onExitSession() {
    }

    public void onConnectionRestored() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onConnected() {
    }

    public void onDisconnect(DisconnectReason reason) {
    }

    public void onReconnected() {
    }

    public boolean isStreaming() {
        return false;
    }
}
