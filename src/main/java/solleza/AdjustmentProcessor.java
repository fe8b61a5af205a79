package solleza;

import feature.adjustments.AdjustmentPeriod;
import feature.adjustments.DateConverter;
import feature.adjustments.PeriodCalculator;
import feature.mt.AdjustmentCallback;
import feature.mt.shared.history.AdjustmentHistory;
import feature.mt.shared.history.HistoryElement;
import feature.mt.shared.history.HistoryElementList;
import solleza.xml.AdjustedEvent;
import solleza.xml.CancelQuery;
import solleza.xml.Event;
import solleza.xml.Gap;
import solleza.xml.Query;
import solleza.xml.QueryId;
import solleza.xml.ResultSet;

import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.logging.Level;

import jutils.AppLogger;
import jutils.ChartLogWriter.DebugArea;
import jutils.ContractDetails;
import jutils.DateUtils;
import jutils.StringUtils;

/**
 * Objects of this type are responsible for performing the actions necessary to adjust
 * data generated from a result set.
 *
 */
final class AdjustmentProcessor implements AdjustmentCallback {

	final AdjustmentsClient owner;
	
    private final AdjustmentPeriod adjustments;
    private final Queue chain;
    private final Query query;
    private final ChainWindow window;
    private AdjustmentHistory history;
    private volatile boolean cancelled;
    private String lastSent;
    private String step;
    private ContractDetails startPeriod;
    private ContractDetails endPeriod;

    /**
     * Creates an adjustment processor for the specified query and adjustment series.
     *
     * @param adjustmentsClient adjustment client that owns this processor
     * @param adjustments information on adjustments to apply
     * @param query the origin query
     */
    public AdjustmentProcessor(AdjustmentsClient adjustmentsClient, final AdjustmentPeriod adjustments, final Query query) {
        owner = adjustmentsClient;
        // The chain holds the queries still to be sent, in order; only one query is outstanding at
        // a time.
        chain = new LinkedList();
        window = new ChainWindow();
        this.query = query;
        this.adjustments = adjustments;
        // Runs last because it reads both query and adjustments.
        calculatePeriod();
    }

    /**
     * Calculates start and end dates of the data that the client will need to request.
     */
    private void calculatePeriod()
    {
        // Calculate start period
        ContractDetails startPeriod = !StringUtils.isNotEmpty(query.getStartTime()) ?
                                      null :
                                      ContractDetails.parse(query.getStartTime());
        this.startPeriod = startPeriod;

        // Calculate end period
        ContractDetails endPeriod = !StringUtils.isNotEmpty(query.getEndTime()) ?
                                    null :
                                    ContractDetails.parse(query.getEndTime());
        this.endPeriod = endPeriod;

        // Default the end to now when neither is given
        if(this.startPeriod == null && this.endPeriod == null)
        {
            // With neither bound given the end is the current moment and the start is derived one
            // period before it.
            this.endPeriod = new ContractDetails();
        }
        
        // Derive missing start from end
        if(this.startPeriod == null)
        {
            // Period shifting depends on the query, for example its time length.
            this.startPeriod = PeriodCalculator.shiftPeriod(query, this.endPeriod, -1);
        }

        // Derive missing end from start
        if(this.endPeriod == null)
        {
            this.endPeriod = PeriodCalculator.shiftPeriod(query, this.startPeriod, 1);
        }

        // Limit the period to the adjustment range
        this.startPeriod = ContractDetails.max(
            this.startPeriod,
            new ContractDetails[] { DateConverter.toDate(adjustments.getStartDate()) });
        this.endPeriod = ContractDetails.min(
            this.endPeriod,
            new ContractDetails[] { DateConverter.toDate(adjustments.getEndDate()) });

        // Output period
        AppLogger.log(
            DebugArea.ADJUSTMENTS,
            Level.FINER,
            this,
            new Object[] {
                "Calculated period",
                query.getStartTime(), query.getEndTime(),
                Long.valueOf(this.startPeriod.getTimeInMillis()),
                Long.valueOf(this.endPeriod.getTimeInMillis()) });
    }

    /**
     * Begins an adjustment calculation upon receipt of history.
     */
    public void onHistory(AdjustmentHistory adjustmentHistory) {
    	// Marks the owner as not yet responded; onFailure sets it back to true.
    	AdjustmentsClient.setResponded(owner, false);
        if(cancelled)
        {
            AppLogger.log(
            	DebugArea.QUERY,
            	Level.FINE,
            	this,
            	new Object[] { "Cancelled" });
            return;
        }
        // The request leaves the pending set before the chain starts, so it is not treated as
        // outstanding twice.
        AdjustmentsClient.getPendingRequests(owner).remove(query.getRequestId());
        // A copy is kept because adjustments in onResultSet apply this history after this call
        // returns.
        history = adjustmentHistory.copy();
        HistoryElementList resultSet = adjustmentHistory.getElements();

        int i;
        if(resultSet.size() == 0)
        {
            // An empty history still yields one query, for the live contract with "-1" placeholder
            // dates.
            resultSet.add(new HistoryElement(query.getContractID(), "-1", "-1"));
        }
        // Element 0 is queried with the original times; only later elements get clipped to their
        // own contract dates.
        addToChain(buildQuery(resultSet, 0));
        i = 1;
        while(i < resultSet.size())
        {
            processElement(resultSet, i);
            i++;
        }

        AppLogger.log(
        	DebugArea.QUERY,
        	Level.INFO,
        	this,
        	new Object[] { "Start chain" });
        
        // Send first query in chain
        Query firstQuery = (Query)chain.poll();
        if(firstQuery != null)
        {
            sendQuery(firstQuery);
        }
    }

    /**
     * Builds a query for the element located at the specified index position.
     *
     * @param resultSet collection of elements to be processed
     * @param index the index of the current element
     */
    private void processElement(HistoryElementList resultSet, int index)
    {
        // Skip the placeholder element
        HistoryElement queryElement = resultSet.get(index);
        // "-1" marks a placeholder element with no real end date.
        if(StringUtils.areEqual(queryElement.getEndDate(), "-1"))
        {
            return;
        }

        // Skip elements ending before the adjustment range
        if(adjustments.getStartDate().compareTo(queryElement.getEndDate()) >= 0)
        {
            return;
        }

        // Construct query
        Query nextQuery = buildQuery(resultSet, index);
        if(nextQuery == null)
        {
            return;
        }
        // Later elements query an expired contract on behalf of the live one, with no length and
        // no refresh.
        nextQuery.setLiveContractID(query.getContractID());
        nextQuery.setTimeLength(null);
        nextQuery.setExpired(true);
        nextQuery.clearRefresh();

        // Retrieve start time
        ContractDetails nextStartPeriod = !StringUtils.areEqual(queryElement.getStartDate(), "-1") ?
                                          ContractDetails.max(
                                              DateConverter.toDate(queryElement.getStartDate()),
                                              new ContractDetails[] { startPeriod }) :
                                          startPeriod;

        // Adjust start time
        String adjustedStartTime = nextStartPeriod.toDateString();
        // Start and end times cover whole days, from midnight to 23:59:59.
        nextQuery.setStartTime(adjustedStartTime + "-00:00:00");

        // Retrieve end time
        ContractDetails queryPeriod = DateConverter.toDate(queryElement.getEndDate());
        ContractDetails nextEndPeriod = ContractDetails.min(
            queryPeriod,
            new ContractDetails[] { endPeriod });

        nextQuery.setEndTime(
        	nextEndPeriod.toDateString() + "-23:59:59");

        // Offer element
        AppLogger.log(
            DebugArea.QUERY,
            Level.FINER,
            this,
            new Object[] { "Process element", Integer.valueOf(index), queryElement });
        addToChain(nextQuery);
    }

    /**
     * Adds the specified query to the chain.
     *
     * @param query the query to add
     */
    private void addToChain(Query query)
    {
        if(query != null)
        {
            AppLogger.log(
                DebugArea.QUERY,
                Level.FINER,
                this,
                new Object[] { "Add to chain", query, query.getContractID(), query.getStartDate(), query.getEndDate() });
            chain.offer(query);
        }
    }

    /**
     * Sends the specified query making note of what is being sent.
     *
     * @param nextQuery the query to send
     */
    private void sendQuery(Query nextQuery)
    {
        // Checked again here because a cancel may arrive between polling and sending.
        if(cancelled)
        {
            return;
        }
        AppLogger.log(
            DebugArea.QUERY,
            Level.FINER,
            this,
            new Object[] { "Send", nextQuery, lastSent });
        // Remembered so that onCancel can cancel the request currently being received.
        lastSent = nextQuery.getRequestId();
        owner.submit(nextQuery);
    }

    /**
     * Sends the next query in the chain.
     *
     * @return <code>true</code> if a query was sent
     */
    public boolean sendNext()
    {
        // Cleared first so that a cancel with nothing in flight does not target the finished
        // request.
        lastSent = null;
        boolean sent = false;
        if(!cancelled)
        {
            Query nextQuery = nextQuery();
            if(nextQuery != null)
            {
                sent = true;
                nextQuery.setApproxStep(step);
                // The window is reset per query, so each stop decision uses only the last
                // response.
                window.reset();
                sendQuery(nextQuery);
            }
        }
        return sent;
    }

    /**
     * Returns the next query in the chain.
     *
     * @return the next query in the chain or <code>null</code> when none
     */
    private Query nextQuery()
    {
        Query nextQuery = (Query)chain.poll();
        // With no events from the previous response there is nothing to compare, so the query is
        // sent as is.
        if(nextQuery != null && !window.isEmpty())
        {
            // Calculate time window
            ContractDetails nextQueryStartDate = ContractDetails.parseDate(
                nextQuery.getStartTime());
            ContractDetails nextQueryEndDate = ContractDetails.parseDate(
                window.getStartTime().substring(0, 8));
            DateUtils.clearTime(nextQueryStartDate);
            DateUtils.clearTime(nextQueryEndDate);
            nextQueryEndDate = nextQueryEndDate.plusDays(1);
            // One second back gives 23:59:59 of that earliest event's day.
            nextQueryEndDate.add(Calendar.SECOND, -1);
            long timeForNextQuery =
                nextQueryEndDate.getTimeInMillis() -
                nextQueryStartDate.getTimeInMillis();

            // Stop when gaps exceed expected data points
            if(window.getGap() > timeForNextQuery * 2L)
            {
                AppLogger.log(
                    DebugArea.QUERY,
                    Level.INFO,
                    this,
                    new Object[] { "Stop", nextQuery, window, Long.valueOf(timeForNextQuery) });
                nextQuery = null;
            }
            AppLogger.log(
                DebugArea.QUERY,
                Level.FINER,
                this,
                new Object[] { "Next query", nextQuery, window });
        } else
        {
            AppLogger.log(
                DebugArea.QUERY,
                Level.FINER,
                this,
                new Object[] { "Next query", nextQuery, window });
        }
        return nextQuery;
    }

    /**
     * Cancels the chain of queries and then requests a cancellation of the query that is
     * currently being received.
     *
     * @param cancel the cancel query object which dictates the request to be cancelled
     */
    public void onCancel(final CancelQuery cancel) {
        // Set before the chain is cleared so that a concurrent sendNext or sendQuery stops.
        cancelled = true;
        chain.clear();
        if(lastSent != null)
        {
            CancelQuery cancelForLastSent = cancel.forRequest(lastSent);
            lastSent = null;
            AppLogger.log(
                DebugArea.QUERY,
                Level.FINE,
                this,
                new Object[] { "Cancel", cancel, cancelForLastSent });
            owner.cancel(cancelForLastSent);
        } else
        {
            AppLogger.log(
                DebugArea.QUERY,
                Level.FINE,
                this,
                new Object[] { "Nothing to cancel", cancel });
        }
    }

    /**
     * Builds a query for the specified result set element.
     *
     * @param resultSet reference result set
     * @param startIndex position of element being queried
     */
    private Query buildQuery(HistoryElementList resultSet, int startIndex) {
    	
    	// Find the element at the specified start index and build the query off of it
    	HistoryElement element = resultSet.get(startIndex);
        // Each query copies the origin query and gets a request id tagged with the element index,
        // so chain responses stay apart.
        Query initialQuery = new Query(query);
        QueryId queryId = QueryId.parse(initialQuery.getRequestId());
        queryId = queryId.withAttribute(startIndex);
        initialQuery.setId(queryId.toString());

        // Retrieve end date
        String periodEndDate = initialQuery.getEndDate();

        // Retrieve start date, deriving it from the end date when missing
        String periodStartDate = initialQuery.getStartDate();
        // With no start, one is derived from the end, using today when the end is also missing.
        if(periodStartDate == null)
        {
            if(periodEndDate == null)
            {
                periodEndDate = new ContractDetails().toDateString();
            }
            periodStartDate = PeriodCalculator.shiftDate(initialQuery, periodEndDate, -1).toDateString();
        }

        // Without a start date the query is used as is
        if(!StringUtils.isNotEmpty(periodStartDate))
        {
            // Add contract ID
            initialQuery.setContractID(String.valueOf(element.getContractId()));
            return initialQuery;
        }

        // Query after end date
        if(element.getStartDate().compareTo(adjustments.getEndDate()) > 0)
        {
            return null;
        }

        // Add contract ID
        initialQuery.setContractID(String.valueOf(element.getContractId()));
        return initialQuery;
    }

    /**
     * Invoked when the full query has not been processed successfully.
     *
     */
    public void onFailure(String msg) {
    	AdjustmentsClient.getPendingRequests(owner).remove(query.getRequestId());
        if(!cancelled)
        {
            AppLogger.log(
                DebugArea.QUERY,
                Level.INFO,
                this,
                new Object[] { "Adjustment request failed", msg });
            // On failure the origin query is resubmitted unadjusted, unless the chain was
            // cancelled.
            owner.submit(query);
        }
        AdjustmentsClient.setResponded(owner, true);
    }

    /**
     * Invoked when the full query cannot be processed.
     *
     */
    public void onUnavailable(String msg) {
        AppLogger.log(
        	DebugArea.QUERY,
        	Level.FINE,
        	this,
        	new Object[] { "Adjustment not available" });
    	AdjustmentsClient.getPendingRequests(owner).remove(query.getRequestId());
    	// Falls back to the plain origin query when adjustments are unavailable, even after a
    	// cancel.
    	owner.submit(query);
    }

    /**
     * Stores the result set step and adjusts data as necessary.
     *
     * @param resultSet result set to adjust
     */
    public void onResultSet(ResultSet resultSet)
    {
        // Store step
        if(StringUtils.isEmpty(step))
        {
            AppLogger.log(
                DebugArea.QUERY,
                Level.FINER,
                this,
                new Object[] { "Store step", resultSet.getApproxStep() });
            step = resultSet.getApproxStep();
            // Only the first response stores the step; "1d" is the default when the server gives
            // none.
            if(StringUtils.isEmpty(step))
            {
                step = "1d";
            }
        }

        // Make adjustments
        if(history != null)
        {
            // prev starts at 0, so the first gap is the first event's whole timestamp, which
            // rarely becomes the minimum.
            long prev = 0L;
            for(final Iterator it = resultSet.getEvents().iterator(); it.hasNext();)
            {
                Event event = (Event)it.next();
                if(event instanceof AdjustedEvent)
                {
                    AdjustedEvent adjustedEvent = (AdjustedEvent)event;

                    // Track latest event time
                    if(StringUtils.isEmpty(window.getEndTime()))
                    {
                        window.setEndTime(event.getDateTime());
                    } else if(event.getDateTime().compareTo(window.getEndTime()) > 0)
                    {
                        window.setEndTime(event.getDateTime());
                    }

                    // Track earliest event time
                    if(
                        StringUtils.isEmpty(window.getStartTime()) ||
                        event.getDateTime().compareTo(window.getStartTime()) < 0)
                    {
                        window.setStartTime(event.getDateTime());
                    }

                    // Track smallest gap between consecutive events
                    long gap = Math.abs(prev - event.getTimestamp());
                    if(gap < window.getGap())
                    {
                        window.setGap(gap);
                    }

                    // Apply adjustment
                    prev = event.getTimestamp();
                    // Window tracking runs whether or not adjustment is applied, so stop decisions
                    // do not depend on that setting.
                    if(query.getSettings().isAdjusted())
                    {
                        AppLogger.log(
                            DebugArea.ADJUSTMENTS,
                            Level.FINEST,
                            this,
                            new Object[] { "Raw", event });
                        adjustedEvent.applyHistory(history);
                        AppLogger.log(
                            DebugArea.ADJUSTMENTS,
                            Level.FINEST,
                            this,
                            new Object[] { "Adjusted", event });
                    }
                } else  if(event instanceof Gap && !chain.isEmpty())
                {
                    // Drop gaps while further queries remain in the chain
                    AppLogger.log(
                        DebugArea.ADJUSTMENTS,
                        Level.FINER,
                        this,
                        new Object[] { "Ignore gap", event });
                    // Gaps are removed while later queries remain, since those queries fill the
                    // missing data; the last response keeps its gaps.
                    it.remove();
                }
            }
            AppLogger.log(
                DebugArea.ADJUSTMENTS,
                Level.FINER,
                this,
                new Object[] { "Response adjusted", window });
        }
    }

    /**
     * Returns a string describing the adjustment processor.
     *
     */
    @Override
    public String toString() {
        StringBuilder description = new StringBuilder("adjProc");
        description.append("[q:").append(query.getRequestId()).append(" p:").append(lastSent);
        description.append(cancelled ? " +cancelled" : "");
        description.append(" ch:").append(Integer.valueOf(chain.size())).append("]");
        return description.toString();
    }


}
