/*
 * Caches account data fed in by AccountListener: net liquidation and equity-with-loan values,
 * summary rows in PositionMaps, currency positions in BulkQuery lookups, and per-model image maps,
 * plus the latest primary and BASE positions. One shared root instance keeps a map of per-account
 * child caches, which is rebuilt on each model change. getModel falls back to the root when an
 * account has no child. Listeners sit in three ordered sets (IB, away, all) plus per-key
 * subscriptions. Double.MAX_VALUE marks an amount not yet received.
 */
package trader.portfolio;

import jalrotor.ChildRegistry;
import jalrotor.ModelListener;
import jalrotor.PortfolioPosition;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.SecurityType;

import jutils.OrderSet;
import jutils.StringUtils;

import trader.common.data.BaseObserver;
import trader.common.data.ListenerTable;
import trader.common.data.PositionObserver;

public class AccountCache {
  
  /**
   * Root cache shared by the application, wrapped in a ModelCache; getModel returns it when an
   * account has no child cache.
   */
  public static final AccountCache instance = new ModelCache(new AccountCache());

  private final PositionMap positions = new PositionMap();
  /**
   * Per-account PositionMaps, keyed by account string and created on demand by addPosition.
   */
  private final HashMap accountPositions = new HashMap();
  private final BulkQuery byName = new BulkQuery();
  private final BulkQuery currencies = new BulkQuery();
  private final BulkQuery byAccount = new BulkQuery();
  /**
   * Child caches keyed by account name; AccountListener.modelChanged fills it through getModelMap,
   * and reset clears it.
   */
  private final Map models = new HashMap();

  /**
   * Maps a model image name to a BulkQuery of that image's non-BASE positions keyed by currency,
   * as built by recordImage.
   */
  private final HashMap accountImages = new HashMap();
  /**
   * Holds Double.MAX_VALUE until a NetLiquidation or EquityWithLoanValue summary parses, and again
   * after each reset.
   */
  private double netLiquidation = Double.MAX_VALUE;
  private double equityWithLoan = Double.MAX_VALUE;
  private PortfolioPosition primary;
  private PortfolioPosition baseImage;
  private final ListenerTable subscriptions = new ListenerTable();
  private final Set ibListeners = new OrderSet();
  private final Set awayListeners = new OrderSet();
  private final Set allListeners = new OrderSet();
  /**
   * Built around this cache, so the listener handed out by getListener updates this instance and
   * the children it registers.
   */
  private final ModelListener listener = new AccountListener(this);

  public PositionMap getPositions() {
    return positions;
  }

  public PositionMap getPositionsFor(String account) {
    return (PositionMap) accountPositions.get(account);
  }

  double getNetLiquidation() {
    return netLiquidation;
  }

  double getEquityWithLoan() {
    return equityWithLoan;
  }

  public PortfolioPosition getPrimary() {
    return primary;
  }

  public PortfolioPosition getBaseImage() {
    return baseImage;
  }

  public PortfolioPosition getNamedPosition(String currency) {
    return (PortfolioPosition) byName.get(currency);
  }


  public BulkQuery getByName() {
    return byName;
  }

  public BulkQuery getCurrencies() {
    return currencies;
  }

  public BulkQuery getByAccount() {
    return byAccount;
  }

  public HashMap getAccountImages() {
    return accountImages;
  }

  public ModelListener getListener() {
    return listener;
  }

  private static final AppContext fetchContext() {
    return AppContext.getInstance();
  }

  AccountCache() {
  }

  /**
   * Clears every map and value, including the child model caches, before notifying, so listeners
   * receive positionsCleared on an already empty cache. The listener sets and subscriptions are
   * kept across a reset.
   */
  void reset() {
    positions.clear();
    accountPositions.clear();
    byName.clear();
    currencies.clear();
    byAccount.clear();
    accountImages.clear();
    netLiquidation = Double.MAX_VALUE;
    equityWithLoan = Double.MAX_VALUE;
    primary = null;
    baseImage = null;
    models.clear();
    notifyListeners(PortfolioType.IB);
    notifyListeners(PortfolioType.AWAY);
  }

  // true when the position is withheld from the listener: BASE rows only reach BaseObserver listeners
  private static boolean isVisibleTo(PortfolioPosition position, PositionObserver listener) {
    boolean matches = "BASE".equals(position.getCurrency());
    if (matches) {
      // Example: a BASE row and a plain PositionObserver give true, so replayTo and notifyPosition
      // skip that listener; a non-BASE row always gives false.
      matches = !(listener instanceof BaseObserver);
    }
    return matches;
  }

  /**
   * Only CASH instruments have a base entry, looked up in byName by symbol; any other security
   * type gives null.
   */
  PortfolioPosition findBaseFor(Instrument2 inst) {
    PortfolioPosition base = null;
    if (inst.getSecurityType() == SecurityType.CASH) {
      base = (PortfolioPosition) byName.get(inst.getSymbol());
    }
    return base;
  }

  /**
   * Sends each byName position to a single listener, using the same BASE filter as notifyPosition.
   */
  void replayTo(PositionObserver listener) {
    for (Iterator i = byName.positionIterator(); i.hasNext();) {
      PortfolioPosition position = (PortfolioPosition) i.next();
      if (!isVisibleTo(position, listener)) {
        listener.positionChanged(position);
      }
    }
  }

  /**
   * Only the two known keys change state. A value that fails to parse, including a null, is logged
   * and leaves the previous number in place.
   */
  private void applySummary(ChildRegistry value) {
    try {
      if ("NetLiquidation".equals(value.getKey())) {
        netLiquidation = Double.parseDouble(value.getValue());
      } else if ("EquityWithLoanValue".equals(value.getKey())) {
        equityWithLoan = Double.parseDouble(value.getValue());
      }
    } catch (Exception ex) {
      StringUtils.logException(ex);
    }
  }

  /**
   * AWAY positions never become primary or base; for other types each matching update replaces the
   * previous one, so the latest wins.
   */
  private void recordBase(PortfolioType type, PortfolioPosition position) {
    if (type != PortfolioType.AWAY && position.isPrimary()) {
      primary = position;
    }

    if (type != PortfolioType.AWAY && "BASE".equals(position.getCurrency())) {
      baseImage = position;
    }
  }

  /**
   * Creates the account's PositionMap on first use; a later row with the same key and currency
   * replaces the earlier one.
   */
  public void addPosition(ChildRegistry value) {
    PositionMap map = (PositionMap) accountPositions.get(value.getAccountSpec().getAccount());
    if (map == null) {
      map = new PositionMap();
      accountPositions.put(value.getAccountSpec().getAccount(), map);
    }
    map.put(value);
  }

  /**
   * Reads the first summary row keyed TotalCashValue in the root positions map, or returns
   * Double.MAX_VALUE when none has arrived. An unparsable value throws NumberFormatException to
   * the caller.
   */
  double getTotalCash() {
    ChildRegistry value = positions.findByName("TotalCashValue");
    if (value == null) {
      return Double.MAX_VALUE;
    }
    return Double.parseDouble(value.getValue());
  }

  /**
   * Files each non-BASE position under its account spec's model name, creating the image map on
   * first use; a repeated currency replaces the earlier position.
   */
  private void recordImage(PortfolioPosition position) {
    String name = position.getCurrency();
    if (name.equals("BASE")) {
      return;
    }
    String image = position.getAccountSpec().getModel();
    BulkQuery map = (BulkQuery) accountImages.get(image);
    if (map == null) {
      map = new BulkQuery();
      accountImages.put(image, map);
    }
    map.put(name, position);
  }

  /**
   * True when any image other than Core holds an active position for the name; inactive entries
   * and the Core image do not count.
   */
  public boolean hasCore(String name) {
    for (Iterator i = accountImages.entrySet().iterator(); i.hasNext();) {
      Map.Entry entry = (Map.Entry) i.next();
      if ("Core".equals(entry.getKey())) {
        continue;
      }

      Object temp2 = entry.getValue() != null ? ((BulkQuery) entry.getValue()).get(name) : null;
      PortfolioPosition pp2 = (PortfolioPosition) temp2;
      if (pp2 == null) {
        continue;
      }
      if (pp2.isActive()) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns null when the image is unknown or holds no entry for the symbol.
   */
  public PortfolioPosition getImage(String imageName, String symbol) {
    ConcurrentHashMap map = (ConcurrentHashMap) accountImages.get(imageName);
    return map != null ? (PortfolioPosition) map.get(symbol) : null;
  }

  /**
   * Returns the currency names of the image's positions, sorted ascending. With coreImages false
   * only active positions are listed, and an unknown image gives an empty list.
   */
  public List listNames(String imageName, boolean coreImages) {
    List names = new ArrayList();
    BulkQuery images = (BulkQuery) accountImages.get(imageName);
    if (images != null) {
      for (Iterator i = images.values().iterator(); i.hasNext();) {
        PortfolioPosition cm = (PortfolioPosition) i.next();
        if (!coreImages) {
          if (!cm.isActive()) {
            continue;
          }
        }

        names.add(cm.getCurrency());
      }
      Collections.sort(names);
    }
    return names;
  }

  /**
   * Subscriptions are fired by AccountListener.summaryUpdated with the key of each summary row it
   * stores.
   */
  public void subscribe(String currency, Connection listener) {
    subscriptions.add(currency, listener);
  }

  public void unsubscribe(String currency, Connection listener) {
    subscriptions.remove(currency, listener);
  }

  /**
   * Every type other than AWAY shares the IB listener set.
   */
  private Set listenersFor(PortfolioType type) {
    if (type == PortfolioType.AWAY) {
      return awayListeners;
    } else {
      return ibListeners;
    }
  }

  public void addAccountListener(PortfolioType type, PositionObserver listener) {
    listenersFor(type).add(listener);
  }

  public void removeAccountListener(PortfolioType type, PositionObserver listener) {
    listenersFor(type).remove(listener);
  }

  /**
   * Returns a copy of byName's keys, so changes to the list do not touch byName.
   */
  public List getAccountNames() {
    return new ArrayList(byName.keySet());
  }

  /**
   * Only listeners registered for this type are told, filtered as in replayTo; listeners in
   * allListeners are reached through notifyAllListeners instead.
   */
  void notifyPosition(PortfolioType type, PortfolioPosition position) {
    for (Iterator i = listenersFor(type).iterator(); i.hasNext();) {
      PositionObserver listener = (PositionObserver) i.next();
      if (!isVisibleTo(position, listener)) {
        listener.positionChanged(position);
      }
    }
  }

  void notifyListeners(PortfolioType type) {
    for (Iterator i = listenersFor(type).iterator(); i.hasNext();) {
      PositionObserver listener = (PositionObserver) i.next();
      listener.positionsCleared();
    }
  }

  public void addListener(PositionObserver listener) {
    allListeners.add(listener);
  }

  public void removeListener(PositionObserver listener) {
    allListeners.remove(listener);
  }

  void notifyAllListeners(PortfolioPosition position) {
    for (Iterator i = allListeners.iterator(); i.hasNext();) {
      PositionObserver listener = (PositionObserver) i.next();
      listener.positionChanged(position);
    }
  }

  /**
   * Returns the account's child cache, or the root instance when none is registered.
   */
  public AccountCache getModel(String accountName) {
    AccountCache value = findModel(accountName);
    if (value == null) {
      value = instance;
    }
    return value;
  }

  public List getModels() {
    return new ArrayList(models.values());
  }
  
  private AccountCache findModel(String accountName) {
    return (AccountCache) models.get(accountName);
  }

  /**
   * Removes the image whose name equals image through the iterator, so the key set is changed
   * while it is being walked.
   */
  public void removeImage(AccountSpec as, String image) {
    for (Iterator i = accountImages.keySet().iterator(); i.hasNext();) {
      String value = (String) i.next();
      if (!value.equals(image)) {
        continue;
      }
      StringUtils.logInfo("acct image removing deleted model " + image);
      i.remove();
    }
  }

  /**
   * Returns true when byName or awayListeners holds anything.
   */
  public boolean hasEntries() {
    return !(byName.isEmpty() && awayListeners.isEmpty());
  }

  static AppContext getContext() {
    return fetchContext();
  }

  /**
   * These package-level static helpers let AccountListener reach the private state and methods of
   * a given target cache, whether it is the root or a child.
   */
  static Map getModelMap(AccountCache target) {
    return target.models;
  }

  static void applySummaryIn(AccountCache target, ChildRegistry value) {
    target.applySummary(value);
  }

  static PositionMap getPositionsOf(AccountCache target) {
    return target.positions;
  }

  static ListenerTable getSubscriptions(AccountCache target) {
    return target.subscriptions;
  }

  static AccountCache findModelIn(AccountCache target, String accountName) {
    return target.findModel(accountName);
  }

  static void recordBaseIn(AccountCache target, PortfolioType type, PortfolioPosition position) {
    target.recordBase(type, position);
  }

  static void recordImageIn(AccountCache target, PortfolioPosition position) {
    target.recordImage(position);
  }
}
