/*
 * Holds the shared nav, data and pdf services, and turns pricing-service requests into service
 * objects. Each pricer is announced to the control manager with a ServiceMessage flagged false
 * when created and true through notifyServiceStatus. Construction initialises the ControlContext
 * singleton, so the first ServiceLocator lookup does that too. After shutdown, no further service
 * messages are posted.
 */
package com.ib.nia.service;

import com.ib.jolt.util.LogWriter;
import com.ib.jolt.util.PdfControlIf;
import com.ib.nia.control.ControlContext;
import com.ib.nia.control.ControlManager;
import com.ib.nia.control.MessageDispatcher;
import com.ib.nia.control.message.ServiceMessage;
import com.ib.nia.histdb.HistDb;

/**
 * ServiceContainer is a simple Service Locator to access the system services.<P> 
 *
 *
 */
public class ServiceContainer implements Connection {

	private InverseFormat navService = new ModelNavService(null); // anonymous subscriber
	private DataService dataService = new OrderManager();
	private PdfControlIf pdfControl = new PricePdfController();
	
	private boolean shutdownRequested = false;
	
	public ServiceContainer() {
		ControlContext.getInstance().init();
	}
	
	

	/**
	 * Picks the implementation from the pricer's service descriptor; for example, mdlNav gives a
	 * ModelNavService bound to the pricer. An unmatched name falls back to a plain BasicService,
	 * and a null pricer returns null with nothing posted.
	 */
	public BasicService createService(PricingService pricer) {
		if (pricer == null)
			return null;
		BasicService service = null;
		ServiceName svcName = pricer.getServiceDescriptor2(); // the svc
		if (PricingService.mdlNav.equals(svcName)) {
			service = new ModelNavService((DataSubscription) pricer);
		} else if (PricingService.impliedVol.equals(svcName)) {
			service = new ImpliedVolService((ContractFundamentalsListener) pricer);
		} else if (PricingService.mdlPricing.equals(svcName)) {
			service = new DynamicColorsListener((HistoryRequest) pricer);
		} else if (PricingService.jalvaTraMdlPricing.equals(svcName)) {
			service = new ListFactory((QuoteRequest) pricer);
		}
		
        if (service == null)
        	service = new BasicService(pricer);
        
        // register with the control manager unless shutting down
        if(!shutdownRequested)
			ControlManager.getInstance().post(new ServiceMessage(System.currentTimeMillis(), pricer, false));
			
		return service;
	}
	
	

	public void notifyServiceStatus(PricingService pricer){
		if(shutdownRequested )
			return;
		ControlManager.getInstance().post(new ServiceMessage(System.currentTimeMillis(), pricer, true));
	}
	
	public InverseFormat getNavService() {
		return navService;
	}


	public DataService getDataService() {
		return dataService;
	}


	public PdfControlIf getPdfControl() {
		return pdfControl;
	}


	/**
	 * Waits on the control manager and the message dispatcher, then stops both even if the wait
	 * was interrupted, and closes the history database. The flag that silences createService and
	 * notifyServiceStatus is set only last.
	 */
	public void shutdown() {
		try {
			ControlManager.getInstance().awaitShutdown();
			MessageDispatcher.getInstance().awaitShutdown();
		} catch (InterruptedException e) {
			LogWriter.Warn(this, "Interrupted shutdown process");
		}
		ControlManager.getInstance().stop();
		MessageDispatcher.getInstance().stop();
		
		HistDb.getInstance().close();
		shutdownRequested = true;
	}
	
}
