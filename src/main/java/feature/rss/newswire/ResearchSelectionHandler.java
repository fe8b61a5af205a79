/*
 * Connects a ResearchSelector to a NewswirePanel and a ResearchSource. A single picked contract
 * goes to the panel as a one-item set, and the labels and owner window come from the panel.
 * syncSelection compares the source's selection with the panel's selected contracts to decide what
 * to hand over.
 */
package feature.rss.newswire;

import java.awt.Window;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import feature.rss.research.ResearchSelector;
import feature.rss.research.ResearchSource;

import jclient.Contract2;

import veldaren.FontScaler;

import jutils.ArString;

// selection handler
class ResearchSelectionHandler extends ResearchSelector
{
	final ResearchSource source;
	final NewswirePanel panel;

	ResearchSelectionHandler( NewswirePanel panel, String name, ResearchSource source )
	{
		super(name);
		this.panel = panel;
		this.source = source;
	}

	// called when item is selected
	@Override
	protected void onItemSelected(Contract2 contract) {
		selectContracts( panel, new HashSet( Arrays.asList( contract ) ) , null );
	}

	public void updateFont( boolean expand )
	{
		getComponent().setFont( FontScaler.scale( getComponent().getFont() ) );
	}

	// sync selection with the source
	@Override
	protected void syncSelection()
	{
		Collection conids = NewswirePanel.getSetupBindings(panel).getSelectedContracts();
		Set selected = source.getSelection();
		boolean changed = false;
		// A null source selection leaves changed false, so selectContracts then receives null.
		if( selected != null )
		{
			// Different sizes mark a change at once. With equal sizes, any panel contract missing
			// from the source marks a change; for example, panel {A,B} against source {A,C} stops
			// at B.
			if( selected.size() == conids.size() )
			{
				for( Iterator i = conids.iterator(); i.hasNext(); )
				{
					if( !selected.contains( (Contract2)i.next() ) )
					{
						changed = true;
						break;
					}
				}
			}
			else
				changed = true;
		}

		// pass the source selection on only when it differs from the current contracts
		if( !selectContracts( panel, changed ? selected : null, getSelectionChoice() ) )
			NewswirePanel.applySelection( panel, getSelectionChoice() );
	}

	// get window
	@Override
	protected Window getOwnerWindow() {
		return NewswirePanel.getWindow(panel);
	}

	// get labels
	@Override
	protected ArString getLabels() {
		return NewswirePanel.getSetupBindings(panel).getLabelStrings();
	}
}
