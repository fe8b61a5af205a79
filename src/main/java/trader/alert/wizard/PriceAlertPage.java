/*
 * Page for a price condition on a contract. It adds an operator combo and a price field to the
 * inherited contract form. applyTo attaches the condition through the base class; when a contract
 * exists, the price text is left to a PriceAlertBinding, and otherwise it is set directly. collect
 * checks that the text parses as a double, writes value and operator, then lets collectInto add
 * the selected instrument.
 */
package trader.alert.wizard;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import feature.wizard.WizardListener;

import jclient.selectmenu.ContractMenuFlavour;

import jutils.StringUtils;

import trader.alert.data.AlertCondition;
import trader.alert.data.Level1Data;
import trader.alert.data.PriceCondition;
import trader.common.SwingUiUtils;
import trader.common.TraderException;
import trader.common.document.DurationField;
import trader.common.tag.ActionTags;

public class PriceAlertPage
  extends ContractPageBase
{
  public static final WizardPage FACTORY = new PriceAlertFactory();
  
  private final JComboBox typeCombo = new JComboBox(Level1Data.DEFAULT_VALUES);
  
  private final JTextField valueField = DurationField.createField(0, false);
  
  @Override
  protected ContractMenuFlavour getMenuFlavour()
  {
    return ContractMenuFlavour.DEFAULT;
  }
  
  private PriceAlertPage()
  {
    super(AlertPageBase.formatTag(ActionTags.PRICE));
    this.valueField.setColumns(AlertPageBase.columns);
    this.getEditor().addRow(ActionTags.TYPE, this.typeCombo);
    this.getEditor().addRow(ActionTags.PRICE, this.valueField);
    // Runs after both rows are added, so the new labels are included.
    SwingUiUtils.alignLabels(this.getEditor());
    this.valueField.getDocument().addDocumentListener(this.getDocumentListener());
  }
  
  @Override
  public void applyTo(AlertCondition alertCondition, boolean editable, WizardListener changer)
  {
    final PriceCondition pricing = (PriceCondition)alertCondition;
    // With disabled false and a contract present, resolveContract is called again after
    // attachData's own call. The binding gets the page and the condition, and the text field is
    // not set here.
    if (!AlertPageBase.disabled) {
      this.attachData(editable, pricing, changer);
      if (pricing.hasContract()) {
        pricing.resolveContract(new PriceAlertBinding(this, pricing));
        this.typeCombo.setSelectedItem(pricing.getOperator());
        this.typeCombo.setEnabled(editable);
        return;
      }
    }
    // Reached when there is no contract or disabled is true. A missing value clears the field to
    // null.
    this.valueField.setText(!AlertPageBase.disabled ? !pricing.hasValue() ? null : pricing.getValue() : pricing.getValue());
    this.typeCombo.setSelectedItem(pricing.getOperator());
    this.typeCombo.setEnabled(editable);
  }
  
  @Override
  public AlertCondition collect(AlertCondition alertCondition)
    throws TraderException
  {
    PriceCondition pricing = (PriceCondition)alertCondition;
    // Checked before writing, so unparseable text leaves the condition untouched.
    this.validateValue();
    try
    {
      pricing.setValue(this.valueField.getText());
    }
    catch (Exception ex)
    {
      StringUtils.logError(ex);
    }
    pricing.setOperator((Level1Data)this.typeCombo.getSelectedItem());
    // Runs last. It clears the error and copies the selected instrument, if there is one.
    return this.collectInto(pricing);
  }
  
  @Override
  protected boolean isInputValid()
  {
    // The price text must parse before the base check on the selected instrument. For example,
    // "1.25" passes, while "" or "abc" fail.
    try
    {
      this.validateValue();
    }
    catch (Exception ignore)
    {
      return false;
    }
    return super.isInputValid();
  }
  
  private void validateValue()
    throws TraderException
  {
    try
    {
      // Only parseability is checked. There is no range test, so zero or negative prices pass.
      Double.parseDouble(this.valueField.getText());
    }
    catch (NumberFormatException ex)
    {
      throw new TraderException(ActionTags.INVALID_VALUE.format(new String[] { this.valueField.getText() }), this.valueField);
    }
  }
  
  PriceAlertPage(PriceAlertFactory factory)
  {
    this();
  }
  
  static JTextField getValueField(PriceAlertPage page)
  {
    return page.valueField;
  }
}
