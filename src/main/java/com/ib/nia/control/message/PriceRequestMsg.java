package com.ib.nia.control.message;

import com.ib.jolt.ref.price.PriceNotifierIf;
import com.ib.jolt.util.PriceNotifierSerializer;
import com.ib.nia.control.ControlListener;

/**
 * A request to tell a price notifier the underlying price of its contract; the body is the
 * notifier.
 */
public class PriceRequestMsg extends QueueMessage {
	private final PriceNotifierIf notifier;

	public PriceRequestMsg(long msgTime, ControlListener msgSource, PriceNotifierIf notifier) {
		super(msgTime, msgSource);
		this.notifier = notifier;
	}

	public PriceNotifierIf getNotifier() {
		return notifier;
	}

	@Override
	public MsgName msgName() {
		return MsgName.PriceRequest;
	}

	@Override
	public String serializeBody() {
		// Written by PriceNotifierSerializer, the same class whose deserialize parse uses.
		return PriceNotifierSerializer.serialize(notifier);
	}

	public static PriceRequestMsg parse(String body, long msgTime, ControlListener msgSource) {
		// The end mark is stripped before deserializing, so a recorded body reads back.
		return new PriceRequestMsg(msgTime, msgSource, PriceNotifierSerializer.deserialize(BodyMessage.strip(body)));
	}
}
