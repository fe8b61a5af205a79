/*
 * Mode locator that, when its mode is not current, sends a fixed market data request handled by a
 * RequestHandler for this locator.
 */
package feature.search.local.locator;

import jclient.ApplicationMode;
import jclient.page.PageRef;

import feature.search.SearchCallback;
import feature.selector.FeatureKey;

import trader.common.Icon2;
import trader.common.tag.ActionTag;

class MarketRequestLocator extends ModeLocatorBase {
    MarketRequestLocator(ApplicationMode mode, PageRef ref, Class configPluginType,
        FeatureKey configMode, ActionTag tabActionTag, Icon2 tabIcon2) {
        super(mode, ref, configPluginType, configMode, tabActionTag, tabIcon2);
    }

    @Override
    public void locate(SearchCallback callback) {
        if(isCurrent(connection)) {
            callback.advance(0);
            return;
        }
        client().marketData().request(416904, "CBOE", "req", new RequestHandler(this));
        // The callback advances right after the request is sent, without waiting for a response;
        // both branches advance with delay 0.
        callback.advance(0);
    }
}
