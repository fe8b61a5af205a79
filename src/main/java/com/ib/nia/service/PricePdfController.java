/*
 * Forwards pricing-model requests to the control layer. Price distribution definitions are posted
 * as PricePdfMessage. Each underlying price request becomes one ResolvedValue per contract id,
 * registered with and later released from the Connection returned by ServiceLocator. The
 * subscriptions map is the state shared by the request and remove methods, and the model hierarchy
 * methods do nothing.
 */
package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.PriceDistributionIf;
import com.ib.jolt.ref.price.PriceNotifierIf;
import com.ib.jolt.util.LogWriter;
import com.ib.jolt.util.PdfControlIf;
import com.ib.jolt.util.PdfControlIf.HierarchyNotifierIf;
import com.ib.nia.control.ControlListener;
import com.ib.nia.control.ControlManager;
import com.ib.nia.control.message.PricePdfMessage;

import java.util.HashMap;

/**
 * Forwards price distribution definitions and underlying price subscriptions to the control layer.
 *
 *
 */
public class PricePdfController implements PdfControlIf, ControlListener {

	private final static String NAME = "PricePdfCtrl";
	
	private final HashMap subscriptions = new HashMap();

	public PricePdfController() {
		
	}

	public void definePricePdf(PriceDistributionIf ditr) {
		// A null distribution is ignored. The debug line prints NULL when there is no mixed
		// distribution price, and otherwise prints its underlying mean.
		if (ditr != null) {
			System.err.println("pdf "+ditr.getConid()+"/"+ditr.getDate()+": "+(ditr.getMixDistPrice()==null?"NULL":ditr.getMixDistPrice().getUndPriceMean()));
			PricePdfMessage pdf = new PricePdfMessage(System.currentTimeMillis(), this, ditr);
			ControlManager.getInstance().post(pdf);
		}
	}


	/**
	 * Subscribes the underlying price for the notifier's contract.
	 */
	public void requestUndPrice(PriceNotifierIf notifier) {
		ContractID conid = notifier.getConid();
		ResolvedValue previous = (ResolvedValue) subscriptions.get(conid);
		// Only the first notifier for a contract id is kept; a second request, even from another
		// notifier, is logged as an error and dropped.
		if (previous != null) {
			LogWriter.Error(this, "pdfController already subscribed price");
			return;
		}
		previous = new ResolvedValue(new PriceNotifierIf[] { notifier });
		subscriptions.put(conid, previous);
		Connection sl = ServiceLocator.getService();
		sl.createService(previous);
	}


	public void requestModelHierarchy(HierarchyNotifierIf notifier) {
		
	}



	
	public String getName() {
		return NAME;
	}


	public void removeModelHierarchySubscription(HierarchyNotifierIf notifier) {
		
	}

	public void removeUndPriceSubscription(PriceNotifierIf notifier) {
		ContractID cid = notifier.getConid();
		// Removal goes by contract id alone, so any notifier with that id ends the subscription;
		// the removed ResolvedValue is then reported through notifyServiceStatus.
		ResolvedValue rv = (ResolvedValue) subscriptions.remove(cid);
		if (rv != null) {
			Connection sl = ServiceLocator.getService();
			sl.notifyServiceStatus(rv);
		}
	}



	

}
