package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.ControlListener;

/**
 * An option and its underlying; the body is "option#underlying".
 */
public class ContractPairMessage extends QueueMessage {
	private final ContractID optionId;
	private final ContractID underlyingId;

	/**
	 * Either id may be null, since the constructor checks neither.
	 */
	public ContractPairMessage(long msgTime, ControlListener msgSource, ContractID optionId, ContractID underlyingId) {
		super(msgTime, msgSource);
		this.optionId = optionId;
		this.underlyingId = underlyingId;
	}

	public ContractID getOptionId() {
		return optionId;
	}

	public ContractID getUnderlyingId() {
		return underlyingId;
	}

	@Override
	public MsgName msgName() {
		return MsgName.ContractPair;
	}

	@Override
	public String serializeBody() {
		// Both ids are written with toString; a null id is written as "null".
		return optionId + "#" + underlyingId;
	}
}
