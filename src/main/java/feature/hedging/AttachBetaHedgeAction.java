package feature.hedging;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import norrivio.attribs.hedging.HedgingTypeEnum;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import trader.common.tag.ActionTags;

/**
 * Hotkey action that attaches a beta hedge child order to each selected order.
 */
public class AttachBetaHedgeAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public AttachBetaHedgeAction() {
        super(ActionTags.BETA_HEDGE, true, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // Uses the delta action's placement; only the hedge type carried by the child differs.
        AttachDeltaHedgeAction.attach(source, HedgingTypeEnum.BETA);
    }
}
