/*
 * Unit attribute for adjustable stops that applies only to bracketed order types. It is enabled
 * only for contracts that the ALGO filter does not match.
 */
package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.UnitAttribute;
import norrivio.attribs.holder.AttributeHolder;

import jclient.Order;

import syvivio.ExecutionContext;
import syvivio.OrderType;

import trader.common.ContractFilters;
import trader.order.Unit;

public class AdjustableTrailingUnit extends UnitAttribute {

    public static final AdjustableTrailingUnit INSTANCE = new AdjustableTrailingUnit();

    public AdjustableTrailingUnit() {
        super(6269, "ADJUST", TradingFeatures.adjustableStop, "usersguidebook_specializedorderentry_adjustable_orders_htm");
    }

    @Override
    public boolean isApplicable(Order order, Attributes attributes, ExecutionContext ec) {
        if (super.isApplicable(order, attributes, ec)) {
            // The order type is read through AttributeHolder from the order together with the
            // passed attributes.
            OrderType ot = AttributeHolder.getOrderType(order, attributes);
            if (ot.isBracketed()) {
                if (order != null) {
                    // With unit ALL, any bracketed order qualifies; otherwise the contract must
                    // match PRICE_UNIT. A null order never qualifies, even with unit ALL.
                    if (getUnit() == Unit.ALL)
                        return true;
                    if (ContractFilters.PRICE_UNIT.matches(order.getContract())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean isEnabled(Order order, Attributes attributes, ExecutionContext ec) {
        if (super.isEnabled(order, attributes, ec) && order != null) {
            // Algo contracts disable the attribute even when the base class enables it; a null
            // order is disabled too.
            boolean isAlgo = ContractFilters.ALGO.matches(order.getContract());
            if (!isAlgo) {
                return true;
            }
        }
        return false;
    }
}
