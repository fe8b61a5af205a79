/*
 * Hidden first-use message whose first object-based display check goes through the normal tag-text
 * display over the main window; each later call returns true at once and ignores the object.
 */
package feature.messages;

import jclient.ApplicationMode;

import trader.common.tag.ActionTags;

public class FirstUseMessage
        extends Message {

    private boolean shownOnce = false;

    public FirstUseMessage(final int anId) {
        super(anId, 1, ActionTags.FIRST_USE, ApplicationMode.FINANCIAL_DATA);
        setHidden(true);
    }

    @Override
    public boolean isDisplayedForObject(final Object o) {
        if (!shownOnce) {
            shownOnce = true;
            return super.isDisplayedForTag();
        }
        return true;
    }
}
