package trader.order.confirm.composite;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import trader.order.confirm.attribs.ConfirmAttribBase;
import trader.order.confirm.attribs.ConfirmAttribute;

/**
 * Keeps the attribute settings of an order type entry in step with the order type's own setting:
 * turning the order type's confirmation off turns off those of its attributes, and on again.
 */
class OrderTypeListener implements PropertyChangeListener {

  final CompositeOrderType owner;

  OrderTypeListener(CompositeOrderType owner) {
    this.owner = owner;
  }

  public void propertyChange(PropertyChangeEvent event) {
    // Reads the type setting's current state, not the event's value, so every change heard resyncs
    // the rest.
    ConfirmAttribute typeSetting = CompositeOrderType.getConfirmAttribs(owner);
    boolean enabled = typeSetting.isEnabled();
    for (ConfirmAttribBase attribute : owner.getAttributes()) {
      // The type setting itself is skipped; each other setting fires only if its state really
      // changes.
      if (attribute != typeSetting && attribute instanceof ConfirmAttribute) {
        ((ConfirmAttribute) attribute).setEnabled(enabled);
      }
    }
  }
}
