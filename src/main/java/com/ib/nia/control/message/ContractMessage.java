package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.Contract;
import com.ib.nia.control.ControlListener;

import java.text.ParseException;

/**
 * A contract for the model (new or changed); the body is the contract text.
 */
public class ContractMessage extends QueueMessage {
	private final Contract contract;

	public ContractMessage(long msgTime, ControlListener msgSource, Contract contract) {
		super(msgTime, msgSource);
		this.contract = contract;
	}

	public Contract getContract() {
		return contract;
	}

	@Override
	public MsgName msgName() {
		return MsgName.ContractChg;
	}

	@Override
	public String serializeBody() {
		// The contract must not be null when the message is written.
		return contract.serialize();
	}

	public static ContractMessage parse(String body, long msgTime, ControlListener msgSource) throws ParseException {
		// The end mark is stripped first; Contract.valueOf throws ParseException on bad text.
		return new ContractMessage(msgTime, msgSource, Contract.valueOf(BodyMessage.strip(body)));
	}
}
