/*
 * Configuration for spread trader windows. It ties ConfigType.SPREAD to the SPREAD_TRADER window
 * type and holds the chosen spread display. It also supplies the settings and layout panels, the
 * hotkey manager and the button set. initialize lets the superclass run first, restores the
 * default display if it is null, then applies the column defaults.
 */
package feature.spread;

import jclient.AppContext;

import jcolumn.Layout;
import jcolumn.LayoutKind;

import talrenex.ExecTableColumnCollection;

import pelbetec.HotkeyMgr;

import trader.common.tag.ActionTags;
import trader.configuration.data.ConfigType;
import trader.configuration.data.LayoutPanel;
import trader.configuration.data.TraderConfig;
import trader.configuration.data.button.ButtonsMgr;

public class SpreadConfig extends TraderConfig 
{
   /**
    * Starts as DEFAULT; setSpreadDisplay can replace it, including with null.
    */
   private ISpreadDisplay m_spreadDisplay = ISpreadDisplay.DEFAULT;
   
   public ISpreadDisplay getSpreadDisplay()
   {
      return m_spreadDisplay;
   }

   public void setSpreadDisplay(ISpreadDisplay spreadDisplay)
   {
      m_spreadDisplay = spreadDisplay;
   }

   public SpreadConfig()
   {
      super( ConfigType.SPREAD, ExecTableColumnCollection.WinType.SPREAD_TRADER );

      setCustomizable( true );
   }

   @Override
   public void initialize( AppContext client )
   {
      super.initialize( client );

      if (!SpreadBase.skipChecks)
      {
      	 // Restoring DEFAULT here means getSpreadDisplay does not return null right after
      	 // initialize.
      	 if (m_spreadDisplay == null)
     	 {
     		m_spreadDisplay = ISpreadDisplay.DEFAULT; // default when missing	
     	 }
      }
     
      // Column defaults are applied after super.initialize, so they act on the column settings the
      // superclass has prepared.
      getColumnSettings().apply(getColumnDefaults());
   }
   

   @Override
   public void initComponents()
   {
      super.initComponents();
      
      addComponent( new SpreadSettingsPanel( getTitle(), this ) );
      addComponent( new LayoutPanel( getLayoutName(), getDefaultLayout(), ActionTags.SPREAD_LAYOUT ) );
   }

   
   public Layout getDefaultLayout()
   {
      return LayoutKind.SPREAD_CHAIN_KIND.getLayout();
   }   

   
   @Override
   protected HotkeyMgr createHotkeyMgr()
   {
      return new SpreadHotkeyMgr();
   }

   @Override
   protected ButtonsMgr createButtonsMgr()
   {
      ButtonsMgr mgr = new ButtonsMgr();

      mgr.getButtons().add( createBuyButton() );
      mgr.getButtons().add( createSellButton() );
      mgr.getButtons().add( createCancelButton() );
      
      if (!SpreadBase.skipChecks)
      {
	      mgr.getButtons().add( createTransmitButton() );
	
	      // The Close button is added only for a window index below 1. Index 0 gets five buttons,
	      // while index 2 gets four.
	      if (getWindowIndex() < 1)
	      {
	         mgr.getButtons().add( createCloseButton() );
	      }
      }
   
      return mgr;
   }

   @Override
   public boolean isSpreadWindow()
   {
      return true;
   }
   
   public String getTitleText()
   {
	  return ActionTags.SPREAD_TITLE.getText();  
   }
}
