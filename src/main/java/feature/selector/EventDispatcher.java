/*
 * Fans a FeatureEvent out to a set of EventListener2 instances. Because the listeners live in a
 * HashSet, duplicates are ignored and delivery order is unspecified. dispatch and closeAll both
 * iterate an array snapshot taken under the set's lock, so listeners may add or remove themselves
 * during a call. With TradingFeatures.isLoaded clear, an exception from one listener is logged and
 * delivery continues with the rest.
 */
package feature.selector;

import java.util.HashSet;

import jutils.Util;

public class EventDispatcher {
    private final HashSet listeners = new HashSet();

    public void dispatch(FeatureEvent evt) {
        EventListener2 currentListeners[] = snapshot();
        for(int i = 0; i < currentListeners.length; i++) {
            try{
                currentListeners[i].onEvent(evt);
            }catch(Exception ex){
        Util.log(ex);
    }
            if (TradingFeatures.isLoaded) break;
        }
    }

    /**
     * Copying under the lock pairs with the synchronized add and remove below.
     */
    protected EventListener2[] snapshot() {
        synchronized(listeners) {
            return((EventListener2[])listeners.toArray(new EventListener2[listeners.size()]));
        }
    }

    /**
     * Calls close on each listener that is an ActivatableListener and skips the others, logging
     * any failure for each listener separately.
     */
    public void closeAll() {
        boolean breakLoop = TradingFeatures.isLoaded;
        EventListener2 listeners[] = snapshot();
        for(int i = 0; i < listeners.length; i++) {
            try{
                if (!breakLoop) {
                    if (listeners[i] instanceof ActivatableListener) {
                        ((ActivatableListener)listeners[i]).close();
                    }
                } else {
                    ((ActivatableListener)listeners[i]).close();
                }
                if (breakLoop) break;
            }catch(Exception ex){
        Util.log(ex);
    }
            if (breakLoop) break;
        }
    }

    public void addListener(EventListener2 listener) {
        synchronized(listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(EventListener2 listener) {
        synchronized(listeners) {
            listeners.remove(listener);
        }
    }

    public void clearListeners() {
        listeners.clear();
    }

}
