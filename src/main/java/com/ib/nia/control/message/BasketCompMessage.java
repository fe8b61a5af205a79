/*
 * Carries a basket composition on the control queue. serializeBody copies the composition's conid,
 * symbol, cash leg and each security leg into a BasketContract and returns that contract's
 * serialized text. parse reverses this through Contract.valueOf and stores the resulting
 * BasketContract itself as the composition.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.BasketCompositionIf;
import com.ib.jolt.ref.contract.BasketContract;
import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.nia.control.ControlListener;

import java.text.ParseException;

public class BasketCompMessage extends QueueMessage {
	private final BasketCompositionIf composition;

	public BasketCompMessage(long msgTime, ControlListener msgSource,
			BasketCompositionIf composition) {
		super(msgTime, msgSource);
		this.composition = composition;
	}

	public BasketCompositionIf getComposition()	{
		return composition;
	}

	@Override
	public MsgName msgName() {
		return MsgName.BsktComp;
	}

	@Override
	public String serializeBody() {
		ContractID conid = composition.getConid();

		// Security legs keep their index order, so leg i of the composition becomes element i of
		// the array; a composition with zero legs gives an empty array.
		BasketContract.SecLeg[] secLegs = new BasketContract.SecLeg[composition.getSecurityLegNo()];
		for (int i = 0; i < secLegs.length; i++)
		{
			BasketCompositionIf.SecLegIf cleg = composition.getSecurityLeg(i);
			secLegs[i] = new BasketContract.SecLeg(cleg.getConid(), cleg.getQuantity());
		}

		BasketCompositionIf.CashLegIf leg = composition.getCashLeg();
		Currency cur = leg.getCurrency();
		BasketContract.CashLeg cashLeg = new BasketContract.CashLeg(cur, leg.getQuantity());

		// The basket's currency is taken from the cash leg, not read separately from the
		// composition.
		BasketContract contract = new BasketContract(conid, composition.getSymbol(), cur, cashLeg, secLegs);
		return contract.serialize();
	}

	public static BasketCompMessage parse(String s, long msgTime, ControlListener msgSource) throws ParseException{
		// Text that parses to a contract that is not a basket fails this cast with
		// ClassCastException, which QueueMessage.parse rethrows as a JoltParseException.
		BasketContract contract = (BasketContract) Contract.valueOf(s);
		return new BasketCompMessage(msgTime, msgSource, contract);
	}

}
