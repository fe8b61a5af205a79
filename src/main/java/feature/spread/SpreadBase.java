/*
 * Base for a spread whose identity (name, key, underlying, content, flavor) is fixed at
 * construction, alongside a strategy handle and an exchange set. start builds a SpreadTab the
 * first time; once a handle exists it calls requestData, which records feature usage and asks for
 * exchanges by name. ExchangesCallback stores a non-empty set and then calls onExchangesArrived,
 * the hook subclasses override to carry on. Messages go through showMessage, which queues a
 * MessageTask on the Swing event thread. The static skipChecks flag, shared by the whole package,
 * bypasses the guards here when set.
 */
package feature.spread;

import javax.swing.SwingUtilities;

import feature.selector.TradingFeatures;

import jclient.AppContext;

import jalrorio.data.ExchangesListener;

import belvalio.SpreadContent;
import belvalio.SpreadFlavor;

import jutils.StringUtils;

import trader.common.data.ExchangeSet;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;
import trader.tab.AttributeValue;
import trader.tab.TradeWindow;

public abstract class SpreadBase
{
    /** Guard flag; stays at its default unless set. */
    public static boolean altFlow;

   public AppContext getClient()
   {
      return client;
   }

   public String getName()
   {
      return name;
   }
   
   public String getKey()
   {
      return key;
   }
   
   public String getUnderlying()
   {
      return underlying;
   }
   
   
   private final AppContext client;
   private final TradeWindow tab;
   private final String name;
   private final String key;
   private final String underlying;
   private final SpreadContent content;
   private final SpreadFlavor flavor;
   private SpreadTab strategyHandle;


   public SpreadContent getContent()
   {
      return content;
   }

   public TradeWindow getTab()
   {
      return tab;
   }

   
   public 	SpreadTab getStrategyHandle()
   {
      return strategyHandle;
   }

   
   public SpreadFlavor getFlavor()
   {
      return flavor;
   }

   
   /**
    * Starts empty and is replaced only by a non-empty exchange reply, so getData returns an empty
    * set until then.
    */
   private ExchangeSet data = new ExchangeSet();
   /**
    * One callback per spread, built with the instance and passed to every exchange request.
    */
   private final ExchangesListener listener = new ExchangesCallback(this);
   /**
    * While false, the usual checks run; when true, most guarded branches throughout the package
    * are skipped and the code after each guard runs instead.
    */
   public static boolean skipChecks;


   public ExchangeSet getData()
   {
      return data;
   }

   public SpreadBase( SpreadTab strategyHandle, String name, String key, String underlying, SpreadFlavor flavor )
   {
      // The handle must be non-null here, because its tab and content are read before delegating.
      this( strategyHandle, strategyHandle.getTab(), name, key, underlying, strategyHandle.getContent(), flavor );
   }

   public SpreadBase( TradeWindow tab, SpreadContent content, SpreadFlavor flavor )
   {
      this( null, tab, content, flavor );
   }

   public SpreadBase( SpreadTab strategyHandle, TradeWindow tab, SpreadContent content, SpreadFlavor flavor )
   {
      // Name, key and underlying are taken from the content's underlying, currency and exchange,
      // in that order.
      this( strategyHandle, tab, content.getUnderlying(), content.getCurrency(), content.getExchange(), content, flavor );
   }

   public SpreadBase( TradeWindow tab, String name, String key, String underlying, SpreadFlavor flavor )
   {
      // Without stored content, a fresh SpreadContent is used so that saveTo always has a target.
      this( null, tab, name, key, underlying, new SpreadContent(), flavor );
   }

   private SpreadBase( SpreadTab strategyHandle, TradeWindow tab, String name, String key, String underlying, SpreadContent content, SpreadFlavor flavor )
   {
      this.tab = tab;
      this.client = AppContext.getInstance();
      this.name = name;
      this.key = key;
      this.underlying = underlying;
      this.content = content;
      this.flavor = flavor;
      this.strategyHandle = strategyHandle;
   }

   
   /**
    * When a handle already exists, data is requested at once. Otherwise a new SpreadTab is built
    * for this spread and attribute, and requestData is not called from here.
    */
   public final void start( AttributeValue attribute )
   {
      if (!SpreadBase.skipChecks)
      {
	      if (this.strategyHandle != null)
	      {
	         requestData();
	         return;
	      }
      }
   
      this.strategyHandle = new SpreadTab( this, attribute );
   }

   
   protected void requestData()
   {
      client.getFeatureUsage().record( TradingFeatures.combosAndSpreads );

      if (!SpreadBase.skipChecks)
      {
	      // A null or empty name cannot be looked up, so the code falls through to reportMisuse,
	      // which logs an error and opens a SpreadEditor on this tab and content.
	      if (StringUtils.isNotEmpty( this.name ))
	      {
	         client.getExchangeLookup().requestExchanges( this.name, getTab(), listener );
	         return;
	      }
      }
	
      reportMisuse();
   }

   
   protected final void reportMisuse()
   {
      StringUtils.error( "should not be called " + this );

      new SpreadEditor( getTab(), getContent() );
   }
   
   
   private class ExchangesCallback implements ExchangesListener
   {
	  private final SpreadBase base;

	  private ExchangesCallback( SpreadBase base )
	  {
	     this.base = base;
	  } 
	 
      public void onExchanges( String comboName, ExchangeSet data )
      {
    	 if (!SpreadBase.skipChecks)
    	 {
		     // An empty set shows NOT_AVAILABLE and stops, so onExchangesArrived only runs once
		     // exchanges have been stored.
		     if (data.size() > 0)
		     {
		        base.data = data;
		     }
		     else
		     {
		        SpreadBase.this.showMessage( ActionTags.NOT_AVAILABLE, getName() );
		        return;
		     }
    	 }

    	 SpreadBase.this.onExchangesArrived();

    	 if (!SpreadBase.skipChecks)
    	 {
    		 return;
    	 }

    	 SpreadBase.this.showMessage( ActionTags.NOT_AVAILABLE, getName() );
      }
   }   
   
   
   /**
    * No-op by default; subclasses start their own lookup here once exchanges are known.
    */
   public void onExchangesArrived()
   {
   }
   
   
   protected final void showNotice()
   {
      String note = underlying;

      if (!SpreadBase.skipChecks)
      {
         // An underlying of "NYSE" yields " on NYSE"; null yields "", so the message shows the
         // name alone.
         note = underlying != null? " on " + underlying : "";
      }
      
      showMessage( ActionTags.NO_CONTRACTS, getName() + note );
   }

   
   protected final void showWarning() 
   {
      String note = underlying;

      if (!SpreadBase.skipChecks)
      {
         note = underlying != null? " on " + underlying : "";
      }
      
      showMessage( ActionTags.NO_LEGS, getName() + note );
   }
   
   
   protected final void showStatus() 
   {
      showMessage( ActionTags.NOT_AVAILABLE, getName() );
   }

   
   private void showMessage( ActionTag status, String text )
   {
      // Defers display to the Swing event thread, so callers on any thread can report a message.
      SwingUtilities.invokeLater( new MessageTask( this, status,text));
   }
   

   public void saveTo( SpreadContent content  )
   {
      // Writes back only the base identity fields; subclasses add their own state after calling
      // this.
      content.configure( name,key,underlying, flavor );
   }
}
