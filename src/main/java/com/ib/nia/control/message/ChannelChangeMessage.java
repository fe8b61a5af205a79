package com.ib.nia.control.message;

import com.ib.jolt.ref.ModelKey;
import com.ib.jolt.ref.RefEntry;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;
import com.ib.nia.control.ControlListener;
import com.ib.nia.control.message.ChannelChgMessage.RefType;
import com.ib.nia.histdb.ColumnOwner;
import com.ib.nia.refstore.RefStoreKey;

/*
 * Channel change message - carries the reference data type and key of a channel subscription change
 */
public class ChannelChangeMessage extends QueueMessage {

	private RefType refType;  // RefType object, e.g. interest, dividend or price
	private Currency currency;  // currency for interest refdatas
	private ContractID contractId;  // conid for dividend and price refdatas
	private RefStoreKey refData;  // the refdata key for the message
	/**
	 * Only set for UNDERLYING_YIELD, where it is serialized through ColumnOwner.
	 */
	private RefEntry refEntry;
	private ModelKey modelKey;

	public ChannelChangeMessage(long msgTime, ControlListener msgSource) {
		super(msgTime, msgSource);
	}

	/*
	 * Overrides the isSingle method from QueueMessage - returns true
	 */
	@Override
	public boolean isSingle() {
		return true;
	}

	/*
	 * Public access methods to allow setting of Interest objects
	 */
	public void setInterest(Currency currency, RefStoreKey refData) {
		this.refType = RefType.INTEREST;
		this.currency = currency;
		this.refData = refData;
	}

	/*
	 * Public access methods to allow setting of Dividend objects
	 */
	public void setDividend(ContractID conid, RefStoreKey refData) {
		this.refType = RefType.DIVIDEND;
		this.contractId = conid;
		this.refData = refData;
	}

	/*
	 * Public access methods to allow setting of Price objects
	 */
	public void setPrice(ContractID conid, RefStoreKey refData) {
		this.refType = RefType.PRICE;
		this.contractId = conid;
		this.refData = refData;
	}

	/*
	 * Get and set methods for class fields
	 */
	public RefStoreKey getRefData() {
		return this.refData;
	}

	public void setRefData(RefStoreKey refData) {
		this.refData = refData;
	}

	public ContractID getContractId() {
		return this.contractId;
	}

	public void setContractId(ContractID conid) {
		this.contractId = conid;
	}

	public Currency getCurrency() {
		return this.currency;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public RefType getRefType() {
		return this.refType;
	}

	public void setRefType(RefType refType) {
		this.refType = refType;
	}

	public RefEntry getRefEntry() {
		return this.refEntry;
	}

	public void setRefEntry(RefEntry refEntry) {
		this.refEntry = refEntry;
	}

	/*
	 * Overrides the msgName method from QueueMessage - returns the MsgName type for the message
	 */
	@Override
	public MsgName msgName() {
		return MsgName.ChnlChg;
	}

	/*
	 * Overrides the serializeBody method from QueueMessage - returns the string for the queue message - based on refType field
	 * Delimiter = #
	 * Order of data flows from the object itself
	 */
	@Override
	public String serializeBody() {
		StringBuilder sb = new StringBuilder();
		sb.append(refType.toString()).append("#"); // reference data type
		// Field 0 is the type, field 1 is the key, and field 2 depends on the type.
		sb.append(refData.toString()).append("#"); // essential refdata
		switch (refType) {
			case INTEREST:
				sb.append(currency.toString()).append("#");
				break;
			case DIVIDEND:
				sb.append(contractId.toString()).append("#");
				break;
			case PRICE:
				sb.append(contractId.toString()).append("#");
				break;
			case UNDERLYING_YIELD:
				// The type must match a field that was set. For example, INTEREST needs currency,
				// and a null there throws a NullPointerException.
				sb.append(ColumnOwner.getInstance().serialize(refEntry)).append("#");
				break;
			default:
				break;
		}
		return sb.toString();
	}

	/*
	 * builds a message based on the string found in the message queue
	 * Checks the first element of the queue message delimited by # to determine type of refdata contained
	 * Adds the corresponding refdata to the segment of the queue message
	 */
	public static ChannelChangeMessage parse(String s, long msgTime, ControlListener msgSource) {


		String fs[] = s.split("#");

		// An unknown type name makes valueOf throw an IllegalArgumentException. This parse
		// declares no checked exception.
		RefType refType = RefType.valueOf(fs[0]);
		ChannelChangeMessage msg = new ChannelChangeMessage(msgTime, msgSource);
		final RefStoreKey refData = RefStoreKey.parse(fs[1]);
		msg.setRefType(refType);
		msg.setRefData(refData);
		switch (refType) {
			case INTEREST:
				// These setters also set the type and key again, repeating the two calls above
				// with the same values.
				msg.setInterest(new Currency(fs[2]), refData);
				break;
			case DIVIDEND:
				msg.setDividend(ContractID.valueOf(fs[2]), refData);
				break;
			case PRICE:
				msg.setPrice(ContractID.valueOf(fs[2]), refData);
				break;
			case UNDERLYING_YIELD:
				msg.setRefEntry(ColumnOwner.getInstance().parse(fs[2]));
				break;
			default:
				break;
		}

		return msg;
	}

	/** The model whose volatility curve changed (VOLCURVE); it is not written to the body. */
	public ModelKey getModelKey() {
		return modelKey;
	}

	public void setModelKey(ModelKey modelKey) {
		this.modelKey = modelKey;
	}
}
