/*
 * Page for a volume condition on a contract. It has an operator combo using the volume operator
 * set and a volume spinner whose increment follows the selected instrument. applyTo attaches the
 * condition; when a contract exists, the spinner text is left to an AlertVolumeBinding, and
 * otherwise it is set directly. setRecord lets the base class store the instrument first, then
 * rebuilds the increment and refreshes the layout. collect validates the text before writing
 * volume, operator and instrument into the condition.
 */
package trader.alert.wizard;

import java.text.ParseException;

import javax.swing.JComboBox;

import feature.wizard.WizardListener;

import jclient.selectmenu.ContractMenuFlavour;
import jclient.Instrument2;

import veldaren.spinner.SpinnerTextEditor;
import veldaren.spinner.VolumeSpinner;

import jutils.StringUtils;

import trader.alert.data.AlertCondition;
import trader.alert.data.Level1Data;
import trader.alert.data.VolumeCondition;
import trader.common.TraderException;
import trader.common.tag.ActionTags;

public class VolumeAlertPage
  extends ContractPageBase
{
  public static final WizardPage FACTORY = new VolumeAlertFactory();
  
  /**
   * Uses VOLUME_VALUES, while the other pages offer DEFAULT_VALUES.
   */
  private final JComboBox typeCombo = new JComboBox(Level1Data.VOLUME_VALUES);
  
  private final VolumeSpinner volumeSpinner = new AlertVolumeSpinner();
  
  @Override
  protected ContractMenuFlavour getMenuFlavour()
  {
    // attachData passes this flavour to the contract menu it builds.
    return ContractMenuFlavour.ALERTS_VOLUME;
  }
  
  private VolumeAlertPage()
  {
    super(AlertPageBase.formatTag(ActionTags.VOLUME));
    ((SpinnerTextEditor)this.volumeSpinner.getEditor()).setColumns(AlertPageBase.columns);
    this.getEditor().addRow(ActionTags.TYPE, this.typeCombo);
    this.getEditor().addRow(ActionTags.VOLUME, this.volumeSpinner);
    
    this.refreshLayout();
    
    this.volumeSpinner.addChangeListener(new VolumeChangeListener(this));
    ((SpinnerTextEditor)this.volumeSpinner.getEditor()).addActionListener(new VolumeActionListener(this));
    this.volumeSpinner.getTextDocument().addDocumentListener(this.getDocumentListener());
  }
  
  @Override
  public void applyTo(AlertCondition alertCondition, boolean editable, WizardListener copyFrom)
  {
    VolumeCondition data = (VolumeCondition)alertCondition;
    // With disabled false and a contract present, the spinner text waits for the binding. The
    // operator combo is set on both paths.
    if (!AlertPageBase.disabled) {
      this.attachData(editable, data, copyFrom);
      if (data.hasContract())
      {
        data.resolveContract(new AlertVolumeBinding(this, data));
        this.typeCombo.setSelectedItem(data.getOperator());
        this.typeCombo.setEnabled(editable);
        return;
      }
    }
    this.volumeSpinner.setValueText(!AlertPageBase.disabled ? !data.hasValue() ? null : data.getValue() : data.getValue());
    this.typeCombo.setSelectedItem(data.getOperator());
    this.typeCombo.setEnabled(editable);
  }
  
  @Override
  public AlertCondition collect(AlertCondition alertCondition)
    throws TraderException
  {
    VolumeCondition data = (VolumeCondition)alertCondition;
    
    this.validateVolume();
    try
    {
      // Stores getVolume rather than the raw text. A failure is only logged, and the operator and
      // instrument are still written.
      data.setVolume(this.volumeSpinner.getVolume());
    }
    catch (Exception ex)
    {
      StringUtils.logError(ex);
    }
    data.setOperator((Level1Data)this.typeCombo.getSelectedItem());
    return this.collectInto(data);
  }
  
  @Override
  protected boolean isInputValid()
  {
    try
    {
      this.validateVolume();
    }
    catch (Exception ignore) {
    	return false;
    }
    return super.isInputValid();
  }
  
  private void validateVolume()
    throws TraderException
  {
    boolean ok;
    String volume = this.volumeSpinner.getText();
    try
    {
      int length = StringUtils.nullToEmpty(volume).trim().length();
      if (AlertPageBase.disabled)
      {
        ok = length != 0;
      }
      else
      {
        // The parsed number is cut to a long before the isInvalid check, so "12.7" is tested as
        // 12. Blank, null or unparseable text fails.
        ok = length != 0 && !StringUtils.isInvalid((double)this.volumeSpinner.getNumberFormat().parse(volume.trim(), false).longValue());
      }
    }
    catch (ParseException ignored)
    {
      ok = false;
    }
    if (!ok) {
      throw new TraderException(ActionTags.INVALID_VALUE.format(new String[] { volume }), this.volumeSpinner);
    }
  }
  
  @Override
  void setRecord(Instrument2 instrument, boolean clear)
  {
    // The base call runs first here, so the listener is notified before the increment changes. The
    // increment is built from the resolved instrument.
    super.setRecord(instrument, clear);
    this.volumeSpinner.setIncrement(new VolumeIncrement(Instrument2.resolve(instrument)));
    this.refreshLayout();
  }
  
  VolumeAlertPage(VolumeAlertFactory factory)
  {
    this();
  }
  
  static VolumeSpinner getVolumeSpinner(VolumeAlertPage page)
  {
    return page.volumeSpinner;
  }
}
