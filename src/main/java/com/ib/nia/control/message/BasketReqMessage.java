/*
 * Carries a request for one or more basket contracts. The constructor copies the array's contracts
 * into a list in order. serializeBody writes the count, a "#", then each contract's serialized
 * text. parse reads the count from the first "#"-separated field and turns each of the next count
 * fields into one contract.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.BasketContract;
import com.ib.jolt.ref.contract.Contract;
import com.ib.nia.control.ControlListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class BasketReqMessage extends QueueMessage
{
	/**
	 * getContracts returns this same list, so changes made by callers show in later serialization.
	 */
	private List contracts = null;

	public BasketReqMessage(long msgTime, ControlListener msgSource, BasketContract[] bc)
	{
		super(msgTime, msgSource);
		contracts = new ArrayList(bc.length);
		for (BasketContract contrsct : bc)
		{
			contracts.add(contrsct);
		}
	}

	@Override
	public MsgName msgName()
	{
		return MsgName.BsktReq;
	}

	@Override
	public String serializeBody()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(contracts.size()).append("#");

		for (int i = 0; i < contracts.size(); i++)
			sb.append(((BasketContract) contracts.get(i)).serialize());

		return sb.toString();
	}

	public List getContracts()
	{
		return contracts;
	}

	public static BasketReqMessage parse(String ser, long msgTime, ControlListener msgSource)throws ParseException
	{
		String arr[] = ser.split("#");
		// An empty request serializes as "0#", which splits to just "0", so the loop below runs
		// zero times.
		BasketContract contracts [] = new BasketContract[Integer.parseInt(arr[0])];

		for (int i = 0; i < contracts.length; i++)
			contracts[i] = (BasketContract) Contract.valueOf(arr[i+1]);

		return new BasketReqMessage(msgTime, msgSource, contracts);
	}
}
