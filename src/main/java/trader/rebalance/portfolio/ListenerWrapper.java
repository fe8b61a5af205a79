package trader.rebalance.portfolio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jutils.StringUtils;

/**
 * Hands the portfolio's changes on to the table's listener on the event thread, while the table
 * is not destroyed.
 */
class ListenerWrapper implements ChangeListener {
  private final RebalanceTable table;
  private final ChangeListener listener;

  ListenerWrapper( RebalanceTable table, ChangeListener listener) {
    this.table = table;
    this.listener = listener;
  }

  @Override
  public void stateChanged( final ChangeEvent e) {
    StringUtils.invokeLater( new Runnable() {
      @Override
      public void run() {
        // Checked on the event thread at run time, since the table may be destroyed between the
        // change and the queued run.
        if ( !table.isDisposed()) {
          listener.stateChanged( e);
        }
      }
    });
  }
}
