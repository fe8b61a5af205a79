package trader.action;

import jclient.ApplicationMode;

import trader.common.tag.ActionTag;

/**
 * A menu or toolbar action, offered in the given application mode (in every mode when none is
 * given).
 */
public class BaseAction extends TaggedAction {

    private final ApplicationMode mode;

    public BaseAction(String name) {
        super(name);
        // No mode, so the action is offered in every mode.
        this.mode = null;
    }

    /** An action shown with the icon of the shortcut, when it is one of the catalog's. */
    public BaseAction(String name, trader.common.Shortcut shortcut) {
        // A shortcut that isn't an Icon2 gives the action no icon.
        super(name, shortcut instanceof trader.common.Icon2 ? (trader.common.Icon2) shortcut : null);
        this.mode = null;
    }

    public BaseAction(ActionTag tag) {
        // A null mode means the action is offered in every mode.
        this(tag, null);
    }

    public BaseAction(ActionTag tag, ApplicationMode mode) {
        super(tag);
        this.mode = mode;
    }

    /** The mode the action needs, or null when it is offered in every mode. */
    public ApplicationMode getMode() {
        return mode;
    }

    /** The session the action works in. */
    protected jclient.AppContext getContext() {
        // Always the shared session, whatever window the action sits in.
        return jclient.AppContext.getInstance();
    }
}
