/*
 * Page for a price-trigger condition on a contract, with a trigger-method combo, an operator combo
 * and a price spinner below the contract form. applyTo attaches the condition and resolves its
 * contract through an AlertSpinnerBinding, which sets the spinner's instrument and text. setRecord
 * updates the spinner, status message and trigger methods before the base class stores the
 * selection. collect validates the spinner text, then writes operator, trigger method, instrument
 * and value into the condition. isInputValid also requires the chosen contract to support alerts.
 */
package trader.alert.wizard;

import java.text.ParseException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

import feature.wizard.WizardListener;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.FixTriggerMethod;

import belvalio.OrderDefault;

import veldaren.spinner.PriceSpinner;
import veldaren.spinner.SpinnerTextEditor;

import jutils.StringUtils;

import trader.alert.data.AlertCondition;
import trader.alert.data.Level1Data;
import trader.alert.data.PriceTriggerCondition;
import trader.common.TraderException;
import trader.common.tag.ActionTags;

public class SpinnerAlertPage
  extends ContractPageBase
{
  public static final WizardPage FACTORY = new SpinnerAlertFactory();
  
  private final JComboBox typeCombo = new JComboBox(Level1Data.DEFAULT_VALUES);
  
  private final PriceSpinner amountSpinner = new PriceSpinner();
  
  private final JComboBox triggerCombo = new JComboBox();
  
  /**
   * Fixed at construction, and create() always makes a buy-side page. With disabled false, a
   * buy-side page gets a read-only symbol field in applyTo.
   */
  private final boolean buySide;
  
  public static SpinnerAlertPage create()
  {
    return new SpinnerAlertPage(true);
  }
  
  private SpinnerAlertPage(boolean buySide)
  {
    super(AlertPageBase.formatTag(ActionTags.AMOUNT));
    this.buySide = buySide;
    ((SpinnerTextEditor)this.amountSpinner.getEditor()).setColumns(AlertPageBase.columns);
    
    this.getEditor().addRow(ActionTags.TRIGGER_METHOD, this.triggerCombo);
    this.getEditor().addRow(ActionTags.TYPE, this.typeCombo);
    this.getEditor().addRow(ActionTags.AMOUNT, this.amountSpinner);
    
    // Called after the rows are added, so the locked minimum size covers them. The window is
    // packed only once the page sits in one.
    this.refreshLayout();
    
    // Three listeners cover the spinner: value changes, an action from the text editor, and text
    // edits. The last one reports to the step's document listener.
    this.amountSpinner.addChangeListener(new SpinnerChangeListener(this));
    ((SpinnerTextEditor)this.amountSpinner.getEditor()).addActionListener(new SpinnerActionListener(this));
    this.amountSpinner.getTextDocument().addDocumentListener(this.getDocumentListener());
  }
  
  @Override
  public void applyTo(AlertCondition alertCondition, boolean editable, WizardListener changer)
  {
    PriceTriggerCondition spinner = (PriceTriggerCondition)alertCondition;
    // showBid is the editability passed to attachData, so it governs only the symbol field; the
    // combos use the raw flag. For example, editable true on a buy-side page gives a read-only
    // symbol but enabled combos.
    boolean showBid = editable;
    if (!AlertPageBase.disabled)
      showBid = editable && !this.buySide;

    this.attachData(showBid, spinner, changer);
    // With disabled false, the spinner text is left to the binding when a contract exists and set
    // directly only when none does. With disabled true, both happen.
    boolean resolving = AlertPageBase.disabled || spinner.hasContract();
    if (resolving) {
      spinner.resolveContract(new AlertSpinnerBinding(this, spinner));
    }
    if (!resolving || AlertPageBase.disabled) {
      this.amountSpinner.setValueText(!AlertPageBase.disabled ? !spinner.hasValue() ? null : spinner.getValue() : spinner.getValue());
    }
    this.typeCombo.setSelectedItem(spinner.getOperator());
    this.triggerCombo.setSelectedItem(spinner.getTriggerMethod());
    this.typeCombo.setEnabled(editable);
    this.triggerCombo.setEnabled(editable);
  }
  
  @Override
  void setRecord(Instrument2 instrument, boolean clear)
  {
    this.amountSpinner.setInstrument(Instrument2.resolve(instrument));
    // A non-null contract that does not support alerts shows INVALID_CONTRACT. With disabled
    // false, a null instrument or a supported contract clears the status.
    if (AlertPageBase.disabled || ((instrument != null) && (!instrument.getContractInfo().supportsAlerts())))
    {
      this.getStatusLabel().showMessage(ActionTags.INVALID_CONTRACT.getText());
    }
    else
    {
      this.getStatusLabel().clear();
    }

    if (!AlertPageBase.disabled && instrument != null) {
      // Trigger choices depend on the security type, so the model is replaced for each non-null
      // instrument and kept for null. A new DefaultComboBoxModel starts on its first entry.
      this.triggerCombo.setModel(new DefaultComboBoxModel(FixTriggerMethod.valuesFor(instrument.getSecType())));
    }
    // With clear set, the trigger method is preset from this instrument's order defaults when they
    // exist. Otherwise the new model's first entry stays selected.
    if ((instrument != null) && (clear))
    {
      OrderDefault od = AppContext.getInstance().getOrderDefaults().getDefault(instrument);
      if (AlertPageBase.disabled)
        return;
      if (od != null) {
        this.triggerCombo.setSelectedItem(od.getSettings().getTriggerMethod());
      }
    }
    // The base call comes after the combos are updated, so the listener it notifies sees the new
    // trigger choices. refreshLayout then packs the window for any size change.
    super.setRecord(instrument, clear);
    this.refreshLayout();
  }
  
  @Override
  public AlertCondition collect(AlertCondition alertCondition)
    throws TraderException
  {
    PriceTriggerCondition spinner = (PriceTriggerCondition)alertCondition;
    // Throws before anything is written to the condition.
    validateAmount();
    spinner.setOperator((Level1Data)this.typeCombo.getSelectedItem());
    spinner.setTriggerMethod((FixTriggerMethod)this.triggerCombo.getSelectedItem());
    // The instrument is copied before the value. The value goes onto the same object collectInto
    // returns, and a setValue failure is only logged.
    alertCondition = super.collectInto(spinner);
    try
    {
      spinner.setValue(this.amountSpinner.getText());
    }
    catch (Exception ex)
    {
      StringUtils.logError(ex);
    }
    return alertCondition;
  }
  
  @Override
  protected boolean isInputValid()
  {
    try
    {
      validateAmount();
    }
    catch (Exception ignore)
    {
      return false;
    }
    Instrument2 inst = this.getSelected();
    // Checked in order: the amount must be valid; with disabled false, an instrument must be
    // chosen and support alerts; then comes the base non-null check.
    if (!AlertPageBase.disabled)
    if ((inst == null) || (!inst.getContractInfo().supportsAlerts()))
    {
      return false;
    }
    if (AlertPageBase.disabled)
      return inst.getContractInfo().supportsAlerts();
    return super.isInputValid();
  }
  
  private void validateAmount()
    throws TraderException
  {
    boolean ok;
    String amount = this.amountSpinner.getText();
    try
    {
      // nullToEmpty and trim make null or blank text fail, so "   " has length 0. With disabled
      // false, the text must also parse with the spinner's number format and pass the isInvalid
      // check; " 12.5 " is trimmed, then parsed.
      int length = StringUtils.nullToEmpty(amount).trim().length();
      if (AlertPageBase.disabled)
      {
        ok = length != 0;
      }
      else
      {
        ok = length != 0 && !StringUtils.isInvalid(this.amountSpinner.getNumberFormat().parse(amount.trim(), false).doubleValue());
      }
    }
    catch (ParseException ignored)
    {
      // A parse failure gives the same INVALID_VALUE error as blank text.
      ok = false;
    }
    if (!ok) {
      throw new TraderException(ActionTags.INVALID_VALUE.format(new String[] { amount }), this.amountSpinner);
    }
  }
  
  SpinnerAlertPage(boolean buySide, SpinnerAlertFactory factory)
  {
    this(buySide);
  }
  
  static PriceSpinner getAmountSpinner(SpinnerAlertPage page)
  {
    return page.amountSpinner;
  }
}
