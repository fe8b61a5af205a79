/*
 * Shows a description window for one selected item through the app's description windows, using
 * the item's window group when it has one.
 */
package pelbetec;

import feature.description.Description;
import feature.group.GroupedItem;
import pelbetec.selection.SelectedItem;
import belvalio.WindowGroup;
import trader.common.hotkey.HotkeyEvent;

class SelectedItemWindowRunnable implements Runnable {
	final SelectedItem item;
	final HotkeyEvent hotkey;
	final ShowDescriptionAction owner;

	SelectedItemWindowRunnable( ShowDescriptionAction owner, SelectedItem item, HotkeyEvent hotkey) {
		this.owner = owner;
		this.item = item;
		this.hotkey = hotkey;
	}

	@Override
	public void run() {
		final Description description;
		final boolean hasContract = this.item.hasContract();
		// With flag zero, a contract's description comes first, a composite's description next,
		// and an item with neither gets Description.EMPTY.
		if( HotkeyAction.flag ==0  &&  hasContract) {
			description = this.item.getContract().description();
		} else if( HotkeyAction.flag ==0  ? !this.item.isComposite() : !hasContract) {
			description = Description.EMPTY;
		} else {
			description = this.item.getComposite().getDescription();
		}
		// With flag zero, only GroupedItem instances supply a window group; every other item
		// passes null.
		WindowGroup group = HotkeyAction.flag ==0  &&  !(this.item instanceof GroupedItem)?null:((GroupedItem)this.item).getWindowGroup();
		this.hotkey.getApp().getFeatures().getDescriptionWindows().show( description, group);
	}
}
