/*
 * Runs once a volume condition's contract resolves. It rebuilds the page's volume spinner
 * increment for that instrument, then fills the spinner text from the condition.
 */
package trader.alert.wizard;

import jclient.Instrument2;

import trader.alert.data.VolumeCondition;
import trader.common.data.InstrumentListener;

class AlertVolumeBinding implements InstrumentListener
{
  final VolumeCondition alertData;
  
  final VolumeAlertPage panel;
  
  AlertVolumeBinding(final VolumeAlertPage panel, final VolumeCondition data)
  {
    this.panel = panel;
    alertData = data;
  }
  
  public void instrumentResolved(Instrument2 instrument)
  {
    VolumeAlertPage.getVolumeSpinner(panel).setIncrement(new VolumeIncrement(instrument));
    // With disabled false, a condition with no value writes null and clears the text. Otherwise
    // the stored value is written.
    VolumeAlertPage.getVolumeSpinner(panel).setValueText(!AlertPageBase.disabled ? !alertData.hasValue() ? null : alertData.getValue() : alertData.getValue());
  }
}
