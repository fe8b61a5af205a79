/*
 * Hotkey and selection action that opens a ComboFactorDialog for the first selected record when
 * that record is a combo. The action passes itself to executeWithHandler, and the same combo check
 * decides both whether it is enabled and whether it is visible.
 */
package pelbetec;

import java.awt.Component;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.DataRecord;

import pelbetec.selection.SelectedItem;
import pelbetec.selection.SelectionAware;
import pelbetec.selection.SelectionContext;

import trader.common.action.HotkeyActionFactory;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

public class AdjustComboFactorAction extends HotkeyAction implements ColumnOwner, SelectionAware
{
	private static final ActionTag TAG = ActionTags.ADJUST_COMBO_FACTOR;
    public static final HotkeyActionFactory FACTORY =
        new HotkeyActionFactory( AdjustComboFactorAction.class, TAG);

    @Override
    public String getLabel()
    {
    	return TAG.getText();
    }

    @Override
    public FeatureKey getKey()
    {
        return TradingFeatures.autohideAdjustComboFactor;
    }

    public AdjustComboFactorAction()
    {
        super( TAG, TAG, ApplicationMode.FINANCIAL_DATA );
    }

    @Override
    public void execute( AppContext c, Component focused )
        throws HotkeyException
    {
    	executeWithHandler( focused, this );
    }

    /**
     * With flagValue zero: an empty selection, a null first record or a non-combo record returns
     * without a dialog; otherwise a new ComboFactorDialog opens on the handler's frame. Items
     * after the first are ignored.
     */
    public void executeFor( HotkeyHandler hh, SelectedItem[] sels )
        throws HotkeyException
    {        
        int flag = flagValue;
        if( flag == 0 )
        {
         if (sels.length <= 0)
         return;
        }
        
    	DataRecord contract = sels[ 0 ].getRecord();
    	boolean show = DataRecord.isNull( contract );

        if (flag == 0)
        {
         if (show)
         return;
         show = contract.isCombo();
        }	    
    	
        if (show)
        new  ComboFactorDialog(
            hh.getFrame(),
            contract
        ); 
    }


    /**
     * enabled only when the first selected record is a combo
     */
    public boolean isEnabledFor( SelectionContext c )
    {
        int flag = flagValue;
        SelectedItem[] items = c.getItems();
        DataRecord contract;
  	    // With flagValue zero an empty item array gives a null contract, so the method returns
  	    // false instead of indexing an empty array. Example: one selected combo gives true, and
  	    // one plain contract gives false.
  	    if( flag == 0 )
  	    {
  	     if (items.length <= 0)
  	     contract = null;
  	     else
  	     contract = c.getItems()[ 0 ].getRecord();
  	    }
  	    else
  	    contract = items[ 0 ].getRecord();        

  	    boolean enabled = DataRecord.isNull( contract );
  	    if (flag == 0) 
  	    {
  	     if( enabled )
  	     return false;
  	     enabled = contract.isCombo();
  	    }
  	    
  	    return enabled;
    }
    
    /**
     * Because visibility reuses isEnabledFor, a non-combo selection hides the entry instead of
     * showing it disabled.
     */
    public boolean isVisibleFor( SelectionContext a )
    {
        return isEnabledFor( a );
    }    

    /**
     * Package-private access to the tag for other code in this package.
     */
    static ActionTag getTag()
    {
        return TAG;
    }
}
