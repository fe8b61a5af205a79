package feature.aggbook.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jclient.Contract2;

import org.junit.Test;

public class AggBookModelTest {

    private static Contract2 contract(int conid) {
        Contract2 contract = new Contract2();
        contract.setConid(conid);
        contract.setSymbol("C" + conid);
        return contract;
    }

    @Test
    public void listenersHearOfEachRealChangeOnTheEventThread() throws Exception {
        AggBookModel model = new AggBookModel();
        List<String> events = new ArrayList<String>();
        List<Boolean> onEdt = new ArrayList<Boolean>();
        model.addListener(event -> {
            events.add(((AggBookModelEvent) event).getType().name());
            onEdt.add(SwingUtilities.isEventDispatchThread());
        });

        // A second contract with the same conid, or observing set true twice, fires no event; only
        // real changes are heard.
        model.setContract(contract(8314));
        model.setContract(contract(8314));
        model.setContract(contract(9393));
        model.setObserving(true);
        model.setObserving(true);
        model.setObserving(false);
        // An empty task queued after the model's events, so they have all run before the
        // assertions.
        SwingUtilities.invokeAndWait(() -> { });

        assertEquals(List.of("CONTRACT_CHANGED", "CONTRACT_CHANGED", "OBSERVING_STATUS", "OBSERVING_STATUS"), events);
        assertTrue(onEdt.stream().allMatch(b -> b));
        assertEquals(9393, model.getContract().getConid());
        assertEquals(false, model.getObserving());

        // After destroy the listener hears nothing more, so the count stays at 4.
        model.destroy();
        model.setContract(contract(1));
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(4, events.size());
    }
}
