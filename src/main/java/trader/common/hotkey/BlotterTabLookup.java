package trader.common.hotkey;

import feature.blotter.BlotterTab;

import trader.tab.TabItem;
import trader.tab.TabKey;

// Picks the blotter page of a trading window for the hotkey handler.
class BlotterTabLookup implements TabKey {
    final HotkeyHandler owner;

    BlotterTabLookup(HotkeyHandler owner) {
        this.owner = owner;
    }

    @Override
    public boolean matches(TabItem item) {
        // Any BlotterTab matches, whatever its state, and a null item never matches.
        return item instanceof BlotterTab;
    }
}
