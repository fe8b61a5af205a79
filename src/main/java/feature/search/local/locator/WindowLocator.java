/*
 * Mode locator that advances at once when a showing frame implements AttributeWriter. Otherwise it
 * starts, through FlagBits, a MouseControllerFactory holding this locator and the callback.
 */
package feature.search.local.locator;

import java.awt.Frame;

import jclient.ApplicationMode;
import jclient.page.PageRef;

import feature.search.SearchCallback;
import feature.search.recorder.AttributeWriter;
import feature.selector.FeatureKey;

import trader.common.Icon2;
import trader.common.tag.ActionTag;

class WindowLocator extends ModeLocatorBase {
    WindowLocator(ApplicationMode mode, PageRef ref, Class configPluginType,
        FeatureKey configMode, ActionTag tabActionTag, Icon2 tabIcon2, String cellText) {
        super(mode, ref, configPluginType, configMode, tabActionTag, tabIcon2, cellText);
    }

    @Override
    public void locate(SearchCallback callback) {
        boolean hasDialog = false;
        Frame[] frames = Frame.getFrames();
        // Frames are scanned from last to first; the first showing AttributeWriter frame advances
        // the callback once and ends the scan.
        for(int i = frames.length - 1; i >= 0; i--) {
            if(frames[i].isShowing() && frames[i] instanceof AttributeWriter) {
                hasDialog = true;
                callback.advance(0);
                break;
            }
        }
        // With no such frame, the callback is left to the started MouseControllerFactory.
        if(!hasDialog) {
            FlagBits.get().start(new MouseControllerFactory(this, callback));
        }
    }
}
