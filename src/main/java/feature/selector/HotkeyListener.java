package feature.selector;

import obtator.trader.common.ConditionComponent;

/**
 * Ties the hotkey filter's listener to the registry it was set with: when the registry is
 * destroyed, the filter stops telling that listener.
 */
class HotkeyListener implements ConditionComponent {
    private final HotkeyFilter filter;

    HotkeyListener(HotkeyFilter filter) {
        this.filter = filter;
    }

    @Override
    public void destroy() {
        // Only the filter is passed; no listener is captured here.
        HotkeyFilter.clearListener(filter);
    }
}
