/*
 * Right-aligned, 40-wide market scanner column for the C-screen bid size, built with tick id 67
 * and help id 1171. Values come from the row's contract and its C-screen data. With the shared
 * toggleCount at zero, rows without either show an empty cell.
 */
package jcolumn.cscreen;

import feature.cscreen.CScreenData;

import javax.swing.SwingConstants;

import jclient.ColumnRow;
import jclient.AppContext;
import jclient.Contract2;

import jcolumn.Layout;
import jcolumn.AuctionColumnSpec;

import ji18n.Language;

public class CSCreenThBidSizeColumn extends CScreenBaseColumn implements AuctionColumnSpec {

    public CSCreenThBidSizeColumn() {
        super( 67, 1171 );
        m_alignment = SwingConstants.RIGHT;
		m_width = 40;
    }
    @Override
    public void init(AppContext ctx, Layout layout, int x) {
		// The base init receives 67, the constructor's tick id, not the passed x.
		super.init( ctx, layout, 67 );
    	m_title = Language.get("TH_Bid_Size");
	}

    @Override
    public Object getValue( ColumnRow row) {
    	boolean v = CScreenBaseColumn.toggleCount != 0;
    	Contract2 contract = row.getContract();
    	if (!v) {
    		if (contract == null) return null;
    		contract = row.getContract();
    	}
		CScreenData csData = contract.getCScreenData();
    	if (!v) {
    		if (csData == null) return null;
    		csData = row.getContract().getCScreenData();
    	}
    	
    	// hasBid becomes 1 or 0. With toggleCount zero, 0 (no bid) gives null; otherwise
    	// getBidSize replaces the flag and is returned boxed as an Integer.
    	int size = csData.hasBid() ? 1 : 0;
    	if (!v) {
    		if (size == 0) return null;
    		size = csData.getBidSize();
    	}
    	
    	return size;
    }
}
