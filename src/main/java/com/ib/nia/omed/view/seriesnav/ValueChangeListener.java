/*
 * Copies the panel's percent field value into its model's rate on each "value" property change,
 * reading the field itself rather than the event and skipping other properties and null values.
 */
package com.ib.nia.omed.view.seriesnav;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ValueChangeListener implements PropertyChangeListener {

  final SeriesNavPanel2 view;

  ValueChangeListener(SeriesNavPanel2 view) {
    this.view = view;
  }

  @Override
  public void propertyChange(PropertyChangeEvent ev) {
    if (!"value".equals(ev.getPropertyName()))
      return;
    Object rv = SeriesNavPanel2.getPercentField(view).getValue();
    if (rv != null) {
      SeriesNavPanel2.getModel(view).setRate(((Number) rv).doubleValue());
    }
  }
}
