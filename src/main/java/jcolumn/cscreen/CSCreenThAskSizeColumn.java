/*
 * Right-aligned, 40-wide market scanner column showing the C-screen ask size, built with tick id
 * 70 and help id 1174. It reads the row's contract and its C-screen data, and with the shared
 * toggleCount at zero it returns null wherever either is missing.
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

public class CSCreenThAskSizeColumn extends CScreenBaseColumn implements AuctionColumnSpec {
    public CSCreenThAskSizeColumn() {
        super( 70, 1174 );
        m_alignment = SwingConstants.RIGHT;
		m_width = 40;
    }

	@Override
	public void init(AppContext ctx, Layout layout, int x) {
		// The base init gets 70, the tick id, rather than x.
		super.init( ctx, layout, 70 );
    	m_title = Language.get("TH_Ask_Size");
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
    	
		// hasAsk is first turned into 1 or 0. With toggleCount zero, no ask (0) gives null, and an
		// ask replaces the flag with getAskSize, which is then returned boxed as an Integer.
		int size = csData.hasAsk() ? 1 : 0;
    	if (!v) {
    		if (size == 0) return null;
			size = csData.getAskSize();
    	}
		
		return size;
	}
}
