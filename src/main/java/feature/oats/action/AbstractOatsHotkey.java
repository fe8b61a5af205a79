/*
 * Base for trading-mode hotkeys that act on a reports view. execute looks up the ReportsActions
 * implementer for the component the hotkey fired on and passes that implementer's action target to
 * the subclass's performAction, so subclasses never locate the target themselves.
 */
package feature.oats.action;

import feature.oats.ReportsActions;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.AppContext;

import pelbetec.HotkeyAction;

import jutils.StringUtils;

import trader.common.tag.ActionTag;

public abstract class AbstractOatsHotkey extends HotkeyAction {
	private static final long serialVersionUID = 1L;
	public static boolean controlFlag;

	public AbstractOatsHotkey(ActionTag tag) {
        super(tag, ApplicationMode.TRADING);
    }

	public abstract void performAction(ActionTarget target, Component component);

    @Override
    public final void execute(AppContext ctx, Component component) {
    	boolean skip = controlFlag;

    	ReportsActions reportsActions = (ReportsActions) findImplementer(ReportsActions.class, component);
    	// The action runs only when controlFlag is false and an implementer was found; in every
    	// other case only the warning is logged.
    	if (!skip && (reportsActions != null)) {
    		performAction(reportsActions.getActionTarget(), component);
    	} else {
    		StringUtils.warn("can't locate ReportsActions implementer");
    	}
    }
}
