/*
 * Table column that shows and sorts by the volume of a row's volume contract. Outside auction
 * mode, the text comes from the market-data snapshot for the row's top view. In auction mode, it
 * comes from the market data's total volume, formatted through VolumeText. Sorting uses the
 * auction volume in auction mode and otherwise the snapshot volume for the sort top view, with
 * Double.MAX_VALUE for a missing, invalid or negative value. While the contract is in an auction,
 * decorate paints the cell red when imbalanced and with the style's background otherwise.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import jclient.AppContext;
import jclient.AuctionData;
import jclient.ColumnRow;
import jclient.Contract2;
import jclient.VolumeFormatType;
import jclient.record.Snapshot;
import jclient.record.SnapshotMarketData;

import ji18n.Language;

import jtable.basic.IColumn;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineSource;

import jutils.StringUtils;

import trader.common.VolumeText;

public class VolumeColumn extends DoubleSourceVolumeColumn implements OverlineSource, CellColoringColumn {

    /**
     * Returned by getMarketDataTypes: plain and realtime volume.
     */
    private static final List marketDataTypes =
        toList( new SnapshotMarketData[] {
            SnapshotMarketData.VOLUME, SnapshotMarketData.REALTIME_VOLUME });
    
    public OverlineDataType getOverlineDataType() { return OverlineDataType.MARKET_DATA; }

    VolumeColumn() {
        super( 22, 1270, ColumnCategory.VOLUME);
        setAlignment( 4);
    }

    @Override public void initColumn( AppContext ml, Layout layout, int listIndex) {
        super.initColumn( ml, layout, 22);

        setHeader( Language.get( "Volume"));
        setTooltip( Language.get( "Column_Tip_40"));
    }
    
    @Override public void decorate( ColumnRow cr, boolean percentDelayed, Component comp) {
        applyBackground( comp, cr.getVolumeContract());
    }
    
    private void applyBackground( Component comp, Contract2 contract) {
        // With no contract, or outside an auction, the background is left as the renderer set it.
        if( contract == null) return;
        AuctionData auctionData = contract.getMarketData();
    	if ( auctionData.inAuction()) {
			comp.setBackground( auctionData.isImbalanced() ? Color.red : m_style.getBackground());
    	}
    }
    
    @Override
    protected Object formatVolume( ColumnRow regData, VolumeFormatType volFormat) {
        Contract2 contract = regData.getVolumeContract();
        // Only a null contract is caught here; formatVolume2 also returns null for any contract
        // Contract2.isMissing reports.
        if( contract == null) {
            return null;
        }

        if( !isAuctionMode()) {
        	Snapshot snapshotRecord = contract.getMarketData().getSnapshot( regData.getTopView());
        	return snapshotRecord.formatVolume( volFormat);
        }
        return formatVolume2( regData, volFormat);
    }

	private String formatVolume2( ColumnRow regData, VolumeFormatType volFormat) {
        Contract2 contract = regData.getVolumeContract();
        if( Contract2.isMissing( contract)) {
            return null;
        }
        long totalVolume = contract.getMarketData().getTotalVolume();
    	
    	// A valid total is cast to int and formatted with the given format type; an invalid total
    	// gives an empty string.
    	String result = StringUtils.isValid( totalVolume) ? VolumeText
			.format( contract, (int) totalVolume, volFormat) : "";
    	
    	if( !StringUtils.isPresent( result)) {
    		result = result + "";
    	}
    	return result;
	}

	@Override protected double getSortValue( ColumnRow regData) {
        Contract2 contract = regData.getVolumeContract();
    	if( Contract2.isMissing(contract)) {
    		return Double.MAX_VALUE;
    	}
    	// Read before the mode check, but used only in auction mode.
    	long auctionVolume = contract.getMarketData().getAuctionVolume();
    	
		Snapshot snapshot = contract.getMarketData().getSnapshot( regData.getSortTopView( contract));
    	long displayVolume = snapshot.getVolume();
    	if( isAuctionMode()) {
    		// In auction mode a valid auction volume of 500 sorts as 500; an invalid one sorts as
    		// Double.MAX_VALUE, like a missing row.
    		return AuctionData.isValid( auctionVolume) ? auctionVolume : Double.MAX_VALUE;
    	}
    	
		// A valid snapshot volume of 1200 with data sorts as 1200; a snapshot without data or a
		// negative volume sorts as Double.MAX_VALUE.
		if( AuctionData.isValid( displayVolume)) {
			return snapshot.hasData() ? 
			        displayVolume < 0 ? Double.MAX_VALUE : displayVolume : 
		            Double.MAX_VALUE;
		}
    	return Double.MAX_VALUE;
	}

    public List getMarketDataTypes() {
        return marketDataTypes;
    }

    @Override
    public IColumn.CellColoringRule getCellColoringRule( Object first) {
        // Same rule for every row, whatever is passed in.
        return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }
}
