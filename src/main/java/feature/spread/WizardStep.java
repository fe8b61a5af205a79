package feature.spread;

import feature.wizard.WizardPage;
import feature.wizard.WizardPanel;

import trader.common.TraderException;

/**
 * One step of a spread wizard: it shows its panel in the wizard's page and takes its input back
 * into the wizard's filters. The steps are chained, each knowing the one before and after it.
 */
public abstract class WizardStep
{
   private final WizardStep previous;
   /**
    * Not final, because the constructor of the following step sets it.
    */
   private WizardStep next;

   protected WizardStep( WizardStep previous )
   {
      this.previous = previous;
      // Building steps in order is enough to chain them. A second step built on the same previous
      // step replaces the first as its next.
      if( previous != null )
         previous.next = this;
   }

   /** The step after this one; null for the last step. */
   public WizardStep next()
   {
      return next;
   }

   /** The step before this one; null for the first step. */
   public WizardStep previous()
   {
      return previous;
   }

   /** Puts the step's panel in the page, with the wizard's current filters. */
   public abstract WizardPanel show( SpreadWizard wizard, WizardPage page );

   /** Takes the step's input into the wizard's filters; throws when the input is not valid. */
   public abstract void commit( SpreadWizard wizard, WizardPage page ) throws TraderException;

   /** The wizard may finish on the last step. */
   public boolean canFinish()
   {
      return next == null;
   }

   /** Forgets the input of this step and of the steps after it. */
   public void reset()
   {
      clearInput();
      // Recurses to the end of the chain, so resetting the first step clears the input of every
      // step.
      if( next != null )
         next.reset();
   }

   /** Steps that keep input of their own drop it here. */
   protected void clearInput()
   {
   }
}
