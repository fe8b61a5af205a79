/*
 * Market scanner column for C-screen data that shows a contract's primary and secondary details
 * joined by a slash, left-aligned. It is built with tick id 66 and help id 4515. When the shared
 * CScreenBaseColumn.toggleCount is zero, a missing contract or missing C-screen data gives an
 * empty cell.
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

public class CSCreenDetailsColumn extends CScreenBaseColumn implements AuctionColumnSpec {
    public CSCreenDetailsColumn() {
        super( 66, 4515 );
        m_alignment = SwingConstants.LEFT;
    }

	@Override
	public void init(AppContext ctx, Layout layout, int x) {
		// The base init receives 66 instead of the passed x, matching the tick id given to the
		// constructor.
		super.init( ctx, layout, 66 );
    	m_title = Language.get("C_Screen_Details");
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
    	
    	return csData.getPrimaryDetail() + "/" + csData.getSecondaryDetail();
    }

}
