/*
 * Applies basis points to an EFP order once its basis-point computation is ready. register stores
 * the order, subscribes this object to computation changes for it and tries at once, and each
 * change notification retries. With altFlow off, a try with no computation, or one not ready for
 * the creator's order type, does nothing. A ready one applies basis points, stores the updated
 * order and unsubscribes. With altFlow on, a try only checks readiness, logs it and unsubscribes.
 */
package feature.spread;

import feature.market.BasisPointsListener;
import feature.market.efp.BasisPointsComputation;
import feature.market.efp.BasisPointsComputationUsage;
import feature.market.efp.EfpOrders;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderCreator;

import jutils.StringUtils;

import trader.common.data.OrderStore;

public class EfpOrderPlacer implements BasisPointsListener {

    @Override
	public BasisPointsComputationUsage getComputationUsage() {
		return BasisPointsComputationUsage.DIRECT;
	}

	private final OrderCreator orderCreator;
    private final OrderStore dataSource;

    /**
     * Only one order is held. A second register replaces it, so later notifications retry only the
     * latest one.
     */
    private Instrument2 efpOrder;

    private AppContext getApi() {
		return AppContext.getInstance();
	}

	public EfpOrderPlacer(OrderCreator executionEngine, OrderStore dataSource) {
        this.orderCreator = executionEngine;
        this.dataSource = dataSource;
    }

    public void register(Instrument2 efpOrder) {
        this.efpOrder = efpOrder;
        getApi().getEfpService().getComputationListeners().add(efpOrder, this);
        tryPlace(efpOrder, false);
    }

    private void tryPlace(Instrument2 efpOrder, boolean listenerNotification) {
    	boolean flag = SpreadBase.altFlow;
    	BasisPointsComputation computation = efpOrder.getBasisPointsComputation();
    	boolean bpComputed;
    	if (!flag && computation == null)
    		bpComputed = false;
    	else
    		bpComputed = (flag ? computation : efpOrder.getBasisPointsComputation()).isReady(orderCreator.getOrderType());
    	StringUtils.log("tryToPlaceEFPOrderInBasisPoints: " +
                bpComputed + " " + listenerNotification + " " + this);
        if (!flag) {
        	if (!bpComputed)
        		return;
	        EfpOrders.applyBasisPoints(orderCreator, efpOrder);
	        dataSource.update(efpOrder);
        }
        getApi().getEfpService().getComputationListeners().remove(efpOrder, this);
    }

    @Override
    public void onComputationChanged() {
        tryPlace(efpOrder, true);
    }
}
