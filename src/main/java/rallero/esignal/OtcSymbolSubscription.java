/*
 * Manages an over-the-counter market-depth order for one symbol, and keeps a static cache of the
 * last one found. getOrCreate serves the cached order or looks one up on the connection under the
 * key from buildKey. addToConnection and removeFromConnection start and stop the native OTC feed,
 * and each clears the depth book. onData4 feeds each level into the book and publishes an update
 * when its last argument is true.
 */
package rallero.esignal;

import jutils.StringUtils;

class OtcSymbolSubscription
extends DataOrder
implements SymbolRequest
{
  /**
   * Depth book for this symbol, built with a no-op publisher; it is emptied on reset, add and
   * remove.
   */
  private final DepthBook2 feed;
  /**
   * Static cache shared by all symbols; it holds at most one order, cleared by
   * removeFromConnection for the matching symbol.
   */
  private static SymbolRequest instance = null;
  private static final String suffix = "OTC";
  
  
  @Override
  public String toString()
  {
    return "{" + getClass().getName() + " " + getSymbol() + "}";
  }
  
  /**
   * Lookup key on the connection, e.g. "MSFT" gives "MSFT+OTC".
   */
  public static Object buildKey(String symbol)
  {
    return symbol + "+" + suffix;
  }
  
  
  public static SymbolRequest getOrCreate(String symbol, Connection connection)
  {
    // The cache is used only when it is DONE and for the same symbol; otherwise it is replaced by
    // whatever the connection holds under the key, even a non-DONE order or the lookup's empty
    // result.
    if ((instance != null) && (instance.getStatus() == OrderStatus.DONE) && (instance.getSymbol().equals(symbol))) {
      return instance;
    }
    instance = (SymbolRequest)connection.findOrder(buildKey(symbol));
    return instance;
  }
  
  @Override
  public synchronized void reset()
  {
    super.reset();
    feed.clear();
  }
  

  /**
   * Private, so the constructor is reached only within this class.
   */
  private OtcSymbolSubscription(String symbol, Contract2 contract)
  {
    super(DataOrderType.LEVEL2_OTC, symbol);
    feed = new DepthBook2(symbol, contract, DepthBook2.noopPublisher);
    setSubscription(contract);
  }
  

  @Override
  public int removeFromConnection(Connection conn)
  {
    // Clears the static cache only when it refers to this symbol, so a cached order for another
    // symbol survives.
    if ((instance != null) && 
      (instance.getSymbol().equals(getSymbol()))) {
      instance = null;
    }
    
    String errLine = null;
    
    if (EsignalQuoteReceiver.isMarketDepthDebug()) {
      errLine = "dbcDeleteOTCSymbol( CONN.ID:" + conn.getConnectionId() + " SYMBOL:" + getSymbol() + " )";
      StringUtils.trace("<<< " + errLine);
    }
    
    int ret = EsignalConnector.instance().dbcDeleteOTCSymbol(conn.getConnectionId(), getSymbol());
    if ((ret < 0) && EsignalQuoteReceiver.isVerbose()) {
      errLine = errLine != null ? errLine : "dbcDeleteOTCSymbol( CONN.ID:" + conn.getConnectionId() + " SYMBOL:" + getSymbol() + " )";
      StringUtils.error(Connection.describeCall(errLine));
      StringUtils.error(Connection.describeReturnCode(ret));
    }
    // The order is marked inactive and its book cleared whatever the native call returned.
    setActive(false);
    feed.clear();
    
    return ret;
  }
  

  @Override
  public int addToConnection(Connection conn)
  {
    String errLine = null;
    // Empties the book first so that levels from an earlier session do not mix with the new feed.
    feed.clear();
    if (EsignalQuoteReceiver.isMarketDepthDebug()) {
      errLine = "dbcAddOTCSymbol( CONN.ID:" + conn.getConnectionId() + " SYMBOL:" + getSymbol() + " )";
      StringUtils.trace("<<< " + errLine);
    }
    
    // Marking DONE before the native call is what lets getOrCreate serve this order from the
    // cache.
    setStatus(OrderStatus.DONE);
    int ret = 
      EsignalConnector.instance().dbcAddOTCSymbol(conn.getConnectionId(), getSymbol());
    if ((ret < 0) && EsignalQuoteReceiver.isVerbose()) {
      errLine = errLine != null ? errLine : "dbcAddOTCSymbol( CONN.ID:" + conn.getConnectionId() + " SYMBOL:" + getSymbol() + " )";
      StringUtils.error(Connection.describeCall(errLine));
      StringUtils.error(Connection.describeReturnCode(ret));
    }
    setActive(true);
    
    return ret;
  }
  

  public void onData4(String mmid, double price, int size, long timems, char typeLevel3, char updateType, boolean end, boolean level3TypeEnabled, boolean isBid)
  {
    setResponseStatus(OrderResponseStatus.OK);
    if (EsignalQuoteReceiver.isDepthDebug()) {
      StringUtils.debug("CALLBACK :: onData( mmid: " + mmid + " price: " + price + " size: " + size + " time: " + timems + " side: " + typeLevel3 + " closed: " + end + " update: " + updateType + " end: " + isBid + " ) " + this);
    }
    
    // Multiplies the reported size by 100 before it enters the book, e.g. size 5 becomes 500.
    int sizeInLots = size * 100;
    DepthUpdater updater = DepthBook2.insertUpdater;
    
    // a zero price and a closed entry each get their own updater
    if (price == 0.0D) {
      updater = DepthBook2.zeroPriceUpdater;
    } else if (end) {
      updater = DepthBook2.deleteUpdater;
    } else {
      updater = DepthBook2.updateUpdater;
    }
    
    // Only 'A' goes to the bid side; every other character, including unexpected ones, goes to the
    // ask side.
    if (typeLevel3 == 'A') {
      // mmid is passed both as the level key and as the market maker.
      feed.applyBid(mmid, mmid, timems, price, sizeInLots, updater);
    } else {
      feed.applyAsk(mmid, mmid, timems, price, sizeInLots, updater);
    }
    // Publishing waits for this flag, so several levels can be applied before one update goes out.
    if (isBid) {
      feed.publishUpdate(false);
    }
  }
  
  public void onEmptyMessage() {
    setResponseStatus(OrderResponseStatus.OK);
  }
}
