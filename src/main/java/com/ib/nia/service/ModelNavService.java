/*
 * Turns reference-data and model events into control messages: the send, set and clear methods
 * build a message stamped with the current time and this service as its source, then post it to
 * the ControlManager singleton through dispatch. The only state is a map of pacing intervals per
 * type. That map is seeded at construction and lets a repeated setting of the same value post
 * nothing.
 */
package com.ib.nia.service;

import com.ib.jolt.ref.ModelKey;
import com.ib.jolt.ref.contract.BasketCompositionIf;
import com.ib.jolt.ref.contract.BasketCompositionIf.SecLegIf;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.Interest;
import com.ib.jolt.ref.interest.InterestData;
import com.ib.jolt.ref.price.Quote;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.ControlManager;
import com.ib.nia.control.message.BasketCompMessage;
import com.ib.nia.control.message.ChannelChangeMessage;
import com.ib.nia.control.message.ChannelChgMessage.RefType;
import com.ib.nia.control.message.ContractPairMessage;
import com.ib.nia.control.message.DividendRequest;
import com.ib.nia.control.message.InterestRequest;
import com.ib.nia.control.message.ModelControlMessage;
import com.ib.nia.control.message.PriceOffsetMsg;
import com.ib.nia.control.message.QueueMessage;
import com.ib.nia.control.message.UnderlyingYieldMsg;
import com.ib.nia.model.control.ModelData;
import com.ib.nia.model.control.ModelState;
import com.ib.nia.model.control.PacingInterval;
import com.ib.nia.model.data.DataEntry;
import com.ib.nia.model.data.DataSeries;
import com.ib.nia.model.data.PriceOffset;
import com.ib.nia.refstore.RefStoreKey;
import com.ib.nia.service.ServicePacingControlIf.PacingType;

import java.util.HashMap;

/**
 * Service only responsible for the Model Nav Subscription.<P>
 * ModelNavService also passes reference change notifications on to the control manager.
 *
 *
 */
public class ModelNavService extends BasicService implements InverseFormat {

	private final static String NAME = "ModelNav";
	
	/**
	 * Maps each PacingType to its last known interval, stored as a Long and cast back on read.
	 */
	private final HashMap pacingIntervals = new HashMap();

	public ModelNavService(DataSubscription impl) {
		super(impl);
		initPacingIntervals();
	}



	public void sendDividendChange(ContractID conid, RefStoreKey key) {
		ChannelChangeMessage msg = new ChannelChangeMessage(now(), this);
		msg.setRefType(RefType.DIVIDEND);
		msg.setRefData(key);
		msg.setContractId(conid);
		dispatch(msg);
	}


	public void sendInterestChange(Currency cur, RefStoreKey key) {
		ChannelChangeMessage msg = new ChannelChangeMessage(now(), this);
		msg.setRefType(RefType.INTEREST);
		msg.setRefData(key);
		msg.setCurrency(cur);
		dispatch(msg);
	}



	public void sendPriceChange(ContractID conid, RefStoreKey key) {
		ChannelChangeMessage msg = new ChannelChangeMessage(now(), this);
		msg.setRefType(RefType.PRICE);
		msg.setRefData(key);
		msg.setContractId(conid);
		dispatch(msg);
	}



	public void sendInterestCurveChange(Interest ci, RefStoreKey key) {
		dispatch(new InterestRequest(now(), this, ci, key));
	}



	public void sendDividendUpdate(DividendSchedule2 dsi, RefStoreKey key) {
		dispatch(new DividendRequest(now(), this, dsi, key));
	}
	

	/**
	 * Posts a PacingInterval message only when the type has no entry yet or the value differs. For
	 * example, setting IV to 2000 right after construction posts nothing, while setting it to 3000
	 * posts a message and stores 3000.
	 */
	public void setPacingInterval(PacingType type, long interval) {
		Long intr = (Long) pacingIntervals.get(type);
		// an unknown type is always stored
		if (intr != null) {
			if (intr.longValue() == interval)
				return;
		}
		
		PacingInterval pi = new PacingInterval(type, interval);
		ModelControlMessage msg = new ModelControlMessage(now(), this, pi);
		// The value is stored before dispatch, so a second call with the same value returns early.
		pacingIntervals.put(type, new Long(interval));
		this.dispatch(msg);
	}


	/**
	 * A type that was never set falls back to 4000. That default is stored but not posted, so a
	 * later setPacingInterval(type, 4000) also posts nothing.
	 */
	public long getPacingInterval(PacingType type) {
		Long itr = (Long) pacingIntervals.get(type);
		if (itr == null) {
			itr = new Long(4000l);
			pacingIntervals.put(type, itr);
		}
		return itr.longValue();
	}




	public void onQuoteChanged(Quote q, RefStoreKey key) {
	}



	/**
	 * The disable flag, the key and this service's pricer travel together in one ModelState
	 * message.
	 */
	public void sendModelState(boolean disable, ModelKey c) {
		ModelState state = new ModelState(c, disable, getPricer());
		dispatch(new ModelControlMessage(System.currentTimeMillis(), this, state));
	}



	public void sendModelData(DataSeries model) {
		ModelKey con = model.getModelKey();
		ModelData data = new ModelData(con, model);
		dispatch(new ModelControlMessage(now(), this, data));

	}


	
	/**
	 * A ModelData with a null series is the clear signal, sent through the same message type as
	 * sendModelData.
	 */
	public void clearModelData(ModelKey con) {
		ModelData data = new ModelData(con, null);
		dispatch(new ModelControlMessage(now(), this, data));
	}



	public void sendVolCurveChange(ModelKey con, RefStoreKey key) {
		ChannelChangeMessage msg = new ChannelChangeMessage(now(), this);
		msg.setRefType(RefType.VOLCURVE);
		msg.setRefData(key);
		msg.setModelKey(con);
		dispatch(msg);
	}



	public void sendModelParamsChange(ContractID conid, PriceOffset pmap) {
		// A null offset posts a PriceOffsetMsg with a null entry; otherwise the offset's key and
		// value go into a new DataEntry.
		final PriceOffsetMsg msg = new PriceOffsetMsg(now(), this, conid, pmap != null? new DataEntry(pmap.getKey(), pmap.getValue()) : null);
		dispatch(msg);
	}

	
	// MODULE level methods
	
	@Override
	public String getName() {
		return NAME;
	}


	private void dispatch(QueueMessage msg) {
		ControlManager.getInstance().post(msg);
	}
	
	private long now() {
		return System.currentTimeMillis();
	}


	/**
	 * GLOBAL takes the control manager's global interval once, at construction, and IV starts at
	 * 2000; every other type gets the 4000 default of getPacingInterval.
	 */
	private void initPacingIntervals() {
		pacingIntervals.put(PacingType.GLOBAL, new Long(ControlManager.getInstance().getGlobalPacingInterval()));
		pacingIntervals.put(PacingType.IV, new Long(2000));
	}



	public void sendContractPair(ContractID optId, ContractID undId) {
		dispatch(new ContractPairMessage(now(), this, optId, undId));
		
	}


	/**
	 * Puts the single rate at index 0 of a new InterestData and posts it as sendInterestData does;
	 * value must not be null, since it is unboxed.
	 */
	public void sendInterestRate(ContractID id, Double value) {
		InterestData rate = new InterestData();
		rate.setRate(0, value.doubleValue());
		dispatch(new UnderlyingYieldMsg(now(), this, id, rate));
	}


	public void sendInterestData(ContractID id, InterestData rate) {
		dispatch(new UnderlyingYieldMsg(now(), this, id, rate));  
	}



	/**
	 * Logs a readable description and then posts the basket as given. For a custom basket with one
	 * leg of quantity 2, the log ends "=2.0 of <conid> + <cash quantity> <currency> CASH".
	 */
	public void sendBasketComposition(BasketCompositionIf synthBasket) {
		StringBuilder builder = new StringBuilder();
		builder.append("Custom Basket Composition Arrived: ").append(synthBasket.getSymbol());
		if (synthBasket.isDefaultComposition()) {
			builder.append(" Default Composition Basket");
		} else {
			builder.append(" (").append(synthBasket.getCustomSymbol()).append(") =");
			for (int i = 0; i < synthBasket.getSecurityLegNo(); i++) {
				SecLegIf leg = synthBasket.getSecurityLeg(i);
				builder.append(leg.getQuantity().doubleValue()).append(" of ").append(leg.getConid().toString()).append(" + ");
			}
			// The cash leg closes the sum, which is why each security leg ends with a plus sign.
			builder.append(synthBasket.getCashLeg().getQuantity()+" "+synthBasket.getCashLeg().getCurrency()+" CASH");
		}
		LogWriter.Info(this, builder.toString());
		dispatch(new BasketCompMessage(now(), this, synthBasket));
	}




}
