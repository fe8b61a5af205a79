package com.ib.nia.control.handler;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.Interest;
import com.ib.nia.control.message.InterestRequest;
import com.ib.nia.control.message.QueueMessage;
import com.ib.nia.model.ModelRegistry;
import com.ib.nia.model.organizer.ContractOrganizer;
import com.ib.nia.model.task.ReferenceTask;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.refstore.RefStoreKey;

/** Interest rate controller event message handler. */
public class CurrencyRateEventHandler implements MessageHandler
{
	@Override
	public Class getMessageClass() {
		return InterestRequest.class;
	}

	/** Stores the requested interest rates, updates the organizer when they are stored under the current key
	 * of their currency and notifies the reference task.
	 */
	@Override
	public void handle(QueueMessage[] messages) {
		ModelRegistry model = ModelRegistry.getInstance();
		ContractOrganizer organizer = model.getContractOrganizer();
		for (QueueMessage message : messages) {
			InterestRequest request = ((InterestRequest) message);
			RefStore store = model.getRefStore();
			RefStoreKey key = request.getKey();
			Interest interests = request.getInterest();
			// A request without interest rates is skipped entirely: nothing is stored and neither
			// the organizer nor the task is notified.
			if (interests == null) {
				continue;
			}
			//We check the key against the current key of the currency of the given interest rate
			Currency currency = interests.getCurrency();
			// MOST_RECENT requests for derived rates are redirected to REF_PROCESSED; the currency
			// is switched to that key before storing, so the later key check matches.
			boolean match = RefStoreKey.MOST_RECENT.equals(key);
			if (match) {
				match = interests.isDerived();
				if (match) {
					key = RefStoreKey.REF_PROCESSED;
					store.setInterestKey(currency, key);
					//Reuse the interest already cached under the new key, if there is one
					Interest recentInterest = store.getInterestCache(RefStoreKey.REF_PROCESSED).getInterest(currency);
					// When REF_PROCESSED already holds rates for the currency, those cached rates
					// are stored again in place of the incoming ones and are what the organizer
					// sees.
					if (recentInterest != null) {
						interests = recentInterest;
					}
					store.storeInterest(interests, key);
				} else {
					store.storeInterest(interests, key);
				}
				// For a non-derived MOST_RECENT request the match depends on the currency's
				// current key, which this branch never changes.
				match = key.equals(store.getInterestKey(currency));
			} else {
				store.storeInterest(interests, key);
				match = key.equals(store.getInterestKey(currency));
			}
			if (match) {
				organizer.updateInterestRates(interests.getCurrency());
			}
			ReferenceTask task = organizer.getReferenceTask();
			if (task != null) {
				// The task receives the possibly redirected key, REF_PROCESSED for derived rates,
				// not the key of the request.
				task.interestRatesChanged(currency, key);
			}
		}
	}
}
