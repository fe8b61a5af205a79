package com.ib.nia.service;

import static org.junit.Assert.*;

import com.ib.nia.control.ControlManager;

import org.junit.Test;

/** The NIA service container: a pricer gets the service its name stands for. */
public class ServiceContainerTest {

    /**
     * The anonymous pricer only reports the given type. No other behaviour is needed to pick a
     * service.
     */
    private static PricingService pricer(ServiceType type) {
        return new PricingService() {
            public ServiceType getServiceType() { return type; }
        };
    }

    @Test(timeout = 5000)
    public void eachPricerGetsTheServiceOfItsName() throws Exception {
        ServiceContainer container = new ServiceContainer();
        DataSubscription navigator = new DataSubscription() { };

        BasicService nav = container.createService(navigator);
        // A DataSubscription gets a ModelNavService, with the navigator attached as its pricer.
        assertTrue(nav instanceof ModelNavService);
        assertSame(navigator, nav.getPricer());

        BasicService plain = container.createService(pricer(ServiceType.ERROR_POPUP));
        // Any other pricer gets a plain BasicService, not a subclass. A null pricer gets no
        // service.
        assertSame(BasicService.class, plain.getClass());
        assertNull(container.createService(null));
        // Lets the control manager finish work started by the navigator service before the next
        // test.
        ControlManager.getInstance().awaitShutdown();
    }
}
