package trader.action;

import trader.common.TabKind;
import trader.common.tag.ActionTag;

/**
 * Opens the hotkey settings of one kind of window.
 */
public class HotkeysAction extends TaggedAction {
    private final TabKind tabKind;

    public HotkeysAction(TabKind tabKind) {
        // Every kind shares this tag; tabKind tells which settings to open.
        super(new ActionTag("Hotkeys"));
        this.tabKind = tabKind;
    }

    public TabKind getTabKind() {
        return tabKind;
    }
}
