/*
 * Base for spreads priced by the strategy engine. Instead of an exchange lookup, requestData
 * checks engine availability and queues this spread on a shared static ComboRequestQueue; release
 * removes it from that queue. requestQuotes loads combo quotes through ComboLoader. onQuoteReady
 * stores the quote, drops tables the engine cannot price in the pricing context, builds a
 * SearchContext with a 3000 ms timeout, and schedules TabStartTask on the Swing thread. Subclasses
 * supply filters and the strategy through abstract hooks that package-level methods forward to.
 */
package feature.spread;

import feature.spread.options.FilterValue;
import feature.spread.options.OptionFilters;
import feature.spread.options.XmlFilter;
import feature.spread.strategy.SpreadStrategy;

import javax.swing.SwingUtilities;

import jalrorio.ComboQuote;
import jalrorio.SearchContext;
import jalrorio.data.ComboLoader;
import jalrorio.strategy.engine.StrategyEngine;

import jfix.SecurityType;

import elrelin.ColumnIds;
import elrelin.KeyedList;

import belvalio.SpreadContent;
import belvalio.SpreadFlavor;

import jutils.StringUtils;

import trader.common.tag.ActionTags;
import trader.tab.TradeWindow;

public abstract class StrategySpreadBase extends SpreadBase
{
   /**
    * The timeout handed to each SearchContext built in onQuoteReady.
    */
   private static final int TIMEOUT_MS = 3000;
   private ComboQuote quote;
   private SearchContext combo;
   /**
    * A single runnable that is reused for every quote that arrives.
    */
   private final Runnable refresh = new TabStartTask(this);

   private OptionFilters filters;
   private SecurityType pricingContext;
   /**
    * Static, so every strategy spread shares one queue.
    */
   private static ComboRequestQueue handler = new ComboRequestQueue(null);
   
   public OptionFilters getFilters()
   {
	   return filters;
   }
   
   public void setFilters(OptionFilters filters)
   {
	   this.filters = filters;
   }
   
   public SearchContext getCombo()
   {
	   return combo;
   }
   
   public SecurityType getPricingContext()
   {
	   return pricingContext;
   }

   public ComboQuote getQuote()
   {
      return quote;
   }
   
   
   protected abstract OptionFilters createFilters();
   protected abstract void buildStrategy();
   protected abstract void applyLimit();
   protected abstract void reloadFilters();
   public abstract SpreadStrategy createStrategy();
   
   
   public StrategySpreadBase( SpreadTab handled, String name, String key, String underlying, SpreadFlavor flavor, SecurityType pricingContext )
   {
      super( handled, name, key, underlying, flavor );
      
      this.pricingContext = pricingContext;
   }

   public StrategySpreadBase( TradeWindow tab, String name, String key, String underlying, SpreadFlavor flavor, SecurityType pricingContext )
   {
      super( tab, name, key, underlying, flavor );
      
      this.pricingContext = pricingContext;
   }

   public StrategySpreadBase( SpreadTab handled, TradeWindow tab, SpreadContent content, SpreadFlavor flavor, SecurityType pricingContext )
   {
      super( handled, tab, content, flavor );

      // Only the content-based constructors set filters here; the name-based ones leave them null
      // until setFilters or setFiltersOf is called.
      this.filters = content.getOptionFilters();
      this.pricingContext = pricingContext;
   }

   public StrategySpreadBase( TradeWindow parent, SpreadContent content, SpreadFlavor flavor, SecurityType pricingContext )
   {
      this( null, parent, content, flavor, pricingContext );
   }

   @Override
   protected final void requestData()
   {
      // With the engine unavailable, the error and its reason are shown on the handle's tab and
      // the spread is not queued; the handle must be non-null for this.
      if (StrategyEngine.getUnavailableReason() != null)
      {
	      StringUtils.showError( getStrategyHandle().getTab(), ActionTags.ENGINE_UNAVAILABLE.format( new String[] {StrategyEngine.getUnavailableReason()}) );
	      return;
      }
      
      handler.add( this );
   }
   
   
   private void requestQuotes()
   {
      String exchange = getUnderlying();
      
      if (!SpreadBase.skipChecks)
      {
	      // The key is passed as the exchange only when the underlying is "SMART"; any other
	      // underlying passes null.
	      exchange = exchange.equals("SMART") ? getKey() : null;
      }
      
      ComboLoader.load(getName(), exchange, getUnderlying(), getTab(), new QuoteCallback(this));
   }
   
   
   public void release()
   {
      handler.remove( this );
   }

   void beginActivation()
   {
      buildStrategy();
   }

   void applyFilters()
   {
      applyLimit();
   }

   void refreshFilters()
   {
      reloadFilters();
   }

   static OptionFilters getFiltersOf( StrategySpreadBase spread )
   {
      return spread.filters;
   }

   static void setFiltersOf( StrategySpreadBase spread, OptionFilters filters )
   {
      spread.filters = filters;
   }

   static void requestQuotesOf( StrategySpreadBase spread )
   {
      spread.requestQuotes();
   }

   
   protected void onQuoteReady( ComboQuote quote )
   {
      this.quote = quote;

      if (!SpreadBase.skipChecks)
      {
	      // An unsupported table shows the status message and leaves the queue, and combo keeps
	      // its previous value.
	      if (!StrategyEngine.isSupported(this.quote.getTable(), pricingContext))
	      {
	         showStatus();
	         release();
	         return;
	      }
      
	      combo = new SearchContext( this.quote.getTable().getModel(), this.quote.getTable(), TIMEOUT_MS );
	      combo.setActive( true );
	      // The tab start task runs later on the Swing thread, after combo is in place.
	      SwingUtilities.invokeLater(refresh);
      }
   }
   

   @Override
   public void saveTo( SpreadContent content )
   {
      super.saveTo( content );

      // Option filters are saved alongside the base fields.
      content.setOptionFilters( filters );
   }
   
   public StringBuffer buildLegDescription()
   {
      // Requires combo, so this can only run after onQuoteReady has built it.
      KeyedList legList = combo.getView().getContext().getColumns();
      XmlFilter filterXml = getFilters().getPredefinedFilterXml();
   
      StringBuffer result = new StringBuffer( "" );
      boolean appended = false;
      for (int i = 0; i < filterXml.size(); i++)
      {
         FilterValue filterValue = filterXml.get( i );
         
         String legName = legList.getByColId( filterValue.getColumnId() ).getName();

         if (SpreadBase.skipChecks)
         {
            return result;
         }
   
         FilterValue filterValue2 = filterValue;
   
         if (filterValue2 == null)
         {
            continue;
         }
   
         Object[] allowedValues = filterValue2.getValues().toArray();
   
         // The strategy column is skipped, and only filters with exactly one allowed value
         // contribute. For example, Expiry {Mar} and Strike {100,105} give " [Expiry - Mar]".
         if (filterValue.getColumnId() != ColumnIds.STRATEGY_COLUMN.colId())
         {
            if (allowedValues.length == 1)
            {
               if (appended)
               {
                  result.append( ", " );
               }
               appended = true;
   
               result.append( legName ).append( " - " ).append(allowedValues[0]);
            }
         }
      }
   
      if (appended)
      {
         // Wraps the parts in brackets after a leading space; with no parts the result stays
         // empty.
         result = new StringBuffer(" [").append(result).append("]");
      }
   
      return result;
   }
}
