package rallero.esignal;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import rallero.esignal.HistoryOrder.TimeAlignment;
import rallero.esignal.SymbolCurrency.CurrencyRequest;
import jutils.StringUtils;

/**
 * Provide parameters for DBC request of history data. It can be interval data
 * for minutes, hours and days, or tick data. It can return data for a pre-defined
 * time period or for a specific time range. This class re-calculates boundaries
 * for timePeriod and implements low-level data adjustments based on request parameters.
 */
public class HistoryRequest extends rallero.esignal.DataOrder implements CurrencyListener
{
    private static final String QUOTE_ONLY_OPTION   = "QUOTEONLY=T";
    private static final String TRADES_ONLY_OPTION  = "TRADESONLY=T";
    private static final String FORMAT_OPTION       = "FORMT=T";
    
    private static final int    FLAG_ONE            = 0x01;
    private static final int    FLAG_TWO            = 0x02;
    
    // interval units:
    public static final int UNIT_MINUTE = 0;
    public static final int UNIT_HOUR   = 1;
    public static final int UNIT_DAY    = 2;
    public static final int UNIT_WEEK   = 3;
    public static final int UNIT_MONTH  = 4;
    
    public static final int SECONDS_PER_MINUTE  = 60;
    public static final int SECONDS_PER_HOUR    = 60 * 60;
    public static final int SECONDS_PER_DAY     = SECONDS_PER_HOUR * 24;
    public static final int SECONDS_PER_WEEK    = SECONDS_PER_DAY  * 7;
    /**
     * A month is taken as 31 days: 2 678 400 seconds.
     */
    public static final int SECONDS_PER_MONTH   = SECONDS_PER_DAY  * 31;
    public static final int HOURS_PER_DAY       = 24;
    public static final int MILLIS_PER_SECOND   = 1000;
    public static final int MILLIS_PER_MINUTE   = 60 * 1000;
    public static final long MILLIS_PER_HOUR    = 60 * 60 * 1000;
    public static final long MILLIS_PER_DAY     = MILLIS_PER_HOUR * 24;
    public static final int MINUTE_MILLIS_ALT   = 60000;
    
    private IntervalRequest intervalRequest;
    private final SymbolHistory historicalRequest;
    private final QuoteBook tickRequest;
    private HistoryRequest pairedOrder;
    /**
     * Set only by link, and false by default. clearSymbol and addToConnection treat an order with
     * no pair the same as a primary.
     */
    private boolean isPrimary = false; // there is no paired order, or this is left (first) element of pair

    private CurrencyRequest currencyRequest = CurrencyRequest.NOT_REQUIRED;

    private final int requestId;
    private final boolean includeExtendedHours;
    private final boolean isTickRequest;
    private final boolean compactFormat;
    /**
     * Set when the order is built. desubscribeFrom measures its one-minute timeout from this time.
     */
    private long createdTime = System.currentTimeMillis();
    
    // time parameters:
    private final int intervalUnit;  // units for intervalSize, values: minutes, hours etc.
    private final int intervalSize;
    protected long startTime3;            // start timestamp for requested time range
    private final boolean startUnset;
    protected long endTime;              // end timestamp for requested time range
    private final boolean endUnset;
    private final long timeLength;        // length of requested time range, in seconds
    private final TimeAlignment timeAlignment; //can specify how start time should be rounded
    
    /**
     * @return the requestId
     */
    public int getRequestId()
    {
        return requestId;
    }    
    
    /**
     * Constructs a request with the given id and data type only.
     * 
     * @param requestId
     * @param dataType
     * @param symbol
     */
    protected HistoryRequest(
                int requestId,
                DataOrderType dataType,
                String symbol)
    {
        super( dataType, symbol );
        this.requestId = requestId;
        intervalUnit = UNIT_DAY;
        timeAlignment = null;
        timeLength = 0;
        startUnset = false;
        endUnset = false;
        intervalSize = 0;
        isTickRequest = false;
        compactFormat = false;
        includeExtendedHours = false;
        tickRequest = null;
        historicalRequest = null;
        setSubscription( Level1Type.HISTORY );
    }
    
    /**
     * Constructs request to DBC server for INTERVAL data
     * 
     * @param requestId
     * @param symbol
     * @param intervalUnit
     * @param intervalSize
     * @param startTime in milliseconds, 0 means not set
     * @param endTime in milliseconds, 0 means not set
     * @param timeLength
     * @param includeExtendedHours
     * @param compactFormat
     * @param timeAlignment can be either NULL or value from HistoryOrder.TimeAlignment
     * @throws RequestParameterException
     */
    public HistoryRequest(
                int requestId,
                String symbol,
                int intervalUnit,
                int intervalSize,
                long startTime,
                long endTime,
                long timeLength,
                boolean includeExtendedHours,
                boolean compactFormat,
                TimeAlignment timeAlignment) throws RequestParameterException
    {
        super( DataOrderType.INTERVAL_TOS, symbol ); 
        isTickRequest = false;
        this.compactFormat = compactFormat;
        this.includeExtendedHours = includeExtendedHours;
        
        this.requestId = requestId;
        
        this.startTime3 = startTime;
        // A zero time means unset. Then timeLength must be nonzero so that the missing end can be
        // derived in adjustTimeRange.
        this.startUnset = ( startTime3 == 0 );
        this.endTime = endTime;
        this.endUnset = ( this.endTime == 0 );
        //validate time parameters
        this.timeLength = timeLength;
        
        if( timeLength == 0  &&  ( endUnset  ||  startUnset ) )
            throw new RequestParameterException( "Not all requied parameters are specified. "
                        + "timeLength=" + timeLength 
                        + " startTime=" + startTime  
                        + "  endTime=" + endTime);
        
        //requested time resolution:
        this.timeAlignment = timeAlignment;
        this.intervalUnit = intervalUnit;
        this.intervalSize = intervalSize;
        this.intervalRequest = new IntervalRequest( this.requestId, symbol, this.intervalUnit, this.intervalSize, compactFormat );
        this.historicalRequest = null;
        this.tickRequest = null;
        
        //Check if we need to process currencies:
        if( requiresCurrency( symbol ) )
            currencyRequest = CurrencyRequest.REQUESTED;
        
        setSubscription( Level1Type.HISTORY );
    }

    /**
     * Constructs request to DBC server for TICK or TOS data
     * 
     * @param requestId
     * @param symbol
     * @param intervalSize
     * @param startTime in milliseconds
     * @param endTime in milliseconds
     * @param timeLength
     * @param includeExtendedHours
     * @param compactFormat
     * @param timeAlignment can be either NULL or value from HistoryOrder.TimeAlignment
     * @throws RequestParameterException
     */
    public HistoryRequest(
                int requestId,
                String symbol,
                int intervalSize,
                long startTime,
                long endTime,
                long timeLength,
                boolean includeExtendedHours,
                boolean compactFormat,
                TimeAlignment timeAlignment) throws RequestParameterException
    {
        super( DataOrderType.HISTORY_TOS, symbol );
        isTickRequest = true;
        this.compactFormat = compactFormat;
        this.includeExtendedHours = includeExtendedHours;
        
        this.requestId = requestId;
        
        this.startTime3 = startTime;
        this.startUnset = ( startTime3 == 0 );
        this.endTime = endTime;
        this.endUnset = ( this.endTime == 0 );
        //validate time parameters
        this.timeLength = timeLength;
        
        if( timeLength == 0  &&  ( endUnset  ||  startUnset ) )
            throw new RequestParameterException( "Not all requied parameters are specified. "
                        + "timeLength=" + timeLength 
                        + " startTime=" + startTime  
                        + "  endTime=" + endTime);
        
        //requested time resolution:
        this.timeAlignment = timeAlignment;
        // -1 marks a tick request. isSubDayUnit treats it as sub-day, so the end time is not
        // floored to a day.
        this.intervalUnit = -1;
        this.intervalSize = intervalSize;
        
        // A positive intervalSize selects aggregated tick history. Zero or a negative value
        // selects the raw quote book.
        if( intervalSize > 0 )
        {
            this.historicalRequest = new SymbolHistory( this.requestId, symbol, this.intervalSize, includeExtendedHours, compactFormat );
            this.tickRequest = null;
        }
        else
        {
            this.historicalRequest = null;
            this.tickRequest = new QuoteBook( this.requestId, symbol, includeExtendedHours, compactFormat );
        }
        
        //Check if we need to process currencies:
        if( requiresCurrency( symbol ) )
            currencyRequest = CurrencyRequest.REQUESTED;

        setSubscription( Level1Type.HISTORY );
    }
    
    /**
     * Return Order object, based on its id
     * @param orderId
     * @param connection
     * @return 
     */
    public static HistoryRequest findOrder( int orderId, Connection connection )
    {
        HistoryRequest order = (HistoryRequest)connection.getOrder( Level1Type.HISTORY.orderKey( orderId ) );
        // Only orders that have already been sent count. A pending order yields null just like an
        // unknown id.
        if( order == null  ||  order.getStatus() != OrderStatus.DONE )
            return null;
        
        return order;
    }
    
    /**
     * Convert to String
     * 
     * @return 
     */
    @Override
    public String toString()
    {
        return "{" + super.toString() + " symbol=" + getSymbol() + " id=" + requestId 
                + " from=" + ( startTime3 == 0 ? "CURRENT-LENGTH" : new Date( startTime3 ) ) 
                + " to=" + ( endTime == 0 ? "CURRENT" : new Date( endTime ) ) 
                + " unit=" + intervalUnit 
                + " size=" + intervalSize 
                + " length=" + timeLength + "}";
    }

    /**
     * Link this object to one more. The other order shares the interval request
     * of this one.
     * 
     * This object will be main one (isPrimary=true), and second one will be secondary
     * (isPrimary=false). They still have separate request id.
     * 
     * @param orther - some other order
     */
    public void link( HistoryRequest orther )
    {
        isPrimary = true;
        pairedOrder = orther;
        
        pairedOrder.isPrimary = false;
        pairedOrder.pairedOrder = this;
        // The secondary order shares the primary's interval request instance. clearSymbol releases
        // it only from the primary, so it is released exactly once.
        pairedOrder.intervalRequest = intervalRequest;
    }
    
    /**
     * Return true if unit is sub-day: minutes or hours
     * 
     * @param unit
     * @return 
     */
    /**
     * Return true for the interval units a history request is built for: minutes up to months.
     */
    public static boolean isSupportedUnit( int unit )
    {
        return unit >= UNIT_MINUTE  &&  unit <= UNIT_MONTH;
    }

    /**
     * Return true if the symbol's history comes from the tick history connection, as international
     * symbols' does; same as isInternationalSymbol.
     */
    public static boolean hasTickHistory( String symbol )
    {
        return isInternationalSymbol( symbol );
    }

    /**
     * Return true if prices of the symbol wait for its quote currency (pence or pounds); London
     * symbols do.
     */
    public static boolean requiresCurrency( String symbol )
    {
        return isLonLsinSymbol( symbol );
    }

    public static boolean isSubDayUnit( int unit )
    {
        // Relies on UNIT_MINUTE and UNIT_HOUR being the only codes below UNIT_DAY. The tick code
        // -1 also counts as sub-day.
        return unit < UNIT_DAY; //minutes or hours
    }

    /**
     * Release the interval request, unless this is the secondary order of a pair.
     */
    @Override
    public void clearSymbol() 
    {
        // The interval request is released only if there is no pair or this is the primary order.
        // The secondary leaves the shared request alone.
        if( pairedOrder == null  ||  isPrimary )
        {
            if( intervalRequest != null )
                intervalRequest.release();
        }
        
        super.clearSymbol();
    }
    
    /**
     * Return code of interval unit, to be used in requests to DBC server
     * @return 
     */
    protected int getIntervalCode()
    {
        // These are the DBC codes for daily, weekly and monthly bars. Sub-day units must use
        // getIntervalMinutes instead; here they fall back to 0 with a warning.
        if( intervalUnit == UNIT_DAY )
            return 0;
        if( intervalUnit == UNIT_WEEK )
            return 1;
        if( intervalUnit == UNIT_MONTH )
            return 2;
        StringUtils.warn( "This method must not be called if intervalUnit=" 
                + intervalUnit + ". Order=" + this );
        return 0;
    }
    
    private int getIntervalMinutes()
    {
        int multiplier = 0;
        if( intervalUnit == UNIT_MINUTE )
            multiplier = 1;
        else if( intervalUnit == UNIT_HOUR )
            multiplier = 60;
        else
            StringUtils.warn( "This method must not be called if intervalUnit=" 
                    + intervalUnit + ". Order=" + this );
        
        // For example, 15 hours gives 60 * 15 = 900 minutes. An unsupported unit gives 0.
        return multiplier * intervalSize;
    }
  
    /**
     * Handle incoming interval data.
     * 
     * @param time
     * @param open
     * @param high
     * @param low
     * @param close
     * @param volume
     * @param last
     */
    public void onBarData2(
        long time[],
        double open[],
        double high[],
        double low[],
        double close[],
        long volume[],
        boolean last)
    {
        setResponseStatus( OrderResponseStatus.OK );
        
        if( AppState.isHistoryTradeDebug() )
            StringUtils.debug( "CALLBACK :: onBarData( size: " + time.length + " last: " + last + " ) " + this );
        
        if( AppState.isTradeTickDebug() )
        {
            //log incoming data for debug purpose:
            for( int i = 0; i < time.length; i++ )
                StringUtils.trace( "   data (" 
                    + ( time == null ? "" : " time:" + new java.util.Date(time[i]) ) 
                    + ( open == null ? "" : " open:" + open[i] ) 
                    + ( high == null ? "" : " high:" + high[i] ) 
                    + ( low == null ? "" : " low:" + low[i] ) 
                    + ( close == null ? "" : " close:" + close[i] ) 
                    + ( volume == null ? "" : " volume:" + volume[i] ) 
                    + " ) " );
        }
        
        // The handler returns true once the last chunk has been processed. Only then is the order
        // marked completed; until then it stays OK.
        if( intervalRequest.onBarData( time, open, high, low, close, volume, last, intervalUnit, intervalSize, currencyRequest ) )
            setResponseStatus( OrderResponseStatus.COMPLETED );
    }
    
    /**
     * Align given time to the beginning of a day (whole days since epoch).
     * @param serverTime - in milliseconds
     * @return 
     */
    public static long alignToDay( long serverTime )
    {
        // Integer division floors to whole UTC days since the epoch, not local midnight. A
        // negative time before the epoch rounds toward zero, not down.
        return (serverTime / MILLIS_PER_DAY) * MILLIS_PER_DAY;
    }
    
    /**
     * Return  number of milliseconds corresponding to the start of today.
     * 
     * @return  number of milliseconds corresponding to today
     */
    public static long todayStart()
    {
        long t = System.currentTimeMillis();
        
        return alignToDay( t );
    }

    /**
     * Return  number of milliseconds corresponding to the start of previous day.
     * 
     * @return  number of milliseconds corresponding to day start
     */
    public static long previousDayStart()
    {
        long t = System.currentTimeMillis();
        
        return alignToDay( t ) - MILLIS_PER_DAY;
    }
    

    /**
     * Return  number of milliseconds corresponding to the start of the next day.
     * 
     * @return  number of milliseconds corresponding to next day start
     */
    public static long nextDayStart()
    {
        long t = System.currentTimeMillis();
        
        return alignToDay( t ) + MILLIS_PER_DAY;
    }
     
    /**
     * Modify startTime3 and endTime according to request parameters and
     * server retention.
     */
    private void adjustTimeRange( ServerConfig config )
    {
        //nothing to adjust if the range is given by 'from' and 'to' only
        if( timeLength == 0  &&  !endUnset  &&  !startUnset )
            return;
        
        // This must run before the compact-format clamp and the start-from-length step, because
        // both read endTime.
        if( endUnset )
            endTime = System.currentTimeMillis();
        
        if( compactFormat )
        {
            //For compact format, keep the end time within market hours of the symbol.
            final long openMillis = ExchangeInfo.getInstance().getOpenMinutes( getSymbol() ) * MINUTE_MILLIS_ALT;
            final long closeMillis = ExchangeInfo.getInstance().getCloseMinutes( getSymbol() ) * MINUTE_MILLIS_ALT;
          
            long startOfDay = alignToDay( endTime );
            long marketOpen = startOfDay + openMillis;
            long marketClose = startOfDay + closeMillis;
                    
            if( AppState.isHistoryTradeDebug() )
                StringUtils.debug( "For " + getSymbol() 
                        + " market open time=" + new java.util.Date(marketOpen) 
                        + " close time=" + new java.util.Date(marketClose) 
                        + ". Requested end date=" + new java.util.Date(endTime) );
            
            if( endTime < marketOpen )
            {
                //Try previous day:
                endTime = marketClose - MILLIS_PER_DAY;
                if( AppState.isHistoryTradeDebug() )
                    StringUtils.debug( " End date changed to " + new java.util.Date(endTime) );
            }
            else if( endTime > marketClose )
            {
                //Limit to market close
                endTime = marketClose;
                if( AppState.isHistoryTradeDebug() )
                    StringUtils.debug( " End date changed to " + new java.util.Date(endTime) );
                
            }
        }
        
        //Exclude the weekend
        endTime = skipWeekends( endTime, false );

        if( startUnset )
        {
            // timeLength is in seconds and the times are in milliseconds. With an end at 1 000 000
            // 000 ms and timeLength=3600, the start is 1 000 000 000 - 3 600 000 = 996 400 000 ms.
            startTime3 = endTime - ( timeLength * 1000 );
            
            if( timeAlignment == TimeAlignment.DAY )
            {
                //Shift one day further:
                startTime3 += MILLIS_PER_DAY;
                if( AppState.isHistoryTradeDebug() )
                    StringUtils.debug( " Start date changed to " + new java.util.Date(startTime3) );

                //Prevent weekend between start and end dates
                startTime3 = skipWeekends( startTime3, true );
            }
            else
            {
                //This prevent weekend from being included when start date is calculated by length
                startTime3 = skipWeekends( startTime3, true );
            }
            // Retention is applied after the weekend skip. Running it the other way round could
            // move a clamped start back past the retention limit.
            startTime3 = applyRetention( config, startTime3 );
        }
        else
        {
            startTime3 = skipWeekends( startTime3, true );
            startTime3 = applyRetention( config, startTime3 );
        }
        
        if( timeAlignment == TimeAlignment.MINUTE )
        {
            startTime3 = floorToMinute( startTime3 );

            if( AppState.isHistoryTradeDebug() )
                StringUtils.debug( " Start date rounded to 1 minute: " + new java.util.Date(startTime3) );               
        }
        else if( timeAlignment == TimeAlignment.HOUR )
        {
            startTime3 = floorToHour( startTime3 );
            
            if( AppState.isHistoryTradeDebug() )
                StringUtils.debug( " Start date rounded to 1 hour: " + new java.util.Date(startTime3) );               
        }
        else if( timeAlignment == TimeAlignment.DAY )
        {
            startTime3 = floorToDay( startTime3 );
            
            if( AppState.isHistoryTradeDebug() )
                StringUtils.debug( " Start date rounded to 1 day: " + new java.util.Date(startTime3) );               
        }
        
        if( isSubDayUnit( intervalUnit ) )
        {
            if( !isTickRequest  
                && !(intervalUnit == UNIT_HOUR  &&  intervalSize == HOURS_PER_DAY) )
            {
                // The end time goes to the start of the next whole hour (10:20 becomes 11:00), so
                // the bar that contains the end time is included. Requests for 24-hour bars and
                // tick requests keep their end time as it is.
                endTime = floorToHour( endTime + MILLIS_PER_HOUR ); //move next hour
                if( AppState.isHistoryTradeDebug() )
                    StringUtils.debug( " End date rounded to 1 hour: " + new java.util.Date(endTime) );               
            }
        }
        else
        {
            endTime = floorToDay( endTime );
            if( AppState.isHistoryTradeDebug() )
                StringUtils.debug( " End date rounded to 1 day: " + new java.util.Date(endTime) );               
        }
    }

    /**
     * Return milliseconds corresponding to hours, minutes and seconds.
     * Seconds are zeroed. Ignore DST issues.
     * @param millis
     * @return 
     */
    public static long floorToMinute( long millis )
    {
        return (millis / MILLIS_PER_MINUTE) * MILLIS_PER_MINUTE;
    }
    
    /**
     * Return milliseconds corresponding to current whole hour, using given time.
     * Ignore DST issues.
     * @param millis
     * @return 
     */
    public static long floorToHour( long millis )
    {
        long hours = millis / MILLIS_PER_HOUR;
        return hours * MILLIS_PER_HOUR;
    }
    	
    /**
     * Return milliseconds corresponding to whole days, using given time.
     * @param millis
     * @return 
     */
    public static long floorToDay( long millis )
    {
        long days = millis / MILLIS_PER_DAY;
        return days * MILLIS_PER_DAY;
    }
    
    /**
     * Not implemented: only logs a warning.
     * @param c
     * @return 
     */
    @Override
    public int removeFromConnection( Connection c ) 
    {
        StringUtils.warn( "Functionality is not implemented" );
        return 0;
    }

    /**
     * Synchronized.
     * @param cmap
     */
    public synchronized void setCurrency( CurrencyRequest cmap )
    {
        if( AppState.isTradeTickDebug() )
            StringUtils.trace( "setCurrency " + cmap );
        
        // The currency is accepted only once, while it is still REQUESTED, and an UNKNOWN answer
        // is ignored. A later call therefore cannot replace a resolved currency.
        if( currencyRequest != CurrencyRequest.REQUESTED ||  cmap == CurrencyRequest.UNKNOWN )
            return;
        
        currencyRequest = cmap;
        
        //check if this order was already completed:
        if( getStatus() != OrderStatus.DONE )
            return;
        
        if( getResponseStatus() != OrderResponseStatus.OK  &&  getResponseStatus() != OrderResponseStatus.COMPLETED 
                && getResponseStatus() != OrderResponseStatus.ERROR )
            return;
        
        if( intervalRequest != null )
        {
            if( intervalRequest.setCurrency( currencyRequest ) )
            {
                setResponseStatus( OrderResponseStatus.COMPLETED );
                return;
            }
        }
        if( historicalRequest != null )
        {
            if( historicalRequest.setCurrency( currencyRequest ) )
            {
                setResponseStatus( OrderResponseStatus.COMPLETED );
                return;
            }
        }
        if( tickRequest != null )
        {
            if( tickRequest.setCurrency( currencyRequest ) )
                setResponseStatus( OrderResponseStatus.COMPLETED );
        }
    }
    
    /**
     * This is static convenience method, to prevent checks of data type in all
     * connectors.
     * @param symbol
     * @return 
     */
    public static boolean isInternationalSymbol( String symbol )
    {
        int r = EsignalConnector.instance().dbcIsInternationalSymbol( symbol );
        // The native call returns 0 for an international symbol.
        return r == 0;
    }

    /**
     * Handle incoming data. If this order is for tick intervals, execute handling
     * for historical intervals, otherwise for ticks (series of quotes and prints).
     * 
     * @param time - in milliseconds
     * @param last
     * @param lastSize
     * @param bid
     * @param bidSize
     * @param ask
     * @param askSize
     * @param done
     */
    public void onTickData3(
        long []time,
        double []last,
        long []lastSize,
        double []bid,
        long []bidSize,
        double []ask,
        long []askSize,
        boolean done)
    {
        setResponseStatus( OrderResponseStatus.OK );
        
        if( AppState.isHistoryTradeDebug() )
            StringUtils.debug( "CALLBACK :: onTickData( size: " + time.length + " done:" + done + " ) " + this );
        
        if( AppState.isTradeTickDebug() )
        {
            for( int i = 0; i < time.length; i++ )
            {
                StringUtils.trace(
                        i + ")"
                        + " TIME:" + new java.util.Date( time[i] )
                        + " BID:" + ( bid == null ? "null" : ("" + bid[i]) )
                        + " SIZE:" + ( bidSize == null ? "null" : ("" + bidSize[i]) )
                        + " ASK:" + ( ask == null ? "null" : ("" + ask[i]) )
                        + " SIZE:" + ( askSize == null ? "null" : ("" + askSize[i]) )
                        + " PRICE:" + ( last == null ? "null" : ("" + last[i]) )
                        + " VOLUME:" + ( lastSize == null ? "null" : ("" + lastSize[i]) )
                );
            }
        }
        
        if( historicalRequest != null )
        {
            if( historicalRequest.onTickData( time, last, lastSize, bid, bidSize, ask, askSize, done, currencyRequest ) )
            {
                setResponseStatus( OrderResponseStatus.COMPLETED );
                return;
            }
        }
        if( tickRequest != null )
        {
            if( tickRequest.onTickData( time, last, lastSize, bid, bidSize, ask, askSize, done, currencyRequest ) )
                setResponseStatus( OrderResponseStatus.COMPLETED );
        }
    }

    /**
     * 
     * @param returnCode
     */
    @Override
    public void handleReturnCode( int returnCode )
    {
        if( AppState.isTradeBarDebug() )
            StringUtils.error( "CALLBACK :: onError( code:" + returnCode + " )" + this );
            
        if( intervalRequest != null )
        {
            if( intervalRequest.onReturnCode( returnCode, intervalUnit, currencyRequest, false  ) )
            {
                setResponseStatus( OrderResponseStatus.COMPLETED );
                return;
            }
        }
        if( historicalRequest != null )
        {
            if( historicalRequest.onReturnCode( returnCode, intervalUnit, currencyRequest, false  ) )
            {
                setResponseStatus( OrderResponseStatus.COMPLETED );
                return;
            }
        }
        if( tickRequest != null )
        {
            if( tickRequest.onReturnCode( returnCode, currencyRequest, false ) )
            {
                setResponseStatus( OrderResponseStatus.COMPLETED );
                return;
            }
        }
        //Something went wrong!
        setResponseStatus( OrderResponseStatus.ERROR );
    }

    /**
     * Send request to DBC server.
     * 
     * @param connection
     * @return 
     */
    @Override
    public int addToConnection( Connection connection )
    {
        // Only an order that has had no response yet is sent. This keeps a resubmitted order from
        // issuing a second DBC request.
        if( getResponseStatus() != OrderResponseStatus.UNKNOWN )
        {
            if( AppState.isHistoryTradeDebug() )
                StringUtils.debug( "Skip sending request to DBC API. Order is already responded: " + this );
            return 0;
        }
        
        adjustTimeRange( (ServerConfig)connection );
        int returnCode;
        String logMessage = null;
        
        if( !isTickRequest )
        {
            if( pairedOrder == null )
            {
                //For interval data, provide the requested range, to be able to
                //examine incoming data.
                intervalRequest.setStartTime( startTime3 );
                intervalRequest.setEndTime( endTime );
            }
            else if( isPrimary )
            {
                //For interval data, provide the requested range, to be able to
                //examine incoming data.
                intervalRequest.setStartTime( startTime3 );
                intervalRequest.setEndTime( endTime );
            }
            
            //Empty time range:
            if( startTime3 > endTime )
            {
                setStatus( OrderStatus.DONE ); //Mark this request as already finished
                intervalRequest.onReturnCode( -1, intervalUnit, currencyRequest, false );
                return -1;
            }
            
            intervalRequest.setCurrentDay( floorToDay( System.currentTimeMillis() ) );
            
            intervalRequest.setPaired( pairedOrder != null );
            
            if( isSubDayUnit( intervalUnit ) )
            {
                String options = "";
                if( !compactFormat )
                    options = FORMAT_OPTION;
                
                if( AppState.isHistoryTradeDebug() )
                {                     
                    logMessage = "dbcRequestBarData( CONN.ID:" + connection.getConnectionId() 
                            + " SYMBOL:" + getSymbol() 
                            + " START:" + ( startTime3 / 1000 ) + " " + new Date( startTime3 )
                            + " END:" + ( endTime / 1000 ) + " " + new Date( endTime )
                            + " INTERVAL:" + getIntervalMinutes()
                            + " OPTIONS:" + options
                            + " ID:" + requestId
                            + " )";
                    StringUtils.debug( "<<< " + logMessage );
                }
                // The status is set to DONE before the native call. A response callback that
                // arrives during the call then already sees a finished order, which setCurrency
                // depends on. This holds even when the call returns an error code.
                setStatus( OrderStatus.DONE );
                returnCode = EsignalConnector.instance().dbcRequestBarData( //schedule DBC request
                        connection.getConnectionId(), 
                        getSymbol(),
                        (int)(startTime3 / 1000),
                        (int)(endTime / 1000),
                        (short)(getIntervalMinutes() ),
                        options,
                        requestId
                        );                
                if( returnCode < 0 )
                {
                    //build log message, for possible error reporting:
                    if( logMessage == null )
                        logMessage = "dbcRequestBarData( CONN.ID:" + connection.getConnectionId() 
                                + " SYMBOL:" + getSymbol() 
                                + " START:" + ( startTime3 / 1000 ) + " " + new Date( startTime3 )
                                + " END:" + ( endTime / 1000 ) + " " + new Date( endTime )
                                + " INTERVAL:" + getIntervalMinutes()
                                + " OPTIONS:" + options
                                + " ID:" + requestId
                                + " )";            
                    //Report error:
                    if( AppState.isVerbose() )
                    {
                        StringUtils.error( Connection.formatRequest( logMessage ) );                
                        StringUtils.error( Connection.describeError( returnCode ) ); 
                    }
                }
            }
            else
            {
                if( AppState.isHistoryTradeDebug() )
                {                     
                    logMessage = "dbcRequestHistDataEx( CONN.ID:" + connection.getConnectionId() 
                            + " SYMBOL:" + getSymbol() 
                            + " START:" + ( startTime3 / 1000 ) + " " + new Date( startTime3 )
                            + " END:" + ( endTime / 1000 ) + " " + new Date( endTime )
                            + " INTERVAL:" + getIntervalCode()
                            + " FLAGS:" + FLAG_TWO
                            + " ID:" + requestId
                            + " )";
                    StringUtils.debug( "<<< " + logMessage );
                }
                setStatus( OrderStatus.DONE ); //Mark this request as already finished
                returnCode = EsignalConnector.instance().dbcRequestHistDataEx( //schedule DBC request
                        connection.getConnectionId(), 
                        getSymbol(),
                        (int)(startTime3 / 1000),
                        (int)(endTime / 1000),
                        (short)(getIntervalCode()),
                        FLAG_TWO,
                        "",
                        requestId);
                if( returnCode < 0 )
                {
                    //build log message, for possible error reporting:
                    if( logMessage == null )
                        logMessage = "dbcRequestHistDataEx( CONN.ID:" + connection.getConnectionId() 
                                + " SYMBOL:" + getSymbol() 
                                + " START:" + ( startTime3 / 1000 ) + " " + new Date( startTime3 )
                                + " END:" + ( endTime / 1000 ) + " " + new Date( endTime )
                                + " INTERVAL:" + getIntervalCode()
                                + " FLAGS:" + FLAG_TWO
                                + " ID:" + requestId
                                + " )";
                    //Report error:                
                    if( AppState.isVerbose() )
                    {
                        StringUtils.error( Connection.formatRequest( logMessage ) );
                        StringUtils.error( Connection.describeError( returnCode ) ); 
                    }
                }
            }
        }
        else
        {
            //Request historical TICK data
            if( intervalSize != 0 )
            { 
                // Floors the start time to a whole multiple of the tick interval, counted in
                // seconds from the epoch. With intervalSize=5 the step is 5000 ms, so a start of
                // 12 345 ms becomes 10 000 ms. An intervalSize of 0 would divide by zero, which
                // the guard prevents.
                startTime3 = ( startTime3 / ( intervalSize * 1000 ) ) * ( intervalSize * 1000 );
            }
                 
            if( startTime3 > endTime )
            {
                setStatus( OrderStatus.DONE ); //Mark this request as ready
                
                if( historicalRequest != null )
                    historicalRequest.onReturnCode( -1, intervalUnit, currencyRequest, false );
                // A tick request holds either a historical request or a quote book, never both.
                // Whichever one exists gets the -1 code.
                if( tickRequest == null )
                    return -1;
                tickRequest.onReturnCode( -1, currencyRequest, false );
                return -1;
            }
            
            if( historicalRequest != null )
                //provide startAndEnd value for post-processing of incoming data
                historicalRequest.setTimeRange( startTime3, endTime );

            if( tickRequest != null )
                //provide startAndEnd value for post-processing of incoming data
                tickRequest.setTimeRange( startTime3, endTime );
                        
            String options = "";
            int pmFlag;
            if( !compactFormat )
                options = FORMAT_OPTION;
            if( includeExtendedHours )
            {
                // With extended hours the pmFlag is 2 and the QUOTEONLY option is added. Otherwise
                // the pmFlag is 1 and the TRADESONLY option is added. Each option is appended
                // after FORMT=T with a space when that option is present.
                pmFlag = 2;
                options += ( options.length() > 0 ? " ":"" ) + QUOTE_ONLY_OPTION;
            }
            else
            {
                pmFlag = 1;
                options += ( options.length() > 0 ? " ":"" ) + TRADES_ONLY_OPTION;
            }
            
            if( AppState.isHistoryTradeDebug() )
            {
                logMessage = "dbcRequestTicDataEx( CONN.ID:" + connection.getConnectionId()  
                        + " SYMBOL:" + getSymbol() 
                        + " START:" + ( startTime3 / 1000 ) 
                        + " " + new Date( startTime3 )
                        + " END:" + ( endTime / 1000 ) 
                        + " " + new Date( endTime )
                        + " OPTIONS:" + options 
                        + " ID:" + requestId 
                        + " PM:" + pmFlag
                        + " )";
                StringUtils.debug( "<<< " + logMessage );
            }            
            setStatus( OrderStatus.DONE );
            returnCode = EsignalConnector.instance().dbcRequestTicDataEx( //schedule DBC request
                        connection.getConnectionId(), 
                        getSymbol(),
                        (int)(startTime3 / 1000),
                        (int)(endTime / 1000),
                        options, //options
                        requestId, //request_id
                        pmFlag //pmFlag
                );
            if( returnCode < 0 )
            {
                //build log message, for possible error reporting:
                if( logMessage == null )
                    logMessage = "dbcRequestTicDataEx( CONN.ID:" + connection.getConnectionId()  
                            + " SYMBOL:" + getSymbol() 
                            + " START:" + ( startTime3 / 1000 ) 
                            + " " + new Date( startTime3 )
                            + " END:" + ( endTime / 1000 ) 
                            + " " + new Date( endTime )
                            + " OPTIONS:" + options 
                            + " ID:" + requestId 
                            + " PM:" + pmFlag
                            + " )";
                //Report error:                
                if( AppState.isVerbose() )
                {
                    StringUtils.error( Connection.formatRequest( logMessage ) );
                    StringUtils.error( Connection.describeError( returnCode ) ); 
                }
            }
        }
             
        return returnCode;
    }
    
    /**
     * Change time stamps in order to exclude weekends from range processing.
     * Saturday is moved back by one day for end time and by two days for
     * start time; Sunday is moved back by two days.
     * 
     * @param time
     * @param isStartTime
     * @return 
     */
    private static long skipWeekends( final long time, boolean isStartTime )
    {
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis( time );
       
        int day = calendar.get( Calendar.DAY_OF_WEEK );
        if( day == Calendar.SATURDAY )
        {
            // A Saturday start moves back two days to Friday, so the whole weekend falls inside
            // the range. A Saturday end moves back one day to Friday. The time of day stays the
            // same.
            long newStartTime = time - ( isStartTime? MILLIS_PER_DAY * 2 : MILLIS_PER_DAY * 1 );
            if( AppState.isHistoryTradeDebug() )
                StringUtils.debug( " Weekend excluded: " + new java.util.Date(newStartTime) );
            return newStartTime;
        }
        else if( day == Calendar.SUNDAY )
        {
            //Exclude Sunday and Saturday by putting time to Friday
            long newStartTime = time - ( MILLIS_PER_DAY * 2 );
            if( AppState.isHistoryTradeDebug() )
                StringUtils.debug( " Weekends excluded: " + new java.util.Date(newStartTime) );
            return newStartTime;
        }
        return time;
    }
    
    /**
     * Move given start time forward if it is earlier than the server retention allows.
     * @param conf
     * @param startTime
     * @return 
     */
    private long applyRetention( ServerConfig conf, long startTime )
    {
        if( conf.getRetentionDays() <= 0 )
            return startTime;
         
        // This is the earliest instant the server still keeps: now minus the retention days. With
        // 30 retention days it is now minus 2 592 000 000 ms. A retention of 0 or less means no
        // limit is applied.
        long retLength = System.currentTimeMillis() - conf.getRetentionDays() * MILLIS_PER_DAY;
        if( startTime < retLength )
        {
            if( AppState.isHistoryTradeDebug() )
                StringUtils.debug( "The request starting date has been modified from " 
                        + new java.util.Date( startTime )
                        + " to " + new java.util.Date( retLength )
                        + " due to the server retention " + conf.getRetentionDays() 
                        + " days" );
            
            startTime = retLength;
            
            if( AppState.isHistoryTradeDebug() )
                StringUtils.debug( " Retention applied: " + new java.util.Date(startTime) );               
        }
        //else start date later retention length. Return original value
        
        return startTime;
    }

    /**
     * If the connection isn't ready and the order got no response within a
     * minute, finish the order as timed out.
     * 
     * @param connection
     * @return 
     */
    @Override
    public int desubscribeFrom( Connection connection ) 
    {
        if( connection.getStatus() != ConnectionStatus.OPEN_READY )  
        {
            // The timeout applies only when the connection is not ready. It fires once a minute
            // has passed since the order was created with no response.
            if( createdTime + MILLIS_PER_MINUTE < System.currentTimeMillis() )
            {
                if( getResponseStatus() == OrderResponseStatus.UNKNOWN )
                {
                    if( AppState.isHistoryTradeDebug() )
                        StringUtils.debug( "Order timed out " + this );

                    if( intervalRequest != null )
                    {
                        // The final true argument tells the handler this is a timeout. The first
                        // handler that reports completion ends the order. If none does, the error
                        // handler is told and the order is marked ERROR.
                        if( intervalRequest.onReturnCode( 0, intervalUnit, currencyRequest, true  ) )
                        {
                            setResponseStatus( OrderResponseStatus.COMPLETED );
                            return 0;
                        }
                    }
                    if( historicalRequest != null )
                    {
                        if( historicalRequest.onReturnCode( 0, intervalUnit, currencyRequest, true ) )
                        {
                            setResponseStatus( OrderResponseStatus.COMPLETED );
                            return 0;
                        }
                    }
                    if( tickRequest != null )
                    {
                        if( tickRequest.onReturnCode( 0, currencyRequest, true ) )
                        {
                            setResponseStatus( OrderResponseStatus.COMPLETED );
                            return 0;
                        }
                    }

                    ErrorHandler eh = AppState.getInstance().getErrorHandler();
                    if( eh != null )
                        eh.onError( requestId, EsignalErrorCode.NO_DATA_CANNOT_CONNECT, null );

                    setResponseStatus( OrderResponseStatus.ERROR );
                }
            }
        }
        return 0;
    }
}
