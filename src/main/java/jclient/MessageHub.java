package jclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import elrelin.ComponentRequest;

/**
 * Hands the component updates published under a name to the processors subscribed to it.
 */
public class MessageHub {

    /**
     * A name's list is made on its first subscribe and kept even when emptied. Every access to
     * this map holds the hub's lock.
     */
    private final Map<String, List<ComponentProcessor>> subscribers = new HashMap<String, List<ComponentProcessor>>();

    public synchronized void subscribe(String name, ComponentProcessor processor) {
        List<ComponentProcessor> list = subscribers.get(name);
        if (list == null) {
            list = new ArrayList<ComponentProcessor>();
            subscribers.put(name, list);
        }
        // A processor is subscribed to a name only once; a second call with an equal processor is
        // ignored.
        if (!list.contains(processor)) {
            list.add(processor);
        }
    }

    public synchronized void unsubscribe(String name, ComponentProcessor processor) {
        List<ComponentProcessor> list = subscribers.get(name);
        if (list != null) {
            list.remove(processor);
        }
    }

    /** Gives the update to every processor subscribed to the name. */
    public void publish(String name, ComponentRequest request, AppContext context, TradeRecord record) {
        List<ComponentProcessor> list;
        // The list is copied under the lock and the processors are called outside it. A processor
        // may then subscribe or unsubscribe while it is being called without upsetting the loop,
        // and no callback runs while holding the hub's lock.
        synchronized (this) {
            List<ComponentProcessor> found = subscribers.get(name);
            list = found == null ? new ArrayList<ComponentProcessor>() : new ArrayList<ComponentProcessor>(found);
        }
        for (ComponentProcessor processor : list) {
            processor.process(request, context, record);
        }
    }
}
