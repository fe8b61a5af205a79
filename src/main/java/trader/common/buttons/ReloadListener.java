/*
 * An order listener that reloads the TabGroup's buttons on every order event. A reset, an update
 * and a change each trigger the same reloadButtons call, whatever order or flag is passed.
 */
package trader.common.buttons;

import jclient.Order;
import jclient.OrderListener;

class ReloadListener implements OrderListener {
  final TabGroup panel;

  ReloadListener(TabGroup panel) {
    this.panel = panel;
  }

  @Override
  public void ordersReset() {
    TabGroup.reloadButtons(panel);
  }

  @Override
  public void orderUpdated(Order order, boolean flag) {
    TabGroup.reloadButtons(panel);
  }

  @Override
  public void orderChanged(Order order) {
    TabGroup.reloadButtons(panel);
  }
}
