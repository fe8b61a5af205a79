/*
 * Right-aligned, 40-wide market scanner column showing the C-screen bid price, built with tick id
 * 68 and help id 1172. The bid is formatted with the contract's price formatter. Its init also
 * reads the shared CScreenBaseColumn.toggleCount and may flip AppFlags.flag, which other columns
 * read in their own init.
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

import obtator.jutils.AppFlags;

public class CSCreenThBidColumn extends CScreenBaseColumn implements AuctionColumnSpec {
    public CSCreenThBidColumn() {
        super( 68, 1172 );
        m_alignment = SwingConstants.RIGHT;
		m_width = 40;
    }

	@Override
	public void init(AppContext ctx, Layout layout, int x) {
		// toggleCount is read before super.init. When that value is nonzero, AppFlags.flag is
		// inverted after the title is set, which affects the later init steps of
		// CrossSettlingAccountColumn and CSCreenTimestampColumn that test the flag.
		int overwrite = CScreenBaseColumn.toggleCount;
		super.init( ctx, layout, 68 );
    	m_title = Language.get("TH_Bid");
    	if (overwrite != 0) {
    		AppFlags.flag = !AppFlags.flag;
    	}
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
    	
    	return csData.hasBid()
				? row.getContract().getPriceFormatter().format(
						csData.getBid() )
				: null;
    }

}
