/*
 * Page for an integer-valued condition, with an operator combo and a numeric text field. applyTo
 * fills both from an IntegerCondition. collect checks that the text is an int the condition
 * accepts, then writes the value and operator back. A document listener on the field reports edits
 * to the step. hasValidValue lets classes in the package test the text without catching an
 * exception.
 */
package trader.alert.wizard;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import feature.wizard.WizardListener;

import jutils.StringUtils;

import trader.alert.data.AlertCondition;
import trader.alert.data.IntegerCondition;
import trader.alert.data.Level1Data;
import trader.common.SwingUiUtils;
import trader.common.TraderException;
import trader.common.document.DurationField;
import trader.common.tag.ActionTags;
import trader.common.ui.FormPanel;

public class IntegerAlertPage
  extends AlertPageBase
{
  public static final WizardPage FACTORY = new IntegerAlertFactory();
  
  private final JComboBox typeCombo = new JComboBox(Level1Data.DEFAULT_VALUES);
  
  private final JTextField valueField = DurationField.createField(0, false);
  
  private IntegerAlertPage()
  {
    super(formatTag(ActionTags.VALUE_TITLE));
    this.valueField.setColumns(columns);
    
    FormPanel editor = new FormPanel();
    editor.addRow(ActionTags.TYPE, this.typeCombo);
    editor.addRow(ActionTags.VALUE, this.valueField);
    
    // The form is locked to its minimum size, then placed between two vertical gaps in a page-axis
    // box.
    SwingUiUtils.lockToMinimumSize(new Component[] { editor });
    this.getContentPanel().setLayout(new BoxLayout(this.getContentPanel(), BoxLayout.PAGE_AXIS));
    this.getContentPanel().add(SwingUiUtils.createVerticalGap());
    this.getContentPanel().add(editor);
    this.getContentPanel().add(SwingUiUtils.createVerticalGap());
    
    // Each change to the field's text reaches the step's document listener, so edits are reported
    // while the user types.
    this.valueField.getDocument().addDocumentListener(this.getDocumentListener());
  }
  
  @Override
  public void applyTo(AlertCondition alertCondition, boolean editable, WizardListener changer)
  {
    IntegerCondition data = (IntegerCondition)alertCondition;
    this.setListener(changer);
    // With disabled false, a condition without a value clears the field to null. editable only
    // enables the operator combo; the text field is never disabled here.
    this.valueField.setText(!AlertPageBase.disabled ? !data.hasValue() ? null : data.getValue() : data.getValue());
    this.typeCombo.setSelectedItem(data.getOperator());
    this.typeCombo.setEnabled(editable);
  }
  
  @Override
  public AlertCondition collect(AlertCondition alertCondition)
    throws TraderException
  {
    IntegerCondition data = (IntegerCondition)alertCondition;
    // Validation runs first, so a bad value throws TraderException before anything is written to
    // the condition.
    this.validateValue();
    try
    {
      // A setValue failure is only logged. The operator is still set and the condition is still
      // returned.
      data.setValue(this.valueField.getText());
    }
    catch (Exception ex)
    {
      StringUtils.logError(ex);
    }
    data.setOperator((Level1Data)this.typeCombo.getSelectedItem());
    this.clearError();
    return data;
  }
  
  /**
   * Turns any exception from validateValue into false.
   */
  private boolean isValueValid()
  {
    try
    {
      this.validateValue();
    }
    catch (Exception ignore)
    {
      return false;
    }
    return true;
  }
  
  private void validateValue()
    throws TraderException
  {
    int value;
    try
    {
      // parseInt rejects empty text, decimals and values beyond int range, so "12.5" or
      // "3000000000" give INVALID_VALUE. A parsed value that isValidValue refuses gives
      // VALUE_OUT_OF_RANGE instead.
      value = Integer.parseInt(this.valueField.getText());
    }
    catch (NumberFormatException ex)
    {
      throw new TraderException(ActionTags.INVALID_VALUE.format(new String[] { this.valueField.getText() }), this.valueField);
    }
    if(!IntegerCondition.isValidValue(value))
      throw new TraderException(ActionTags.VALUE_OUT_OF_RANGE.format(new String[] { value + "" }), this.valueField);
  }
  
  IntegerAlertPage(IntegerAlertFactory factory)
  {
    this();
  }
  
  static boolean hasValidValue(IntegerAlertPage page)
  {
    return page.isValueValid();
  }
}
