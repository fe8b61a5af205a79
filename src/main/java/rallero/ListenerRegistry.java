/*
 * Keeps one ServiceSubscribers group per ServiceId and forwards connect, disconnect and
 * state-change events to the group for that id. Every public method is synchronized on the
 * registry, so adding, removing and firing never interleave. Groups reach the shared
 * ServiceConnection through getConnection.
 */
package rallero;

import java.util.HashMap;

import jconnection.ServiceConnection;
import jconnection.service.ServiceId;
import obtator.jconnection.DisconnectReason;

/**
 * Keeps the subscribers of each service and notifies them of connection events.
 */

public class ListenerRegistry {
 private final ServiceConnection connection;
 private HashMap services = new HashMap();

 public ListenerRegistry(ServiceConnection conn) {
  connection = conn;
 }

 public synchronized boolean hasSubscribers(ServiceId x) {
  ServiceSubscribers state = findEntry(x);
  return (state != null && state.getSubscriberCount() != 0);
 }

 public synchronized void addSubscriber(ServiceId x, InputDefaults subscriber) {
  ServiceSubscribers state = findEntry(x);
  // A group is created on the first subscriber for an id.
  if (state == null) {
   state = new ServiceSubscribers(this);
   services.put(x, state);
  }

  state.register(subscriber);
 }

 public synchronized void removeSubscriber(ServiceId x, InputDefaults subscriber) {
  ServiceSubscribers state = findEntry(x);
  if (state != null) {
   state.unregister(subscriber);
   // An emptied group is dropped, so hasSubscribers and the fire methods then find no entry for
   // that id.
   if (state.getSubscriberCount() == 0) {
    services.remove(x);
   }
  }
 }

 /**
  * Remove the subscriber from all services.
  *
  * @param subscriber the subscriber to remove
  */
 public synchronized void removeSubscriberFromAll(InputDefaults subscriber) {
  // Emptied groups stay in the map here; hasSubscribers still returns false for them because it
  // also checks the count.
  for (Object stateObject : services.values()) {
   ServiceSubscribers state = (ServiceSubscribers) stateObject;
   if (state != null) {
    state.unregister(subscriber);
   }
  }
 }

 public synchronized void fireOnConnect(ServiceId x) {
  ServiceSubscribers state = findEntry(x);
  // Firing for an id with no group does nothing.
  if (state != null) {
   state.fireOnConnect();
  }
 }

 public synchronized void fireOnDisconnect(ServiceId x, DisconnectReason reason) {
  ServiceSubscribers state = findEntry(x);
  if (state != null) {
   state.fireOnDisconnect(reason);
  }
 }

 public synchronized void fireOnStateChange(ServiceId x) {
  ServiceSubscribers state = findEntry(x);
  if (state != null) {
   state.fireOnStateChange();
  }
 }

 private ServiceSubscribers findEntry(ServiceId x) {
  return (ServiceSubscribers) services.get(x);
 }

 protected ServiceConnection getConnection() {
  return connection;
 }
}
