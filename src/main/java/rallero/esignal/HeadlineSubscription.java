/*
 * Keeps one news-headline order that tracks symbol subscriptions grouped by root symbol and starts
 * the headline feed on a connection. subscribe and unsubscribe keep a map from each root to the
 * set of full symbols under it, and toString shows that map. Starting the feed with
 * addToConnection marks the order done before the native request. Each headline that arrives
 * through onHeadline2 marks the response OK. Stopping it with removeFromConnection only flags the
 * connection as having cancelled headlines.
 */
package rallero.esignal;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jutils.StringUtils;

class HeadlineSubscription
extends DataOrder
implements Streamable
{
  /**
   * Only set through setAllSubscribed, and only read back by isAllSubscribed and toString, which
   * then appends " ALL".
   */
  private boolean allSubscribed = false;
  /**
   * The shared subscription, made by the first getInstance call.
   */
  private static HeadlineSubscription instance;
  /**
   * Keys are root symbols (the text before the first '-'), and values are sets of the full symbols
   * under that root. The map is not synchronized.
   */
  private final Map symbolSubscriptions = new HashMap();
  
  /**
   * Creates the shared order lazily; synchronized so that concurrent first calls build only one.
   * The public constructor can still make further instances.
   */
  public static synchronized HeadlineSubscription getInstance() {
    if (instance == null) {
      instance = new HeadlineSubscription();
    }
    return instance;
  }
  
  public HeadlineSubscription()
  {
    super(DataOrderType.NEWS);
  }
  
  public boolean isAllSubscribed() {
    return allSubscribed;
  }
  
  public void setAllSubscribed(boolean allSubscribed) {
    this.allSubscribed = allSubscribed;
  }
  
  public void unsubscribe(String symbol) {
    // A '-' at position 0 does not split, so "-X" keeps itself as its root, while "IBM-A" files
    // under "IBM".
    int pos = symbol.indexOf('-');
    String rootSymbol = symbol;
    if (pos > 0) {
      rootSymbol = symbol.substring(0, pos);
    }
    Set set = findSet(rootSymbol);
    if (set == null) return;
    set.remove(symbol);
    // Drops the root entry once its last symbol is gone, so the map holds no empty sets.
    if (set.size() == 0) {
      symbolSubscriptions.remove(rootSymbol);
    }
  }
  

  private Set findSet(String symbol)
  {
    return (Set)symbolSubscriptions.get(symbol);
  }
  
  /**
   * Uses the same root rule as unsubscribe, so "IBM-A" and "IBM-B" land in one set under "IBM";
   * adding a symbol twice leaves one entry.
   */
  public void subscribe(String symbol) {
    int pos = symbol.indexOf('-');
    String rootSymbol = symbol;
    if (pos > 0) {
      rootSymbol = symbol.substring(0, pos);
    }
    Set set = findSet(rootSymbol);
    if (set == null) {
      set = new HashSet();
      symbolSubscriptions.put(rootSymbol, set);
    }
    set.add(symbol);
  }
  
  @Override
  public String toString()
  {
    return "{" + getClass().getName() + " " + 
      getSymbol() + 
      symbolSubscriptions + 
      (allSubscribed ? " ALL" : "") + "}";
  }
  

  public void onHeadline2(int errCode, String errMsg, String headline, long timems, String symbols, String topic, String source, String story, boolean end)
  {
    if (EsignalQuoteReceiver.isSessionDebug()) {
      StringUtils.debug("CALLBACK :: onHeadline( RET.CODE:" + errCode + " ID:" + errMsg + " TEXT:" + headline + " TIME:" + new Date(timems) + " SYMBOLS:" + symbols + " CATEGORIES:" + topic + " SOURCE:" + source + " LOCATOR:" + story + " ) " + this);
    }
    // Any callback counts as a reply, whatever errCode holds.
    setResponseStatus(OrderResponseStatus.OK);
  }
  

  @Override
  public int addToConnection(Connection conn)
  {
    String errLine = null;
    if (EsignalQuoteReceiver.isOptionDebug()) {
      errLine = "dbcRequestHeadlines( CONN.ID:" + conn.getConnectionId() + " )";
      StringUtils.trace("<<< " + errLine);
    }
    // Status is set to DONE before the native call, so it stays DONE even when the call returns a
    // negative code.
    setStatus(OrderStatus.DONE);
    
    int ret = 
      EsignalConnector.instance().dbcRequestHeadlines(conn.getConnectionId(), 
      getId().intValue());
    // A negative return is logged only in verbose mode, reusing the debug text when it was already
    // built.
    if ((ret < 0) && EsignalQuoteReceiver.isVerbose()) {
      errLine = errLine != null ? errLine : 
        "dbcRequestHeadlines( CONN.ID:" + conn.getConnectionId() + " )";
      StringUtils.error(Connection.describeCall(errLine));
      StringUtils.error(Connection.describeReturnCode(ret));
    }
    
    return ret;
  }
  

  @Override
  public int desubscribeFrom(Connection conn)
  {
    return 0;
  }
  
  @Override
  public int removeFromConnection(Connection conn) {
    // Sends no native request; it only marks the connection so that headlines count as cancelled.
    conn.setHeadlinesCancelled(true);
    return 0;
  }
}
