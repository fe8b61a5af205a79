/*
 * Holds one service's subscriber set plus a map from each passthrough client's root QueryProcessor
 * to that passthrough subscriber, so unregistering either the root or the passthrough removes the
 * passthrough and its mapping. Each fire method submits one notifier task per subscriber to the
 * owning registry's connection instead of calling subscribers directly. The class has no locking
 * of its own; the calls shown come from ListenerRegistry methods that hold the registry lock.
 */
package rallero;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import solleza.PassthroughClient;
import solleza.QueryProcessor;
import jconnection.ServiceConnection;
import obtator.jconnection.DisconnectReason;

/**
 * Holds the subscribers of one service and notifies them of its events.
 */

class ServiceSubscribers {
 private final Set subscribers;
 private final Map idxClientSubscribersMap;
 final ListenerRegistry owner;

 ServiceSubscribers(ListenerRegistry parentRegistrySetter) {
  owner = parentRegistrySetter;

  subscribers = new HashSet();
  idxClientSubscribersMap = new HashMap();
 }

 protected ServiceConnection getConnection() {
  return owner.getConnection();
 }

 void register(InputDefaults subscriber) {
  if (subscriber != null) {
   subscribers.add(subscriber);
  }

  // A null subscriber is skipped above and fails this instanceof test, so it changes nothing.
  if (subscriber instanceof PassthroughClient) {
   QueryProcessor root = ((PassthroughClient) subscriber).getRootClient();

   if (root != null) {
    idxClientSubscribersMap.put(root, subscriber);
   }
  }
 }

 void unregister(InputDefaults subscriber) {
  // Treats the subscriber as a possible root key: if it is one, the passthrough registered for it
  // leaves the set along with the mapping.
  Object proxySubscriber = idxClientSubscribersMap.get(subscriber);

  if (proxySubscriber != null) {
   //remove the proxy
   subscribers.remove(proxySubscriber);
   idxClientSubscribersMap.remove(subscriber);
  } else if (idxClientSubscribersMap.containsValue(subscriber)) {
   //remove the mapping of the unregistered proxy
   QueryProcessor root = null;
   // Reverse lookup compares by identity and removes only the first root found that maps to this
   // passthrough.
   for (Object rootObject : idxClientSubscribersMap.keySet()) {
    if (idxClientSubscribersMap.get(rootObject) == subscriber) {
     root = (QueryProcessor)rootObject;
     break;
    }
   }

   if (root != null) {
    idxClientSubscribersMap.remove(root);
   }
  }

  // Runs in every branch, so the subscriber itself always leaves the set.
  subscribers.remove(subscriber);
 }

 void fireOnConnect() {
  // Each subscriber gets its own notifier task, built with this group so the task can reach it.
  for (Object subscriberObject : subscribers) {
   final InputDefaults subscriber = (InputDefaults)subscriberObject;

   //notify each subscriber through the connection
   getConnection().submit(new ConnectNotifier(this, subscriber));
  }
 }

 void fireOnDisconnect(final DisconnectReason reason) {
  for (Object subscriberObject : subscribers) {
   final InputDefaults subscriber = (InputDefaults)subscriberObject;

   //notify each subscriber through the connection
   getConnection().submit(new DisconnectNotifier(this, subscriber, reason));
  }
 }

 void fireOnStateChange() {
  for (Object subscriberObject : subscribers) {
   final InputDefaults subscriber = (InputDefaults)subscriberObject;

   //notify each subscriber through the connection
   getConnection().submit(new StateChangeNotifier(this, subscriber));
  }
 }

 int getSubscriberCount() {
  return subscribers.size();
 }
}
