package talrenex.history;

import jclient.Order;

/**
 * Receives the completed-orders history as it is loaded: the start, each trading day, the orders,
 * and the pauses, resets, refreshes and stop.
 */
public interface HistoryHandler {
  void dispatchStart();

  void dispatchInterval(HistoricalInterval interval);

  void dispatchStop();

  void dispatchPause();

  void dispatchOrder(Order order);

  /** Whether the handler takes the order. */
  boolean acceptsOrder(Order order);

  void dispatchReset();

  void dispatchRefresh();

  void dispatchOrderFlag(Order order, boolean flag);

  void dispatchOrderOnly(Order order);

  void dispatchFlag(boolean flag);
}
