package talrenex;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import pelbetec.HotkeyAction;

import ji18n.Language;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * Hotkey action that copies from the owning execution frame; it is registered under the edit tag
 * and only for financial-data mode.
 */
public class ExecutionFrame$TradeCopyAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static final String ACTION_NAME = "PageTickerEditCopy";
    public static final ActionTag COPY_TAG = new ActionTag("Copy_to_clipboard");
    private final ExecutionFrame m_executionFrame;

    @Override
    public String getLabel() {
        return Language.get(ACTION_NAME);
    }

    public ExecutionFrame$TradeCopyAction(ExecutionFrame m_executionFrame) {
        super(ACTION_NAME, ActionTags.EDIT, ApplicationMode.FINANCIAL_DATA);
        this.m_executionFrame = m_executionFrame;
    }

    @Override
    public void actionPerformed(AppContext ctx, Component c) {
        ExecutionFrame frame = m_executionFrame;
        if (!Options.flowGuard) {
            if (!ExecutionFrame.canCopy(frame)) {
                return;
            }
            frame = m_executionFrame;
        }
        frame.onCopy();
    }
}
