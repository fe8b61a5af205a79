package pelbetec;

import jclient.Order;

/**
 * Moves one selected order as its move action says: the limit price, the aux price or the size,
 * up or down by the action's number of ticks.
 */
class MoveOrderVisitor implements OrderVisitor {
	final MoveAction action;

	MoveOrderVisitor(MoveAction action) {
		this.action = action;
	}

	@Override
	public void visit(Order order) {
		if (action.m_field == MoveAction.LMT_PRICE_FIELD) {
			MoveAction.applyStep(action, order, action.m_up, action.m_numTicks);
		} else if (action.m_field == MoveAction.AUX_PRICE_FIELD) {
			action.modifyPrice(order, action.m_up, action.m_numTicks);
		} else {
			MoveAction.applySubOrderMove(action, order, action.m_up, action.m_numTicks);
		}
	}
}
