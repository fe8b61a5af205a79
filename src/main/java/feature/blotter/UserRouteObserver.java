/*
 * Observer on an order that settles a pending routing question. On each update it skips filled
 * orders whose status is no longer pending. Once the order is no longer pending, or has been
 * routed to a user while unfilled, it stops observing and cancels the question once. For user
 * routing it also removes the order from the registry and routes it to the user.
 */
package feature.blotter;

import feature.destination.DestinationType;

import norrivio.attribs.blotter.OrderRoutedEntityType;

import java.util.Observable;
import java.util.Observer;

import jclient.Order;

import veldaren.question.Question;
import veldaren.question.QuestionDialog;

class UserRouteObserver implements Observer {
    final ResolvedValue owner;
    final Order session;
    final QuestionDialog question;

    /**
     * Set after the first cancel, so the question is answered at most once even if more updates
     * arrive.
     */
    private boolean handled;

    UserRouteObserver(ResolvedValue owner, Order session, QuestionDialog question) {
        this.owner = owner;
        this.session = session;
        this.question = question;
        this.handled = false;
    }

    @Override
    public void update(Observable o, Object arg) {
        boolean filled = session.isFilled();
        // A filled order that is still pending continues but does nothing: filled=true and
        // pending=true give userRouted=false and settled=false.
        if (filled && !session.getStatus().isPending()) {
            return;
        }

        boolean userRouted = !filled && OrderRoutedEntityType.toDestinationType(session.getOrderData().getRoutedEntityType()) == DestinationType.USER;

        boolean settled = !session.getStatus().isPending() || userRouted;
        if (settled) {
            session.removeObserver(this);
        }

        if (!handled && settled) {
            question.answer(Question.Answer.CANCELED);
            handled = true;
        }

        // For user routing the order is removed from the registry before it is handed to
        // routeToUser.
        if (userRouted) {
            ResolvedValue.getInstance().getOrderRegistry().remove(session);
            ResolvedValue.routeToUser(owner, session);
        }
    }
}
