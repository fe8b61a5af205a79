package com.ib.nia.control.message;

/**
 * The kinds of reference data a channel change is about.
 */
public interface ChannelChgMessage {

	/**
	 * Five kinds only; reference data of any other kind has no type here.
	 */
	enum RefType {
		INTEREST,
		DIVIDEND,
		PRICE,
		UNDERLYING_YIELD,
		VOLCURVE
	}
}
