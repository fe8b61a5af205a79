/*
 * Base class for pricing services. Each service carries an ordered integer id and an active flag,
 * and can be converted to and from a one-line text form. Each constructor call takes the next
 * value of a static counter as its id. parse builds the concrete subclass named by the type token,
 * then overwrites that id and the active flag with the stored ones. Equality and hashing use the
 * id alone, while ordering groups by service descriptor and breaks ties by id.
 */
package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.PriceNotifierIf;
import com.ib.jolt.util.JoltParseException;
import com.ib.jolt.util.MessageSerializer;
import com.ib.jolt.util.PriceNotifierSerializer;

import java.text.ParseException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import com.ib.nia.control.ControlListener;

public abstract class PricingService implements ControlListener,	Comparable   {
	private static int instanceCounter = 0;
	/**
	 * Guards instanceCounter in the constructor so that two threads constructing at once cannot
	 * read the same counter value.
	 */
	private static Object counterLock = new Object();
	/**
	 * Boxed so that equals and compareWith can call equals and compareTo on it; the constructor
	 * sets it and parse may replace it.
	 */
	private Integer instanceId;
	private boolean active = false;

	public abstract ServiceType getServiceType();

	public boolean isActive() {
		return active;
	}

	/**
	 * Returns the value passed in, not the previous state.
	 */
	public boolean setActive(boolean active) {
		this.active = active;
		return active;
	}

	public PricingService() {
		synchronized(counterLock) {
			instanceCounter++;
			// provide an id which can be ordered
			instanceId =  new Integer(instanceCounter);
		}
	}

	/**
	 * The descriptor comes from the subclass's service type, so getName, toString and compareWith
	 * all rely on getServiceType returning non-null.
	 */
	public ServiceName getServiceDescriptor2() {
		return getServiceType().getServiceDescriptor();
	}

	public String getName() {
		return getServiceDescriptor2().getName();
	}

	@Override
	public String toString() {
		return getName() + getId();
	}

	public Integer getId() {
		return instanceId;
	}

	/**
	 * Restarts numbering, so the next constructed instance gets id 1.
	 */
	public static void resetCounter() {
		instanceCounter = 0;
	}

	private void setId(Integer id) {
		instanceId = id;
	}

	/**
	 * Writes id@TYPE, then ",true" only when active, then "@" plus the payload fields. Example: an
	 * active BRANCH_FLAGS service with id 7 and conids c1 and c2, not a ChartOrder, gives
	 * 7@BRANCH_FLAGS,true@c1,c2, while an inactive one omits ",true". That difference is how parse
	 * tells the two forms apart.
	 */
	public String serialize() {
		StringBuilder sbuf = new StringBuilder();
		sbuf.append(instanceId + "@" + getServiceType());
		if (active)
			sbuf.append(",").append(active);

		// A ChartOrder gets its conid list as the segment after the type, ahead of any
		// type-specific payload from the switch below.
		if (this instanceof ChartOrder) {
			ChartOrder chartOrder = (ChartOrder) this;
			sbuf.append("@");
			for (ContractID conId : chartOrder.getContractIds()) {
				sbuf.append(conId + ",");	
			}
		}

		switch(getServiceType()) {
		case BRANCH_FLAGS: 
		{
			sbuf.append("@");
			for (ContractID conId : ((BranchFlags) this).getConids()) {
				sbuf.append(conId + ",");
			}

			break;
		}
		case FUNDAMENTALS_SUB:
		{
			sbuf.append("@").append(((FundamentalsSubscriber) this).getData());
			break;
		}
		case DATA_BOUND: { 
			sbuf.append("@").append(((DataBoundService) this).getValue());
			// Only the presence of a block is recorded, not its contents; parse recreates it as a
			// plain Object.
			if (((DataBoundService) this).getBlock()!=null) {
				sbuf.append("@block"); 
			}
			break;
		}
		case DATA_SUBSCRIPTION: 
		{
			sbuf.append("@").append(((ServiceSubscription) this).getValue());
			break;
		}
		case HISTORY_REQUEST: 
			// Bid, ask and size are written only once the request is ready. parse takes the
			// SymbolAddPanel branch when it finds at least six tokens, reading the conid list at
			// tok[2] and these values at tok[3] through tok[5].
			if (( (HistoryRequest) this).isReady()) {
				SymbolAddPanel from = (SymbolAddPanel) this;
				sbuf.append("@").append(from.getBid());
				sbuf.append("@").append(from.getAsk());
				sbuf.append("@").append(from.getSize());
			}
			break;
		case RESOLVED_VALUE: 
			sbuf.append("@");
			// Each notifier is encoded by PriceNotifierSerializer and followed by a comma; parse
			// splits on commas, so an encoded notifier must not itself contain one.
			for (PriceNotifierIf pni: ((ResolvedValue) this).getNotifiers()) {
				sbuf.append(PriceNotifierSerializer.serialize(pni)).append(",");
			}
			break;
		case CONTRACT_FUNDAMENTALS:
		case LAYOUT_CONTEXT:
			break;
		}
		return sbuf.toString();
	}

	/**
	 * Reverses serialize. Any exception on the way, such as a missing token, a bad number or an
	 * unknown type name, is rethrown as JoltParseException carrying the line.
	 */
	public static PricingService parse(String line) throws ParseException {
		PricingService ps = null;
		ServiceType type = null;
		try {
			// String.split drops trailing empty strings, so an empty payload such as id@TYPE@
			// yields only two tokens.
			String[] tok = line.split("@");
			Integer id = Integer.parseInt(tok[0]);
			String[] sa = tok[1].split(",");
			boolean active = false;
			// Two comma parts means serialize wrote ",true"; with one part the whole token is the
			// type name and active stays false.
			if (sa.length == 2) {
				type = ServiceType.valueOf(sa[0]);
				active = Boolean.parseBoolean(sa[1]);
			}
			else {
				type = ServiceType.valueOf(tok[1]);
			}

			switch(type) {
			case BRANCH_FLAGS:
			{
				// tok[2] contains a list of conids
				Collection<ContractID> coll = parseConids(tok[2]);
				ps = new BranchFlags(coll);
				break;
			}
			case FUNDAMENTALS_SUB:
			{
				// tok[2] is a conid
				ps = new FundamentalsSubscriber(ContractID.valueOf(tok[2]));
				break;
			}
			case DATA_BOUND: 
				// The "@block" marker from serialize() makes tok.length 4. Any length of 4 or more
				// takes the two-argument constructor, so the length check itself depends on the
				// marker.
				ps = (tok.length >= 4 ? new DataBoundService(ContractID.valueOf(tok[2]), new Object()) : new DataBoundService(ContractID.valueOf(tok[2])));
				break;
			case DATA_SUBSCRIPTION:
				ps = new ServiceSubscription(ContractID.valueOf(tok[2]));
				break;
			case HISTORY_REQUEST: 
			{
				if (tok.length >= 6) {
					// Only the first conid of the comma list is used.
					sa = tok[2].split(",");  // tok[2] is the new conid, tok[3] is the bid, tok[4] is the ask, tok[5] is the size
					ps = new SymbolAddPanel(ContractID.valueOf(sa[0]), Double.parseDouble(tok[3]), Double.parseDouble(tok[4]), Long.parseLong(tok[5]));
				}
				else if (tok.length >= 3) {
					// tok[2] is the conid list
					ps = new HistoryRequest(parseConids(tok[2]));
				}
				else  {
					ps = new HistoryRequest();
				}
				break;
			}
			case RESOLVED_VALUE: 
			{
				List<PriceNotifierIf> list = new LinkedList<PriceNotifierIf>();
				// With no notifiers, serialize leaves a bare trailing "@", tok has length 2, and
				// this index fails into JoltParseException.
				String[] items = tok[2].split(",");
				for (String item : items) {
					list.add(PriceNotifierSerializer.deserialize(item));
				}
				ps = new ResolvedValue(list.toArray(new PriceNotifierIf[list.size()]));
				break;
			}
			case CONTRACT_FUNDAMENTALS:
				ps = new ContractFundamentalsService();
				break;
			case QUOTE_REQUEST:
				ps = new QuoteRequestService();
				break;
			case ERROR_POPUP: 
				if (tok.length>=3) {
					ps = new ErrorPopupService(parseConids(tok[2]));
				} else {
					ps = new ErrorPopupService();
				}
				break;
			case LAYOUT_CONTEXT: 
				Collection<ContractID> contractIds = parseConids(tok[2]);
				ps = new LayoutContext(contractIds);
				break;
			}
			// A type with no case in the switch leaves ps null, which is returned without an id or
			// active flag.
			if (ps == null) {
				return ps;
			}
			// The constructor already took a fresh counter value; replacing it with the stored id
			// makes equals and hashCode match the serialized instance.
			ps.setId(id);
			ps.setActive(active);
		}
		catch (Exception e) {
			throw new JoltParseException(e, line);
		}

		return ps;
	}

	public int hashCode() {
		return instanceId.hashCode();
	}

	/**
	 * Two services with the same id are equal even if their types differ, which keeps this
	 * consistent with hashCode.
	 */
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (obj instanceof PricingService) {
			return ((PricingService) obj).instanceId.equals(instanceId);
		} else {
			return false;
		}
	}

	/**
	 * Services with equal descriptors order by id, otherwise by ServiceName.compareNames. Example:
	 * two services of one descriptor with ids 3 and 5 compare negative.
	 */
	public int compareWith(PricingService svc) {
		if (getServiceDescriptor2().equals(svc.getServiceDescriptor2())) {
			return instanceId.compareTo(svc.instanceId);
		} else {
			return getServiceDescriptor2().compareNames(svc.getServiceDescriptor2());
		}
	}

	/**
	 * Fills a new LinkedList through MessageSerializer.collectConids, using a comma as separator.
	 */
	private static Collection parseConids(String list) {
		Collection<ContractID> conids = new LinkedList();
		MessageSerializer.collectConids(list, ",", conids);
		return conids;
	}

	@Override
	public int compareTo(Object obj) {
		// An argument that is not a PricingService throws ClassCastException.
		return compareWith((PricingService) obj);
	}

	public static final ServiceName mdlNav = new ServiceName("MDLNAV");

	public static final ServiceName impliedVol = new ServiceName("IMPLIED_VOL");
	public static final ServiceName mdlPricing = new ServiceName("MDLPRICING");
	public static final ServiceName jalvaTraMdlPricing = new ServiceName("RISKFEEDMDLPRICING");
	public static final ServiceName volCurves = new ServiceName("VOLCURVES");
	public static final ServiceName calculator = new ServiceName("CALCULATOR");
	public static final ServiceName calcParm = new ServiceName("CALCPARM");
	public static final ServiceName basketPrice = new ServiceName("BASKETPRICE");
	public static final ServiceName maMdlPricing = new ServiceName("MAMDLPRICING");
	public static final ServiceName aggPricing = new ServiceName("AGGPRICING");
	public static final ServiceName userInputMdlPricing = new ServiceName("USERINPUTMDLPRCING");

	public static boolean bypass;
}
