package trader.rebalance.portfolio;

import jutils.StringUtils;

import trader.common.data.DataListener;

/**
 * Hands the account data events on to the table's listener on the event thread, while the table
 * is not destroyed.
 */
class ModelListenerWrapper implements DataListener {
  private final RebalanceTable table;
  private final DataListener listener;

  ModelListenerWrapper( RebalanceTable table, DataListener listener) {
    this.table = table;
    this.listener = listener;
  }

  @Override
  public void refresh() {
    StringUtils.invokeLater( new Runnable() {
      @Override
      public void run() {
        // The destroyed check is made when the queued run happens, not when refresh is called.
        if ( !table.isDisposed()) {
          listener.refresh();
        }
      }
    });
  }
}
