/*
 * Decides when the pre-open flag can be shown, enabled and defaulted, both for orders and for
 * order creators. The checks combine the base attribute rules, OutsideRth's RTH and routing
 * checks, and the execution context's pre-open support; isEnabled also requires a NEW order.
 * applyPreOpenDefault copies a set flag from the order's default, and adjustAttributes adds
 * PreOpenReroute to the order once it applies.
 */
package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.BooleanAttribute;
import norrivio.attribs.holder.AttributeHolder;

import jclient.OrderCreator;
import jclient.Order;
import jclient.Contract2;

import jfix.FixOrderState;
import jfix.StringUtils2;
import jfix.SecurityType;

import syvivio.OrderType;
import syvivio.ExecutionContext;

import belvalio.OrderDefault;

import trader.common.tag.ActionTags;
import trader.common.tag.ActionTag;

/** Lets a regular-trading-hours order be routed during the pre-open window when it is eligible. */
public class AllowPreOpenForRth extends BooleanAttribute {

    public static final AllowPreOpenForRth INSTANCE = new AllowPreOpenForRth();

    public AllowPreOpenForRth() {
        super(6524, "PREOPGRTH", TradingFeatures.unnamed, 3180, "usersguidebook_specializedorderentry_the_order_ticket_htm", ActionTags.PREOPEN_GRTH);
    }

    @Override
    public ActionTag getWarningTag() {
        return ActionTags.PREOPEN_GRTH_WARNING;
    }

    @Override
    public boolean isApplicable(Order order, Attributes attribs, ExecutionContext ec) {
        // All four inputs are read through AttributeHolder from the order together with the passed
        // attributes.
        OrderType orderType = AttributeHolder.getOrderType(order, attribs);
        char execInst = AttributeHolder.getExecInst(order, attribs);
        String exchange = AttributeHolder.getExchange(order, attribs);
        OrderType algoType = AttributeHolder.getAlgoType(order, attribs);
        if (super.isApplicable(order, attribs, ec)) {
            // The RTH check, the context's pre-open support and isPreOpenOk must all pass; any
            // failure gives false.
            if (OutsideRth.checkRthForOrder(order, orderType, algoType) &&
                    ec.isPreOpenSupported() &&
                    isPreOpenOk(ec,
                                orderType,
                                exchange,
                                execInst)) {

                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isApplicableToCreator(Contract2 cr, Attributes attribs, OrderCreator creator) {
        // Same sequence as isApplicable, but the order type, algo type, route and exec instruction
        // come from the creator, and the execution context comes from the contract.
        if (super.isApplicableToCreator(cr, attribs, creator) &&
                OutsideRth.checkOutsideRthType(cr, creator.getOrderType(), creator.getAlgoType()) &&
                cr.getExecution().isPreOpenSupported() &&
                isPreOpenOk(cr.getExecution(),
                            creator.getOrderType(),
                            creator.getRoute(),
                            creator.getExecInstChar())) {

            return true;
        }
        return false;
    }

    @Override
    public boolean isEnabled(Order order, Attributes attribs, ExecutionContext ec) {
        // Goes through isApplicable rather than super.isEnabled, so being enabled needs only
        // applicability and a non-null NEW order.
        if (isApplicable(order, attribs, ec)) {
            if (order != null && order.getState() == FixOrderState.NEW) {
                return true;
            }
        }
        return false;
    }

    public boolean isPreOpenAllowed(Order order) {
        // Unlike isApplicable, this skips the base checks and ec.isPreOpenSupported, uses the
        // order's own fields, and passes getTradeThruType in the algo type position.
        if (OutsideRth.checkRthForOrder(order, order.getOrderType(), order.getTradeThruType()) &&
                isPreOpenOk(order.getExecutionContext(),
                            order.getOrderType(),
                            order.getRoute(),
                            order.getExecInstChar())) {

            return true;
        }
        return false;
    }

    private static boolean isPreOpenOk(ExecutionContext ec, OrderType orderType, String route, char execInst) {
        // Calls supportsPreOpen through the shared INSTANCE, which lets this static helper use it.
        return INSTANCE.supportsPreOpen(ec) && OutsideRth.checkRoutingExchange(orderType, route, execInst);
    }

    @Override
    public boolean isSecTypeSupported(SecurityType secType) {
        // Both the supported and the allowed checks of the base class must pass.
        return super.isSecTypeSupported(secType) && super.isSecTypeAllowed(secType);
    }

    /** Copies the flag from the default order onto a new order that does not have it set yet. */
    public static void applyPreOpenDefault(Order order) {
        // Only NEW orders to which the default applies are touched. A flag that is already set is
        // kept, and the flag is set to true only when a default order exists and has it set, so
        // this never clears the flag.
        if (order.getState() == FixOrderState.NEW) {
            if (INSTANCE.isDefaultApplicable(order)) {
                if (order.getAttributes().isFlagSet()) {
                    return;
                }
                OrderDefault defaultOrder = order.getDefaultOrder();
                if (defaultOrder == null || !defaultOrder.getAttributes().isFlagSet())
                    return;
                order.getAttributes().setFlag(true);
            }
        }
    }

    @Override
    public void adjustAttributes(Order order, Attributes attributes) {
        // PreOpenReroute is added only when an exchange is present, it applies to the order, and
        // the passed attributes do not already contain it. It goes into the order's own
        // attributes, not into the passed set.
        if (StringUtils2.isNotEmpty(AttributeHolder.getExchange(order, attributes)) &&
            (PreOpenReroute.INSTANCE.isApplicable(order, attributes, order.getExecutionContext()) &&
                !attributes.contains(PreOpenReroute.INSTANCE))) {
            PreOpenReroute.INSTANCE.addTo(order.getAttributes());
        }
    }
}
