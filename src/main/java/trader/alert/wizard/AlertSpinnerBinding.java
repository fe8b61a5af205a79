/*
 * Runs once a price-trigger condition's contract resolves. It gives the instrument to the page's
 * amount spinner, then fills the spinner text from the condition.
 */
package trader.alert.wizard;

import jclient.Instrument2;

import trader.alert.data.PriceTriggerCondition;
import trader.common.data.InstrumentListener;

class AlertSpinnerBinding implements InstrumentListener
{
  final PriceTriggerCondition alertData;
  
  final SpinnerAlertPage wizard;
  
  AlertSpinnerBinding(final SpinnerAlertPage wizard, final PriceTriggerCondition data)
  {
    this.wizard = wizard;
    alertData = data;
  }
  
  public void instrumentResolved(Instrument2 instrument)
  {
    SpinnerAlertPage.getAmountSpinner(wizard).setInstrument(instrument);
    // With disabled false, a condition with no value writes null and clears the text. Otherwise
    // the stored value is written.
    SpinnerAlertPage.getAmountSpinner(wizard).setValueText(!AlertPageBase.disabled ? !alertData.hasValue() ? null : alertData.getValue() : alertData.getValue());
  }
}
