/*
 * Forwards each HistoryHandler event to an array of handlers, in array order. After each handler
 * returns, the loop checks the static CompletedOrdersManager.flag, and when it is set the handlers
 * later in the array do not receive that event. Array order therefore decides which handlers are
 * reached. The array is stored as passed, so an empty array makes every dispatch do nothing.
 */
package talrenex.history;

import jclient.Order;

public class CompositeHandler implements HistoryHandler {

  private final HistoryHandler[] handlers;

  public CompositeHandler( final HistoryHandler[] handlers ) {
    this.handlers = handlers;
  }
  
  @Override
  public void dispatchStart() {
    for( int i = 0; i < handlers.length; ++ i ) {
      handlers[ i ].dispatchStart();
      // The flag is read after the call, so the handler that sets it still receives the event, and
      // the check repeats for every handler of every event.
      if (CompletedOrdersManager.flag) {
        break;
      }
    }
  }

  @Override
  public void dispatchInterval(final HistoricalInterval interval) {
    for (int i = 0; i < handlers.length; ++ i) {
      handlers[i].dispatchInterval(interval);
      if (CompletedOrdersManager.flag) {
          break;
      }
    }
  }

  @Override
  public void dispatchStop() {
    for (int i = 0; i < handlers.length; ++ i) {
      handlers[i].dispatchStop();
      if (CompletedOrdersManager.flag) {
        break;
      }
    }
  }

  @Override
  public void dispatchPause() {
    for (int i = 0; i < handlers.length; ++ i) {
      handlers[i].dispatchPause();
      if (CompletedOrdersManager.flag) {
        break;
      }
    }
  }

  @Override
  public void dispatchOrder(final Order order) {
    for (int i = 0; i < handlers.length; ++ i) {
      handlers[i].dispatchOrder(order);
      if (CompletedOrdersManager.flag) {
          break;
      }
    }
  }

  @Override
  public boolean acceptsOrder(final Order order) {
    // This always returns false and does not ask the wrapped handlers.
    return false;
  }

  @Override
  public void dispatchReset() {
    for (int i = 0; i < handlers.length; ++ i) {
      handlers[i].dispatchReset();
      if (CompletedOrdersManager.flag) {
        break;
      }
    }
  }

  @Override
  public void dispatchRefresh() {
    for (int i = 0; i < handlers.length; ++ i) {
      handlers[i].dispatchRefresh();
      if (CompletedOrdersManager.flag) {
        break;
      }
    }
  }

  @Override
  public void dispatchOrderFlag(final Order order, final boolean flag) {
    for (int i = 0; i < handlers.length; ++ i) {
      handlers[i].dispatchOrderFlag(order, flag);
      if (CompletedOrdersManager.flag) {
          break;
      }
    }
  }

  @Override
  public void dispatchOrderOnly(final Order order) {
    for (int i = 0; i < handlers.length; ++ i) {
      handlers[i].dispatchOrderOnly(order);
      if (CompletedOrdersManager.flag) {
          break;
      }
    }
  }

  @Override
  public void dispatchFlag(final boolean flag) {
    for (int i = 0; i < handlers.length; ++ i) {
      handlers[i].dispatchFlag(flag);
      if (CompletedOrdersManager.flag) {
          break;
      }
    }
  }

}
