/*
 * Opens an SLB page for an account, labelled with the given address or "ANYEXCH" when it is null,
 * and parented to the window registered for the owner.
 */
package jclient.page;

import jclient.WindowOwner;

import jfix.SecurityType;

import jtable.row.AbstractTableRow;

class SlbPageHandler implements PageRequestListener {

	@Override
	public void onSlbPage(int acctId,SecurityType type,String address) {

		String label = address!=null ? address : "ANYEXCH";

		AbstractTableRow.getSession().getPageOpener().openPage(acctId,label,"SLB Page",new WindowOwner(AbstractTableRow.getSession().getWindowRegistry().getWindow(owner)));
	}
	private final FuturesEfpKind owner;

	SlbPageHandler(FuturesEfpKind owner) {
		this.owner = owner;
	}
	
}
