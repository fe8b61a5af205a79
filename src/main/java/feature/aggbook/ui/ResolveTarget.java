package feature.aggbook.ui;

import java.util.EventObject;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import feature.aggbook.data.AggBookControllerEvent;
import feature.aggbook.data.AggBookModel;
import feature.aggbook.data.AggBookModelEvent;

import jclient.Contract2;

import veldaren.wintab.EndEventListener;

/**
 * The controller of one aggregated book: it drives the model and passes each model change on to
 * its own listeners as a controller event whose source is the controller.
 */
public class ResolveTarget implements EndEventListener {

    private final AggBookModel model;
    /**
     * A listener added twice is held once. Listeners can be added or removed while an event is
     * being passed on, without a ConcurrentModificationException.
     */
    private final Set<EndEventListener> listeners = new CopyOnWriteArraySet<>();

    public ResolveTarget(AggBookModel model) {
        this.model = model;
        // The controller registers with the model here; destroy is what unregisters it.
        model.addListener(this);
    }

    public AggBookModel getModel() {
        return model;
    }

    public void setContract(Contract2 contract) {
        model.setContract(contract);
    }

    public void setObserving(boolean observing) {
        model.setObserving(observing);
    }

    public void addListener(EndEventListener l) {
        listeners.add(l);
    }

    public void removeListener(EndEventListener l) {
        listeners.remove(l);
    }

    /**
     * After destroy, model events are no longer forwarded, and every listener added so far is
     * dropped.
     */
    public void destroy() {
        model.removeListener(this);
        listeners.clear();
    }

    @Override
    public void onEvent(EventObject event) {
        // Events other than model events are ignored.
        if (!(event instanceof AggBookModelEvent)) {
            return;
        }
        AggBookModelEvent e = (AggBookModelEvent) event;
        // Every model event type other than CONTRACT_CHANGED is passed on as OBSERVING_STATUS.
        AggBookControllerEvent.Type type = e.getType() == AggBookModelEvent.Type.CONTRACT_CHANGED
                ? AggBookControllerEvent.Type.CONTRACT_CHANGED
                : AggBookControllerEvent.Type.OBSERVING_STATUS;
        AggBookControllerEvent out = new AggBookControllerEvent(this, type, e.getDetail());
        for (EndEventListener l : listeners) {
            l.onEvent(out);
        }
    }
}
