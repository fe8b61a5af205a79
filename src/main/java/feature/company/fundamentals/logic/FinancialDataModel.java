package feature.company.fundamentals.logic;

import java.util.ArrayList;
import java.util.List;

import cybezo.financials.CompanyFinancials;

import jclient.Contract2;

import veldaren.wintab.ModelListener;

/**
 * The financials of the shown contract; CompanyFinancials.INSTANCE stands for none. Listeners hear
 * loading, loaded and failed states as ModelEvents.
 */
public class FinancialDataModel {
	private final List<ModelListener> listeners = new ArrayList<>();
	private Contract2 contract = Contract2.NONE;
	private CompanyFinancials financials = CompanyFinancials.INSTANCE;
	private boolean active;

	public void addListener(ModelListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	public void removeListener(ModelListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	private void fire(ModelEvent.Type type) {
		List<ModelListener> snapshot;
		synchronized (listeners) {
			snapshot = new ArrayList<>(listeners);
		}
		// One event object is shared by every listener of a single fire.
		ModelEvent event = new ModelEvent(this, type);
		for (ModelListener listener : snapshot) {
			listener.modelChanged(event);
		}
	}

	public Contract2 getContract() {
		return contract;
	}

	/** A new contract drops the financials of the old one until its own arrive. */
	public void setContract(Contract2 contract) {
		this.contract = contract;
		// Reset before LOADING is fired, so listeners never see the old contract's financials
		// paired with the new contract.
		this.financials = CompanyFinancials.INSTANCE;
		fire(ModelEvent.Type.LOADING);
	}

	/** The session the financials are shown in. */
	public jclient.AppContext getSettings() {
		return jclient.AppContext.getInstance();
	}

	public CompanyFinancials getFinancials() {
		return financials;
	}

	public void setFinancials(CompanyFinancials financials) {
		// A null argument is stored as INSTANCE, so null is never stored here.
		this.financials = financials != null ? financials : CompanyFinancials.INSTANCE;
		fire(ModelEvent.Type.LOADED);
		// Listeners hear LOADED before COLUMNS_CHANGED; both carry the same financials.
		fire(ModelEvent.Type.COLUMNS_CHANGED);
	}

	public void setFailed() {
		// A failure drops the financials held before, as a new contract does.
		this.financials = CompanyFinancials.INSTANCE;
		fire(ModelEvent.Type.FAILED);
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
