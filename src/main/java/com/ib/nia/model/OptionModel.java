package com.ib.nia.model;

import com.ib.jolt.ref.contract.OptionContract;

import java.util.GregorianCalendar;

/**
 * The pricing model of one option: the option and the date it is priced for (null: today).
 */
public class OptionModel {
	private final OptionContract contract;
	/**
	 * Null means priced for today. The calendar object is stored and handed out as is, so changing
	 * it changes the model.
	 */
	private GregorianCalendar modelDate;

	public OptionModel(OptionContract contract) {
		this.contract = contract;
	}

	public OptionContract getContract() {
		return contract;
	}

	public synchronized GregorianCalendar getModelDate() {
		return modelDate;
	}

	public synchronized void setModelDate(GregorianCalendar modelDate) {
		this.modelDate = modelDate;
	}
}
