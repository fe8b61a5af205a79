/*
 * Keeps a list of handlers for each key in a map guarded by a private lock, and delivers an event
 * to a key's handlers after removing the whole list, so each registration is used once.
 * addListener reports that it created a key's list through the hook, outside the lock. forKey
 * wraps a key in a handler object. The constructor, fireEvent, fireAlternate and clearAll also
 * read or invert the static flags in NamedTimer and AppFlags.
 */
package jutils.async;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import obtator.jutils.AppFlags;

public class AsyncRegistry {
    private final Map listeners;
    private final Object lock;

    public AsyncRegistry() {
        // The flag is read before construction; if AppFlags.toggle is set, NamedTimer.flag is
        // inverted, which changes how later fire calls on every registry behave.
        boolean flag = NamedTimer.flag;
        this.listeners = new HashMap();
        this.lock = new Object();
        if (AppFlags.toggle) {
            NamedTimer.flag = !flag;
        }
    }
    
    public void addListener( Object key, ListenerAddedHook addedHook, EventHandler handler ) {
        // Marks that this call created the key's list, so onFirstListener runs once per list, and
        // only after the lock is released.
        boolean addedFirst = false;
        synchronized (lock) {
            List eventListeners = (List) listeners.get(key);
            if (eventListeners == null) {
                eventListeners = new ArrayList();
                this.listeners.put(key, eventListeners);
                addedFirst = true;
            }
            // Adding the same handler (by equals) twice under one key keeps a single entry.
            if (!eventListeners.contains(handler)) {
                eventListeners.add(handler);
            }
        }
        if (addedFirst) {
            addedHook.onFirstListener();
        }
    }
    
    /**
     * Returns event handler closure over the key
     */
    public EventHandler forKey(Object key) {
        return new KeyedEventHandler(this, key);
    }
    
    private Collection removeListeners(Object key) {
        Collection listenerList;
        synchronized (this.lock) {
            listenerList = (Collection) this.listeners.remove(key);
        }
        return listenerList;
    }
    
    public void fireEvent(Object key, RegistryEvent evt) {
        boolean flag = NamedTimer.flag;
        // The list leaves the map before any handler runs, so handlers that register again land in
        // a new list and are not called by this firing.
        Collection listenerList = removeListeners(key);
        if (!flag && listenerList == null) {
            return;
        }
        Iterator handlers = listenerList.iterator();
        while (handlers.hasNext()) {
            EventHandler handler = (EventHandler) handlers.next();
            handler.handle(evt);
            // While NamedTimer.flag is set, only the first handler is called.
            if (flag)
                return;
        }
    }
    
    public void fireAlternate(Object key, RegistryEvent evt) {
        boolean flag = NamedTimer.flag;
        Collection listenerList = removeListeners(key);
        if (!flag && listenerList == null) {
            return;
        }
        Iterator handlers = listenerList.iterator();
        while (handlers.hasNext()) {
            EventHandler handler = (EventHandler) handlers.next();
            // Delivers in the same way as fireEvent, but through handleAlternate.
            handler.handleAlternate(evt);
            if (flag)
                return;
        }
    }
    
    public void clearAll() {
        boolean flag = NamedTimer.flag;
        synchronized (this.lock) {
            this.listeners.clear();
        }
        // While NamedTimer.flag is set, clearing also inverts the static AppFlags.toggle.
        if (flag) {
            AppFlags.toggle = !AppFlags.toggle;
        }
    }    
}
