/*
 * Cancels the order under a mouse press in the dialog's order list, ignoring presses that map to
 * no index or to one beyond the selected orders.
 */
package norveza;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ListClickHandler extends MouseAdapter {
  final CancelOrdersDialog owner;
  
  ListClickHandler(CancelOrdersDialog owner) {
    this.owner = owner;
  }
  
  @Override
  public void mousePressed(MouseEvent event) {
    int index = CancelOrdersDialog.getOrderList(this.owner).locationToIndex(event.getPoint());
    if (index >= CancelOrdersDialog.getSelectedOrders(this.owner).size()) {
      return;
    }
    
    if (index < 0) {
      return;
    }
    CancelOrdersDialog.cancelOrderAt(this.owner, index);
  }
}
