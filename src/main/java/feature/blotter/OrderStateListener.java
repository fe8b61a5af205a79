/*
 * Dismisses a question once its order finishes. On each notification it waits for a finished state
 * other than REPLACED, then stops observing the order, removes the source's question from the
 * question manager and queues QuestionDismissTask on the event queue.
 */
package feature.blotter;

import java.util.Observable;
import java.util.Observer;

import jclient.Order;

import jfix.FixOrderState;

import veldaren.question.Question;

import jutils.StringUtils;

class OrderStateListener implements Observer {
	final Order order;
	final talrenex.Order source;
	final Question question;
	final BlotterHelper owner;

	OrderStateListener(final BlotterHelper owner, final Order order, final talrenex.Order source, final Question question) {
		this.owner = owner;
		this.order = order;
		this.source = source;
		this.question = question;
	}

	@Override
	public void update(final Observable o, final Object arg) {
		// REPLACED counts as finished here but is skipped, leaving the question in place.
		if (!this.order.getState().isFinished() || this.order.getState() == FixOrderState.REPLACED) {
			return;
		}

		order.removeObserver(this);
		BlotterHelper.getContext().getQuestionManager().remove(source.getQuestionId());
		StringUtils.runOnEventQueue(new QuestionDismissTask(this));
	}
}
