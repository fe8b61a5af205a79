package trader.common;

import lannovio.BookWindow;
import lannovio.IRestrictedWindow;

import belvalio.WindowGroup;

/** Accepts the windows of one kind that belong to one window group. */
class GroupWindowFilter implements ScanCttKind.Filter {
    final TraderWindow owner;
    final IRestrictedWindow.Type type;
    final WindowGroup group;

    GroupWindowFilter(TraderWindow owner, IRestrictedWindow.Type type, WindowGroup group) {
        this.owner = owner;
        this.type = type;
        this.group = group;
    }

    @Override
    public boolean accept(BookWindow window) {
        // The frame is checked first, so WindowGroup.of is never called with null. A window
        // without a frame is never accepted. Groups are compared by identity.
        return window.getType() == type && window.getFrame() != null
                && WindowGroup.of(window.getFrame()) == group;
    }
}
