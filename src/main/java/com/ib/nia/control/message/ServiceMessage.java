package com.ib.nia.control.message;

import com.ib.nia.control.ControlListener;
import com.ib.nia.service.PricingService;

import java.text.ParseException;

/**
 * A pricing service that was created (to register) or is to be removed; the service is the
 * source. The body is "service#remove".
 */
public class ServiceMessage extends QueueMessage {
	private final PricingService service;
	private final boolean remove;

	public ServiceMessage(long msgTime, PricingService service, boolean remove) {
		// The service itself is the source, so the message carries the service's name.
		super(msgTime, service);
		this.service = service;
		this.remove = remove;
	}

	public PricingService getService() {
		return service;
	}

	public boolean isRemoveRequest() {
		return remove;
	}

	@Override
	public MsgName msgName() {
		return MsgName.Service;
	}

	@Override
	public String serializeBody() {
		// The service text must hold no '#', since parse splits at every one.
		return service.serialize() + "#" + remove;
	}

	public static ServiceMessage parse(String body, long msgTime, ControlListener msgSource) throws ParseException {
		// msgSource is not used; the source is the service parsed from the body.
		String[] f = BodyMessage.strip(body).split("#");
		// Only "true", in any case, gives a removal; any other text gives false.
		return new ServiceMessage(msgTime, PricingService.parse(f[0]), Boolean.parseBoolean(f[1]));
	}
}
