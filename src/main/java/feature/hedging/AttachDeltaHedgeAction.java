package feature.hedging;

import java.awt.Component;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.Order;
import jclient.OrderCreator;

import norrivio.attribs.hedging.HedgingTypeEnum;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.ActionTags;

/**
 * Hotkey action that attaches a delta hedge child order to each selected order.
 */
public class AttachDeltaHedgeAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public AttachDeltaHedgeAction() {
        super(ActionTags.DELTA_HEDGE, true, ApplicationMode.TRADING);
    }

    @Override
    public void execute(AppContext context, Component source) throws HotkeyException {
        attach(source, HedgingTypeEnum.DELTA);
    }

    /**
     * Places, for each selected order, a child order of the same contract that carries the hedge
     * type; the hedge attribute works out the rest of the child from its parent.
     */
    static void attach(Component source, HedgingTypeEnum type) {
        // Each selected order becomes the parent of its own hedge child.
        forEachSelectedOrder(source, (HotkeyHandler handler, Order order) -> {
            HedgingManager hedging = handler.getContext().getServices().getHedgingManager();
            OrderCreator creator = new OrderCreator(handler.getOrigin());
            // The hedge attribute goes on the creator before placement, so the child is placed
            // already carrying its type.
            creator.getAttributes().put(hedging.createHedgeAttribute(order, type));
            handler.getContext().getOrderManager().placeRelatedOrder(order.getContract(), creator, order);
            // Fires a change on the parent after the child is placed, so the parent's views
            // redraw.
            hedging.refresh(order);
        });
    }
}
