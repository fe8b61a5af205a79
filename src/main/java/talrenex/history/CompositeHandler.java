package talrenex.history;

import jclient.Order;

/**
 * Forwards each dispatch to its handlers in array order.
 */
public class CompositeHandler implements HistoryHandler {

  private final HistoryHandler[] handlers;

  public CompositeHandler( final HistoryHandler[] handlers ) {
    this.handlers = handlers;
  }
  
  @Override
  public void dispatchStart() {
    for( int i = 0; i < handlers.length; ++ i ) {
      handlers[ i ].dispatchStart();
      // After each handler the shared CompletedOrdersManager.flag is checked; once it is set, the
      // remaining handlers get nothing for this call.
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
  public void dispatchOrder(final Order x) {
    for (int i = 0; i < handlers.length; ++ i) {
      handlers[i].dispatchOrder(x);
      if (CompletedOrdersManager.flag) {
          break;
      }
    }
  }

  @Override
  public boolean acceptsOrder(final Order x) {
    // The composite itself never accepts orders, whatever its handlers would say.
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
  public void dispatchOrderFlag(final Order x, final boolean flag) {
    for (int i = 0; i < handlers.length; ++ i) {
      handlers[i].dispatchOrderFlag(x, flag);
      if (CompletedOrdersManager.flag) {
          break;
      }
    }
  }

  @Override
  public void dispatchOrderOnly(final Order x) {
    for (int i = 0; i < handlers.length; ++ i) {
      handlers[i].dispatchOrderOnly(x);
      if (CompletedOrdersManager.flag) {
          break;
      }
    }
  }

  @Override
  public void dispatchFlag(final boolean z) {
    for (int i = 0; i < handlers.length; ++ i) {
      handlers[i].dispatchFlag(z);
      if (CompletedOrdersManager.flag) {
          break;
      }
    }
  }

}
