/*
 * Order hotkey action that steps orders up or down by market-rule ticks or by size increments.
 * execute hands a MoveOrderVisitor built on this action to applyToSelectedOrders. m_field, m_up
 * and m_numTicks hold the action's configuration and are read by getDescription. createPanel
 * builds a MoveActionPanel on this action, and applyPanel delegates to that panel's apply. Each
 * move edits the order in place and ends with a single commitChanges call.
 */
package pelbetec;

import java.awt.Component;

import javax.swing.JPanel;

import jclient.AppContext;
import jclient.Order;

import pelbetec.selection.ContextAction;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionKinds;

import ji18n.Language;

import syvivio.OrderType;

import jmarketrules.MarketRuleContext;

import jutils.StringUtils;

import trader.common.OrderTypeRules;
import trader.common.TraderException;

import trader.common.tag.ActionTag;

/**
* Moves the price or size of the selected orders by a number of ticks
*/
class MoveAction extends OrderHotkeyAction implements ContextAction {
	/**
	 * Values for m_field; getDescription treats any value other than the first two as the size
	 * field.
	 */
	final static int LMT_PRICE_FIELD = 0;
	final static int AUX_PRICE_FIELD = 1;
	final static int SIZE_FIELD = 2;
	
    int m_field;
    boolean m_up;
    
    // number of ticks moved per execution
    int m_numTicks = 1;

    public boolean isMoveAction() {return true;}

    public MoveAction(String hotKeyTag) {
        super(hotKeyTag);
    }

    public MoveAction(ActionTag dt, ActionTag ht) {
    	super( dt, ht);
    }
    
    public void execute(AppContext appCtx, Component source) throws FlagBits {
        applyToSelectedOrders(source,
                new MoveOrderVisitor(this) );
    }
    public String getDescription() {
        String ret = m_up ? "Incr. " : "Decr. ";

        if (m_field == AUX_PRICE_FIELD) {
			ret += "Aux price ";
		}
        else if (m_field == LMT_PRICE_FIELD) {
			ret += "Lmt price ";
		} else {
			ret += "size ";
		}

        // Only counts above one are spelled out: m_up true, SIZE_FIELD and three ticks give "Incr.
        // size 3 ticks", while one tick gives "Incr. size " and the trim turns that into "Incr.
        // size".
        if (m_numTicks > 1) {
			ret += m_numTicks + " ticks";
		}
        
        return ret.trim();
    }

    public JPanel createPanel(int override) {
        return new MoveActionPanel(this);
    }

    public boolean applyPanel(JPanel panel) throws TraderException {
        return ((MoveActionPanel)
                panel).apply();
    }
    
    /**
     * Steps the limit price n ticks using the order's market rules, carrying the aux price along
     * for order types that have one. A null order or contract is only logged, and missing market
     * rules show a message with the order id. With n of zero or less, an off-grid limit price is
     * still rounded and the order is still committed.
     */
    private void stepOrder(Order order, boolean up, int n) {
    	if( order == null) {
    		StringUtils.log( "No valid order found");
    		return;
    	}
    	
		if( order.getContract() == null) {
    		StringUtils.log( "No valid order found");
    		return;
		}
    		
        MarketRuleContext  mrc = getMarketRules( order);
        if( mrc == null) {
            StringUtils.showMessage( AppContext.getMainFrame(), Language.getString( "MainWin_Inf_10"),
                Integer.toString( order.getOrderId()) );
			return;
        }

        // bring the limit price onto a valid price first
        if (!mrc.isValidPrice(order.getLimitPrice())) {
			order.setLimitPrice(mrc.roundPrice(order.getLimitPrice()));
		}
        
        for (int i = 0; i < n; i++) {
            // A limit price of Double.MAX_VALUE is not stepped, and then neither is the aux price.
            if (order.getLimitPrice() != Double.MAX_VALUE) {
				double price = mrc.stepPrice(order.getLimitPrice(), up);
				order.changeLimitPrice(price, AppContext.getMainFrame());

                // order types with an aux price move it by the same tick step
                if (OrderTypeRules.hasAuxPrice(order.getOrderType() ) ) {
                    order.setAuxPrice(mrc.stepPrice(order.getAuxPrice(), up));
                }
            }
        }

        // Committed once after all n steps, not once per step.
        order.commitChanges();
    }

    /**
     * Moves the aux price of the order by n ticks.
     */
    protected void modifyPrice(Order order, boolean up, int n) {
        AppContext appCtx = AppContext.getInstance();
        // An order key of zero is treated like no selection and only shows the select-an-order
        // message.
        if (order != null && order.getOrderKey().getValue() != 0) {
            MarketRuleContext  mrc = getMarketRules(order);
            if (mrc == null) {
                appCtx.showWarning( "MainWin_Inf_8", Integer.toString( order.getOrderId()));
                return;
            }
            if (!mrc.isValidPrice(order.getAuxPrice())) {
				order.setAuxPrice(mrc.roundPrice(order.getAuxPrice()));
			}

            for (int i = 0; i < n; i++) {
                // step the aux price unless it is unset
                if (order.getAuxPrice() != Double.MAX_VALUE) {
					order.setAuxPrice(mrc.stepPrice(order.getAuxPrice(), up));
				}
				// For DEFAULT_TYPE and price-based order types the secondary price is stepped on
				// every iteration, even when the aux price is Double.MAX_VALUE; other types keep
				// their secondary price.
				OrderType ot = order.getOrderType();
                if (ot == OrderType.DEFAULT_TYPE) {
                	order.setSecondaryPrice(mrc.stepPrice(order.getSecondaryPrice(), up));
                }
                else if (ot.isPriceBased()){
                	order.setSecondaryPrice(mrc.stepPrice(order.getSecondaryPrice(), up));
                }
            }
			order.commitChanges();
        } else {
            appCtx.showInfo( "Please_select_an_order");
        }
    }


    protected static MarketRuleContext getMarketRules(Order order) {
        return order.getMarketRuleContext();
    }

    /**
     * Steps the order size n times, by the configured size increment when one is set or by the
     * market rule's size step otherwise, then commits once.
     */
    private void moveSubOrders(Order order, boolean up, int n) {
        	
        AppContext appCtx = AppContext.getInstance();
        
    	if (order != null && order.getOrderKey().getValue() != 0) {
    		
    		if (order.getRole().isChild()) {
                // a child order without a parent passes the move on to its own children
                Order parent = order.getParent();
                if (parent == null && order.getChildCount() > 0) {
                    for (int i = 0; i < order.getChildCount(); i++) {
                        moveSubOrders(order.getChild(i), up, n);
                    }

                }
                // A child order that has a parent is left unchanged.
                return;
            }
    		
        	MarketRuleContext  mrc = getMarketRules(order);
            if (mrc == null) {
                appCtx.showWarning( "MainWin_Inf_8", Integer.toString( order.getOrderId()));
                return;
            }
    		for (int i = 0; i < n; i++) {
                // size increment configured for the contract, if any
                int increment = appCtx.getSizeRules().lookup( order.getSymbol(), order.getSecType(), order.getExchange() ).getIncrement();
                int size;
                // Zero and Integer.MAX_VALUE both mean there is no usable increment. Example: size
                // 100 with increment 25 moving down gives 75; size 25 moving down gives 0, which
                // the size > 0 check rejects, so the size stays 25.
                if (increment == 0 || increment == Integer.MAX_VALUE) {
                    size = mrc.stepSize( order.getSize(), up);
                } else if (up) {
                    size = order.getSize() + increment;
                } else {
                    size = order.getSize() - increment;
                }
                
                // update quantity of order
                if (size > 0) {
					order.setSize(size);
                }
            }
            order.commitChanges();
        }
        else {
        	// can't do anything without an order;
		    appCtx.showInfo( "Please_select_an_order");
        }
    }

    public boolean isApplicable(SelectionContext context) {
        // we are only applicable to orders
        return SelectionKinds.isOrder(context.getKind());
    }

    /**
     * Shown for every selection kind; isApplicable alone decides when the action can run.
     */
    public boolean isVisible(SelectionContext context) {
        return true;
    }

    // gives MoveOrderVisitor access to the private steps
    static void applyStep(MoveAction action, Order order, boolean up, int n) {
        action.stepOrder(order, up, n);
    }

    static void applySubOrderMove(MoveAction action, Order order, boolean up, int n) {
        action.moveSubOrders(order, up, n);
    }

}
