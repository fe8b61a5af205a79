/*
 * Resolves a list of combo contracts one at a time: start() requests the secdef of the first
 * entry, MassSecdefCallback then calls processNext, which removes the list head and sends one
 * asynchronous query per leg. Leg callbacks reach back through the static package-level hooks. A
 * completed bag is recorded in resultList and processedList before the next one is taken, and an
 * empty list hands both lists to the callback, if one was given.
 */
package jalrorio;

import java.util.ArrayList;
import java.util.List;

import jclient.AppContext;
import jclient.ResponseListener;
import jclient.SecdefRequest;

import jfix.ConidExchangePair;
import jfix.SecurityType;

import elrelin.Combo;
import elrelin.Contract2;
import elrelin.ContractList;
import elrelin.Leg;

public class BagProcessor {
	private final ContractList secdefList;
	private final ContractList resultList = new ContractList();
	/**
	 * Raw list of AppState objects, one for each bag whose legs all resolved, filled in the same
	 * order as resultList.
	 */
	private final List processedList = new ArrayList();
	private final QuoteCallback callback;
	/**
	 * Set both by setCurrent and by processBag; handleResult stores whatever bag it holds at that
	 * moment.
	 */
	private Contract2 currentBag;

	private static AppContext client()
	{
		return AppContext.getInstance();
	}
	
	public BagProcessor(ContractList list, QuoteCallback callback)
	{
		this.secdefList = list;
		this.callback = callback;
	}
	
	public void start()
	{
		requestSecdef();
	}
	
	private void requestSecdef()
	{
		// The head is read but not removed; processNext removes and processes this same entry
		// after the secdef answer arrives.
		Contract2 bag = (Contract2) secdefList.get(0);
		SecdefRequest request = new SecdefRequest(bag.getFullSymbol(), bag.getSymbol(), 
				SecurityType.CONTRACT, 0);
		request.setSecondaryName(bag.getSecondaryName());
		
		client().send(request, (ResponseListener) new MassSecdefCallback(this, bag));
	}
	
	private void processNext()
	{
		Contract2 nextBag;
		if(secdefList.size() == 0)
		{
			if(callback != null)
				callback.onResults(resultList, processedList);
			return;
		}
		nextBag = (Contract2) secdefList.remove(0);
		processBag(nextBag);
	}
   
	private void processBag(Contract2 bag)
	{
		Combo lg = bag.getSpreadRule();
		int index = 0;
		Leg leg;
		ConidExchangePair pair;
		currentBag = bag;
		AppState state = new AppState(lg.toFixMessage(), currentBag);
	
		state.setCombo(lg);
		// A combo with zero legs sends no query, so nothing here moves on to the next bag.
		while(index < lg.legCount())
		{
			leg = lg.getLeg(index);
			pair = new ConidExchangePair(leg.getLegId(), bag.getSymbol());
			client().getDataService().queryAsync(pair, "MassICSProcessor" ,new LegSecdefProcessor(this, leg, state));
			
			index++;
		}
	}
	
	private void handleResult(AppState state)
	{
		int index = state.getIndex();
		// Calls made before the index reaches the leg count return without recording anything or
		// advancing.
		if(index != state.getParent().legCount())
			return;

		state.getParent().addChild(state);
		resultList.add(currentBag);
		processedList.add(state);
		processNext();
	}
	
	private void skipResult(AppState state)
	{
		processNext();
	}

	// accessors used by the callback classes
	static Contract2 setCurrent(BagProcessor processor, Contract2 bag)
	{
		processor.currentBag = bag;
		return bag;
	}

	static void continueProcessing(BagProcessor processor)
	{
		processor.processNext();
	}

	static void legsResolved(BagProcessor processor, AppState state)
	{
		processor.handleResult(state);
	}

	static void legsFailed(BagProcessor processor, AppState state)
	{
		processor.skipResult(state);
	}

	static void completeWith(BagProcessor processor, AppState state)
	{
		legsResolved(processor, state);
	}

	static void failWith(BagProcessor processor, AppState state)
	{
		legsFailed(processor, state);
	}
}
