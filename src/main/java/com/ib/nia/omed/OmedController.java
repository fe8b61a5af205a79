/*
 * Process-wide controller that holds the current contract selector, pricing settings and chart
 * basket. It forwards control requests and basket items into their registries. The constructor is
 * private, so getInstance, which creates the instance lazily, is the only way to obtain it.
 */
package com.ib.nia.omed;

import com.ib.jolt.util.ContractSelectorIf;
import com.ib.nia.env.DataStore;
import com.ib.nia.omed.model.basket.Basket;
import com.ib.nia.omed.model.basket.BasketRegistry;
import com.ib.nia.omed.model.control.ControlRegistry2;
import com.ib.nia.omed.model.control.ControlRequest;
import com.ib.nia.service.ServiceLocator;

import obtator.jutils.AppFlags;

public class OmedController {
    private static OmedController instance = null;
    public static synchronized OmedController getInstance() {
        // While batchDepth is nonzero no instance is created, so the result is null until a call
        // made at depth zero has created one.
        return batchDepth != 0 ? instance : (instance == null ? (instance = new OmedController()) : instance);
    }
    private ContractSelectorIf selector = null;
    private AppSettings pricingModel = null;
    private ChartOrder basket = null;
    public static int batchDepth;
    private OmedController() {
    }
    public ContractSelectorIf getSelector() {
        return selector;
    }
    public void setSelector(ContractSelectorIf selector) {
        this.selector = selector;
    }
    public void setPricingModel(AppSettings pricingModel) {
        this.pricingModel = pricingModel;
    }
    public AppSettings getPricingModel() {
        return pricingModel;
    }
    public void setBasket(ChartOrder x) {
        this.basket = x;
    }
    public ChartOrder getBasket() {
        return basket;
    }
    public void addControl(ControlRequest ctrl) {
        ControlRegistry2.getInstance().add(ctrl);
    }
    /**
     * The BasketRegistry singleton itself serves as the data store.
     */
    public DataStore getBasketModel() {
        return BasketRegistry.getInstance();
    }
    public void addBasketItem(Basket basket) {
        boolean x = batchDepth != 0;
        // The basket is written to the local registry first and then to the located service's
        // store, so a failure in the service leaves it registered only locally.
        BasketRegistry.getInstance().put(basket);
        ServiceLocator.getService().getBasketStore().add(basket);
        if(x) AppFlags.toggled = !AppFlags.toggled;
    }
}
