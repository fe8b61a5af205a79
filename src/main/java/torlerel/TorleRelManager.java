/*
 * Tracks the index kind of each contract id, keeps each contract's market-data request in step
 * with it, and forwards table mouse events to a TickHandler. setCapability or putCapability stores
 * a capability by contract id, and applyCapability then restarts each matching contract's tick,
 * drops its placeholder tick and notifies listeners. updateTickWithListener is the asking side: it
 * answers at once from the map, or puts a placeholder under TAG_Q2 until a capability arrives. The
 * is* predicates read the connection, the feed settings and each contract's tick state to decide
 * whether a contract is subscribed, paused or hidden.
 */
package torlerel;

import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import feature.mdbuttons.MdButtons;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.Instrument2;
import jclient.record.RecordController;

import jcolumn.MultiTextRenderer;

import rallero.MarketDataSettings;

import jtable.basic.ColumnedTableModel;

import jutils.StringUtils;

import trader.common.ImageCatalog;
import trader.common.Icon2;

import trader.configuration.Configuration;

public class TorleRelManager {
  private static final Icon2 sharedConfig = ImageCatalog.GENERIC_TICK_ICON;
  /**
   * Keyed by boxed contract id. An id with no entry yields null, which isNativeSupported and
   * isCalculated both treat as false.
   */
  private final Map indexCapabilities = Collections.synchronizedMap(new HashMap());
  private final TickHandler tickHandler = new TickHandler();
  /**
   * Holds IndexListener and ConfigurationListener objects together. As a copy-on-write set it lets
   * notifyListeners iterate a snapshot, so adds or removes during notification do not disturb the
   * loop.
   */
  private final Set listeners = new CopyOnWriteArraySet();
  /**
   * Placeholder put under TAG_Q2 while a contract's capability is unknown; applyCapability removes
   * it for that contract.
   */
  private final EmptyTick emptyTick = new EmptyTick(null);
  /**
   * The one request this manager adds and removes for contracts during unsubscribeAll and
   * capability changes.
   */
  private final TickRequest tickRequest = new TickRequest();

  public Icon2 getSharedConfig() {
    return sharedConfig;
  }

  private static final AppContext getMarketClient() {
    return AppContext.getInstance();
  }

  private static final MarketDataSettings getSettings() {
    return getMarketClient().getConfig().getMarketDataSettings();
  }

  public static boolean isConnected() {
    return getMarketClient().getConnection().isConnected();
  }

  public static boolean isLiveFeed() {
    return getSettings().isLiveFeed();
  }

  public static boolean isDelayedFeed() {
    return getSettings().isDelayedFeed();
  }

  /** Whether an index that is both calculated and native shows its native values. */
  public static boolean isShowNativeTop() {
    return getSettings().isShowNativeTop();
  }

  public IndexCapability getIndexCapability(Instrument2 contract) {
    return getCapability(contract.getContractId());
  }

  /** True when the native values of the index are shown: a native index, or a both-kinds index
   * while the native top is shown. */
  public boolean isNativeSupported(Instrument2 contract) {
    IndexCapability capability = getIndexCapability(contract);
    return capability == IndexCapability.NATIVE
        || capability == IndexCapability.CALCULATED_AND_NATIVE && isShowNativeTop();
  }

  /** True when the contract's price is the calculated index value rather than its last price. */
  public boolean usesAlternatePrice(Contract2 contract) {
    return !Contract2.isInvalid(contract) && IndexCapabilitiesTick.isCalculatedIndex(contract)
        && !isNativeSupported(contract);
  }

  /** A calculated price is highlighted wherever it is shown. */
  public boolean isHighlighted(Contract2 contract) {
    return usesAlternatePrice(contract);
  }

  public void addListener(IndexListener l) {
    this.listeners.add(l);
  }

  public void removeListener(IndexListener l) {
    this.listeners.remove(l);
  }

  /** A configuration listener hears of each capability change as a change of configuration. */
  public void addListener(trader.configuration.ConfigurationListener l) {
    this.listeners.add(l);
  }

  public void removeListener(trader.configuration.ConfigurationListener l) {
    this.listeners.remove(l);
  }

  public boolean handleHover(Contract2 c, MultiTextRenderer mr, MouseEvent e) {
    return this.tickHandler.handleHover(c, mr, e);
  }

  public void handleClick(ColumnedTableModel ctm, ColumnRow crow, MouseEvent me) {
    this.tickHandler.handleClick(ctm, crow, me);
  }

  public void handleClickWithText(ColumnedTableModel ctm, ColumnRow crow,
      MouseEvent me, String tooltip) {
    this.tickHandler.handleRowMouse(ctm, crow, crow.getContract(), me, tooltip);
  }

  public void handleMouse(Contract2 contract, MouseEvent me) {
    this.tickHandler.handleMouse(contract, me);
  }

  public void handleMouseWithText(Contract2 t, MouseEvent me,
      String tooltip) {
    // No table model or row is passed; only the contract and tooltip reach the handler.
    this.tickHandler.handleRowMouse(null, null, t,
        me, tooltip);
  }

  public void handleRowMouse(ColumnedTableModel ctm, ColumnRow crow,
      Contract2 t, MouseEvent me, String tooltip) {
    this.tickHandler.handleRowMouse(ctm, crow, t, me, tooltip);
  }

  public void reset() {}

  public IndexCapability getCapability(Contract2 t) {
    return getCapability(t.getContractId());
  }

  public IndexCapability getCapability(Instrument2 instrument) {
    return getIndexCapability(instrument);
  }

  /** Asks for the capability of the instrument's index; the listener hears when it is known. */
  public void requestCapability(Instrument2 instrument, IndexListener listener) {
    // Instruments that are not Contract2 are ignored, and their listener is never registered.
    if (instrument instanceof Contract2) {
      updateTickWithListener((Contract2) instrument, listener);
    }
  }

  public IndexCapability getCapability(int tag) {
    return (IndexCapability) this.indexCapabilities.get(tag);
  }

  public void unsubscribeAll() {
    boolean dbg = TickTag.debugFlag;
    // Each eligible contract in the registry loses the shared request, and then listeners of both
    // kinds are dropped. With the flag set, the loop returns after the first contract and the
    // listeners stay.
    List tickers = getMarketClient().getContractRegistry().getAllContracts();

    for (Contract2 t : (List<Contract2>) tickers) {
      this.unsubscribe(t, this.tickRequest);
      if (dbg) {
        return;
      }
    }

    this.listeners.clear();
  }

  public void enableTickerRow(Configuration rowConfig) {
    StringUtils.runLater(new TickerRowAddTask(this, rowConfig));
  }

  public void disableTickerRow(Configuration rowConfig) {
    StringUtils.runLater(new TickerRowRemoveTask(this, rowConfig));
  }

  static AppContext getClientInstance() {
    return getMarketClient();
  }

  /**
   * With the flag clear, a request is added only for a visible contract that does not already hold
   * it, so repeated calls add it once.
   */
  public void subscribe(Contract2 t, TickRequest request) {
    boolean dbg = TickTag.debugFlag;
    boolean check = this.isVisible(t);
    if (!dbg) {
      if (!check) {
        return;
      }
      check = t.getTickState().hasRequest(request);
    }
    if (!check) {
      t.addRequest(request, 100);
    }
  }

  public void unsubscribe(Contract2 t, TickRequest request) {
    if (this.isEligible(t)) {
      t.removeRequest(request);
    }

  }

  /**
   * The map is written first, so listeners that read it during notification see the new value. A
   * null capability is stored, but applyCapability returns at once for it.
   */
  public void putCapability(int tag, IndexCapability capability) {
    this.indexCapabilities.put(tag, capability);
    this.applyCapability(tag, capability);
  }

  private void applyCapability(int tag, IndexCapability capability) {
    boolean dbg = TickTag.debugFlag;
    if (capability == null) {
      return;
    }
    // The tag here is the contract id handed in by putCapability.
    List tickers = getMarketClient().getContractRegistry().getContracts(tag);

    // Listeners are notified once per contract in the list: several contracts under one id mean
    // several notifications, and an empty list means none.
    for (Contract2 t : (List<Contract2>) tickers) {
      if (!dbg) {
        if (Contract2.isInvalid(t)) {
          continue;
        }
        this.restartTick(t, this.tickRequest);
      }

      TorleRelSet context = t.getGenericTicks();
      // Removing the placeholder only when it sits under TAG_Q2 undoes what updateTickWithListener
      // put there.
      if (dbg || context.contains(TorleRelRegistry.TAG_Q2, this.emptyTick)) {
        context.remove(this.emptyTick);
      }

      this.notifyListeners(tag, capability);
      if (dbg) {
        break;
      }
    }

  }

  private void notifyListeners(int tag, IndexCapability capability) {
    Iterator iterator = this.listeners.iterator();

    while (iterator.hasNext()) {
      Object o = iterator.next();
      // Configuration listeners get no tag or capability, only a change notice.
      if (o instanceof trader.configuration.ConfigurationListener) {
        ((trader.configuration.ConfigurationListener) o).onConfigurationChanged();
      } else {
        IndexListener l = (IndexListener) o;
        l.capabilityChanged(tag, capability);
      }
      if (TickTag.debugFlag) {
        break;
      }
    }

  }

  public void setCapability(Contract2 t, IndexCapability capability) {
    if (!Contract2.isInvalid(t)) {
      this.putCapability(t.getContractId(), capability);
    }

  }

  public void refreshTick(Contract2 t) {
    if (TickTag.debugFlag || this.isEligible(t)) {
      this.updateTick(t);
    }

  }

  public void updateTick(Contract2 t) {
    this.updateTickWithListener(t, (IndexListener) null);
  }

  /**
   * Example: an eligible contract with no stored capability gets emptyTick under TAG_Q2. Once
   * setCapability stores CALCULATED for its id, applyCapability removes the placeholder and
   * listeners hear capabilityChanged.
   */
  public void updateTickWithListener(Contract2 t, IndexListener listener) {
    boolean dbg = TickTag.debugFlag;
    if (this.isEligible(t)) {
      Object value = listener;
      if (!dbg) {
        // The listener is registered before the lookup, so it also hears later capability changes,
        // not only this answer.
        if (value != null) {
          this.addListener(listener);
        }
        value = this.indexCapabilities.get(t.getContractId());
      }

      IndexCapability capability = (IndexCapability) value;
      if (!dbg && capability != null) {
        this.notifyListeners(t.getContractId(), capability);
        this.applyCapability(t.getContractId(), capability);
        return;
      }

      t.getGenericTicks().put(TorleRelRegistry.TAG_Q2, this.emptyTick);
    }

  }

  /**
   * With the flag clear and the contract eligible, a subscribable contract on a delayed feed that
   * is also visible gets the given request before its state updates. Otherwise active takes the
   * delayed-feed setting: with delayed feed off the tick state is reset and then updated, and with
   * it on it is only updated.
   */
  public void restartTick(Contract2 t, TickRequest request) {
    boolean dbg = TickTag.debugFlag;
    boolean active = this.isEligible(t);

    if (!dbg) {
      if (!active) {
        return;
      }
      boolean isDelayedFeed = this.isSubscribable(t) && getSettings().isDelayedFeed();
      if (isDelayedFeed && this.isVisible(t)) {
        this.subscribe(t, request);
        t.getTickState().update();
        return;
      }
      active = getSettings().isDelayedFeed();
    }

    if (!active) {
      t.getTickState().reset();
    }
    t.getTickState().update();

  }

  /** The same as needsTick of the instrument's contract. */
  public boolean needsTick(jclient.Instrument2 instrument) {
    return needsTick(instrument == null ? null : instrument.getContractDetails());
  }

  /**
   * A tick is needed only on a connected live feed for a valid, active contract with a calculated
   * capability. Such a contract needs one when not streaming, or when streaming and isBondTick
   * holds.
   */
  public boolean needsTick(Contract2 t) {
    boolean dbg = TickTag.debugFlag;
    boolean connected = isConnected();
    if (dbg) {
      return connected;
    } else if (!connected) {
      return false;
    } else if (!getSettings().isLiveFeed()) {
      return false;
    } else if (Contract2.isInvalid(t)) {
      return false;
    } else if (!t.isActive()) {
      return false;
    } else if (!this.isCalculated(t)) {
      return false;
    } else if (!t.getTickState().isStreaming()) {
      return true;
    } else {
      boolean bondTick = this.isBondTick(t);
      return bondTick ? true : false;
    }
  }

  private boolean isCalculated(Contract2 t) {
    boolean dbg = TickTag.debugFlag;
    IndexCapability cap = this.getCapability(t);
    // True for CALCULATED or CALCULATED_AND_NATIVE, but with the flag set only for CALCULATED; a
    // missing capability gives false.
    return cap != IndexCapability.CALCULATED && (dbg || cap != IndexCapability.CALCULATED_AND_NATIVE) ? false : true;
  }

  private boolean isEligible(Contract2 t) {
    boolean dbg = TickTag.debugFlag;
    boolean connected = isConnected();
    if (dbg) {
      return connected;
    } else if (!connected) {
      return false;
    } else if (Contract2.isInvalid(t)) {
      return false;
    } else {
      boolean active = t.isActive();
      return active ? true : false;
    }
  }

  /**
   * Example: on a connected live feed, a valid, active, enabled contract that is not streaming and
   * is neither locked, queued, detached, recorded nor showing MdButtons is subscribable.
   */
  public boolean isSubscribable(Contract2 t) {
    boolean dbg = TickTag.debugFlag;
    boolean connected = isConnected();
    if (dbg) {
      return connected;
    } else if (!connected) {
      return false;
    } else if (!getSettings().isLiveFeed()) {
      return false;
    } else if (Contract2.isInvalid(t)) {
      return false;
    } else if (!t.isActive()) {
      return false;
    } else if (!t.isEnabled()) {
      return false;
    } else if (t.getTickState().isStreaming()) {
      return false;
    } else if (!this.isBondTick(t)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Follows isSubscribable but also needs a delayed feed and a contract that is already streaming.
   */
  public boolean isPaused(Contract2 t) {
    boolean dbg = TickTag.debugFlag;
    boolean connected = isConnected();
    if (dbg) {
      return connected;
    } else if (!connected) {
      return false;
    } else if (!getSettings().isLiveFeed()) {
      return false;
    } else if (!getSettings().isDelayedFeed()) {
      return false;
    } else if (Contract2.isInvalid(t)) {
      return false;
    } else if (!t.isActive()) {
      return false;
    } else if (!t.isEnabled()) {
      return false;
    } else if (!t.getTickState().isStreaming()) {
      return false;
    } else if (!this.isBondTick(t)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * The conditions of isSubscribable on a delayed feed, so subscribe adds requests for contracts
   * that are not yet streaming.
   */
  public boolean isVisible(Contract2 t) {
    boolean dbg = TickTag.debugFlag;
    boolean connected = isConnected();
    if (dbg) {
      return connected;
    } else if (!connected) {
      return false;
    } else if (!getSettings().isLiveFeed()) {
      return false;
    } else if (!getSettings().isDelayedFeed()) {
      return false;
    } else if (Contract2.isInvalid(t)) {
      return false;
    } else if (!t.isActive()) {
      return false;
    } else if (!t.isEnabled()) {
      return false;
    } else if (t.getTickState().isStreaming()) {
      return false;
    } else if (!this.isBondTick(t)) {
      return true;
    } else {
      return false;
    }
  }

  public boolean isOptionTick(Instrument2 instrument) {
    return instrument instanceof Contract2 && isOptionTick((Contract2) instrument);
  }

  /**
   * On a connected live and delayed feed, a valid, active, enabled contract counts when it is
   * streaming, queued, or MdButtons.isShown holds for its tick state.
   */
  public boolean isOptionTick(Contract2 t) {
    boolean dbg = TickTag.debugFlag;
    boolean connected = isConnected();
    if (dbg) {
      return connected;
    } else if (!connected) {
      return false;
    } else if (!getSettings().isLiveFeed()) {
      return false;
    } else if (!getSettings().isDelayedFeed()) {
      return false;
    } else if (Contract2.isInvalid(t)) {
      return false;
    } else if (!t.isActive()) {
      return false;
    } else if (!t.isEnabled()) {
      return false;
    } else if (t.getTickState().isStreaming()) {
      return true;
    } else if (t.getTickState().isQueued()) {
      return true;
    } else {
      boolean hasMarketDepth = MdButtons.isShown(t.getTickState());
      return hasMarketDepth ? true : false;
    }
  }

  /**
   * True when any of these holds: locked, queued, detached, recorded while the record controller's
   * state is active, or MdButtons shown. Because locked returns true first, the locked test inside
   * isInSweep never changes the outcome; with the flag set, only locked counts.
   */
  public boolean isBondTick(Contract2 t) {
    boolean dbg = TickTag.debugFlag;
    RecordController rpm = getMarketClient().getRecordController();
    boolean isInSweep = !dbg && t.getTickState().isLocked() ? false
        : (dbg || t.getTickState().isDetached() ? true : false);
    boolean isSweepSubscribed = !dbg && !rpm.getState().isActive() ? false
        : (dbg || rpm.isRecording(t) ? true : false);
    boolean hasMarketDepth = MdButtons.isShown(t.getTickState());
    boolean locked = t.getTickState().isLocked();
    if (dbg) {
      return locked;
    }
    return locked ? true
        : (t.getTickState().isQueued() ? true
            : (isInSweep ? true
                : (isSweepSubscribed ? true
                    : (hasMarketDepth ? true : false))));
  }

  /**
   * With the flag clear, a subscribable contract is not streaming, so isPaused returns false for
   * it and the result is true. Any contract that is not subscribable gives false.
   */
  public boolean isHidden(Contract2 t) {
    boolean dbg = TickTag.debugFlag;
    boolean subscribable = this.isSubscribable(t);
    if (dbg) {
      return subscribable;
    }
    if (!subscribable) {
      return false;
    }
    boolean paused = this.isPaused(t);
    return paused ? false : true;
  }
}
