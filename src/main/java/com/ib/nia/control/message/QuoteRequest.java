package com.ib.nia.control.message;

import com.ib.jolt.ref.price.Quote;
import com.ib.nia.control.ControlListener;
import com.ib.nia.refstore.RefStoreKey;

/**
 * A quote to store under a reference key; the body is "key#quote".
 */
public class QuoteRequest extends QueueMessage {
	private final Quote quote;
	private final RefStoreKey key;

	public QuoteRequest(long msgTime, ControlListener msgSource, Quote quote, RefStoreKey key) {
		super(msgTime, msgSource);
		this.quote = quote;
		this.key = key;
	}

	public Quote getQuote() {
		return quote;
	}

	public RefStoreKey getKey() {
		return key;
	}

	@Override
	public MsgName msgName() {
		return MsgName.QuoteRequest;
	}

	@Override
	public String serializeBody() {
		// The key must hold no '#', since parse splits at the first one.
		return key + "#" + quote.serialize();
	}

	public static QuoteRequest parse(String body, long msgTime, ControlListener msgSource) {
		// Split at the first '#' only, so the quote text may hold more of them.
		String[] f = BodyMessage.strip(body).split("#", 2);
		// The body must hold a '#', or there is no second field.
		return new QuoteRequest(msgTime, msgSource, Quote.valueOf(f[1]), RefStoreKey.parse(f[0]));
	}
}
