/*
 * Tests an order observer that waits for a finished state on the order, then closes the order's
 * open question in the application's question manager, takes its key out of the helper's per-order
 * question list and detaches itself from the order. Each test builds question Q41 for order 41 and
 * registers it both with the question manager and in the helper's map under order id 41. A working
 * or replaced state leaves all of this in place, while filled and cancelled states trigger the
 * removal.
 */
package feature.blotter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import jclient.AppContext;
import jclient.Order;
import jfix.FixOrderState;
import veldaren.question.Question;

public class OrderStateRemovalObserverTest {

    private BlotterHelper helper;
    private Order order;
    private BlotterQuestionKey key;
    private List<BlotterQuestionKey> questions;
    private OrderStateRemovalObserver observer;

    @Before
    public void session() {
        // AppContext is a shared singleton, so it is created only once and later tests reuse its
        // question manager, adding Q41 again each time.
        if (AppContext.getInstance() == null) {
            new AppContext();
        }
        helper = new BlotterHelper(new Object());
        order = new Order();
        order.setOrderId(41);
        talrenex.Order source = new talrenex.Order(8314, null, "SMART", null, null, null, null, null, null);
        source.setQuestionId("Q41");
        Question question = new Question("Q41", "Send again?");
        AppContext.getInstance().getQuestionManager().add(question);
        key = new BlotterQuestionKey(question, BlotterManager.QuestionType.ROUTED_ORDER, source);
        questions = new ArrayList<BlotterQuestionKey>();
        questions.add(key);
        // The list goes under 41, the order's id, and is kept in a field so the tests can watch
        // the observer shrink that same list in place.
        BlotterHelper.getQuestionsByOrder(helper).put(41, questions);
        observer = new OrderStateRemovalObserver(helper, order, source, key);
        order.addObserver(observer);
    }

    @Test
    public void aFinishedOrderTakesItsOpenQuestionAwayOnceAndStopsListening() {
        order.setState(FixOrderState.WORKING);
        // WORKING is not a finished state, so the question and its key must both survive this
        // update.
        order.fireUpdate();
        assertNotNull(AppContext.getInstance().getQuestionManager().get("Q41"));
        assertEquals(1, questions.size());

        order.setState(FixOrderState.FILLED);
        order.fireUpdate();
        assertNull(AppContext.getInstance().getQuestionManager().get("Q41"));
        assertEquals(0, questions.size());
        assertEquals(0, order.countObservers());
    }

    @Test
    public void aReplacedOrderLivesOnAndKeepsItsQuestion() {
        order.setState(FixOrderState.REPLACED);
        order.fireUpdate();
        assertNotNull(AppContext.getInstance().getQuestionManager().get("Q41"));
        assertEquals(1, questions.size());
        assertEquals(1, order.countObservers());
    }

    @Test
    public void aFinishedOrderWithNoQuestionListStillClosesTheQuestion() {
        // With no list for order 41 there is no key to remove, yet the question must still be
        // closed.
        BlotterHelper.getQuestionsByOrder(helper).clear();
        order.setState(FixOrderState.CANCELLED);
        order.fireUpdate();
        assertNull(AppContext.getInstance().getQuestionManager().get("Q41"));
    }
}
