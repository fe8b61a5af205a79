package trader.common.action;

import trader.common.tag.Tag;

/** Describes an action: its class and the tag that names it. */
public class ActionInfo {
    /**
     * Raw Class, so any class can be given; nothing checks that it is an action.
     */
    private final Class actionClass;
    private final Tag tag;

    public ActionInfo(Class actionClass, Tag tag) {
        this.actionClass = actionClass;
        this.tag = tag;
    }

    public Class getActionClass() {
        return actionClass;
    }

    public Tag getTag() {
        return tag;
    }
}
