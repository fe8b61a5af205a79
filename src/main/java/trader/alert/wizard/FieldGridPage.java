/*
 * Page for choosing a condition type. The constructor adds one item per selectable type to a
 * ChoiceGroup built on the step's button group, and lays the items out in a two-column grid.
 * applyTo updates each item's enabled state and selection from a condition. collect returns
 * whatever the group resolves for the chosen item.
 */
package trader.alert.wizard;

import javax.swing.JPanel;
import javax.swing.SpringLayout;

import feature.wizard.WizardListener;

import veldaren.SpringGrid;

import trader.alert.data.AlertCondition;
import trader.alert.data.ConditionType;
import trader.alert.data.ConditionTypes;
import trader.alert.data.StandardConditionTypes;
import trader.common.tag.ActionTags;

public class FieldGridPage
  extends AlertPageBase
{
  public static final WizardPage FACTORY = new FieldGridFactory();
  
  private ChoiceGroup fieldGroup = new ChoiceGroup(this.getButtonGroup());
  
  private FieldGridPage()
  {
    super(ActionTags.CONDITION_TYPE.appendTag(ActionTags.CONDITION));
    JPanel panel = new JPanel();
    panel.setLayout(new SpringLayout());
    int n = 0;
    // Only types whose isSelectable is true get an item. n counts them to size the grid.
    for (int i = 0; !AlertPageBase.disabled&&(i < ConditionTypes.ALL.length); i++)
    {
      final ConditionType field = ConditionTypes.ALL[i];
      if (field.isSelectable())
      {
        final ConditionTypeItem item = new ConditionTypeItem(field);
        this.fieldGroup.addItem(item);
        panel.add(item);
        n++;
      }
    }
    if(!AlertPageBase.disabled)
	    if ((n & 0x1) != 0)
	    {
	      panel.add(new JPanel());
	      n++;
	    }
    // (n + 1) / 2 rounds up. For example, 6 cells give 3 rows.
    int rows = (n + 1) / 2;
    SpringGrid.makeCompactGrid(panel, rows, 2, 0, 0, 6, 6);
    // The default type joins the group after layout but is never added to the panel, so it has no
    // visible cell.
    this.fieldGroup.addItem(new ConditionTypeItem(StandardConditionTypes.DEFAULT));
    this.getContentPanel().add(panel);
  }
  
  @Override
  public void applyTo(AlertCondition alertCondition, boolean editable, WizardListener changer)
  {
    this.setListener(changer);
    // Enabled state is updated before selection. Both steps use the condition and the editable
    // flag.
    this.fieldGroup.updateEnabled(alertCondition, editable);
    this.fieldGroup.selectMatching(alertCondition, editable);
  }
  
  @Override
  public AlertCondition collect(AlertCondition alertCondition)
  {
    this.clearError();
    return this.fieldGroup.resolveItem(alertCondition);
  }
  
  FieldGridPage(FieldGridFactory factory)
  {
    this();
  }
  
  static ChoiceGroup getFieldGroup(FieldGridPage page)
  {
    return page.fieldGroup;
  }
}
