/*
 * Base for spread strategies built on a SpreadBase and a SpreadFlavor, which reach the tab and its
 * GUI through the spread's strategy handle. applyState and refresh work as a pair. applyState
 * deactivates the selection model, resets the GUI, sets the bottom pane's tags and mode and turns
 * editing on in SpreadFlavor. refresh reactivates selection, clears the tags and turns editing
 * off. The static factories build empty options or futures spreads.
 */
package feature.spread.strategy;

import feature.spread.SpreadBase;
import feature.spread.SpreadTab;
import feature.spread.SpreadWorkflow;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jfix.SecurityType;

import belvalio.SpreadFlavor;

import trader.common.quote.QuoteUpdate;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

import obtator.trader.common.ConditionComponent;
import obtator.trader.common.tag.Tag;

public abstract class SpreadStrategy 
	implements ConditionComponent
{
	private final SpreadFlavor flavor;
	private final SpreadBase spread;
	/**
	 * Stays DEFAULT until setTag is called; getTagName reads its name.
	 */
	private ActionTag tag = ActionTags.DEFAULT;
	private static Object lock = new Object();
	
	public SpreadFlavor getFlavor() {
		return flavor;
	}
	
	public SpreadBase getSpread() {
		return spread;
	}
	
	public SpreadTab getLegs() {
		return spread.getStrategyHandle();
	}
	
	protected SpreadWorkflow getPanel() {
		return getLegs().getWorkflow();
	}
	
	protected String getTagName() {
		return tag.getName();
	}
	
	public void setTag( ActionTag value) {
		tag = value;
	}
	
	protected abstract ActionTag getDefaultTag();
	
	public abstract void accept( OrderListener listener);
	
	public abstract String getName();
	
	public abstract void onQuote( QuoteUpdate qu);
	
	public abstract void populatePanel( JPanel panel);
	
	public abstract int getRowCount();
	
	public abstract SecurityType getDisplayMode();
	
	public boolean isExpandable() {
		return false;
	}
	
	protected abstract SelectionModel getSelectionModel();
	
	/**
	 * The spread starts with empty strings and a null argument, and its OPEN_EMPTY flavor makes
	 * isActive return false.
	 */
	public static SpreadStrategy createOptionsSpread( SpreadTab tab) {
		EmptyOptionsSpread spread = new EmptyOptionsSpread( 
				tab, "", "", null, 
				SpreadFlavor.OPEN_EMPTY);
		
		return new EmptyOptionsStrategy( spread);
	}
	
	public static SpreadStrategy createFuturesSpread( SpreadTab tab) {
		EmptyFuturesSpread spread = new EmptyFuturesSpread( 
				tab, "", "", null, 
				SpreadFlavor.OPEN_EMPTY);
		
		return new EmptyFuturesStrategy( spread);
	}
	
	public SpreadStrategy( SpreadBase spread, SpreadFlavor flavor) {
		this.spread = spread;
		this.flavor = flavor;
	}
	
	public boolean isActive() {
		// Only OPEN_EMPTY and OPEN_FOR_UNDERLYING count as inactive; any other flavor, null
		// included, counts as active.
		if ( flavor == SpreadFlavor.OPEN_EMPTY || flavor == SpreadFlavor.OPEN_FOR_UNDERLYING)
			return false;
		return true;
	}
	
	public void applyState( int mode) {
		// mode 0 marks the gui busy and applies the state later on the event thread
		if ( mode == 0) {
			// With no GUI the busy flag is skipped, but the deferred task is still queued.
			if ( getLegs().getGui() != null)
				getLegs().getGui().setBusy( true);
			SwingUtilities.invokeLater( new LockedStateTask( this));
			return;
		}
		
		if ( getSelectionModel() != null)
			getSelectionModel().setActive( false);
		
		// Without a GUI the selection model has already been turned off, but the pane setup and
		// the editing flag are skipped.
		if ( getLegs().getGui() == null)
			return;
		
		getLegs().getGui().setBusy( false);
		getLegs().getGui().reset();
		
		getLegs().getGui().getBottomPane().withTags(
				ActionTags.SELECTION.combine( new Tag[]{ getDefaultTag()}));
				
		getLegs().getGui().getBottomPane().setMode( mode);
		SpreadFlavor.setEditing( true);
	}
	
	public void refresh() {
		if ( getSelectionModel() != null)
			getSelectionModel().setActive( true);

		SpreadLauncher.refresh( getLegs());
		
		// The legs are refreshed through SpreadLauncher before this check, so the refresh happens
		// even without a GUI.
		if ( getLegs().getGui() == null)
			return;
		
		getLegs().getGui().getBottomPane().clearTags();
		SpreadFlavor.setEditing( false);

		getLegs().getGui().setExpanded( getLegs().getContent().getStrategyDefault());
	}
	
	static Object getLock() {
		return lock;
	}
}
