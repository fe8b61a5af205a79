package norveza;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import norveza.order.OrderChangedEvent;
import norveza.order.OrderListener;
import norveza.order.OrderPrices;
import norveza.order.OrderRemovedEvent;
import norveza.order.PricePoint;
import norveza.order.TargetSetEvent;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;
import jclient.OrderCreator;

import jfix.FixOrderState;

import iserver.ServerConfig;

import jmarketrules.MarketRuleContext;

import jutils.OrderIdTracker;
import jutils.StringUtils;

import trader.order.OrderList;

public class ClickTraderOrders {
	
	
	//These are active orders for ClickTrader
	private OrderList activeOrders = new OrderList();
	private OrderList buyOrders = new OrderList(); //Only BUY ORDER List
	private OrderList sellOrders = new OrderList();//Only SELL ORDER List
	
	//These are orders for this contract     
	private Order[] orders;
	
	/**
	 * Keys are main orders and values the target prices set for them; applyTargets empties the map
	 * once the targets are applied.
	 */
	private final Map /* Order -> OrderPrices */ priceTargets = new HashMap();
	
	//Ids of the orders that have a target price set
	private final OrderIdTracker idTracker = new OrderIdTracker();
	
	
	//List of change order listeners
	private final Set orderListeners = new HashSet();
	
	
	/**
	 * This represent orders that:
	 *  isActive() == true && state is not N && state is not finished
	 *  && (timestamp equals the given timestamp || ServerConfig keeps old orders)
	 *  They are loaded with categorizeOrders
	 * @return the active orders
	 */
	public OrderList getActiveOrders(){
		return this.activeOrders;
	}
	
	public Order[] getOrders(){
		return this.orders;
	}
	
	public OrderIdTracker getIdTracker(){
		return this.idTracker;
	}
	
	//Reloads all the orders for the contract
	public void loadOrders(Contract2 p_contract){
		this.orders = AppContext.getInstance().getOrderStore().getOrders(p_contract);
	}
	
	//Clears all the orders
	public void clearOrders(){
		this.orders = null;
		this.activeOrders.clear();
		this.buyOrders.clear();
		this.sellOrders.clear();
	}
	
	/**
	 * Adds to the active, buy and sell lists without clearing them first, so calling it twice
	 * without clearOrders lists the same order twice. Does nothing when no orders are loaded.
	 */
	public void categorizeOrders(long timeStamp){
		if (this.orders == null) return;
		
		for (int i = 0; i < this.orders.length; i++){
			Order order = this.orders[i];
			
			
			if (!order.isActive()) continue; // do nothing for inactive order
			
			//case status == N, do nothing
			if (order.getState() == FixOrderState.N) { 
				continue;
			}

			//case status == FINISHED, do nothing
			if (order.getState().isFinished()){
				continue;
			}
			
			//compare the order timestamp
			int comp;
			long time = order.getTimestamp().toMillis();
			if(timeStamp < time){
				comp = -1;
			}else if (timeStamp == time){
				comp = 0;
			}else{
				comp = 1;
			}
			
			//case (comp != 0) add only if old orders are kept
			//case (comp == 0) add
			if (comp != 0) {
				// An order whose timestamp differs from the given one, older or newer, is kept
				// only when the server config keeps old orders.
				if(!ServerConfig.getInstance().keepOldOrders()){
				continue;
				}
			}
			
			// add order
			activeOrders.add(order);
			
			// State S orders still count as active but go into neither the buy nor the sell list,
			// so the lone, one-lot and two-lot matches never see them.
			if (order.getState() == FixOrderState.S){
				continue;
			}

			
			//case (side == BUY) add it to the buyOrders
			//case (side != BUY) add it to the sellOrders
			char side = order.getSide();
			
			
			// Side '1' is buy; any other side, not only '2', lands in the sell list.
			if (side == '1'){
				buyOrders.add(order);
			} else {
				sellOrders.add(order);
			}
			
			
		}
	}
	
	/**
	 * True only when exactly one order sits on the creator's side, it has the same group id, and
	 * its lot type is 0. Sides other than '1' and '2' never match.
	 */
	public boolean matchesLoneOrder(OrderCreator orderCreator){
		if (orderCreator.getSide() == '1') {
			if (buyOrders.size() != 1) return false;
			if (orderCreator.getGroupId() != buyOrders.getOrder(0).getGroupId()) return false;
			return buyOrders.getOrder(0).getLotType() == 0;
		} else if (orderCreator.getSide() == '2') {
			if (sellOrders.size() != 1) return false;
			if (orderCreator.getGroupId() != sellOrders.getOrder(0).getGroupId()) return false;
			return sellOrders.getOrder(0).getLotType() == 0;
		} else {
			return false;
		}
	}
	
	/**
	 * Same rule as matchesLoneOrder but requires lot type 2.
	 */
	public boolean matchesTwoLotOrder(OrderCreator p_orderCreator){		

		if (p_orderCreator.getSide() == '1') {
			if (buyOrders.size() != 1) return false;
			if (buyOrders.getOrder(0).getLotType() != 2) return false;
			if (p_orderCreator.getGroupId() != buyOrders.getOrder(0).getGroupId()) return false;
			return true;			
		} 
		else if (p_orderCreator.getSide() == '2') {
			if (sellOrders.size() != 1) return false;
			if (sellOrders.getOrder(0).getLotType() != 2) return false;
			if (p_orderCreator.getGroupId() != sellOrders.getOrder(0).getGroupId()) return false;
			return true;
		} 
		else {
			return false;
		}
		
	}
	
	/**
	 * Same rule as matchesLoneOrder but requires lot type 1.
	 */
	public boolean matchesOneLotOrder(OrderCreator p_orderCreator){

		if (p_orderCreator.getSide() == '1') {
			if (buyOrders.size() != 1) return false;
			if (buyOrders.getOrder(0).getLotType() != 1) return false;
			if (p_orderCreator.getGroupId() != buyOrders.getOrder(0).getGroupId()) return false;
			return true;
		} 
		else if (p_orderCreator.getSide() == '2') {
			if (sellOrders.size() != 1) return false;
			if (sellOrders.getOrder(0).getLotType() != 1) return false;
			if (p_orderCreator.getGroupId() != sellOrders.getOrder(0).getGroupId()) return false;
			return true;
		} 
		else {
			return false;
		}

	}
	
	/**
	 * Returns the first order in the buy or sell order list, depending on the side of the order creator.
	 * @param p_orderCreator
	 * @return the first order of the matching list
	 */
	public Order getMatchingOrder(OrderCreator p_orderCreator) {
		// Any side other than '1' reads the sell list. Callers should check a match first, because
		// the chosen list may be empty.
		if (p_orderCreator.getSide() == '1') {
			return buyOrders.getOrder(0);
		} 
		else {
			return sellOrders.getOrder(0);
		}
	}
	
	/**
	 * Apply the target price assigned to each order reading the this.priceTargets Map
	 * @param transmitLot whether the changed orders are transmitted instead of being updated
	 */
	public void applyTargets(boolean transmitLot) {
		
		// Collects each component order at most once, even when several points resolve to the same
		// order.
		OrderList linkedOrders = new OrderList();
		
		Order mainOrder = null;
		
		//Loop over the priceTargets map to get the orders
		Iterator it = priceTargets.keySet().iterator();
		for (; it.hasNext();) {
			
			//Extract the order and its target prices, and load its current prices
			Order order = (Order) it.next();
			OrderPrices oldOrder = (OrderPrices) priceTargets.get(order);
			OrderPrices newOrder = new OrderPrices();; 
			// Current prices from the live order; a point counts as changed only where the stored
			// target differs from these.
			newOrder.loadOrder(order);
			
			
			/*
			 * Detect changes in the prices, in that case apply the target price to the order of that point
			 */
			for (int i = 0; i < OrderPrices.ALL_POINTS.length; i++) {
				PricePoint point = OrderPrices.ALL_POINTS[i];
				
				//Detect the order in the orderPrices
				Order pointOrder = newOrder.findComponent(order, point, 1);
				
				//Save it
				mainOrder = pointOrder;
				
				/*
				 * Skip filled orders, points without a target price and unchanged prices
				 */
				if (mainOrder != null) {
					
					boolean alreadyExecuted = pointOrder.getState().isFilled();
					
					if (alreadyExecuted) continue;
					
					if (!point.isSet(oldOrder)) continue;
					
					
					double oldPrice = point.getValue(oldOrder);
					double newPrice = point.getValue(newOrder);
					
					// Exact double comparison: a target equal to the current price is skipped and
					// the order is not touched.
					if (oldPrice == newPrice) continue;
					
					point.applyTo(oldOrder, pointOrder);
					
					if (linkedOrders.contains(pointOrder)) continue;
					
					linkedOrders.add(pointOrder);
				}
			}
			
			
			
		}
		
		// Targets are dropped before transmitting or updating, so an order is never applied twice;
		// if a transmit throws, the targets are already gone.
		priceTargets.clear();
		idTracker.clear(); 
			
		if (transmitLot) {
			OrderList childOrders = new OrderList();
			OrderList lastOrders = new OrderList();
			
			Order lastPointOrder = null;
			
			/*
			 * Split the orders into those whose parent was changed as well and the rest
			 */
			for (Iterator iterator1 = linkedOrders.iterator(); iterator1.hasNext();) {
				Order linkedOrder = (Order) iterator1.next();
				lastPointOrder = linkedOrder.getParent();
				if (lastPointOrder != null) {
					if (linkedOrders.contains(linkedOrder.getParent()))
						childOrders.add(linkedOrder);
					else
						lastOrders.add(linkedOrder);
				} else { 
					lastOrders.add(linkedOrder);
				}
			}
			
			/*
			 * Transmit the child orders first, skipping filled ones
			 */
			Iterator iterator2 = childOrders.iterator();
			// Children go out before the remaining orders, so a child is sent before its changed
			// parent.
			do {
				if (!iterator2.hasNext())
					break;
			
				Order childOrder = (Order) iterator2.next();
				if (!childOrder.getState().isFilled()) {
					AppContext.getInstance().getOrderManager().transmit(childOrder);
				}
				
			} while (true);
			
			/*
			 * Then transmit the remaining orders, skipping filled ones
			 */
			Iterator iterator3 = lastOrders.iterator();
			do {
				if (!iterator3.hasNext())
					break;
				Order lastOrder = (Order) iterator3.next();
				if (!lastOrder.getState().isFilled()) {
					AppContext.getInstance().getOrderManager().transmit(lastOrder);
				}
			} while (true);

		}
		else{
		
	    
			//Notify changes and update each order
			for (Iterator iterator = linkedOrders.iterator(); iterator.hasNext();) {
				Order linkedOrder = (Order) iterator.next();
				notifyListeners(new OrderChangedEvent(linkedOrder));
				linkedOrder.update();
			}
		}
	}

	/**
	 * Removes all of the targets (priceTargets map), clears the idTracker and notifies the listeners for each removed order.
	 */
	public void cancelAllTargets(){
		// Copies the keys first so the map can be cleared before listeners run; a listener that
		// sets a new target during the loop is not wiped out.
		Set list = new HashSet(priceTargets.keySet());
		priceTargets.clear();
		idTracker.clear();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Order order = (Order) iterator.next();
			notifyListeners(new OrderRemovedEvent(order));
		}
	}
	
	public void removeTarget(Order order){
		
		// An order without a target is ignored, and then no event is fired.
		if (!priceTargets.containsKey(order)) return; //No target for this order
		
		OrderPrices prices = (OrderPrices) priceTargets.remove(order);
		idTracker.remove(order.getId());
		for (int i = 0; i < OrderPrices.ALL_POINTS.length; i++) {
			Order component = prices.findComponent(order, OrderPrices.ALL_POINTS[i], 1);
			if (component != null) idTracker.remove(component.getId());
		}
		notifyListeners(new OrderRemovedEvent(order));
	}
	
	/**
	 * Sets the target price for the order of the price point, adding the OrderPrices of the main order if it does not exist yet.
	 * @param mainOrder
	 * @param pricePoint
	 * @param newPrice
	 * @param count
	 * @param notifyListeners
	 * @param transmit
	 */
	public void setTarget(Order mainOrder, PricePoint pricePoint, double newPrice, int count, boolean notifyListeners, boolean transmit) {
		
		/*
		 * Extract from the priceTargets. If it is null then a new Instance is created and placed in the map.
		 */
		OrderPrices oldPrices = (OrderPrices) this.priceTargets.get(mainOrder);
		// The first target for an order snapshots its current prices; later calls move points
		// within that same snapshot.
		if (oldPrices == null) {
			oldPrices = new OrderPrices();
			oldPrices.loadOrder(mainOrder);
			this.priceTargets.put(mainOrder, oldPrices);
		}
		
		//Detect the specific order related to the point, or null if there is none
		Order o = oldPrices.findComponent(mainOrder, pricePoint, count);
		
		if  (o == null)  {
			StringUtils.warn("Main order price point is not selected");
			return;
		}
		
		//Not allows set target for filled orders			
		if (o.getState().isFilled()) {
			return;
		}
			
		if (!pricePoint.isSet(oldPrices)) {
			StringUtils.warn("Target price:" + pricePoint + " is not set");
			return;
		}
		
		
			
		
		double oldPrice = pricePoint.getValue(oldPrices);
		// Read before the move, so the event carries both the old and the new price.
		oldPrices.movePoint(pricePoint, newPrice);
		
		idTracker.add(o.getId());
		if (notifyListeners) {
			notifyListeners(new TargetSetEvent(mainOrder, pricePoint, oldPrice, newPrice, transmit));
		
		}
			
		
	}
	

	/**
	 * Moves the targets of the enabled price points by a delta.
	 * @param order, the main order
	 * @param modifiedPrices, the prices the delta is added to
	 * @param pricePoints, the list of pricePoints
	 * @param targetDelta, delta added to the modifiedPrices
	 */
	public void setPriceTargets(Order order, OrderPrices modifiedPrices, PricePoint[] pricePoints, double targetDelta) {
	
		/*
		 * For each pricePoint:
		 * 	- If not enabled go out
		 * 	- If exists, extract the property(pricePoint) of the prices
		 * 	- Increment it in the ammount(targetDelta), rounded by the market rule if there is one
		 * 	- Generate a normal setTarget on each case.
		 *  
		 */
		for (int i = 0; i < pricePoints.length; i++){
			
			if (!pricePoints[i].isEnabled()) continue;
			
			Order childOrder = modifiedPrices.findComponent(order, pricePoints[i], 1);
			if (childOrder == null) {
				StringUtils.info("Cannot find order for the price point:" + pricePoints[i]);
				continue;
			}
			
			double oldPrice = pricePoints[i].getValue(modifiedPrices);
			double newPrice;
			
			
			MarketRuleContext rule = childOrder.getMarketRule();
			
			// Without a market rule the price is clamped at 0.0, e.g. 1.25 with delta -2.0 gives
			// 0.0. With a rule, rule.round decides the result.
			if (rule == null) {
				newPrice = Math.max(oldPrice + targetDelta, 0.0);
			} else {
				rule = childOrder.getMarketRule();
				newPrice = rule.round(oldPrice + targetDelta);
			}
			
			
			// Uses count 1 and sends no event; callers that need listeners to know must notify
			// themselves.
			setTarget(order, pricePoints[i], newPrice, 1, false, false);					
		
		}		
	}
	
	
	/**
	 * Return the OrderPrices, not the order.
	 * @param p_order
	 * @return the OrderPrices assigned to the priceTargets map for the key(order)
	 */
	public OrderPrices getTargetOrder(Order p_order) {
		return (OrderPrices) this.priceTargets.get(p_order);
	}
	
	
	//Modify the target prices listener.
	public void addListener(OrderListener p_listener){
		this.orderListeners.add(p_listener);
	}
	public void removeListener(OrderListener p_listener){
		this.orderListeners.remove(p_listener);
	}
	
	/**
	 * Listeners run on the caller's thread, in HashSet order, so no order between them is
	 * guaranteed.
	 */
	private void notifyListeners(OrderChangedEvent evt){
		for(Iterator itr = this.orderListeners.iterator(); itr.hasNext(); ){
			OrderListener listener = (OrderListener) itr.next();
			listener.orderChanged(evt.getOrder(), evt);
		}
	}
	

}
