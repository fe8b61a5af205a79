package feature.hedging;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;

import norrivio.attribs.hedging.HedgingTypeEnum;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import trader.common.tag.ActionTags;

/**
 * Hotkey action that attaches the pair-trade child order to each selected order.
 */
public class AttachPairTradeAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public AttachPairTradeAction() {
        super(ActionTags.PAIR_TRADE, true, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        // Uses the delta action's placement; only the hedge type carried by the child differs,
        // here the pair type.
        AttachDeltaHedgeAction.attach(source, HedgingTypeEnum.PAIR);
    }
}
