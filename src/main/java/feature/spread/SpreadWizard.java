/*
 * A WizardModel for editing a strategy spread's option filters. It works on a copy of the spread's
 * filters attached to the combo context. start builds the first step, and next and back commit the
 * current page before moving along the chain of WizardStep objects. finish commits, writes the
 * filters back to the spread, and builds the strategy; if the row count fits within MAX_ROWS, it
 * queues a StrategyResultTask on the Swing thread. prepare resets the chain, takes a fresh copy
 * and restores the saved combo view, so each run starts from the spread's current filters.
 */
package feature.spread;

import feature.spread.options.FilterValue;
import feature.spread.options.OptionFilters;
import feature.spread.strategy.SpreadStrategy;
import feature.wizard.WizardDialog;
import feature.wizard.WizardModel;
import feature.wizard.WizardPage;
import feature.wizard.WizardPanel;

import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import jalrorio.ComboContext;
import jalrorio.ComboView;
import jalrorio.SearchContext;
import jalrorio.SelectionContext;

import trader.common.TraderException;
import trader.common.tag.ActionTags;

public abstract class SpreadWizard implements WizardModel
{
   public StrategySpreadBase getSpread()
   {
      return spread;
   }

   public AppContext getClient()
   {
      return AppContext.getInstance();
   }

   public SearchContext getCombo()
   {
      return combo;
   }

   protected abstract WizardStep createFirstStep();

   /**
    * Strategies with more than 1500 rows are rejected by finish.
    */
   private static final int MAX_ROWS = 1500;

	
   private final StrategySpreadBase spread;
   private final SearchContext combo;
   private OptionFilters filters;
   private WizardStep pages;
   /**
    * The view captured at construction, which prepare puts back before re-applying the criteria.
    */
   private ComboView comboView;
 
   public OptionFilters getFilters()
   {
      return filters;
   }

   public ComboContext getComboContext()
   {
      return (ComboContext) combo.getView().getContext();
   }

   public SpreadWizard( StrategySpreadBase spread )
   {
      this.spread = spread;
      this.combo = spread.getCombo();
      
      // Edits go to a copy, so the spread's own filters change only in finish.
      this.filters = spread.getFilters().copy();
      this.comboView = combo.getView();
      this.filters.attach( getComboContext() );
   }

   public void finish( WizardPage page ) throws TraderException
   {
      pages.commit( this, page );
      
      // The filters are set on the spread before the row check, so a rejected finish still leaves
      // them applied.
      spread.setFilters( filters ); 
   
      SpreadStrategy calculator = spread.createStrategy();
      
      if (!SpreadBase.skipChecks)
      {
	      // For example, 2000 rows clears every fixed-filter selection, shows the page again, and
	      // throws TOO_MANY_ROWS.
	      if (calculator.getRowCount() > MAX_ROWS)
	      {
	         for (int i=0; i<filters.getFixFilterXml().size(); i++ )
	         {
	            FilterValue filterValue = filters.getFixFilterXml().get( i );
	            SelectionContext context = (SelectionContext) getComboContext().getColumns().getByColId( filterValue.getColumnId() );
	            
	            context.getList().clearSelection();
	         }
	         
	         pages.show(this, page);
	         
	         throw new TraderException(ActionTags.TOO_MANY_ROWS.getLabel());
	      }
	      
	      SwingUtilities.invokeLater(new StrategyResultTask(this, calculator));
      }
   }

   public void onClose()
   {
      // do nothing
   }

   public boolean prepare( Window window, WizardPage page )
   {
      pages.reset();

      filters = spread.getFilters().copy();
      combo.setView( comboView );
      combo.applyCriteria( filters.getCriteria() );
      
      filters.attach( getComboContext() );
      
      return true;
   }

   public WizardPanel start( WizardPage page )
   {
      pages = createFirstStep();

      return pages.show( this, page );
   }

   public WizardPanel next( WizardPage page ) throws TraderException
   {
      // The next step is read before commit; if commit throws, pages stays on the current step.
      WizardStep prevPages = pages.next();
      pages.commit( this, page );
      pages = prevPages;

      return pages.show( this, page );
   }

   public WizardPanel back( WizardPage page )
   {
      try
      {
         // A failing commit is ignored, so back still moves to the previous step.
         pages.commit( this, page );
      }
      catch( TraderException e )
      {
      }

      pages = pages.previous();

      return pages.show( this, page );
   }

   public boolean hasRangeFilters()
   {
      // True when there is more than one horizontal filter or more than one vertical filter. For
      // example, 1 horizontal and 2 vertical gives true.
      int count = filters.getHorizontalFilterXml().size();

      if (!SpreadBase.skipChecks)
      {
	      if (count > 1)
	      {
	         return true;
	      }
	
	      if (filters.getVerticalFilterXml().size() > 1)
	      {
	         return true;
	      }

	      return false;
      }

      return (count & 1) != 0;
   }
   
   
   public boolean hasFixedFilters()
   {
      // True when any fixed filter exists.
      int count = filters.getFixFilterXml().size();

      if (!SpreadBase.skipChecks)
      {
	      if (count > 0)
	      {
	         return true;
	      }

	      return false;
      }
      
      return (count & 1) != 0;
   } 

   public boolean hasCancel()
   {
      return true;
   }

   public boolean hasHelp()
   {
      return false;
   }
   
   
   public boolean canFinish()
   {
      // This and the navigation checks below need start to have set pages first.
      return pages.canFinish();
   }   

   public boolean hasNext()
   {
      return pages.next() != null;
   }

   public boolean hasPrevious()
   {
      return pages.previous() != null;
   }
   
   public static void updateWizard(JComponent component)
   {
	   // Returns null when the component is not inside a WizardDialog, and in that case nothing is
	   // updated.
	   WizardDialog wizard = (WizardDialog) SwingUtilities.getAncestorOfClass(WizardDialog.class, component);

	   if (!SpreadBase.skipChecks)
	   {
		   if (wizard == null)
		   {   
			      return;
		   }
	   }
       
       wizard.updateButtons();
   }
}
