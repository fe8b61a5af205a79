/*
 * Table column that shows and sorts by the FX volume of a row's volume contract. Outside auction
 * mode, the text comes from the snapshot's formatVolumeFx for the row's top view. In auction mode,
 * it combines the market data's total volume with the snapshot's FX amount through
 * VolumeText.formatFx. Sorting uses the auction FX volume in auction mode and otherwise the
 * snapshot FX volume for the sort top view, with Double.MAX_VALUE for a missing, invalid or
 * negative value. During an auction, decorate paints the cell red when imbalanced and with the
 * style's background otherwise. Header and tooltip come from ActionTags.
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

import jtable.basic.IColumn;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineSource;

import jutils.StringUtils;

import trader.common.VolumeText;
import trader.common.cd.FxVolume;
import trader.common.tag.ActionTags;

class VolumeFxColumn extends DoubleSourceVolumeColumn implements OverlineSource, CellColoringColumn {

    /**
     * Returned by getMarketDataTypes: FX volume and realtime volume.
     */
    private static final List marketDataTypes = toList(
            new SnapshotMarketData[] { SnapshotMarketData.VOLUME_FX
                    ,
            SnapshotMarketData.REALTIME_VOLUME });
    
    public OverlineDataType getOverlineDataType() { return OverlineDataType.MARKET_DATA; }

    VolumeFxColumn() {
        super( 450, 1271, ColumnCategory.VOLUME); 
        setAlignment( 4);
    }

    @Override
    public void initColumn(AppContext ml, Layout layout, int listIndex) {
        super.initColumn( ml, layout, 450);

        setHeader(ActionTags.VOLUME_FX.text());
        setTooltip(ActionTags.VOLUME_FX_TIP.text());
    }

    @Override
    public void decorate(ColumnRow cr, boolean percentDelayed, Component comp) {
        Contract2 contract = cr.getVolumeContract();
        // A null contract, or one not in an auction, leaves the background unchanged.
        if( contract == null) {
            return;
        }
        AuctionData auctionData = contract.getMarketData();
        if( auctionData.inAuction()) {
            comp.setBackground( auctionData.isImbalanced() ? Color.red : m_style.getBackground());
        }
    }

    @Override protected Object formatVolume( ColumnRow regData,
            VolumeFormatType volFormat) {
        Contract2 contract = regData.getVolumeContract();
        // Any contract Contract2.isMissing reports gives null, so the cell shows nothing.
        if( Contract2.isMissing(contract)) {
            return null;
        }
        boolean b = isAuctionMode();
        
        if( !b) {
            Snapshot snapshot = contract.getMarketData().getSnapshot( regData.getTopView());
        	
            return snapshot.formatVolumeFx( volFormat);
        }
        
        return formatVolume3( regData, volFormat);
    }
    
    private String formatVolume3( ColumnRow regData,
            VolumeFormatType volFormat) {

        Contract2 contract = regData.getVolumeContract();
        if( Contract2.isMissing(contract)) {
            return null;
        }
        // The total volume comes from the market data itself, while the FX amount comes from the
        // snapshot for the row's display top view.
        long totalVolume = contract.getMarketData().getTotalVolume();
    	double totalVolumeFx 
			= contract.getMarketData().getSnapshot( regData.getTopView())
					.getFxAmount();
    	// Stays empty unless all three checks pass: a valid total, a valid FX number, and FX
    	// volume support for the contract.
    	String result = "";

    	if( StringUtils.isValid( totalVolume)) {
			if( StringUtils.isValidNumber( totalVolumeFx)) {
    			if( FxVolume.isSupported( contract)) {
    				// The total is cast to int and passed with the FX amount and the format type.
    				result = VolumeText
    					.formatFx( contract, (int) totalVolume, totalVolumeFx, volFormat);
    			}
			}
    	}
    	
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
        long auctionVolume = contract.getMarketData().getAuctionVolumeFx();
        Snapshot snapshot = contract.getMarketData().getSnapshot( regData.getSortTopView( contract));
        long displayVolume = snapshot.getVolumeFx();
        if( isAuctionMode()) {
            // In auction mode a valid auction FX volume of 300 sorts as 300; an invalid one sorts
            // as Double.MAX_VALUE.
            return AuctionData.isValid( auctionVolume) ? auctionVolume : Double.MAX_VALUE;
        }
        
        // A valid FX volume of 800 on a snapshot with data sorts as 800; no data or a negative
        // value sorts as Double.MAX_VALUE.
        if( AuctionData.isValid( displayVolume)) {
        	return
                snapshot.hasData() ? 
                    displayVolume < 0 ? Double.MAX_VALUE : displayVolume :
                    Double.MAX_VALUE;                    
        }
        return Double.MAX_VALUE;
    }
    
    public List getMarketDataTypes() {
        return marketDataTypes;
    }
    
    
    @Override public IColumn.CellColoringRule getCellColoringRule( Object first) {
        // Same rule for every row, whatever is passed in.
        return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }
}
