/*
 * Handles the answer to a question about a routed order. Yes resends the order with its ack state,
 * contract details and trailing key reset, then routes it to the user again when it had been
 * routed to a user destination. No and Cancel both detach the observer, and No also sends the
 * order's original.
 */
package feature.blotter;

import feature.destination.DestinationType;

import norrivio.attribs.blotter.Acked;
import norrivio.attribs.blotter.OrderRoutedEntityType;

import java.util.Observer;

import jclient.Order;

import jfix.TrailingKey;

import jutils.ContractDetails;

class RoutedOrderAnswerHandler extends QuestionAnswerHandler {
    final Order session;
    final Observer observer;

    RoutedOrderAnswerHandler(ResolvedValue owner, Order session, Observer observer) {
        super(owner);
        this.session = session;
        this.observer = observer;
    }

    @Override
    public void onYes() {
        // Only when the order is routed to a user destination is the observer detached first and
        // the order routed back to the user after sending.
        boolean routed = OrderRoutedEntityType.toDestinationType(session.getOrderData().getRoutedEntityType()) == DestinationType.USER;
        if (routed) {
            session.removeObserver(observer);
        }

        boolean empty = jutils.StringUtils.isEmpty(session.getOrderData().getRoutedSession());
        if (empty) {
            // A missing routed session is only logged; the resend still goes ahead.
            jutils.StringUtils.error("Error: routedSession should not be null");
        }

        // The ack flag is cleared and fresh ContractDetails and TrailingKey objects are installed
        // before send, so the sent order carries these reset values.
        session.getOrderData().setAcked(Acked.NOT_ACKED);
        session.getOrderData().setContractDetails(new ContractDetails());
        session.getOrderData().setTrailingKey(new TrailingKey());

        ResolvedValue.getOrderSender(owner).send(session);
        if (routed) {
            ResolvedValue.routeToUser(owner, session);
        }
    }

    @Override
    public void onCancel() {
        session.removeObserver(observer);
    }

    @Override
    public void onNo() {
        session.removeObserver(observer);
        // No sends session.getOriginal() rather than the edited session.
        ResolvedValue.getOrderSender(owner).send(session.getOriginal());
    }
}
