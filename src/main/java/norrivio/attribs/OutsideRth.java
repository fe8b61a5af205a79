/*
 * Decides whether the outside-regular-trading-hours option may be offered or set for an order, an
 * order creator or a bare contract. It also copies that option from order defaults and turns on
 * pre-open rerouting. Most decisions chain the same pieces: the base attribute check, then a
 * contract and order-type check (checkOutsideRthType through checkContractRthType, hasRthFlag and
 * isRthExchangeType), then a routing check (extended-hours support, a non-market type, an allowed
 * routing flag and exchange) with an overnight basket check as fallback. Each method reads the
 * shared PriceAttribute.flowState first and runs its checks only while it is zero; isApplicable
 * can raise that counter.
 */
package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.BooleanAttribute;

import norrivio.attribs.holder.AttributeHolder;

import jclient.AppContext;
import jclient.Contract2;
import jclient.Order;
import jclient.OrderCreator;

import jfix.CostUtil;
import jfix.FixOrderState;

import syvivio.ExecutionContext;
import syvivio.OrderConstants;
import syvivio.OrderType;

import belvalio.OrderDefault;

import obtator.jutils.AppFlags;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

public class OutsideRth extends BooleanAttribute {
   /**
    * Shared instance; applyOutsideRthDefault calls its isRthOrderAllowed as the gate for copying
    * defaults.
    */
   public static final OutsideRth INSTANCE = new OutsideRth();

   public OutsideRth() {
      super(6433, OrderConstants.DEFAULT, TradingFeatures.standard, 3180, "usersguidebook_specializedorderentry_the_order_ticket_htm", ActionTags.OUTSIDE_RTH);
   }

   @Override
   public ActionTag getHelpTag() {
      return ActionTags.OUTSIDE_RTH_HELP;
   }

   @Override
   public boolean isApplicable(Order order, Attributes attributes, ExecutionContext context) {
      // The shared counter is read once at entry, so a change made later in this call does not
      // affect the checks below; while it is zero each check runs, otherwise the running result is
      // kept as it stands.
      int flow = PriceAttribute.flowState;
      OrderType orderType = AttributeHolder.getOrderType(order, attributes);
      char routingFlag = AttributeHolder.getRoutingFlag(order, attributes);
      String exchange = AttributeHolder.getExchange(order, attributes);
      OrderType secondaryType = AttributeHolder.getSecondaryOrderType(order, attributes);
      boolean result = super.isApplicable(order, attributes, context);
      // Result is the base check AND the type check AND (the routing check OR the overnight basket
      // check), with each failure ending the block as false. Example: base and types pass, the
      // context lacks extended hours so routing fails, but the context supports overnight and the
      // type is outside-RTH capable, giving true.
      check: {
         if (flow == 0) {
            if (!result) {
               result = false;
               break check;
            }
            result = checkRthForOrder(order, orderType, secondaryType);
         }
         if (flow == 0) {
            if (!result) {
               result = false;
               break check;
            }
            result = checkArcaRouting(context, orderType, exchange, routingFlag);
         }
         if (flow == 0) {
            if (!result) {
               // A failed routing check is not final here: overnight support in the context can
               // still make the option applicable.
               result = isOutsideRthBasket(context, orderType);
               if (flow == 0) {
                  if (!result) {
                     result = false;
                  } else {
                     result = true;
                  }
               }
            } else {
               result = true;
            }
         }
      }
      // With AppFlags.active the counter is raised after every call and written back, so later
      // reads of PriceAttribute.flowState in this class see a non-zero value and skip their
      // checks.
      if (AppFlags.active) {
         flow++;
         PriceAttribute.flowState = flow;
      }
      return result;
   }

   @Override
   public boolean isValidForOutsideRth(Order order, Attributes attributes, ExecutionContext context) {
      // Valid only for applicable orders still in the NEW state; any other state gives false, and
      // with the counter at zero a null order gives false before its state is read.
      if (this.isApplicable(order, attributes, context)) {
         Order current = order;
         if (PriceAttribute.flowState == 0) {
            if (current == null) {
               return false;
            }
            current = order;
         }
         if (current.getState() == FixOrderState.NEW) {
            return true;
         }
      }
      return false;
   }

   /**
    * Same chain as isApplicable, but type, exchange and routing flag come from the order and the
    * context from AppContext, and there is no overnight fallback, so a failed routing check gives
    * false.
    */
   public boolean checkRthOrder(Order order) {
      int flow = PriceAttribute.flowState;
      ExecutionContext context = AppContext.getInstance().getExecutionContext(order);
      boolean result = super.isApplicable(order, order.getAttributes(), context);
      if (flow == 0) {
         if (!result) {
            return false;
         }
         result = checkRthForOrder(order, order.getOrderType(), order.getSecondaryOrderType());
      }
      if (flow == 0) {
         if (!result) {
            return false;
         }
         result = checkArcaRouting(context, order.getOrderType(), order.getExchange(), order.getRoutingFlag());
      }
      if (flow != 0) {
         return result;
      }
      if (result) {
         return true;
      }
      result = false;
      return result;
   }

   /**
    * After the base and type checks pass, a passing routing check returns false and the answer
    * then comes from isOutsideRthBasket alone, so true means the order qualifies only through
    * overnight support.
    */
   public boolean checkRthAttributes(Order order, Attributes attributes, ExecutionContext context) {
      int flow = PriceAttribute.flowState;
      OrderType orderType = AttributeHolder.getOrderType(order, attributes);
      OrderType secondaryType = AttributeHolder.getSecondaryOrderType(order, attributes);
      boolean result = super.isApplicable(order, attributes, context);
      if (flow == 0) {
         if (!result) {
            return false;
         }
         result = checkRthForOrder(order, orderType, secondaryType);
      }
      if (flow == 0) {
         if (!result) {
            return false;
         }
         result = checkArcaRouting(context, orderType, AttributeHolder.getExchange(order, attributes), AttributeHolder.getRoutingFlag(order, attributes));
      }
      if (flow == 0) {
         if (result) {
            return false;
         }
         result = isOutsideRthBasket(context, orderType);
      }
      if (flow != 0) {
         return result;
      }
      if (result) {
         return true;
      }
      result = false;
      return result;
   }

   /**
    * Same outcome as checkRthAttributes, with every input read from the order itself and the
    * context taken from AppContext.
    */
   public final boolean isRthOrderAllowed(Order order) {
      int flow = PriceAttribute.flowState;
      ExecutionContext context = AppContext.getInstance().getExecutionContext(order);
      boolean result = super.isApplicable(order, order.getAttributes(), context);
      if (flow == 0) {
         if (!result) {
            return false;
         }
         result = checkRthForOrder(order, order.getOrderType(), order.getOrderType());
      }
      if (flow == 0) {
         if (!result) {
            return false;
         }
         result = checkArcaRouting(context, order.getOrderType(), order.getExchange(), order.getRoutingFlag());
      }
      if (flow == 0) {
         if (result) {
            return false;
         }
         result = isOutsideRthBasket(context, order.getOrderType());
      }
      if (flow == 0) {
         if (result) {
            result = true;
         } else {
            result = false;
         }
      }
      return result;
   }

   /**
    * True when the contract is flagged regular-hours-only or regular-hours-preferred; only these
    * two flags are read.
    */
   private static boolean hasRthFlag(Contract2 contract) {
      int flow = PriceAttribute.flowState;
      boolean result = contract.isRegularHoursOnly();
      if (flow == 0) {
         if (!result) {
            result = contract.isRegularHoursPreferred();
            if (flow != 0) {
               return result;
            }
            if (!result) {
               return false;
            }
         }
         result = true;
      }
      return result;
   }

   public final boolean isOutsideRthOrder(Order order) {
      return this.isOutsideRthForAttributes(order, order.getAttributes());
   }

   /**
    * True only when the option is not applicable, the contract exists and carries a regular-hours
    * flag, and the order type is one listed by isRthExchangeType; an applicable order always gives
    * false. Example: not applicable, a regular-hours-only contract and MARKET_ON_CLOSE give true.
    */
   public final boolean isOutsideRthForAttributes(Order order, Attributes attributes) {
      int flow = PriceAttribute.flowState;
      // The execution context is the one for the exchange resolved from the order and attributes.
      boolean result = this.isApplicable(order, attributes, order.getExecutionContextFor(AttributeHolder.getExchange(order, attributes)));
      if (flow == 0) {
         check: {
            if (!result) {
               Order current = order;
               if (flow == 0) {
                  // Without a contract there is no regular-hours flag to test, so the result drops
                  // to false.
                  if (current.getContract() == null) {
                     break check;
                  }
                  current = order;
               }
               OrderType orderType = AttributeHolder.getOrderType(current, attributes);
               result = hasRthFlag(order.getContract());
               if (flow != 0) {
                  return result;
               }
               if (result) {
                  result = isRthExchangeType(orderType);
                  if (flow != 0) {
                     return result;
                  }
                  if (result) {
                     return true;
                  }
               }
            }
         }
         result = false;
      }
      return result;
   }

   /**
    * Takes the contract from the order and leaves the rest to checkOutsideRthType.
    */
   static boolean checkRthForOrder(Order order, OrderType orderType, OrderType secondaryType) {
      return checkOutsideRthType(order.getContract(), orderType, secondaryType);
   }

   /**
    * The primary type must pass checkContractRthType, and so must the secondary type unless it is
    * NONE, which is skipped.
    */
   static boolean checkOutsideRthType(Contract2 contract, OrderType orderType, OrderType secondaryType) {
      int flow = PriceAttribute.flowState;
      boolean result = checkContractRthType(contract, orderType);
      if (flow == 0) {
         if (result) {
            boolean secondaryResult;
            if (secondaryType != OrderType.NONE) {
               secondaryResult = checkContractRthType(contract, secondaryType);
               if (flow != 0) {
                  return secondaryResult;
               }
               if (!secondaryResult) {
                  return false;
               }
            }
            secondaryResult = true;
            return secondaryResult;
         }
         result = false;
      }
      return result;
   }

   /**
    * Rejects a type only when it is one of the isRthExchangeType types and the contract is null or
    * carries a regular-hours flag; a contract without such a flag accepts any type. Example: a
    * regular-hours-preferred contract with LIMIT_ON_OPEN gives false, the same contract with LIMIT
    * gives true.
    */
   private static boolean checkContractRthType(Contract2 contract, OrderType orderType) {
      int flow = PriceAttribute.flowState;
      Contract2 current = contract;
      boolean result;
      check: {
         if (flow == 0) {
            // A null contract skips the flag test, so the order type alone decides.
            if (current == null) {
               break check;
            }
            current = contract;
         }
         result = hasRthFlag(current);
         if (flow != 0) {
            return result;
         }
         if (!result) {
            return true;
         }
      }
      result = isRthExchangeType(orderType);
      if (flow != 0) {
         return result;
      }
      if (result) {
         return false;
      }
      result = true;
      return result;
   }

   @Override
   public boolean canSetOutsideRth(Contract2 contract, Attributes attributes, OrderCreator creator) {
      int flow = PriceAttribute.flowState;
      boolean result = super.canSetOutsideRth(contract, attributes, creator);
      if (flow == 0) {
         if (!result) {
            return false;
         }
         result = checkOutsideRthType(contract, creator.getOrderType(), creator.getSecondaryOrderType());
      }
      if (flow == 0) {
         if (!result) {
            return false;
         }
         result = checkArcaRouting(contract.getExecutionContext(), creator.getOrderType(), creator.getExchange(), creator.getRoutingFlag());
      }
      if (flow != 0) {
         return result;
      }
      if (result) {
         result = true;
         return result;
      }
      result = isOutsideRthBasket(contract.getExecutionContext(), creator.getOrderType());
      if (flow != 0) {
         return result;
      }
      if (result) {
         result = true;
         return result;
      }
      result = false;
      return result;
   }

   /**
    * Seven types give true: STOP_LIMIT, LIMIT_ON_CLOSE, MARKET_ON_CLOSE, MARKET_ON_OPEN,
    * LIMIT_ON_OPEN, AUCTION and PEGGED; the final comparison decides PEGGED.
    */
   private static boolean isRthExchangeType(OrderType orderType) {
      int flow = PriceAttribute.flowState;
      OrderType candidate = orderType;
      OrderType target = OrderType.STOP_LIMIT;
      if (flow == 0) {
         if (candidate == target) {
            return true;
         }
         candidate = orderType;
         target = OrderType.LIMIT_ON_CLOSE;
      }
      if (flow == 0) {
         if (candidate == target) {
            return true;
         }
         candidate = orderType;
         target = OrderType.MARKET_ON_CLOSE;
      }
      if (flow == 0) {
         if (candidate == target) {
            return true;
         }
         candidate = orderType;
         target = OrderType.MARKET_ON_OPEN;
      }
      if (flow == 0) {
         if (candidate == target) {
            return true;
         }
         candidate = orderType;
         target = OrderType.LIMIT_ON_OPEN;
      }
      if (flow == 0) {
         if (candidate == target) {
            return true;
         }
         candidate = orderType;
         target = OrderType.AUCTION;
      }
      if (flow == 0) {
         if (candidate == target) {
            return true;
         }
         candidate = orderType;
         target = OrderType.PEGGED;
      }
      if (candidate != target) {
         return false;
      }
      return true;
   }

   /**
    * Type check plus routing check, without the base attribute check or the overnight fallback.
    */
   public boolean isRthPreOpen(Order order) {
      int flow = PriceAttribute.flowState;
      boolean result = checkRthForOrder(order, order.getOrderType(), order.getSecondaryOrderType());
      if (flow == 0) {
         if (!result) {
            return false;
         }
         result = checkArcaRouting(order.getExecutionContext(), order.getOrderType(), order.getExchange(), order.getRoutingFlag());
      }
      if (flow != 0) {
         return result;
      }
      if (result) {
         return true;
      }
      result = false;
      return result;
   }

   /**
    * The context must support extended hours before the type and route are examined at all.
    */
   private static boolean checkArcaRouting(ExecutionContext context, OrderType orderType, String exchange, char routingFlag) {
      int flow = PriceAttribute.flowState;
      boolean result = context.supportsExtendedHours();
      if (flow == 0) {
         if (!result) {
            return false;
         }
         result = checkRoutingExchange(orderType, exchange, routingFlag);
      }
      if (flow != 0) {
         return result;
      }
      if (result) {
         return true;
      }
      result = false;
      return result;
   }

   /**
    * Works without an order: primary-type check only, then extended-hours support in the
    * contract's context, then a non-market type per isOutsideRthMarket; routing flag and exchange
    * play no part.
    */
   public static boolean isRthEligible(Contract2 contract, OrderType orderType) {
      int flow = PriceAttribute.flowState;
      boolean result = checkOutsideRthType(contract, orderType, OrderType.NONE);
      if (flow == 0) {
         if (!result) {
            return false;
         }
         result = contract.getExecutionContext().supportsExtendedHours();
      }
      if (flow == 0) {
         if (!result) {
            return false;
         }
         result = isOutsideRthMarket(orderType);
      }
      if (flow != 0) {
         return result;
      }
      if (result) {
         return true;
      }
      result = false;
      return result;
   }

   /**
    * Market and market-to-limit types fail before the route is looked at.
    */
   static boolean checkRoutingExchange(OrderType orderType, String exchange, char routingFlag) {
      int flow = PriceAttribute.flowState;
      boolean result = isOutsideRthMarket(orderType);
      if (flow == 0) {
         if (!result) {
            return false;
         }
         result = isArcaRoute(exchange, routingFlag);
      }
      if (flow != 0) {
         return result;
      }
      if (result) {
         return true;
      }
      result = false;
      return result;
   }

   /**
    * Routing flag codes 52 and 51 are refused, code 50 passes only when the exchange equals "ARCA"
    * exactly (case-sensitive, a null exchange fails), and any other flag passes whatever the
    * exchange. Example: flag 50 with "ARCA" gives true, with any other exchange false.
    */
   private static boolean isArcaRoute(String exchange, char routingFlag) {
      int flow = PriceAttribute.flowState;
      int current = routingFlag;
      int expected = 52;
      if (flow == 0) {
         if (current == expected) {
            return false;
         }
         current = routingFlag;
         expected = 51;
      }
      if (flow == 0) {
         if (current == expected) {
            return false;
         }
         current = routingFlag;
         if (flow != 0) {
            return current != 0;
         }
         expected = 50;
      }
      if (current != expected) {
         return true;
      }
      current = "ARCA".equals(exchange) ? 1 : 0;
      if (flow != 0) {
         return current != 0;
      }
      if (current != 0) {
         return true;
      }
      current = 0;
      return current != 0;
   }

   /**
    * False only for MARKET and MARKET_TO_LIMIT; every other type gives true.
    */
   private static boolean isOutsideRthMarket(OrderType orderType) {
      OrderType candidate = orderType;
      OrderType target = OrderType.MARKET;
      if (PriceAttribute.flowState == 0) {
         if (candidate == target) {
            return false;
         }
         candidate = orderType;
         target = OrderType.MARKET_TO_LIMIT;
      }
      if (candidate != target) {
         return true;
      }
      return false;
   }

   /**
    * Looks up the contract's context through the registry and reports overnight support;
    * isOutsideRthEnabled does the same for extended-hours support.
    */
   public static boolean isOutsideRthFlagged(Contract2 contract) {
      return AppContext.getInstance().getContextRegistry().getExecutionContext(contract).supportsOvernight();
   }

   public static boolean isOutsideRthEnabled(Contract2 contract) {
      return AppContext.getInstance().getContextRegistry().getExecutionContext(contract).supportsExtendedHours();
   }

   /**
    * Overnight fallback: the context must support overnight trading and the order type must report
    * itself outside-RTH capable.
    */
   public static boolean isOutsideRthBasket(ExecutionContext context, OrderType orderType) {
      int flow = PriceAttribute.flowState;
      boolean result = context.supportsOvernight();
      if (flow == 0) {
         if (!result) {
            return false;
         }
         result = orderType.isOutsideRthCapable();
      }
      if (flow != 0) {
         return result;
      }
      if (result) {
         return true;
      }
      result = false;
      return result;
   }

   /**
    * Both true gives false, first false with second true gives true, and the two remaining cases
    * return the fallback. Example: (true, false, true) gives true.
    */
   public static boolean combineRthFlags(boolean first, boolean second, boolean fallback) {
      int flow = PriceAttribute.flowState;
      boolean state = first;
      if (flow == 0) {
         if (state) {
            state = second;
            if (flow == 0) {
               if (state) {
                  return false;
               }
               state = first;
            }
         } else {
            state = first;
         }
      }
      if (flow == 0) {
         if (!state) {
            state = second;
            if (flow == 0) {
               if (state) {
                  return true;
               }
               state = first;
            }
         } else {
            state = first;
         }
      }
      if (flow == 0) {
         if (state) {
            state = second;
            if (flow != 0) {
               return state;
            }
            if (state) {
               return false;
            }
         }
         state = fallback;
      }
      return state;
   }

   /**
    * Both true gives false and first false with second true gives true. With only first true:
    * false if the contract is extended-hours-restricted, otherwise false if the contract requires
    * regular hours and the type does too, else true. With both false: false if the contract is
    * restricted and the type requires regular hours, otherwise the same regular-hours-required
    * test, else true.
    */
   public static boolean combineRthFlagsWithOrder(boolean first, boolean second, Contract2 contract, OrderType orderType) {
      int flow = PriceAttribute.flowState;
      boolean state = first;
      if (flow == 0) {
         if (state) {
            state = second;
            if (flow == 0) {
               if (state) {
                  return false;
               }
               state = first;
            }
         } else {
            state = first;
         }
      }
      if (flow == 0) {
         if (state) {
            state = second;
            if (flow == 0) {
               if (!state) {
                  state = contract.isExtendedHoursRestricted();
                  if (flow == 0) {
                     if (state) {
                        return false;
                     }
                     state = first;
                  }
               } else {
                  state = first;
               }
            }
         } else {
            state = first;
         }
      }
      if (flow == 0) {
         if (!state) {
            state = second;
            if (flow == 0) {
               if (!state) {
                  state = contract.isExtendedHoursRestricted();
                  if (flow == 0) {
                     if (state) {
                        state = orderType.requiresRegularHours();
                        if (flow == 0) {
                           if (state) {
                              return false;
                           }
                           state = first;
                        }
                     } else {
                        state = first;
                     }
                  }
               } else {
                  state = first;
               }
            }
         } else {
            state = first;
         }
      }
      if (flow == 0) {
         if (!state) {
            state = second;
            if (flow == 0) {
               if (state) {
                  state = contract.isExtendedHoursRestricted();
                  if (flow == 0) {
                     if (state) {
                        state = orderType.requiresRegularHours();
                        if (flow == 0) {
                           if (state) {
                              return true;
                           }
                           state = second;
                        }
                     } else {
                        state = second;
                     }
                  }
               } else {
                  state = second;
               }
            }
         } else {
            state = second;
         }
      }
      if (flow == 0) {
         if (!state) {
            state = contract.isRegularHoursRequired();
            if (flow != 0) {
               return state;
            }
            if (state) {
               state = orderType.requiresRegularHours();
               if (flow != 0) {
                  return state;
               }
               if (state) {
                  return false;
               }
            }
         }
         state = true;
      }
      return state;
   }

   /**
    * Acts only on NEW orders that pass isRthOrderAllowed and do not already have the option; it
    * sets the option when the order's defaults have it set. A missing default, or one without the
    * option, leaves the order as it is, and the option is never cleared here.
    */
   public static void applyOutsideRthDefault(Order order) {
      int flow = PriceAttribute.flowState;
      if (order.getState() == FixOrderState.NEW) {
         boolean allowed = INSTANCE.isRthOrderAllowed(order);
         Order current;
         check: {
            if (flow == 0) {
               if (!allowed) {
                  return;
               }
               current = order;
               if (flow != 0) {
                  break check;
               }
               allowed = current.getAttributes().isOutsideRth();
            }
            if (allowed) {
               return;
            }
            current = order;
         }
         OrderDefault orderDefault = current.getOrderDefault();
         OrderDefault defaults = orderDefault;
         if (flow == 0) {
            if (defaults == null) {
               return;
            }
            defaults = orderDefault;
         }
         Attributes attributes = defaults.getAttributes();
         if (flow == 0) {
            if (!attributes.isOutsideRth()) {
               return;
            }
            attributes = order.getAttributes();
         }
         // The write goes to the order's own attributes, not the default attributes read above.
         attributes.setOutsideRth(true);
      }
   }

   @Override
   public void rerouteToPreOpen(Order order, Attributes attributes) {
      int flow = PriceAttribute.flowState;
      boolean result = CostUtil.isPreOpenExchange(AttributeHolder.getExchange(order, attributes));
      if (flow == 0) {
         if (!result) {
            return;
         }
         result = PreOpenReroute.INSTANCE.isApplicable(order, attributes, order.getExecutionContext());
      }
      if (flow == 0) {
         if (!result) {
            return;
         }
         result = attributes.isSet(PreOpenReroute.INSTANCE);
      }
      if (!result) {
         PreOpenReroute.INSTANCE.enable(order.getAttributes());
      }
   }
}
