/*
 * Holds one alert wizard page and links it to neighbouring pages. Subclasses create the page and
 * the previous and next pages, and report whether the page is complete. attach loads a draft's
 * condition into the page, and save collects it back into the draft and clears the page's error.
 * After reset, the page is built again on next use.
 */
package trader.alert.wizard;

import feature.wizard.WizardListener;
import feature.wizard.WizardStep;

import trader.common.TraderException;

public abstract class WizardPage
{
  /**
   * The initializer calls createWizard while this object is being constructed, before any subclass
   * fields are initialized.
   */
  private AlertPageBase wizard = this.createWizard();
  
  AlertPageBase getWizard()
  {
    return this.getOrCreateWizard();
  }
  
  public abstract AlertPageBase createWizard();
  
  public abstract WizardPage createPrevious();
  
  public abstract WizardPage createNext();
  
  public abstract boolean isComplete();
  
  public final WizardStep attach(AlertDraft alertCondition, boolean editable, WizardListener callback)
  {
    this.getOrCreateWizard().applyTo(alertCondition.getCondition(), editable, callback);
    // Returns the field, which getOrCreateWizard has just filled when disabled is false.
    return this.wizard;
  }
  
  public final void save(AlertDraft alertCondition)
    throws TraderException
  {
    // collect runs first. If it throws, the draft keeps its old condition and finish is skipped,
    // so the error stays shown.
    alertCondition.setCondition(this.getOrCreateWizard().collect(alertCondition.getCondition()));
    this.finish();
  }
  
  public void finish()
  {
    this.getOrCreateWizard().clearError();
  }
  
  public void reset()
  {
    // With disabled false, the next access builds a fresh page.
    this.wizard = null;
  }
  
  private AlertPageBase getOrCreateWizard()
  {
    AlertPageBase result = this.wizard;
    if (!AlertPageBase.disabled) {
      if (this.wizard == null) {
        this.wizard = this.createWizard();
      }
      result = wizard;
    }
    return result;
  }
}
