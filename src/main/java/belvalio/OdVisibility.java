package belvalio;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import jclient.AppContext;

import obtator.jutils.AppFlags;

/**
 * Holds one visibility element per order-default field; every element keeps a back reference to
 * this object and reads its OrderDefault when asked, so visibility follows the current order
 * default rather than a value fixed at construction.
 */
public class OdVisibility {

   private final OdVisibility$VisibilityElement m_timeInForce;
   private final OdVisibility$VisibilityElement m_startTime;
   private final OdVisibility$VisibilityElement m_endTime;
   private final OdVisibility$VisibilityElement m_outsideRth;
   private final OdVisibility$VisibilityElement m_allowPreopen;
   private final OdVisibility$VisibilityElement m_ignoreOpen;
   private final OdVisibility$VisibilityElement m_acceptLargeSize;
   private final OdVisibility$VisibilityElement m_quantity;
   private final OdVisibility$VisibilityElement m_sizeInc;
   private final OdVisibility$VisibilityElement m_displaySize;
   private final OdVisibility$VisibilityElement m_rfqSize;
   private final OdVisibility$VisibilityElement m_monetaryValue;
   private final OdVisibility$VisibilityElement m_useClosePosition;
   private final OdVisibility$VisibilityElement m_useCumSizeForDepth;
   private final OdVisibility$VisibilityElement m_useRemainTicketSize;
   private final OdVisibility$VisibilityElement m_defaultDisplaySizeTo50PercOfSize;
   private final OdVisibility$VisibilityElement m_reverseBidAsk;
   private final OdVisibility$VisibilityElement m_orderType;
   private final OdVisibility$VisibilityElement m_ticketOrderType;
   private final OdVisibility$VisibilityElement m_poLimit;
   private final OdVisibility$VisibilityElement m_poStop;
   private final OdVisibility$VisibilityElement m_poStopLimit;
   private final OdVisibility$VisibilityElement m_poOffset;
   private final OdVisibility$VisibilityElement m_poRelativeLimit;
   private final OdVisibility$VisibilityElement m_poTrailingAmount;
   private final OdVisibility$VisibilityElement m_poTouchedTrigger;
   private final OdVisibility$VisibilityElement m_poDiscretionaryAmount;
   private final OdVisibility$VisibilityElement m_poInitCompSize;
   private final OdVisibility$VisibilityElement m_poSubCompSize;
   private final OdVisibility$VisibilityElement m_poPriceIncrement;
   private final OdVisibility$VisibilityElement m_poProfitTaker;
   private final OdVisibility$VisibilityElement m_poRestoreSize;
   private final OdVisibility$VisibilityElement m_poAdjustedStopOrderType;
   private final OdVisibility$VisibilityElement m_poAdjustableTrigger;
   private final OdVisibility$VisibilityElement m_poAdjustableStop;
   private final OdVisibility$VisibilityElement m_poAdjustableStopLimit;
   private final OdVisibility$VisibilityElement m_poAdjustableStopTrailingAmount;
   private final OdVisibility$VisibilityElement m_targetOrderType;
   private final OdVisibility$VisibilityElement m_targetLimit;
   private final OdVisibility$VisibilityElement m_targetOffset;
   private final OdVisibility$VisibilityElement m_targetInitCompSize;
   private final OdVisibility$VisibilityElement m_targetSubCompSize;
   private final OdVisibility$VisibilityElement m_targetPriceIncrement;
   private final OdVisibility$VisibilityElement m_attachedStopType;
   private final OdVisibility$VisibilityElement m_attachedStop;
   private final OdVisibility$VisibilityElement m_attachedStopLimit;
   private final OdVisibility$VisibilityElement m_attachedTrailingAmount;
   private final OdVisibility$VisibilityElement m_attachedAdjustableTrigger;
   private final OdVisibility$VisibilityElement m_attachedAdjustableStop;
   private final OdVisibility$VisibilityElement m_attachedAdjustableStopLimit;
   private final OdVisibility$VisibilityElement m_attachedAdjustableTrailingAmount;
   private final OdVisibility$VisibilityElement m_triggerMethod;
   private final OdVisibility$VisibilityElement m_openClose;
   private final OdVisibility$VisibilityElement m_orderRef;
   private final OdVisibility$VisibilityElement m_clearingAccount;
   private final OdVisibility$VisibilityElement m_commissionPolicy;
   private final OdVisibility$VisibilityElement m_orderOrigin;
   private final OdVisibility$VisibilityElement m_solicitation;
   private final OdVisibility$VisibilityElement m_bypassMarketCap;
   private final OdVisibility$VisibilityElement m_postOnly;
   private final OdVisibility$VisibilityElement m_indicativeOrder;
   private final OdVisibility$VisibilityElement m_preferSmart;
   private final OdVisibility$VisibilityElement m_noDefDestination;
   private final OdVisibility$VisibilityElement m_considerCostWhenRouting;
   private final OdVisibility$VisibilityElement m_workThisOrder;
   private final OdVisibility$VisibilityElement m_noneGuaranteed;
   private final OdVisibility$VisibilityElement m_allowTradeThru;
   private final OdVisibility$VisibilityElement m_oca;
   private final OdVisibility$VisibilityElement m_algoPanel;
   private final OdVisibility$VisibilityElement m_percentage;
   private final OdVisibility$VisibilityElement m_totalValueLimit;
   private final OdVisibility$VisibilityElement m_sizeLimit;
   private final OdVisibility$VisibilityElement m_numTicks;
   private final OdVisibility$VisibilityElement m_algoTotalValueLimit;
   private final OdVisibility$VisibilityElement m_algoSizeLimit;
   /**
    * May be null; the null-checking paths then treat the order as not a default order and as
    * having no parent.
    */
   private final OrderDefault m_orderDefault;
   private final OdVisibility$VisibilityElement m_displaySettings;
   
   public OdVisibility$VisibilityElement getTimeInForce() { return m_timeInForce; }

   public OdVisibility$VisibilityElement getStartTime() { return m_startTime; }

   public OdVisibility$VisibilityElement getEndTime() { return m_endTime; }

   public OdVisibility$VisibilityElement getOutsideRth() { return m_outsideRth; }

   public OdVisibility$VisibilityElement getAllowPreopen() { return m_allowPreopen; }

   public OdVisibility$VisibilityElement getIgnoreOpen() { return m_ignoreOpen; }

   public OdVisibility$VisibilityElement getAcceptLargeSize() { return m_acceptLargeSize; }

   public OdVisibility$VisibilityElement getQuantity() { return m_quantity; }

   public OdVisibility$VisibilityElement getSizeInc() { return m_sizeInc; }

   public OdVisibility$VisibilityElement getDisplaySize() { return m_displaySize; }

   public OdVisibility$VisibilityElement getRfqSize() { return m_rfqSize; }

   public OdVisibility$VisibilityElement getMonetaryValue() { return m_monetaryValue; }

   public OdVisibility$VisibilityElement getUseClosePosition() { return m_useClosePosition; }

   public OdVisibility$VisibilityElement getUseCumSizeForDepth() { return m_useCumSizeForDepth; }

   public OdVisibility$VisibilityElement getUseRemainTicketSize() { return m_useRemainTicketSize; }

   public OdVisibility$VisibilityElement getDefaultDisplaySizeTo50PercOfSize() { return m_defaultDisplaySizeTo50PercOfSize; }

   public OdVisibility$VisibilityElement getReverseBidAsk() { return m_reverseBidAsk; }

   public OdVisibility$VisibilityElement getOrderType() { return m_orderType; }

   public OdVisibility$VisibilityElement getTicketOrderType() { return m_ticketOrderType; }

   public OdVisibility$VisibilityElement getPoLimit() { return m_poLimit; }

   public OdVisibility$VisibilityElement getPoStop() { return m_poStop; }

   public OdVisibility$VisibilityElement getPoStopLimit() { return m_poStopLimit; }

   public OdVisibility$VisibilityElement getPoOffset() { return m_poOffset; }

   public OdVisibility$VisibilityElement getPoRelativeLimit() { return m_poRelativeLimit; }

   public OdVisibility$VisibilityElement getPoTrailingAmount() { return m_poTrailingAmount; }

   public OdVisibility$VisibilityElement getPoTouchedTrigger() { return m_poTouchedTrigger; }

   public OdVisibility$VisibilityElement getPoDiscretionaryAmount() { return m_poDiscretionaryAmount; }

   public OdVisibility$VisibilityElement getPoInitCompSize() { return m_poInitCompSize; }

   public OdVisibility$VisibilityElement getPoSubCompSize() { return m_poSubCompSize; }

   public OdVisibility$VisibilityElement getPoPriceIncrement() { return m_poPriceIncrement; }

   public OdVisibility$VisibilityElement getPoProfitTaker() { return m_poProfitTaker; }

   public OdVisibility$VisibilityElement getPoRestoreSize() { return m_poRestoreSize; }

   public OdVisibility$VisibilityElement getPoAdjustedStopOrderType() { return m_poAdjustedStopOrderType; }

   public OdVisibility$VisibilityElement getPoAdjustableTrigger() { return m_poAdjustableTrigger; }

   public OdVisibility$VisibilityElement getPoAdjustableStop() { return m_poAdjustableStop; }

   public OdVisibility$VisibilityElement getPoAdjustableStopLimit() { return m_poAdjustableStopLimit; }

   public OdVisibility$VisibilityElement getPoAdjustableStopTrailingAmount() { return m_poAdjustableStopTrailingAmount; }

   public OdVisibility$VisibilityElement getTargetOrderType() { return m_targetOrderType; }

   public OdVisibility$VisibilityElement getTargetLimit() { return m_targetLimit; }

   public OdVisibility$VisibilityElement getTargetOffset() { return m_targetOffset; }

   public OdVisibility$VisibilityElement getTargetInitCompSize() { return m_targetInitCompSize; }

   public OdVisibility$VisibilityElement getTargetSubCompSize() { return m_targetSubCompSize; }

   public OdVisibility$VisibilityElement getTargetPriceIncrement() { return m_targetPriceIncrement; }

   public OdVisibility$VisibilityElement getAttachedStopType() { return m_attachedStopType; }

   public OdVisibility$VisibilityElement getAttachedStop() { return m_attachedStop; }

   public OdVisibility$VisibilityElement getAttachedStopLimit() { return m_attachedStopLimit; }

   public OdVisibility$VisibilityElement getAttachedTrailingAmount() { return m_attachedTrailingAmount; }

   public OdVisibility$VisibilityElement getAttachedAdjustableTrigger() { return m_attachedAdjustableTrigger; }

   public OdVisibility$VisibilityElement getAttachedAdjustableStop() { return m_attachedAdjustableStop; }

   public OdVisibility$VisibilityElement getAttachedAdjustableStopLimit() { return m_attachedAdjustableStopLimit; }

   public OdVisibility$VisibilityElement getAttachedAdjustableTrailingAmount() { return m_attachedAdjustableTrailingAmount; }

   public OdVisibility$VisibilityElement getTriggerMethod() { return m_triggerMethod; }

   public OdVisibility$VisibilityElement getOpenClose() { return m_openClose; }

   public OdVisibility$VisibilityElement getOrderRef() { return m_orderRef; }

   public OdVisibility$VisibilityElement getClearingAccount() { return m_clearingAccount; }

   public OdVisibility$VisibilityElement getCommissionPolicy() { return m_commissionPolicy; }

   public OdVisibility$VisibilityElement getOrderOrigin() { return m_orderOrigin; }

   public OdVisibility$VisibilityElement getSolicitation() { return m_solicitation; }

   public OdVisibility$VisibilityElement getBypassMarketCap() { return m_bypassMarketCap; }

   public OdVisibility$VisibilityElement getPostOnly() { return m_postOnly; }

   public OdVisibility$VisibilityElement getIndicativeOrder() { return m_indicativeOrder; }

   public OdVisibility$VisibilityElement getPreferSmart() { return m_preferSmart; }

   public OdVisibility$VisibilityElement getNoDefDestination() { return m_noDefDestination; }

   public OdVisibility$VisibilityElement getConsiderCostWhenRouting() { return m_considerCostWhenRouting; }

   public OdVisibility$VisibilityElement getWorkThisOrder() { return m_workThisOrder; }

   public OdVisibility$VisibilityElement getNoneGuaranteed() { return m_noneGuaranteed; }

   public OdVisibility$VisibilityElement getAllowTradeThru() { return m_allowTradeThru; }

   public OdVisibility$VisibilityElement getOca() { return m_oca; }

   public OdVisibility$VisibilityElement getAlgoPanel() { return m_algoPanel; }

   public OdVisibility$VisibilityElement getPercentage() { return m_percentage; }

   public OdVisibility$VisibilityElement getTotalValueLimit() { return m_totalValueLimit; }

   public OdVisibility$VisibilityElement getSizeLimit() { return m_sizeLimit; }

   public OdVisibility$VisibilityElement getNumTicks() { return m_numTicks; }

   public OdVisibility$VisibilityElement getAlgoTotalValueLimit() { return m_algoTotalValueLimit; }

   public OdVisibility$VisibilityElement getAlgoSizeLimit() { return m_algoSizeLimit; }

   public OdVisibility$VisibilityElement getDisplaySettings() { return m_displaySettings; }

   /**
    * Returns false when no order default is attached, otherwise the attached order default's own
    * answer.
    */
   public boolean isDefaultOrder() {
      boolean alwaysFalse = Settings.isAlwaysFalse;
      OrderDefault orderDefault = m_orderDefault;
      // The null check runs only while Settings.isAlwaysFalse is false; with it set, a null order
      // default would throw here.
      if (! alwaysFalse) {
         if (orderDefault == null) {
            return false;
         }
      }
      return orderDefault.isDefaultOrder();
   }

   /**
    * Static accessor so the element classes can reach the private order default through their back
    * reference.
    */
   static OrderDefault getOrderDefault( OdVisibility olVisibilityImpl) {
      return olVisibilityImpl.m_orderDefault;
   }

   static AppContext appContext() {
      return AppContext.instance();
   }

   /**
    * An untagged element has null tags, so its tag check always passes and only the parent rule
    * can hide it.
    */
   private final OdVisibility$VisibilityElement createUntaggedElement() {
      return new OdVisibility$VisibilityElement( this, null);
   }

   /**
    * Wraps a single feature key in a one-element array; selectTags enables only the first key of
    * an array.
    */
   private final OdVisibility$VisibilityElement createElement( FeatureKey tag) {
      return new OdVisibility$VisibilityElement( this, new FeatureKey[] { tag});
   }

   private final OdVisibility$VisibilityElement createElement( FeatureKey[] tags) {
      return createElementForTags( tags);
   }

   /**
    * Passes the array as given; a null array makes the element untagged.
    */
   private final OdVisibility$VisibilityElement createElementForTags( FeatureKey[] tag) {
      return new OdVisibility$VisibilityElement( this, tag);
   }

   /**
    * Elements are built before m_orderDefault is assigned, but none of them reads it during
    * construction, so the order here is harmless; visibility queries must still wait until
    * construction ends.
    */
   public OdVisibility( OrderDefault orderDefault) {
      boolean alwaysFalse = Settings.isAlwaysFalse;
      m_timeInForce = createUntaggedElement();
      m_startTime = createUntaggedElement();
      m_endTime = createUntaggedElement();
      m_outsideRth = createUntaggedElement();
      m_allowPreopen = createUntaggedElement();
      m_ignoreOpen = createElement( TradingFeatures.ignoreOpeningAuctionRth);
      // Shown only when the order default is generic, or its security types offer the order type
      // named by this string and the accept-large-size feature is visible.
      m_acceptLargeSize = new OdVisibility$VisibleAtSectypeForOrderTypeElement( this, new FeatureKey[] { TradingFeatures.acceptLargeSize }, "LARGESIZE");
      // Visibility depends on the security type first; the null tags make the inherited tag check
      // always pass.
      m_quantity = new OdVisibility$VisibleAtSectypeElement( this, null);
      m_sizeInc = createUntaggedElement();
      m_displaySize = createElement( TradingFeatures.displaySize);
      m_rfqSize = createElement( TradingFeatures.rfq);
      m_monetaryValue = createUntaggedElement();
      m_useClosePosition = createUntaggedElement();
      m_useCumSizeForDepth = createElement( TradingFeatures.marketDepth);
      m_useRemainTicketSize = createUntaggedElement();
      m_defaultDisplaySizeTo50PercOfSize = createUntaggedElement();
      m_reverseBidAsk = createUntaggedElement();
      m_orderType = createUntaggedElement();
      m_ticketOrderType = createUntaggedElement();
      m_poLimit = createUntaggedElement();
      // Several fields share one feature key, so toggling that feature shows or hides the whole
      // group together.
      m_poStop = createElement( TradingFeatures.stopLimitTrailingPath);
      m_poStopLimit = createElement( TradingFeatures.stopLimit);
      // Offset and relative limit both hang off the relative-peg feature, as does the target
      // offset below.
      m_poOffset = createElement( TradingFeatures.relativePeg);
      m_poRelativeLimit = createElement( TradingFeatures.relativePeg);
      m_poTrailingAmount = createElement( TradingFeatures.trailingOrdersPath);
      m_poTouchedTrigger = createElement( TradingFeatures.mitLitTrailingPath);
      m_poDiscretionaryAmount = createElement( TradingFeatures.discretionaryAmount);
      // All scale fields, on the primary and the target order, share the scale-trader feature.
      m_poInitCompSize = createElement( TradingFeatures.scaleTrader);
      m_poSubCompSize = createElement( TradingFeatures.scaleTrader);
      m_poPriceIncrement = createElement( TradingFeatures.scaleTrader);
      m_poProfitTaker = createElement( TradingFeatures.scaleTrader);
      m_poRestoreSize = createElement( TradingFeatures.scaleTrader);
      // Every adjustable-stop field, on both the primary and the attached order, is tied to the
      // adjustable-stop feature.
      m_poAdjustedStopOrderType = createElement( TradingFeatures.adjustableStop);
      m_poAdjustableTrigger = createElement( TradingFeatures.adjustableStop);
      m_poAdjustableStop = createElement( TradingFeatures.adjustableStop);
      m_poAdjustableStopLimit = createElement( TradingFeatures.adjustableStop);
      m_poAdjustableStopTrailingAmount = createElement( TradingFeatures.adjustableStop);
      m_targetOrderType = createUntaggedElement();
      m_targetLimit = createElement( TradingFeatures.bracketOnlyPath);
      m_targetOffset = createElement( TradingFeatures.relativePeg);
      m_targetInitCompSize = createElement( TradingFeatures.scaleTrader);
      m_targetSubCompSize = createElement( TradingFeatures.scaleTrader);
      m_targetPriceIncrement = createElement( TradingFeatures.scaleTrader);
      m_attachedStopType = createUntaggedElement();
      m_attachedStop = createElement( TradingFeatures.stopLimitTrailingPath);
      m_attachedStopLimit = createElement( TradingFeatures.stopLimit);
      m_attachedTrailingAmount = createElement( TradingFeatures.trailingOrdersPath);
      m_attachedAdjustableTrigger = createElement( TradingFeatures.adjustableStop);
      m_attachedAdjustableStop = createElement( TradingFeatures.adjustableStop);
      m_attachedAdjustableStopLimit = createElement( TradingFeatures.adjustableStop);
      m_attachedAdjustableTrailingAmount = createElement( TradingFeatures.adjustableStop);
      m_triggerMethod = createUntaggedElement();
      m_openClose = createUntaggedElement();
      m_orderRef = createUntaggedElement();
      m_clearingAccount = createUntaggedElement();
      m_commissionPolicy = createUntaggedElement();
      m_orderOrigin = createUntaggedElement();
      m_solicitation = createElement( TradingFeatures.solicitation);
      m_bypassMarketCap = createUntaggedElement();
      m_postOnly = createElement( TradingFeatures.postOnly);
      m_indicativeOrder = createElement( TradingFeatures.indicativeOrder);
      m_preferSmart = createUntaggedElement();
      m_noDefDestination = createUntaggedElement();
      m_considerCostWhenRouting = createUntaggedElement();
      m_workThisOrder = createUntaggedElement();
      m_noneGuaranteed = createUntaggedElement();
      // Untagged, so only the generic flag and the order-type lookup for this string decide
      // visibility.
      m_allowTradeThru = new OdVisibility$VisibleAtSectypeForOrderTypeElement( this, null, "THRUNETPX");
      m_oca = createElement( TradingFeatures.ocaOrders);
      m_percentage = createUntaggedElement();
      m_totalValueLimit = createUntaggedElement();
      m_sizeLimit = createUntaggedElement();
      m_numTicks = createUntaggedElement();
      // The algo panel and both algo limits share the algo-orders feature and appear together.
      m_algoTotalValueLimit = createElement( TradingFeatures.algoOrders);
      m_algoSizeLimit = createElement( TradingFeatures.algoOrders);
      m_algoPanel = createElement( TradingFeatures.algoOrders);
      m_displaySettings = createUntaggedElement();
      m_orderDefault = orderDefault;
      // Flips a global flag only when Settings.isAlwaysFalse is set; in the normal path this
      // constructor changes no global state.
      if (alwaysFalse) {
         AppFlags.toggled = ! AppFlags.toggled;
      }
   }
}
