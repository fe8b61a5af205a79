/*
 * Handles ContractMessage batches. Each contract is first marked pending. An index whose count of
 * possible reference contracts differs from the stored version is stored again, reorganized, and
 * has its reference contracts scheduled. Contracts that belong to baskets only notify those
 * baskets' subscribers. Otherwise only contracts tracked by the SubscriptionManager go on: VOP
 * options store and notify their future underlyings, then the derivative hierarchy is built. Each
 * level of the underlying chain gets its settlement currency and underlying link, and the root
 * also gets a dividend request. Subscribers are then notified, and option-like contracts request
 * volatility. Requests go out as ResourceMsg through the MessageDispatcher, with ids from
 * ControlManager.
 */
package com.ib.nia.control.handler;

import com.ib.jolt.ref.contract.BasketContract;
import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.Contract.AssetType;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.DervContract;
import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.ref.contract.IndexContract;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.contract.OptionContract.OptStyle;
import com.ib.jolt.ref.contract.VopContract;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.ControlListener;
import com.ib.nia.control.ControlManager;
import com.ib.nia.control.MessageDispatcher;
import com.ib.nia.control.message.ContractMessage;
import com.ib.nia.control.message.QueueMessage;
import com.ib.nia.control.message.ResourceMsg;
import com.ib.nia.control.message.ResourceQueryMsg.ResourceQueryType;
import com.ib.nia.model.ModelRegistry;
import com.ib.nia.model.organizer.ContractOrganizer;
import com.ib.nia.model.task.ReferenceTask;
import com.ib.nia.model.task.SubscriptionManager;
import com.ib.nia.refstore.BasketStore;
import com.ib.nia.refstore.ContractStore;
import com.ib.nia.refstore.CurrencyRef;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.refstore.RefStoreKey;
import com.ib.nia.refstore.ReferenceEntry;
import com.ib.nia.service.PricingService;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Also a ControlListener, named by getName, and it is passed as the sender of every ResourceMsg it
 * dispatches.
 */
public class ContractMessageHandler implements MessageHandler, ControlListener
{
	private final static String handlerName = "ContractMsgHandler";
	
	@Override
	public Class<?> getMessageClass() {
		return ContractMessage.class;
	}

	@Override
	public void handleMessages(QueueMessage[] batch)
	{
		ModelRegistry registry = ModelRegistry.getInstance();
		ContractStore contractStore = registry.getContractStore();
		BasketStore basketStore = contractStore.getBasketStore();
		ContractOrganizer organizer = registry.getOrganizer();
		RefStore refStore = registry.getRefStore();

		for (QueueMessage envelope : batch) {
			ContractMessage msg = (ContractMessage)envelope;
			Contract contract = msg.getContract();
			// Marking happens before any check, so a contract is marked pending even when it is
			// later skipped.
			contractStore.markPending(contract.getConid());

			LogWriter.Debug(this, "#### #### Handling contract #", contract.getConid(), " of type ", contract.getAssetType());
			
			int basketCount;
			if (contract.getAssetType() != AssetType.IND)
				basketCount = basketStore.countBaskets(contract.getConid());
			else {
				IndexContract index = (IndexContract)contract;
				List oldBindings = null;
				IndexContract prevContract = (IndexContract)contractStore.getContract(contract.getConid());
				if (prevContract != null)
					oldBindings = prevContract.getPossibleReferenceContracts();
					
				List newBindigs = index.getPossibleReferenceContracts();
					
				// bindingsBefore holds the new list size and bindingsAfter the stored one, and
				// only whether they differ matters. With no stored index the stored side counts as
				// 0. For example, 2 stored and 3 new bindings give 1, which leads to re-storing
				// and reorganizing.
				int bindingsBefore = newBindigs == null ? 0 : newBindigs.size();
				int bindingsAfter = oldBindings == null ? 0 : oldBindings.size();
				int difference = bindingsBefore - bindingsAfter;
				if (difference == 0)
					basketCount = basketStore.countBaskets(contract.getConid());
				else {
					boolean isTracked = SubscriptionManager.getInstance().isTracked(index.getConid());
		
					// The index is stored only if a subscriber tracks it or the store already
					// holds a version of it.
					if (isTracked || contractStore.getContract(index.getConid()) != null)
						contractStore.putContract(index);
					
					organizer.organize(index);
					ReferenceTask referenceTask = organizer.getReferenceTask();
					// With no reference task from the organizer, scheduling is skipped, but the
					// basket count is still taken.
					if (referenceTask != null)
						referenceTask.schedule(index.getConid(), index.getPossibleReferenceContracts());
					
					basketCount = basketStore.countBaskets(contract.getConid());
				}
			}
				
			// A basket member is stored and its baskets are notified, and none of the tracking,
			// hierarchy or resource steps below run for it.
			if (basketCount > 0) {
				contractStore.putContract(contract);
				
				updateBaskets(contract, basketStore, refStore);
				// contract belongs to baskets - only the baskets are updated
				continue;
			}
			
			boolean requestedDirectly = SubscriptionManager.getInstance().isTracked(contract.getConid());
			
			// only contracts tracked by subscribers are processed further
			if (!requestedDirectly)
				continue;
				
			Contract previousRef;
			if (contract.getAssetType() == AssetType.OPT && ((OptionContract)contract).getOptStyle() == OptStyle.VOP) {
				VopContract currentVop = (VopContract)contract;
				Set<FutureContract> futureContracts = currentVop.getRefFutUnderlying();
				int futureUnderlyingCount = futureContracts.size();
				
				if (futureUnderlyingCount > 0) {
					FutureContract currentFuture;
					FutureContract anotherFuture;
					// For each future underlying, the stored instance wins when one exists;
					// otherwise this future is stored. Subscribers are notified with whichever
					// instance is now in the store.
					for (Iterator<FutureContract> underIterator = futureContracts.iterator(); underIterator.hasNext();) {
						currentFuture = underIterator.next();
						anotherFuture = (FutureContract)contractStore.getContract(currentFuture.getConid());
						
						if (anotherFuture == null)
							contractStore.putContract(currentFuture);
						else
							currentFuture = anotherFuture;
						
						notifySubscribers(currentFuture, refStore);
					}
				}
				
				// This must run before the put below, because it compares against the stored VOP;
				// after the put it would compare the contract with itself.
				boolean changedUnderlying = hasChangedUnderlying(currentVop);
				// detect need to refresh model configuration
				if (changedUnderlying) {
					if (contractStore.getContract(currentVop.getConid()) != null)
						contractStore.putContract(currentVop);

					organizer.organize(currentVop);
				}		
				
				previousRef = contractStore.getContract(contract.getConid());
			}
			else
				previousRef = contractStore.getContract(contract.getConid());

			// From here on the stored instance is used when one exists, and the incoming contract
			// is discarded. For a VOP just re-stored above, that is the incoming VOP itself.
			if (previousRef == null)
				contractStore.putContract(contract);
			else
				contract = previousRef;
			
			try {
				// build model hierarchy for derivatives
				if (contract.isDerivative())
					organizer.buildHierarchy(contract);
			}
			catch (Exception cause) {
				LogWriter.Error(this, "Cannot create model hierarchy for contract",
					contract.getConid(), contract.getSymbol(), cause);
				// Only this message is skipped; the remaining contracts in the batch are
				// still processed.
				continue;
			}

			DervContract currentDerv;
			Contract nextUnderlying = contract;
			if (contract.isDerivative()) {
				currentDerv = (DervContract)contract;
				updateSettlementCurrency(currentDerv, refStore);
				linkUnderlying(refStore, currentDerv);
				
				// Walks down the chain of direct underlyings, giving each derivative level its
				// currency and link. The loop ends at the first non-derivative, which is left in
				// nextUnderlying as the root.
				nextUnderlying = currentDerv.getDirectUnderlying();
				while (nextUnderlying.isDerivative()) {
					currentDerv = (DervContract)nextUnderlying;
					updateSettlementCurrency(currentDerv, refStore);
					linkUnderlying(refStore, currentDerv);
					nextUnderlying = currentDerv.getDirectUnderlying();
				}
			}

			// the root underlying gets the settlement currency and dividends
			updateSettlementCurrency(nextUnderlying, refStore);
			requestDividends(nextUnderlying, refStore);

			// notify subscribers of the contract
			notifySubscribers(contract, refStore);
			
			AssetType assetType = contract.getAssetType();
			// isLikeOpt is taken to mean the contract can be cast to OptionContract.
			if (Contract.isLikeOpt(assetType))
				requestVolatility((OptionContract)contract, refStore);
		}
	}
	
	@Override
	public String getName() {
		return handlerName;
	}
	
	/**
	 * The direct underlying is looked up by conid in the reference store and linked only when
	 * found; otherwise the derivative keeps its current underlying.
	 */
	private void linkUnderlying(RefStore refStore, DervContract derivative) {
		updateSettlementCurrency(derivative, refStore);
		Contract underlyingContract = refStore.getContract(derivative.getDirectUnderlying().getConid());
		if (underlyingContract != null)
			derivative.setUndContract(underlyingContract);
	}
	
	/**
	 * Returns true when no VOP is stored yet, and false when the current VOP has no future
	 * underlyings. Otherwise it returns true only if the current VOP has more futures than the
	 * stored one: with 2 stored, 3 gives true, while 2 or 1 gives false.
	 */
	private static boolean hasChangedUnderlying(VopContract currentVop)
	{
		VopContract previousVop = (VopContract)ModelRegistry.getInstance()
			.getContractStore().getContract(currentVop.getConid());
		
		boolean wasAdded;
		if (previousVop == null)
			wasAdded = true;
		else if (currentVop.getRefFutUnderlying().isEmpty())
			wasAdded = false;
		else
			wasAdded = currentVop.getRefFutUnderlying().size() > previousVop.getRefFutUnderlying().size();
		
		return wasAdded;
	}
	
	/**
	 * The currency is marked before the request is dispatched, so later contracts with the same
	 * currency find it in the currency ref and return early.
	 */
	private void updateSettlementCurrency(Contract reference, RefStore refStore) {
		Currency settlementCurrency = reference.getSettlementCurrency();
		CurrencyRef currencyRef = refStore.getCurrencyRef(settlementCurrency);
		if (currencyRef.contains(settlementCurrency))
			return;
		
		refStore.putCurrency(settlementCurrency);
		currencyRef.mark(settlementCurrency);
		
		long msgId = ControlManager.getInstance().nextId();
		ResourceMsg request = new ResourceMsg(msgId, this, RefStoreKey.KEY, settlementCurrency);
		MessageDispatcher.getInstance().dispatch(request);
	}
	
	private void requestDividends(Contract reference, RefStore refStore) {
		ReferenceEntry refEntry = refStore.getEntry(reference);
		ContractID conid = reference.getConid();
		
		// unless the entry is up to date, store the reference, mark the entry and request dividends
		if (!refEntry.isFresh(reference)) {
			refStore.putContract(reference);
			refEntry.mark(conid);
			
			// The dividend request carries the conid and the DIVIDENED query type; the entry was
			// marked just above.
			long msgId = ControlManager.getInstance().nextId();
			ResourceMsg request = new ResourceMsg(msgId, this, RefStoreKey.KEY, reference.getConid(), ResourceQueryType.DIVIDENED);
			MessageDispatcher.getInstance().dispatch(request);
		}			
	}
	
	private void requestVolatility(OptionContract contract, RefStore refStore) {
		// The only guard is an existing option entry in the reference store; nothing is marked
		// here before the request goes out.
		if (refStore.getOptionEntry(contract) != null)
			return;

		long msgId = ControlManager.getInstance().nextId();
		ResourceMsg request = new ResourceMsg(msgId, this, RefStoreKey.KEY, contract.getConid(), ResourceQueryType.VOL);
		MessageDispatcher.getInstance().dispatch(request);
	}
	
	private void notifySubscribers(Contract contract, RefStore refStore) {
		ContractID conid = contract.getConid();
		// Contracts without a reference store entry have no subscribers to notify. Each subscriber
		// gets the instance passed in, which may be the stored one rather than the incoming one.
		if (!refStore.hasEntry(conid))
			return;
		
		Set<PricingService> subscribers = refStore.getSubscribers(conid);
		for (PricingService currentService : subscribers)
			refStore.notifyService(contract, currentService);
	}
	
	private void updateBaskets(Contract reference, BasketStore basketStore, RefStore refStore)
	{
		ContractID conid = reference.getConid();
		
		// The basket count is re-read on each pass. Baskets absent from the reference store's
		// basket index are skipped.
		for (int i = 0; i < basketStore.countBaskets(conid); i++) {
			BasketContract currentBasket = basketStore.getBasket(conid, i);
			if (refStore.getBasketIndex().contains(currentBasket))
				notifySubscribers(currentBasket, refStore);
		}
	}
}
