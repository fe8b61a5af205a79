package lannovio;

import jclient.ApplicationMode;
import trader.action.FrameAction;
import trader.common.Icon2;

/**
 * A frame action that belongs to an application mode; it is enabled only while the mode allows
 * trading actions.
 */
class SelectableField extends FrameAction {

    private static final long serialVersionUID = 1L;

    private final ApplicationMode mode;
    private final Object extra;

    SelectableField(Object frame, String labelKey, Icon2 icon, String methodName, Class hotkeyActionClass,
            ApplicationMode mode, Object extra) {
        super(frame, labelKey, icon, methodName, hotkeyActionClass);
        this.mode = mode;
        this.extra = extra;
    }

    ApplicationMode getMode() {
        return mode;
    }

    Object getExtra() {
        return extra;
    }

    @Override
    public boolean isEnabled() {
        // A null mode leaves only the action's own enabled state; otherwise the action and the
        // mode must both allow it.
        return super.isEnabled() && (mode == null || mode.allowsTradingAction());
    }
}
