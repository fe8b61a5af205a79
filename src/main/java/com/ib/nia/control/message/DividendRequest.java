package com.ib.nia.control.message;

import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.nia.control.ControlListener;
import com.ib.nia.refstore.RefStoreKey;

import java.text.ParseException;

/**
 * A dividend schedule to store under a reference key; the body is "key#schedule".
 */
public class DividendRequest extends QueueMessage {
	private final DividendSchedule2 dividends;
	private final RefStoreKey key;

	public DividendRequest(long msgTime, ControlListener msgSource, DividendSchedule2 dividends, RefStoreKey key) {
		super(msgTime, msgSource);
		this.dividends = dividends;
		this.key = key;
	}

	public DividendSchedule2 getDividends() {
		return dividends;
	}

	public RefStoreKey getKey() {
		return key;
	}

	@Override
	public MsgName msgName() {
		return MsgName.DividendRequest;
	}

	@Override
	public String serializeBody() {
		// The key is written first and must hold no '#', since parse splits at the first one.
		return key + "#" + dividends.serialize();
	}

	public static DividendRequest parse(String body, long msgTime, ControlListener msgSource) throws ParseException {
		// Split at the first '#' only: "k#a#b" gives the key "k" and the schedule "a#b".
		String[] f = BodyMessage.strip(body).split("#", 2);
		// The body must hold a '#', or there is no second field.
		return new DividendRequest(msgTime, msgSource, DividendSchedule2.parse(f[1]), RefStoreKey.parse(f[0]));
	}
}
