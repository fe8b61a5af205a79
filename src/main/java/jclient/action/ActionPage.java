package jclient.action;

import javax.swing.Action;

import trader.action.TaggedAction;

/**
 * A page as the menus offer it: the action that opens it, and its default action.
 */
public class ActionPage {
    private final Action action;
    private final Action defaultAction;

    public ActionPage(Action action, Action defaultAction) {
        this.action = action;
        this.defaultAction = defaultAction;
    }

    public Action getAction() {
        return action;
    }

    public Action getDefaultAction() {
        return defaultAction;
    }

    /** Titles the actions again from their tags, so a changed language shows. */
    public void refresh() {
        retitle(action);
        retitle(defaultAction);
    }

    private static void retitle(Action a) {
        // Only tagged actions that have a tag are retitled; others, and null, keep their name.
        if (a instanceof TaggedAction && ((TaggedAction) a).getTag() != null) {
            // Items built from the action follow changes to its NAME value, so they show the new
            // title.
            a.putValue(Action.NAME, ((TaggedAction) a).getTag().getText());
        }
    }
}
