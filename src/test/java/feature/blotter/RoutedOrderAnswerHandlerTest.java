package feature.blotter;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import jclient.AppContext;
import jclient.Order;
import jclient.SessionOrderSender;
import norrivio.Attributes;
import norrivio.attribs.blotter.Acked;
import norrivio.attribs.blotter.OrderRoutedEntityType;
import veldaren.question.Question;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The answer to "send the routed order again?": yes sends it afresh, no sends the original. */
public class RoutedOrderAnswerHandlerTest {

    private final List<Order> sent = new ArrayList<>();
    private SessionOrderSender senderWas;
    private final TicketManager myTickets = new TicketManager();
    private final Observer watcher = (o, arg) -> { };

    @Before
    public void setUp() {
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        // The order sender is shared through AppContext, so it is kept here and put back in
        // tearDown for later tests.
        senderWas = AppContext.getInstance().getOrderSender();
        AppContext.getInstance().setOrderSender(new SessionOrderSender() {
            @Override
            public boolean send(Order order) {
                sent.add(order);
                return true;
            }
        });
        // This account differs from the orders' U9, so accepts() below is not decided by the
        // order's own account.
        myTickets.setAccount("NOBODY");
    }

    @After
    public void tearDown() {
        AppContext.getInstance().setOrderSender(senderWas);
    }

    private Order routed(String entityCode) {
        Order order = new Order();
        order.setAttributes(new Attributes());
        order.setAccountSpec(new jalrotor.def.AccountSpec("U9"));
        // With no routed entity code the order counts as routed to this user.
        if (entityCode != null) {
            order.getAttributes().put(OrderRoutedEntityType.class, entityCode);
        }
        order.getOrderData().setRoutedSession("S1");
        order.getOrderData().setAcked(1);
        // The watcher is registered so countObservers() shows whether the handler removed it.
        order.addObserver(watcher);
        return order;
    }

    private void answer(Order order, Question.Answer... answers) {
        RoutedOrderAnswerHandler handler = new RoutedOrderAnswerHandler(new ResolvedValue(myTickets), order, watcher);
        for (Question.Answer a : answers) {
            // The question itself is passed as null; only the answer is used here.
            handler.handleAnswer(null, a);
        }
    }

    @Test
    public void yesSendsTheOrderAgainUnackedAndAnOrderRoutedToMeComesBackToMyBlotter() {
        Order mine = routed(null);
        // The second YES must not send again: only the first answer acts.
        answer(mine, Question.Answer.YES, Question.Answer.YES);
        assertEquals("one answer counts", List.of(mine), sent);
        assertEquals(Acked.NOT_ACKED, mine.getOrderData().getAcked());
        assertEquals(0, mine.countObservers());
        assertTrue(myTickets.accepts(mine));

        // An order routed to a workgroup is still sent. It keeps its observer and is not taken
        // back into this blotter.
        Order desks = routed(OrderRoutedEntityType.toCode(feature.destination.DestinationType.WORKGROUP));
        answer(desks, Question.Answer.YES);
        assertSame(desks, sent.get(1));
        assertEquals("still followed", 1, desks.countObservers());
        assertFalse(myTickets.accepts(desks));
    }

    @Test
    public void noSendsTheOriginalAndCancelSendsNothing() {
        Order edited = routed(null);
        Order original = new Order();
        edited.setSourceOrder(original);
        answer(edited, Question.Answer.NO);
        assertEquals(List.of(original), sent);
        assertEquals(0, edited.countObservers());

        Order kept = routed(null);
        // CANCELED sends nothing but still drops the watcher, and the YES after it is ignored.
        answer(kept, Question.Answer.CANCELED, Question.Answer.YES);
        assertEquals(1, sent.size());
        assertEquals(0, kept.countObservers());
    }
}
