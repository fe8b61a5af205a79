/*
 * Attaches incoming price distributions to option expiries. The distribution's contract id is
 * resolved through the contract store, and its underlying model is fetched from the organizer.
 * Every expiry instance across that model's option chains whose expiry date matches the
 * distribution's date then receives the distribution. A distribution whose contract or underlying
 * model is unknown is skipped without notice.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.price.PriceDistributionIf;
import com.ib.nia.control.message.PriceDistributionMsg;
import com.ib.nia.control.message.QueueMessage;
import com.ib.nia.model.ModelRegistry;
import com.ib.nia.model.organizer.ChainInstance;
import com.ib.nia.model.organizer.ContractOrganizer;
import com.ib.nia.model.organizer.ExpiryInstance;
import com.ib.nia.model.organizer.OptionChain;
import com.ib.nia.model.organizer.UnderlyingModel;
import com.ib.nia.refstore.ContractStore;

/** Price Distribution controller event message handler. */
public class PriceDistributionEventHandler implements MessageHandler
{
	@Override
	public Class getMessageClass() {
		return PriceDistributionMsg.class;
	}

	/**
	 * Applies a price distribution to the instances of its date.
	 */
	@Override
	public void handle(QueueMessage[] messages) {
		ModelRegistry modelReg = ModelRegistry.getInstance();
		ContractOrganizer organizer = modelReg.getContractOrganizer();
		ContractStore contractStore = modelReg.getContractStore();

		for (QueueMessage message : messages) {
			PriceDistributionMsg request = ((PriceDistributionMsg) message);
			PriceDistributionIf priceDist = request.getPriceDistribution();
			Contract contract = contractStore.getContract(priceDist.getConid());
			if (contract != null) {
				UnderlyingModel model = organizer.getUnderlyingModel(contract);
				if (model != null) {
					String date = priceDist.getDate();
					for (OptionChain option : model.getOptionChains()) {
						for (ChainInstance item : option.getInstances()) {
							// The cast assumes every chain instance is an ExpiryInstance; any
							// other kind would throw ClassCastException.
							ExpiryInstance instance = (ExpiryInstance) item;
							// Dates are compared as text, so the distribution's date must use the
							// same eight-digit year-month-day form that toYYYYMMDD produces. When
							// several instances match, all of them receive the same distribution.
							if (instance.getExpiry().toYYYYMMDD().equals(date)) {	//Pick right date
								instance.setPriceDistribution(priceDist);
							}
						}
					}
				}
			}
		}
	}
}
