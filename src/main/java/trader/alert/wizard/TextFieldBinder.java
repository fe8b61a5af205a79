/*
 * Refreshes a price alert page's value text field whenever the observed instrument changes. The
 * field is set to the text condition's text when that condition is set, and to null otherwise,
 * whatever the new instrument is.
 */
package trader.alert.wizard;

import javax.swing.JTextField;

import jclient.Instrument2;

import trader.alert.data.TextCondition;
import trader.common.data.InstrumentObserver;

class TextFieldBinder implements InstrumentObserver {
  final TextCondition source;
  final PriceAlertPage owner;

  TextFieldBinder(PriceAlertPage owner, TextCondition source) {
    this.owner = owner;
    this.source = source;
  }

  @Override
  public void instrumentChanged(Instrument2 inst) {
    JTextField field = PriceAlertPage.getValueField(owner);
    String value = null;
    if (source.isSet()) {
      value = source.getText();
    }
    field.setText(value);
  }
}
