package pelbetec;

import java.util.ArrayList;
import java.util.Queue;

import elrelin.ComponentRequest;
import elrelin.ContractList;
import elrelin.RegistrationDelegate;

import jclient.AppContext;
import jclient.ChooserDialog;
import jclient.ComponentProcessor;
import jclient.ContractEntry;
import jclient.TradeRecord;

/**
 * Collects the components of several news topics, one after the other: each answer is kept and
 * the next topic of the queue is subscribed; when the queue is empty, all the contracts go
 * together to the first topic's handler, which opens the topic chooser (over the dialog and for
 * the delegate that handler was given).
 */
class ListedTopicHandler implements ComponentProcessor {
    private final ArrayList<ComponentRequest> requests;
    private final Queue<ContractEntry> topics;
    private final AppContext app;
    private final TickFlags first;
    private ContractEntry current;
    private String pendingRequest;

    ListedTopicHandler(ContractEntry entry, ChooserDialog topicChooser, boolean futureOption, RegistrationDelegate delegate,
            ArrayList<ComponentRequest> requests, Queue<ContractEntry> topics, AppContext app, TickFlags first) {
        this.current = entry;
        this.requests = requests;
        this.topics = topics;
        this.app = app;
        this.first = first;
    }

    void setPendingRequest(String pendingRequest) {
        this.pendingRequest = pendingRequest;
    }

    @Override
    public void process(ComponentRequest request, AppContext context, TradeRecord record) {
        ContractEntry next;
        // The lock covers unsubscribing, recording and taking the next topic, so answers arriving
        // together each take a different topic and current stays in step with the subscription.
        synchronized (this) {
            app.getMessageHub().unsubscribe(current.getSymbol(), this);
            // Recorded against the topic that answered, before current moves on.
            TickFlags.remember(current, request);
            requests.add(request);
            next = topics.poll();
            if (next != null) {
                current = next;
            }
        }
        // Subscribing happens outside the lock, so an answer that comes back during the
        // subscription can still take it.
        if (next != null) {
            app.subscribe(next, this);
            // Only the answer that finds the queue empty goes on to merge.
            return;
        }
        ContractList all = new ContractList();
        // Contracts are merged in the order the answers arrived.
        for (ComponentRequest answered : requests) {
            all.addAll(answered.getContracts());
        }
        ComponentRequest merged = new ComponentRequest();
        merged.setContracts(all);
        // A pending request already set on the first handler is kept; this one only fills a gap.
        if (first.getPendingRequest() == null) {
            first.setPendingRequest(pendingRequest);
        }
        first.show(merged);
    }
}
