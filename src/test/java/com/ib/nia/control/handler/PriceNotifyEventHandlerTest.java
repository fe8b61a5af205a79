package com.ib.nia.control.handler;

import static org.junit.Assert.*;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.price.PriceNotifierIf;
import com.ib.nia.control.ControlManager;
import com.ib.nia.control.MessageDispatcher;
import com.ib.nia.control.message.PriceRequestMsg;
import com.ib.nia.model.ModelRegistry;

import org.junit.Test;

/** A price request on the NIA bus: the notifier is told the contract's underlying price through the dispatcher. */
public class PriceNotifyEventHandlerTest {

    /**
     * Appended from the dispatcher's thread and read by the test thread, so the list must be
     * thread-safe.
     */
    private final List<String> told = new CopyOnWriteArrayList<>();

    private PriceNotifierIf notifier(int conid) {
        ContractID id = new ContractID(conid);
        return new PriceNotifierIf() {
            public ContractID getConid() { return id; }
            public void onPriceUpdated(ContractID c, double price) { told.add(c + "=" + price); }
        };
    }

    /**
     * The control queue is awaited first, since what it handles reaches the notifier through the
     * dispatcher.
     */
    private static void settle() throws InterruptedException {
        ControlManager.getInstance().awaitShutdown();
        MessageDispatcher.getInstance().awaitShutdown();
    }

    @Test(timeout = 5000)
    public void eachRequestWithAnUnderlyingPriceIsAnsweredWithIt() throws Exception {
        // Only bid and ask are set, so the answer is their midpoint: (99.5 + 100.5) / 2 = 100.0.
        ContractPrice quoted = new ContractPrice(new ContractID(880401));
        quoted.setBid(99.5);
        quoted.setAsk(100.5);
        ModelRegistry.getInstance().getRefStore().storePrice(new ContractID(880401), quoted);
        ContractPrice closed = new ContractPrice(new ContractID(880402));
        closed.setClose(42.0);
        ModelRegistry.getInstance().getRefStore().storePrice(new ContractID(880402), closed);
        // A record with none of bid, ask or close set.
        ModelRegistry.getInstance().getRefStore().storePrice(new ContractID(880403), new ContractPrice(new ContractID(880403)));

        ControlManager control = ControlManager.getInstance();
        control.post(new PriceRequestMsg(0, null, notifier(880401)));
        control.post(new PriceRequestMsg(0, null, notifier(880402)));
        // no price at all, and a record with no usable price: nobody is told
        control.post(new PriceRequestMsg(0, null, notifier(880404)));
        control.post(new PriceRequestMsg(0, null, notifier(880403)));
        settle();

        // Answers come in posting order; 880404 has no record and 880403 none usable, so neither
        // adds a line.
        assertEquals(List.of("880401=100.0", "880402=42.0"), told);
    }
}
