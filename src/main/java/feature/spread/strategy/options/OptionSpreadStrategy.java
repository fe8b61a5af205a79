/*
 * Options spread strategy built from an OptionSpreadModel. The constructor applies the model's
 * filter strategy to its search context, creates the FilterState leg source from the chain
 * columns, refreshes the search and binds the legs and description models to it. A filters panel
 * is built only when the filter set has entries, and that panel also serves as the selection
 * model. Quotes trigger a lookup of the combo's contract legs, chain loading goes through the leg
 * source, and destroy releases the chain handle.
 */
package feature.spread.strategy.options;

import feature.spread.SpreadControls;
import feature.spread.chain.ChainPanel;
import feature.spread.chain.DescriptionTable;
import feature.spread.options.FilterState;
import feature.spread.options.OptionFilters;
import feature.spread.options.OptionSpreadModel;
import feature.spread.strategy.ErrorHandler;
import feature.spread.strategy.OrderListener;
import feature.spread.strategy.SelectionModel;
import feature.spread.strategy.SpreadStrategy;

import javax.swing.JPanel;

import jclient.AppContext;

import jalrorio.ComboContext;
import jalrorio.SearchContext;
import jalrorio.strategy.ChainHandle;

import jfix.SecurityType;

import elrelin.ContractDef;

import jutils.StringUtils;

import trader.common.GuiUtils;
import trader.common.quote.QuoteUpdate;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

public class OptionSpreadStrategy extends SpreadStrategy 
	implements ErrorHandler 
{
	/**
	 * Static, so every instance reports ActionTags.OPTIONS as its default tag.
	 */
	private static ActionTag tagValue = ActionTags.OPTIONS;
	private final SearchContext combo;
	private final FilterState legSource;
	private final OptionSpreadModel spreadModel;
	private final OptionFilters filters;
	private final OptionFiltersPanel panel;

	@Override
	protected SelectionModel getSelectionModel() {
		return panel;
	}
	
	@Override
	protected ActionTag getDefaultTag() {
		return tagValue;
	}
	
	OptionFilters getFilters() {
		return filters;
	}

	ComboContext getChain() {
		return (ComboContext) combo.getContext().getColumns();
	}

	@Override
	public SecurityType getDisplayMode() {
		return spreadModel.getSecurityType();
	}

	@Override
	public int getRowCount() {
		return legSource.getLegsModel().getSize();
	}

	public OptionSpreadStrategy(OptionSpreadModel model) {
		super( model, model.getFlavor());
		
		spreadModel = model;
		combo = spreadModel.getCombo();
		filters = spreadModel.getFilters();
		
		// The filter strategy is applied before the leg state is built, and the search is
		// refreshed before the legs and description models are bound to it.
		combo.applyStrategy( filters.getStrategy());
		legSource = filters.createState( getChain(), spreadModel.getSecurityType());
		combo.refresh();
		legSource.getLegsModel().bind( combo);
		legSource.getDescriptionModel().bind( combo);
		
		// With an empty filter set the panel stays null, so getSelectionModel returns null and the
		// base class skips its selection updates.
		panel = (filters.getFilterSet().getCount() > 0 ? new OptionFiltersPanel( this) : null);
	}

	@Override
	public void onQuote(QuoteUpdate quote) {
		ContractDef def = combo.getContractDef();
		// Without a contract definition the quote is dropped with a warning. Otherwise the legs
		// are looked up by the definition's sequence count and security type, and a
		// LegsLoadedListener carrying the quote subscribes to the result.
		if (def == null) {
			StringUtils.warn("can't find legs for combo [" + combo + "]");
			return;
		}
		
		AppContext.getInstance().getContracts().lookup(
				def.getSeqCount(), def.getSecType()).subscribe( new LegsLoadedListener( this, quote));
	}

	@Override
	public void accept(OrderListener listener) {
		listener.visit( this);
	}

	@Override
	public String getName() {
		String d = spreadModel.getSubtitle();
		StringBuffer b = new StringBuffer( spreadModel.getSecurityType().getDisplayName());
		// Builds the security type's display name, then " - subtitle" when the subtitle is not
		// empty, then " - " and the combo description, the suffix and the tag name in parentheses.
		b.append( StringUtils.isNotEmpty( d) ? " - " + d : "")
			.append( " - " + combo.getDescription())
			.append( spreadModel.getSuffix())
			.append( " (" + getTagName() + ")");
		
		return b.toString();
	}

	@Override
	public void populatePanel(JPanel panel) {
		if ( this.panel != null) {
			panel.add( GuiUtils.createFiller());
			panel.add( this.panel);
			panel.add( GuiUtils.createFiller());
		}
	}

	public void destroy() {
		if ( panel != null)
			panel.destroy();
		// The chain handle is released only when the filter strategy has one.
		ChainHandle h = filters.getStrategy().getChainHandle();
		if ( h != null)
			filters.getStrategy().getChainHandle().release();
	}
	
	@Override
	public void applyState(int mode) {
		super.applyState( mode);
		// Both overrides run the base behaviour first, then disable (here) or re-enable (in
		// refresh) the controls action, skipping that step when the tab has no controls.
		SpreadControls gui = getLegs().getControls();
		if ( gui == null)
			return;
		gui = getLegs().getControls();
		gui.getAction().setEnabled( false);
	}
	
	@Override
	public void refresh() {
		super.refresh();
		SpreadControls gui = getLegs().getControls();
		if ( gui == null)
			return;
		gui = getLegs().getControls();
		gui.getAction().setEnabled( true);
	}

	public int getLegCount() {
		return legSource.getLegCount();
	}

	public String getDescription() {
		return spreadModel.getDescription();
	}

	public void loadChain(ChainPanel panel, JPanel grid) {
		legSource.load( this, combo, new ChainLoadedListener( this, panel, grid));
	}

	public DescriptionTable getDescriptionTable() {
		return DescriptionTable.create(
				getLegs().getGui(), legSource.getDescriptionModel());
	}

	static FilterState getState( OptionSpreadStrategy strategy) {
		return strategy.legSource;
	}

	static OptionSpreadModel getModel( OptionSpreadStrategy strategy) {
		return strategy.spreadModel;
	}
}
