/*
 * Runs a filter over a combo search. runFilter pushes the stored rows into the search's column
 * panels, removes the entry at the index from the FilterCombo and refreshes the search. It then
 * reports to the SpreadOwner when nothing matched, or fetches the first match with a ComboCallback
 * that finishes the work.
 */
package feature.spread.options;

import feature.spread.SpreadTab;
import feature.spread.chain.OptionChain;

import jalrorio.ComboInput;
import jalrorio.SearchContext;

import elrelin.ColumnPanel;

import jutils.StringUtils;

public class ComboFilterRunner {
	private SearchContext combo;
	private final Object filter;
	private final FilterCombo callback;
	private final Object[][] rows;
	private SpreadOwner owner;
	
	public SearchContext getCombo() {
		return combo;
	}
	
	public Object getFilter() {
		return filter;
	}

	public ComboFilterRunner( SearchContext search,
			Object filter, FilterCombo callback, Object[][] objs, SpreadOwner spreadOwner)
	{
		this.filter = filter;
		this.callback = callback;
		// Each row array is copied, so replacing elements in the caller's arrays later does not
		// reach the rows pushed into the columns.
		rows = new Object[ objs.length][];
		for ( int i=0; i<objs.length; i++) {
			rows[ i] = new Object[ objs[ i].length];
			System.arraycopy( objs[ i], 0, rows[ i], 0, objs[ i].length);
		}
		combo = search;
		owner = spreadOwner;
	}
	
	public void runFilter( SpreadTab request, OptionChain chain, int index, ComboInput input) {
		if ( request.getGui().isReady() == false)
			return;

		// Column i receives rows[i], so rows needs at least as many entries as there are fields.
		for ( int i=0; i<combo.getContext().getColumns().getFields().size(); i++)
			((ColumnPanel)combo.getContext().getColumns().getFields().get( i)).setRow( rows[ i]);

		callback.removeAt( index);
		combo.refresh();
	
		if ( combo.size() == 0)
			owner.reportMisuse();
		else {		
			combo.getEntry( 0).fetch( new ComboCallback( this, request, chain, index), input.getBid(), input.getAsk().getSize());
			if ( combo.size() > 1)
				StringUtils.log( "filter returned multiple combos " + combo);
		}
	}

	static SpreadOwner getOwner( ComboFilterRunner runner) {
		return runner.owner;
	}
}
