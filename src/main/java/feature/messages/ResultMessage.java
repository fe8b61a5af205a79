/*
 * Abstract message that resolves a value from option strings. It asks through the subclass's
 * resolveInWindow only while the message is active and not yet due; otherwise it returns the first
 * option, or null when there are none.
 */
package feature.messages;

import java.awt.Window;

import jclient.ApplicationMode;
import jclient.AppContext;

import trader.common.tag.ActionTag;

public abstract class ResultMessage
        extends Message {

    protected ResultMessage(final int anId,
            final int aDisplayType,
            final ActionTag aTag,
            final ApplicationMode mode) {
        super(anId, aDisplayType, aTag, mode);
    }

    public abstract Object resolveInWindow(final Window w,
            final String[] options, final String labelId);

    public Object resolveDefault(final String[] options, final String labelId) {
        return resolveValue(AppContext.getMainWindow(), options, labelId);
    }

    public Object resolveValue(final Window parent,
            final String[] options, final String labelId) {
        // isDue registers the id, so only the first call per id asks, unless the display type is
        // 3, which never counts as due.
        if (isActive() && !isDue()) {
            return resolveInWindow(parent, options, labelId);
        }
        return options.length > 0
                ? options[0]
                : null;
    }
}
