/*
 * Copies the research product chooser's entries into the selection of the research layout on a
 * newswire tab. run resolves each chooser entry into a product through the app's product resolver
 * and collects the results in a set. It applies the set only when it is non-empty and the tab is a
 * NewswireTab whose panel shows a ResearchLayout.
 */
package pelbetec;

import java.util.HashSet;
import java.util.Iterator;

import feature.rss.newswire.NewswireChoosers;
import feature.rss.newswire.NewswireLayout;
import feature.rss.newswire.NewswireTab;
import feature.rss.research.ResearchLayout;
import jclient.prodchooser.ProductChooserModel;
import elrelin.SecDefEntry;
import trader.tab.Tab;

class NewswireSelectionRunnable implements Runnable {
	final Tab tabSelection;
	final ResearchSelectionAction owner;
	NewswireSelectionRunnable( ResearchSelectionAction owner, Tab tabSelection) {
		this.owner = owner;
		this.tabSelection = tabSelection;
	}

	@Override
	public void run() {
		final ProductChooserModel chooser = HotkeyAction.getApp().getFeatures().getProductChoosers().get( NewswireChoosers.RESEARCH);
		// Collected in a set, entries that resolve to equal products are kept only once.
		final HashSet set = new HashSet();
		final Iterator iter = chooser.getItems();
		while( iter.hasNext()) {
			set.add( HotkeyAction.getApp().getProductResolver().resolve( (SecDefEntry)iter.next()));
			if( HotkeyAction.flag !=0 ) {
				return;
			}
		}
		if( set.size() > 0 ) {
			if( this.tabSelection instanceof NewswireTab ) {
				final NewswireLayout layout = ((NewswireTab)this.tabSelection).getPanel().getNewsLayout();
				if( layout instanceof ResearchLayout ) {
					((ResearchLayout)layout).setSelection( set);
				}
			}
		}
	}
}
