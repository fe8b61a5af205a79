package com.ib.nia.control.message;

import com.ib.nia.control.ControlListener;
import com.ib.nia.service.PricingService;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/*
 * Extends the QueueMessage class - uses a Collection to allow for message batching
 * Subclasses handle each item by implementing the process(PricingService item) abstract method
 */
public abstract class BatchMessage extends QueueMessage {

    private final Collection items;   // collection of PricingService objects

    /*
	 * Constructor
	 * Takes a Collection<PricingService>, copies into a new ArrayList to ensure no access to field from outside class
	 */
	public BatchMessage(long msgTime, ControlListener msgSource, Collection items) {
		super(msgTime, msgSource);
		// Copying into a new list means later changes to the caller's collection do not reach this
		// message.
		this.items = new ArrayList(items);
	}

	/*
	 * Single item constructor - can be used to send a message individually
	 */
	public BatchMessage(long msgTime, ControlListener msgSource, PricingService item) {
		super(msgTime, msgSource);
		this.items = new ArrayList();
		items.add(item);
	}

	/*
	 * Abstract method - must be implemented if an extended class for message handling is required to process an item
	 */
	public abstract void process(PricingService item);

	/*
	 * Returns the Collection of items associated with a BatchMessage
	 */
	protected Collection getItems(){
		return items;
	}

	/*
	 * Public access for processing items in the Collection - active items are skipped
	 */
	public void processAll(){
		// Items whose isActive() returns true are never passed to process; only inactive ones are
		// handled.
		Iterator pricingS = getItems().iterator();
		while (pricingS.hasNext()){
			PricingService item = (PricingService) pricingS.next();
			if(!item.isActive()){
				process(item);
			}
		}
	}

	/*
	 * Overrides QueueMessage isSingle method - returns false as this can be a batch of messages
	 */
	@Override
	public boolean isSingle() {
		return false;
	}

	/*
	 * utility function that lists the keys in use, sorted - used when serializing message bodies
	 */
	protected String itemKeys() {
		StringBuilder sb = new StringBuilder();
		// Copying into a TreeSet orders the keys and drops duplicates, so PricingService must be
		// comparable, and equal sets of items serialize to the same string whatever their original
		// order.
		for (Iterator i = new TreeSet(getItems()).iterator(); i.hasNext();){
			PricingService pricingS = (PricingService) i.next();
			// Every key, including the last, is followed by "--", so the result always ends in the
			// delimiter.
			sb.append(pricingS.serialize() + "--");
		}
		return sb.toString();
	}

	/*
	 * Parses the serialized PricingService keys into a sorted set
	 */
	protected static Collection parseItems(String serializedItems) throws ParseException {
		// String.split drops the trailing empty piece left by the final "--". An empty input still
		// yields one empty piece, which is handed to PricingService.parse.
		String[] items = serializedItems.split("--");
		SortedSet keys = new TreeSet();
		for (int i = 0; i < items.length; i++) {
			keys.add(PricingService.parse(items[i]));
		}
		return keys;
	}

}
