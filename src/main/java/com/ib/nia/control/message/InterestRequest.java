package com.ib.nia.control.message;

import com.ib.jolt.ref.interest.Interest;
import com.ib.nia.control.ControlListener;
import com.ib.nia.refstore.RefStoreKey;

import java.text.ParseException;

/**
 * Interest rates to store under a reference key; the body is "key#rates", with "null" for none.
 */
public class InterestRequest extends QueueMessage {
	private final Interest interest;
	private final RefStoreKey key;

	public InterestRequest(long msgTime, ControlListener msgSource, Interest interest, RefStoreKey key) {
		super(msgTime, msgSource);
		this.interest = interest;
		this.key = key;
	}

	public Interest getInterest() {
		return interest;
	}

	public RefStoreKey getKey() {
		return key;
	}

	@Override
	public MsgName msgName() {
		return MsgName.InterestRequest;
	}

	@Override
	public String serializeBody() {
		// "null" stands for no rates, and parse reads it back as null.
		return key + "#" + (interest == null ? "null" : interest.serialize());
	}

	public static InterestRequest parse(String body, long msgTime, ControlListener msgSource) throws ParseException {
		// Split at the first '#' only, so the rates text may hold more of them.
		String[] f = BodyMessage.strip(body).split("#", 2);
		// Exactly "null" means no rates; any other text goes to Interest.parse.
		Interest interest = "null".equals(f[1]) ? null : Interest.parse(f[1]);
		return new InterestRequest(msgTime, msgSource, interest, RefStoreKey.parse(f[0]));
	}
}
