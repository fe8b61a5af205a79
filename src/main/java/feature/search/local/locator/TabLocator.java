/*
 * Mode locator that toggles the main view's mode switch when its mode is not current, then
 * advances at once with delay 0.
 */
package feature.search.local.locator;

import jclient.ApplicationMode;
import jclient.page.PageRef;

import feature.search.SearchCallback;
import feature.selector.FeatureKey;

import trader.common.Icon2;
import trader.common.tag.ActionTag;

class TabLocator extends ModeLocatorBase {
    TabLocator(ApplicationMode mode, boolean zoomMode, PageRef ref, Class configPluginType,
        FeatureKey configMode, ActionTag tabActionTag, Icon2 tabIcon2, String cellText) {
        super(mode, zoomMode, ref, configPluginType, configMode, tabActionTag, tabIcon2, cellText);
    }

    @Override
    public void locate(SearchCallback callback) {
        if(isCurrent(connection)) {
            callback.advance(0);
            return;
        }
        // toggle is called only when isCurrent is false, and the callback advances without waiting
        // for the switch to take effect.
        client().mainView().modeSwitch().toggle();
        callback.advance(0);
    }
}
