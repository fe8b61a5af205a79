/*
 * Handles each ServiceMessage in the batch through the SubscriptionManager singleton, skipping
 * messages that carry no service.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.message.QueueMessage;
import com.ib.nia.control.message.ServiceMessage;
import com.ib.nia.model.data.DataModel;
import com.ib.nia.model.task.DataModelFactory;
import com.ib.nia.model.task.Subscriber;
import com.ib.nia.model.task.SubscriptionManager;
import com.ib.nia.service.DataBoundService;
import com.ib.nia.service.PricingService;

import java.util.Set;

/** Removes the subscriber of a removed service; otherwise refreshes the data model
 * of the service and detaches the service from its subscribers.
 */
public class ServiceMessageHandler implements MessageHandler
{
	@Override
	public Class<?> getMessageClass() {
		return ServiceMessage.class;
	}

	@Override
	public void handleMessages(QueueMessage[] batch) {
		for (QueueMessage srvMessage : batch) {
			ServiceMessage message = (ServiceMessage)srvMessage;
			PricingService service = message.getService();
			if (service == null)
				continue;
			
			// A removal request ends handling of this message, so no model refresh or detaching
			// follows.
			if (message.isRemoveRequest()) {
				LogWriter.Debug(this, "#### Remove service message ==> remove subscriber ", service);
				SubscriptionManager.getInstance().remove(service);
				continue;
			}
			
			// Only services whose second descriptor equals calcParm get a fresh model, and these
			// are cast to DataBoundService. The new model is built from the service's ref key and
			// attached together with the current one.
			if (PricingService.calcParm.equals(service.getServiceDescriptor2())) {
				DataBoundService dataBound = (DataBoundService)service;
				
				// A service that has no model yet is left without one.
				if (dataBound.getDataModel() != null) {
					DataModel newModel = DataModelFactory.create(dataBound.getRefKey());
					dataBound.attachModel(dataBound.getDataModel(), newModel);
				}
			}
			
			Set<Subscriber> subscribers = SubscriptionManager.getInstance().getSubscribers(service);
			// Each subscriber of the service first detaches it and then releases it.
			for (Subscriber subscriber : subscribers) {
				subscriber.detach(service);
				subscriber.release(service);
			}
		}
	}
}
