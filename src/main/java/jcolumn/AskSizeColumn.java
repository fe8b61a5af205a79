/*
 * Supplies the ask-side hooks of BaseSizeColumn. It provides the ask update type and size label
 * from size data, the ask size object as the cell value, and the numeric ask size that the base
 * class works with.
 */
package jcolumn;

import feature.market.ISizeDisplay;
import feature.market.SizeData;

import java.util.List;

import jclient.AppContext;
import jclient.ColumnRow;
import jclient.record.SnapshotMarketData;

import jfix.FixFeatureSet;

import ji18n.Language;

import jtable.basic.IColumn;

import trader.common.tag.ActionTags;

class AskSizeColumn extends BaseSizeColumn
{
    //
    // Members
    //
    
    private static final List snapshotFields = fieldList( new SnapshotMarketData[]{
            SnapshotMarketData.ASK_SIZE});
    

    @Override
    protected ISizeDisplay.UpdateType getUpdateType( SizeData fld) {
        return fld.getAskUpdateType();
    }
    
    @Override
    protected String getSizeLabel( SizeData fld) {
        return fld.getAskSizeLabel();
    }

    /** @return CellColoringRule */
    @Override
    public IColumn.CellColoringRule getCellColoringRule( Object specifier )
    {
        return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    } 
    
    AskSizeColumn()
    {
        // Index 6 and serial 1160 in the market data context, with the same width as the ask price
        // column.
        super( 6, 1160, ColumnContexts.MARKET_DATA);
        setWidth( 67);
    }
    
    @Override
    public void initColumn( AppContext context, Layout layout, int index)
    {
        // The index argument is ignored, so the column always registers at 6, matching its
        // constructor.
        super.initColumn( context, layout, 6);  // To provide fixed index
        
        //
        // UI appearance
        //
        setLabel( ActionTags.ASK_SIZE.getText());
        setToolTipText( Language.get( "Column_Tip_9"));
    }
    
    //
    //
    //
    @Override
    public final Object getValue( ColumnRow c) {
        // Declared final, so subclasses cannot change where the cell value comes from.
        return c.getAskSize();
    }
    
    //
    //
    //
    @Override
    public boolean isEnabledFor( FixFeatureSet tag)
    {
        // Make sure NullPointerException error is avoided.
        if( tag == null){
            return false;
        }
        return tag.isEnabled();
    }
    
    @Override
    protected double getSizeValue( ColumnRow row) {
        // This numeric ask size is separate from the display object that getValue returns.
        return row.getAskSizeValue();
    }
    
    public List getSnapshotFields() { return snapshotFields; }
    
}
