package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.ControlListener;
import com.ib.nia.service.PricingService;

import java.text.ParseException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/*
 * Message type used for managing a group of conids for subscription
 */
public class ConidGroupMessage extends QueueMessage {

	/**
	 * Exactly one of contractId and contractIds is set. The other is null.
	 */
	private final ContractID contractId;   // single contract id, null when a set of ids is used
	private final PricingService target;
	private final boolean subscribed;
	private final Set contractIds;

	/*
	 * Constructor
	 * Takes a single conid and the target pricing service
	 */
	public ConidGroupMessage(long msgTime, ControlListener msgSource, ContractID contractId, PricingService target, boolean subscribed) {
		super(msgTime, msgSource);
		this.contractId = contractId;
		this.target = target;
		this.subscribed = subscribed;
		contractIds = null;
	}

	/*
	 * Overloaded constructor, takes target pricing service and a Set of contract ids
	 */
	public ConidGroupMessage(long msgTime, ControlListener msgSource, Set contractIds, PricingService target, boolean subscribed) {
		super(msgTime, msgSource);
		this.contractId = null;
		this.target = target;
		this.subscribed = subscribed;
		this.contractIds = contractIds;
	}

	/*
	 * Public access method to allow for retrieval of the single contract id
	 */
	public ContractID getContractId()	{
		return contractId;
	}

	/*
	 * Public access method to allow for retrieval of the set of contract ids
	 */
	public Set getContractIds()	{
		return contractIds;
	}

	/*
	 * Returns a boolean true if messages is instructing subscription, false if unsubscription
	 */
	public boolean isSubscribed()	{
		return subscribed;
	}

	/*
	 * Public access method to allow retrieval of the target pricing service for the message
	 */
	public PricingService getTarget()	{
	    return target;
	}

	/*
	 * Returns the MsgName for the message
	 */
	@Override
	public MsgName msgName()	{
		return MsgName.ConidGrp;
	}

	/*
	 * Generates a string suitable for the message queue from the associated conids and pricing service
	 * Delimiter = #
	 * Order of information = conids : subscribed : pricing service
	 */
	@Override
	public String serializeBody() {
		StringBuilder sb = new StringBuilder();
		// A single id and a one-element set serialize to the same text.
		sb.append( (contractId == null) ? this.joinContractIds() : contractId.toString()).append("#");
		sb.append(subscribed).append("#");
		sb.append(target.serialize());
		return sb.toString();
	}

	/*
	 * String join utility for contract ids
	 */
	private String joinContractIds() {
		StringBuilder sb = new StringBuilder();
		boolean first = true;
		for (Iterator i = contractIds.iterator(); i.hasNext();) {
			// "@" separates ids with none before the first. ContractID strings must not contain
			// "@" or "#".
			if (!first)	sb.append("@");
			else	first = false;
			sb.append(((ContractID)i.next()).toString());
		}
		return sb.toString();
	}

	/*
	 * builds a message based on the string found in the message queue
	 */
	public static ConidGroupMessage parse(String s, long msgTime, ControlListener msgSource) throws ParseException {
		String fs[] = s.split("#");
		String idStr[] = fs[0].split("@");
		// A LinkedHashSet keeps the serialized order and drops repeated ids.
		Set contractIds = new LinkedHashSet();
		for (int i = 0; i < idStr.length; i++) {
			contractIds.add(ContractID.valueOf(idStr[i]));
		}
		boolean subscribed = Boolean.parseBoolean(fs[1]);
		final PricingService target = PricingService.parse(fs[2]);
        return create(msgTime, msgSource, contractIds, subscribed, target);
	}

	/*
	 * static factory method - uses the single id constructor when the set holds exactly one id
	 */
    private static ConidGroupMessage create(long msgTime, ControlListener msgSource, Set contractIds, boolean subscribed, PricingService target) {
		// A one-id set is rebuilt through the single-id constructor, so getContractIds returns
		// null for it even if the sender used a set.
		return (contractIds.size() == 1) ?
			new ConidGroupMessage(msgTime, msgSource, (ContractID)contractIds.iterator().next(), target, subscribed) :
			new ConidGroupMessage(msgTime, msgSource, contractIds, target, subscribed);
	}
}
