/*
 * Requests historical time-and-sales tick data for one symbol over a time range. The constructors
 * store the range and the quote/trade choice. addToConnection turns these into a request type and
 * an options string for the native call, using times in seconds. findOrCreate caches the last DONE
 * order found by request id, and the onTickData callbacks log what arrives and mark the response
 * OK.
 */
package rallero.esignal;

import java.util.Date;

import jutils.StringUtils;

class TickDataSubscription
extends DataOrder
{
  private static final int TYPE_ONE = 1;
  private static final int TYPE_TWO = 2;
  private int ticks;
  private boolean quotes;
  private boolean trades;
  private boolean formatted;
  private long startTime2;
  private long endTime;
  /**
   * Set only by the type-based constructor when the end time is zero; getEndTime then reads the
   * clock on each call instead of the stored value.
   */
  private boolean useCurrentTime = false;
  /**
   * Static cache of the last order found by findOrCreate, shared by all instances.
   */
  private static TickDataSubscription instance;
  
  private long getStartTime() { return startTime2; }
  
  private long getEndTime() {
    return useCurrentTime ? 
      System.currentTimeMillis() : 
      endTime;
  }
  
  @Override
  public String toString()
  {
    return "{" + getClass().getName() + " " + getSymbol() + "}";
  }
  
  /**
   * Hands the boxed id back as an Object, the key type that the connection lookup takes.
   */
  public static Object asObject(Integer number) {
    return number;
  }
  
  public static TickDataSubscription findOrCreate(int rqId, Connection conn)
  {
    // The cache hits only for a DONE order with the same id; otherwise the connection is searched.
    if ((instance != null) && 
      (instance.getStatus() == OrderStatus.DONE) && 
      (instance.getId().intValue() == rqId)) {
      return instance;
    }
    TickDataSubscription found = (TickDataSubscription)conn.findOrder(
      asObject(new Integer(rqId)));
    // A found order that is not DONE is ignored, and the cache is cleared so that a stale order is
    // not returned later.
    if ((found != null) && (found.getStatus() == OrderStatus.DONE)) {
      instance = found;
      return found;
    }
    instance = null;
    return null;
  }
  

  /**
   * Takes the end time as given; a zero end is not turned into "now" here, unlike the type-based
   * constructor.
   */
  public TickDataSubscription(String symbol, boolean quotes, boolean trades, boolean formatted, int ticks, long startTime, long endTime)
  {
    super(DataOrderType.HISTORY_TOS, symbol);
    this.ticks = ticks;
    this.quotes = quotes;
    this.trades = trades;
    this.formatted = formatted;
    startTime2 = startTime;
    this.endTime = endTime;
    setSubscription(Contract2.HISTORY);
  }
  

  /**
   * The type argument selects trades only (1) or quotes only (2); any other value leaves quotes and
   * trades false, so addToConnection sends type 3 with no QUOTEONLY or TRADESONLY option.
   */
  public TickDataSubscription(String symbol, int type, boolean formatted, int ticks, long startTime, long endTime)
  {
    super(DataOrderType.HISTORY_TOS, symbol);
    
    startTime2 = startTime;
    // an end time of zero means "up to now"
    if (endTime == 0L) {
      this.useCurrentTime = true;
    } else {
      this.endTime = endTime;
    }
    this.ticks = ticks;
    this.quotes = (type == TYPE_TWO);
    this.trades = (type == TYPE_ONE);
    this.formatted = formatted;
    setSubscription(Contract2.HISTORY);
  }
  
  @Override
  public void handleReturnCode(int errCode)
  {
    // Only logs the code; it changes no status.
    if (EsignalQuoteReceiver.isTradeBarDebug()) {
      StringUtils.error("CALLBACK :: onError( ERROR:" + errCode + " ) " + this);
    }
  }
  

  public void onTickData2(long[] start, double[] array, long[] end, double[] bid2, long[] bidSiz, double[] ask, long[] askSiz, boolean statusN)
  {
    if (EsignalQuoteReceiver.isTradeTickDebug()) {
      StringUtils.debug("CALLBACK :: onTickData( done:" + statusN + " ) " + 
        this);
    }
    // Every array is indexed up to start.length, so each array that is not null must be at least
    // that long.
    for (int i = 0; i < start.length; i++) {
      if (EsignalQuoteReceiver.isTradeTickDebug()) {
        StringUtils.debug(
          i + ")" + 
          " TIME:" + new Date(start[i]) + 
          " BID:" + (bid2 == null ? "null" : 
          new StringBuilder().append("").append(bid2[i]).toString()) + 
          " SIZE:" + (bidSiz == null ? "null" : 
          new StringBuilder().append("").append(bidSiz[i]).toString()) + 
          " ASK:" + (ask == null ? "null" : 
          new StringBuilder().append("").append(ask[i]).toString()) + 
          " SIZE:" + (askSiz == null ? "null" : 
          new StringBuilder().append("").append(askSiz[i]).toString()) + 
          " PRICE:" + (array == null ? "null" : 
          new StringBuilder().append("").append(array[i]).toString()) + 
          " VOLUME:" + (end == null ? "null" : 
          new StringBuilder().append("").append(end[i]).toString()));
      }
    }
    // The response is marked OK once after the whole batch, whatever statusN holds.
    setResponseStatus(OrderResponseStatus.OK);
  }
  

  public void onTickDataEntry(long flags, long time, double bid, long bidSize, double ask, long askSize, double price, long volume, long last, boolean eof, boolean headline)
  {
    if (EsignalQuoteReceiver.isTradeTickDebug()) {
      StringUtils.debug("CALLBACK :: onTickData( FLAGS:" + flags + " TIME:" + new Date(time) + " BID:" + bid + " SIZE:" + bidSize + " ASK:" + ask + " SIZE:" + askSize + " PRICE:" + price + " VOLUME:" + volume + " TOTAL:" + last + " EOF:" + eof + " COMPLETED:" + headline + " ) " + this);
    }
    // Every entry callback marks the response OK, including the one with eof set.
    setResponseStatus(OrderResponseStatus.OK);
  }
  

  @Override
  public int addToConnection(Connection conn)
  {
    // Default type 3 covers both quotes and trades set, and neither set. Quotes only gives type 2
    // and trades only type 1, each with its option. For example, trades only with formatting gives
    // "SEGMENT=T,TRADESONLY=T,FORMT=T".
    String options = "SEGMENT=T";
    int type = 3;
    if (quotes && !trades)
    {
      type = 2;
      options = options + ",QUOTEONLY=T";
    }
    if (!quotes && trades) {
      type = 1;
      options = options + ",TRADESONLY=T";
    }
    if (formatted) {
      options = options + ",FORMT=T";
    }
    String errLine = null;
    if (EsignalQuoteReceiver.isDbcDebug()) {
      errLine = 
        "dbcRequestTicDataEx( CONN.ID:" + conn.getConnectionId() + " SYMBOL:" + 
        getSymbol() + " START:" + getStartTime() / 1000L + " END:" + 
        getEndTime() / 1000L + " OPTIONS:" + options + " )";
      StringUtils.trace("<<< " + errLine);
    }
    
    // DONE is set before the request, which is what findOrCreate requires for a callback to find
    // this order.
    setStatus(OrderStatus.DONE);
    int ret = 
      EsignalConnector.instance().dbcRequestTicDataEx(conn.getConnectionId(), 
      getSymbol(), (int)(getStartTime() / 1000L), 
      (int)(getEndTime() / 1000L), options, getId(), type);
    if ((ret < 0) && EsignalQuoteReceiver.isVerbose()) {
      errLine = 
        errLine != null ? errLine : 
        "dbcRequestTicDataEx( CONN.ID:" + conn.getConnectionId() + " SYMBOL:" + 
        getSymbol() + " START:" + getStartTime() / 1000L + " END:" + 
        getEndTime() / 1000L + " OPTIONS:" + options + " )";
      StringUtils.error(Connection.describeCall(errLine));
      StringUtils.error(Connection.describeReturnCode(ret));
    }
    
    return ret;
  }
  

  @Override
  public int removeFromConnection(Connection conn)
  {
    StringUtils.warn("Functionality is not implemented");
    
    return 0;
  }
}
