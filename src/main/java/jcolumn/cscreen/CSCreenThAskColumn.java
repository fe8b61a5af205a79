/*
 * Right-aligned market scanner column showing the C-screen ask price, built with tick id 69 and
 * help id 1173. The price is formatted by the contract's own price formatter. With the shared
 * toggleCount at zero, rows lacking a contract or C-screen data show nothing.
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

public class CSCreenThAskColumn extends CScreenBaseColumn implements AuctionColumnSpec {
    public CSCreenThAskColumn() {
        super( 69, 1173 );
        m_alignment = SwingConstants.RIGHT;
    }

	@Override
	public void init(AppContext ctx, Layout layout, int x) {
		// The base init is given 69, the constructor's tick id, in place of the passed x.
		super.init( ctx, layout, 69 );
    	m_title = Language.get("TH_Ask");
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
    	
    	return csData.hasAsk()
				? row.getContract().getPriceFormatter().format(
						csData.getAsk() )
				: null;
    }

}
