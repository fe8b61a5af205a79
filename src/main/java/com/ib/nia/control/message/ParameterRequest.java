package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.ControlListener;

/**
 * A pricing parameter of a contract; the body is "conid#value".
 */
public class ParameterRequest extends QueueMessage {
	private final ContractID contractId;
	private final double value;

	public ParameterRequest(long msgTime, ControlListener msgSource, ContractID contractId, double value) {
		super(msgTime, msgSource);
		this.contractId = contractId;
		this.value = value;
	}

	public ContractID getContractId() {
		return contractId;
	}

	public double getValue() {
		return value;
	}

	@Override
	public MsgName msgName() {
		return MsgName.PrcngReq;
	}

	@Override
	public String serializeBody() {
		// The double is written as Java text: 1.5 gives "1.5" and NaN gives "NaN", and parseDouble
		// reads both back.
		return contractId + "#" + value;
	}

	public static ParameterRequest parse(String body, long msgTime, ControlListener msgSource) {
		// Split at every '#': "c#1.5" gives the conid "c" and the value 1.5, and any further
		// fields are ignored.
		String[] f = BodyMessage.strip(body).split("#");
		// A value that is not a number throws NumberFormatException.
		return new ParameterRequest(msgTime, msgSource, ContractID.valueOf(f[0]), Double.parseDouble(f[1]));
	}
}
