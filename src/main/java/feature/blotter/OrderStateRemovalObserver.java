/*
 * Watches an order and, once it finishes in a state other than REPLACED, stops observing it,
 * removes the source's question from the question manager and drops this question key from the
 * helper's list kept under the order id.
 */
package feature.blotter;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import jclient.Order;

import jfix.FixOrderState;

class OrderStateRemovalObserver implements Observer {
	final Order order;
	final talrenex.Order source;
	final BlotterQuestionKey question;
	final BlotterHelper owner;

	OrderStateRemovalObserver(final BlotterHelper owner, final Order order, final talrenex.Order source, final BlotterQuestionKey question) {
		this.owner = owner;
		this.order = order;
		this.source = source;
		this.question = question;
	}

	@Override
	public void update(final Observable observable, final Object o) {
		if (!this.order.getState().isFinished() || this.order.getState() == FixOrderState.REPLACED) {
			return;
		}

		order.removeObserver(this);
		BlotterHelper.getContext().getQuestionManager().remove(source.getQuestionId());
		List questions = (List) BlotterHelper.getQuestionsByOrder(this.owner).get(order.getOrderId());

		// No list under the order id means nothing to drop; the list removal uses
		// BlotterQuestionKey.equals, so any key with the same question id and type matches.
		if (questions == null) {
			return;
		}

		questions.remove(question);
	}

}
