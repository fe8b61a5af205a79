/*
 * Implements PdfControlIf by forwarding price distribution and underlying price requests to the
 * service locator's price control. Each model hierarchy notifier is wrapped in a
 * HierarchySubscription, which is kept in a map keyed by that notifier. Removing a hierarchy looks
 * up the stored subscription, so the same object is passed to removeModelHierarchy.
 */
package nia.pdf;

import com.ib.jolt.ref.price.PriceDistributionIf;
import com.ib.jolt.ref.price.PriceNotifierIf;
import com.ib.jolt.util.PdfControlIf;
import com.ib.nia.service.DataSubscription;
import com.ib.nia.service.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

import obtator.jutils.AppFlags;

public class PdfControlImpl implements PdfControlIf {

    /**
     * Maps each hierarchy notifier to its HierarchySubscription; a second request for the same
     * notifier replaces the map entry, while the earlier subscription stays added to the service.
     */
    private Map subscriptions;
    public static boolean inverted;

    public PdfControlImpl() {
        this.subscriptions = new HashMap();
    }

    public void definePricePdf(PriceDistributionIf distribution) {
        ServiceLocator.getService().getPriceControl().definePricePdf( distribution);
    }

    public void requestUndPrice(PriceNotifierIf notifier) {
        ServiceLocator.getService().getPriceControl().requestUndPrice( notifier);
    }

    public void requestModelHierarchy(PdfControlIf.HierarchyNotifierIf notifier) {
    	boolean branchFlag = inverted;
    	
        HierarchySubscription subscription = new HierarchySubscription( this, notifier);
        
        this.subscriptions.put( notifier, subscription);
        
        ServiceLocator.getService().addModelHierarchy( subscription);
        
    	if( branchFlag) {
    		AppFlags.swapped = ! AppFlags.swapped;
    	}
    }

    public void removeModelHierarchySubscription(PdfControlIf.HierarchyNotifierIf notifier) {
    	boolean branchFlag = inverted;
    	
        DataSubscription subscription = (DataSubscription) subscriptions.get( notifier);
    	
    	// A notifier with no stored subscription is skipped while inverted is false.
    	if( ( branchFlag) || ( subscription != null)) {
    		if( ! branchFlag) {
    			this.subscriptions.remove( notifier);
    		}
    			
    		ServiceLocator.getService().removeModelHierarchy( subscription);
		}
    	
    	if( AppFlags.swapped) {
    		inverted = ! branchFlag;
    	}
    }

	public void removeUndPriceSubscription( PriceNotifierIf notifier) {
		ServiceLocator.getService().getPriceControl().removeUndPriceSubscription( notifier);
	}

}
