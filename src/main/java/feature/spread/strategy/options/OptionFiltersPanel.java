/*
 * A row of filter controls for an options spread strategy. The constructor matches each filter
 * value in the strategy's filter set to a MarkerFilter among the chain fields and lays the items
 * out with Update, Reset and optional controls buttons. Selection changes enable both actions only
 * while an item is selected. Update copies the filters, fills the copy from the items, stores it
 * on the spread model and replaces the tab's strategy with a new OptionSpreadStrategy. The static
 * run methods let the action and listener classes reach the private handlers.
 */
package feature.spread.strategy.options;

import feature.spread.SpreadTab;
import feature.spread.options.FilterValue;
import feature.spread.options.OptionFilters;
import feature.spread.options.OptionSpreadModel;
import feature.spread.options.XmlFilter;
import feature.spread.strategy.SelectionModel;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import jalrorio.ComboContext;
import jalrorio.MarkerFilter;

import jutils.StringUtils;

import trader.action.TaggedAction;
import trader.common.GuiUtils;
import trader.common.tag.ActionTags;

import obtator.trader.common.ConditionComponent;

public class OptionFiltersPanel extends JPanel 
	implements ConditionComponent, SelectionModel 
{
	private final OptionSpreadStrategy spreadStrategy;
	private final TaggedAction updateAction = new UpdateAction(
			this, ActionTags.FILTERS_UPDATE);
	private final TaggedAction resetAction = new ResetAction(
			this, ActionTags.FILTERS_RESET);
	private final OptionFilterGroup filterGroup = new OptionFilterGroup( null);
	private final ActionListener selectionListener = new SelectionListener( this);
	public static boolean mockMode;
	
	private OptionFilters getFilters() {
		return spreadStrategy.getFilters();
	}
	
	private XmlFilter getFilterSet() {
		return getFilters().getFilterSet();
	}
	
	private ComboContext getChain() {
		return spreadStrategy.getChain();
	}
	
	private OptionSpreadModel getSpread() {
		return (OptionSpreadModel) spreadStrategy.getSpread();
	}
	
	private SpreadTab getLegs() {
		return getSpread().getStrategyHandle();
	}
	
	public OptionFiltersPanel( OptionSpreadStrategy strategy) {
		spreadStrategy = strategy;
		setLayout( new BoxLayout( this, BoxLayout.LINE_AXIS));
		for ( int i=0; i<getFilterSet().getCount(); i++) {
			FilterValue value = getFilterSet().get( i);
			// Values are matched by name; a value with no matching field gets no control and is
			// only warned about.
			MarkerFilter filter = (MarkerFilter) getChain().getFields().find( value.getName());
			if ( filter != null)
				filterGroup.add( new ComboCallbackItem( filter, value, selectionListener));
			else
				StringUtils.warn( "could not find matching filter [" + value + "] in [" + getChain() + "]");
		}
		
		JButton updateButton = updateAction.createButton();
		JButton resetButton = resetAction.createButton();
		GuiUtils.lockToMinimumSize( new Component[]{ updateButton});
		GuiUtils.lockToMinimumSize( new Component[]{ resetButton});
		
		add( GuiUtils.createFiller());
		filterGroup.addPanels( this);
		add( updateButton);
		add( Box.createHorizontalGlue());
		add( GuiUtils.createFiller());
		add( resetButton);
		add( GuiUtils.createFiller());
		
		// The controls button is added only when the tab has controls.
		if ( getLegs().getControls() != null) {
			JButton controlsButton = getLegs().getControls().getAction().createButton();
			GuiUtils.lockToMinimumSize( new Component[]{ controlsButton});
			add( controlsButton);
			add( GuiUtils.createFiller());
		}
		// Both actions stay disabled until an item is selected.
		updateAction.setEnabled( false);
		resetAction.setEnabled( false);
	}
	
	public void destroy() {
		filterGroup.addListeners( selectionListener);
	}
	
	private void onUpdate() {
		// Working on a copy leaves the strategy's current filters untouched; the new filters take
		// effect only through the new strategy built from the spread.
		OptionFilters filters = getFilters().copy();
		filterGroup.populateFilters( filters.getFilterSet());
		getSpread().setFilters( filters);
		getLegs().setStrategy(
				new OptionSpreadStrategy(
						getSpread()));
	}
	
	private void onReset() {
		// Reset only clears the items; nothing reaches the spread until Update runs.
		filterGroup.reset();
	}

	private void onSelectionChanged() {
		boolean hasSelection = filterGroup.hasSelection();
		updateAction.setEnabled( hasSelection);
		resetAction.setEnabled( hasSelection);
	}
	
	public void setActive( boolean active) {
		// Activating derives the button state from the current selection again, while deactivating
		// disables both actions whatever is selected.
		if ( active) {
			onSelectionChanged();
			return;
		}
		updateAction.setEnabled( false);
		resetAction.setEnabled( false);
	}

	static void runUpdate( OptionFiltersPanel panel) {
		panel.onUpdate();
	}

	static void runReset( OptionFiltersPanel panel) {
		panel.onReset();
	}

	static void runSelectionChanged( OptionFiltersPanel panel) {
		panel.onSelectionChanged();
	}
}
