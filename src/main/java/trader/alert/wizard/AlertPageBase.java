/*
 * Abstract base for the alert wizard steps, each built on a wizard step. A page loads an alert
 * condition into its controls through applyTo and writes edited values back through collect. The
 * static columns and disabled fields are read by every subclass.
 */
package trader.alert.wizard;

import feature.wizard.WizardListener;
import feature.wizard.WizardStep;

import trader.alert.data.AlertCondition;
import trader.common.TraderException;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

public abstract class AlertPageBase
  extends WizardStep
{
  public static int columns = 5;
  
  public static boolean disabled;
  
  public static String formatTag(ActionTag tag)
  {
    return ActionTags.TITLE.appendText(" " + tag.appendTag(ActionTags.CONDITION));
  }
  
  public abstract void applyTo(AlertCondition paramAlertCondition, boolean paramBoolean, WizardListener parami);
  
  /**
   * Returns the condition to store, or throws TraderException when the page input is rejected.
   */
  public abstract AlertCondition collect(AlertCondition paramAlertCondition)
    throws TraderException;
  
  public AlertPageBase(String title)
  {
    super(title);
  }
}
