/*
 * Reapplies the owner row's current bid and ask visibility through setVisible when the changed
 * property is the alert-state or the paid-news setting. Any other property name is ignored.
 */
package trader.common;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jutils.StringUtils;

/**
 * Resubscribes the row when the DJ alert or paid news setting changes.
 */
class AlertChangeListener implements PropertyChangeListener{
  
  final TickSubscriptionRow owner;
  
  AlertChangeListener(TickSubscriptionRow owner) {
    this.owner = owner;
  }
  
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    // Both recognised names lead to the same call, so the row's visibility flags stay as they were
    // but are applied again.
    if(StringUtils.areEqual("DJ_ALERT_STATE", evt.getPropertyName())) {
      owner.setVisible(TickSubscriptionRow.isBidVisible(owner), TickSubscriptionRow.isAskVisible(owner));
    } else if(StringUtils.areEqual("PAID_NEWS", evt.getPropertyName())) {
      owner.setVisible(TickSubscriptionRow.isBidVisible(owner), TickSubscriptionRow.isAskVisible(owner));
    }
  }
}
