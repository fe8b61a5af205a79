/*
 * Decides which order-default settings are shown by giving each setting its own VisibilityElement,
 * all sharing one OrderDefault owner. The constructor builds every element once, either untagged
 * or bound to a trading feature key. An element's isVisible first applies a feature gate through
 * the AppContext feature manager, then a parent rule based on OrderDefault.hasParent and the
 * element's sameAsParent flag. Two subclasses put a security-type rule in front of that check: one
 * shows the setting for special security types of non-generic defaults, the other requires a named
 * order type to be offered for the default's security types. selectTags turns a hidden feature on
 * so its setting becomes available.
 */
package belvalio;

import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import jclient.AppContext;

import obtator.jutils.AppFlags;

import java.util.Set;
import jutils.StringUtils;

public class OdVisibility {

   /**
    * One element per order-default setting; each is final and is created in the constructor,
    * either with no tags or with feature keys that gate it.
    */
   private final VisibilityElement m_timeInForce;
   private final VisibilityElement m_startTime;
   private final VisibilityElement m_endTime;
   private final VisibilityElement m_outsideRth;
   private final VisibilityElement m_allowPreopen;
   private final VisibilityElement m_ignoreOpen;
   private final VisibilityElement m_acceptLargeSize;
   private final VisibilityElement m_quantity;
   private final VisibilityElement m_sizeInc;
   private final VisibilityElement m_displaySize;
   private final VisibilityElement m_rfqSize;
   private final VisibilityElement m_monetaryValue;
   private final VisibilityElement m_useClosePosition;
   private final VisibilityElement m_useCumSizeForDepth;
   private final VisibilityElement m_useRemainTicketSize;
   private final VisibilityElement m_defaultDisplaySizeTo50PercOfSize;
   private final VisibilityElement m_reverseBidAsk;
   private final VisibilityElement m_orderType;
   private final VisibilityElement m_ticketOrderType;
   private final VisibilityElement m_poLimit;
   private final VisibilityElement m_poStop;
   private final VisibilityElement m_poStopLimit;
   private final VisibilityElement m_poOffset;
   private final VisibilityElement m_poRelativeLimit;
   private final VisibilityElement m_poTrailingAmount;
   private final VisibilityElement m_poTouchedTrigger;
   private final VisibilityElement m_poDiscretionaryAmount;
   private final VisibilityElement m_poInitCompSize;
   private final VisibilityElement m_poSubCompSize;
   private final VisibilityElement m_poPriceIncrement;
   private final VisibilityElement m_poProfitTaker;
   private final VisibilityElement m_poRestoreSize;
   private final VisibilityElement m_poAdjustedStopOrderType;
   private final VisibilityElement m_poAdjustableTrigger;
   private final VisibilityElement m_poAdjustableStop;
   private final VisibilityElement m_poAdjustableStopLimit;
   private final VisibilityElement m_poAdjustableStopTrailingAmount;
   private final VisibilityElement m_targetOrderType;
   private final VisibilityElement m_targetLimit;
   private final VisibilityElement m_targetOffset;
   private final VisibilityElement m_targetInitCompSize;
   private final VisibilityElement m_targetSubCompSize;
   private final VisibilityElement m_targetPriceIncrement;
   private final VisibilityElement m_attachedStopType;
   private final VisibilityElement m_attachedStop;
   private final VisibilityElement m_attachedStopLimit;
   private final VisibilityElement m_attachedTrailingAmount;
   private final VisibilityElement m_attachedAdjustableTrigger;
   private final VisibilityElement m_attachedAdjustableStop;
   private final VisibilityElement m_attachedAdjustableStopLimit;
   private final VisibilityElement m_attachedAdjustableTrailingAmount;
   private final VisibilityElement m_triggerMethod;
   private final VisibilityElement m_openClose;
   private final VisibilityElement m_orderRef;
   private final VisibilityElement m_clearingAccount;
   private final VisibilityElement m_commissionPolicy;
   private final VisibilityElement m_orderOrigin;
   private final VisibilityElement m_solicitation;
   private final VisibilityElement m_bypassMarketCap;
   private final VisibilityElement m_postOnly;
   private final VisibilityElement m_indicativeOrder;
   private final VisibilityElement m_preferSmart;
   private final VisibilityElement m_noDefDestination;
   private final VisibilityElement m_considerCostWhenRouting;
   private final VisibilityElement m_workThisOrder;
   private final VisibilityElement m_noneGuaranteed;
   private final VisibilityElement m_allowTradeThru;
   private final VisibilityElement m_oca;
   private final VisibilityElement m_algoPanel;
   private final VisibilityElement m_percentage;
   private final VisibilityElement m_totalValueLimit;
   private final VisibilityElement m_sizeLimit;
   private final VisibilityElement m_numTicks;
   private final VisibilityElement m_algoTotalValueLimit;
   private final VisibilityElement m_algoSizeLimit;
   /**
    * Owner read by every element when it is queried, never while it is built; it may be null,
    * which isDefaultOrder and the base element checks treat as not default and no parent.
    */
   private final OrderDefault m_orderDefault;
   private final VisibilityElement m_displaySettings;
   
   /**
    * Each getter returns the element built in the constructor; callers ask that element
    * isVisible() or selectTags() to decide whether its setting appears.
    */
   public VisibilityElement getTimeInForce() { return m_timeInForce; }

   public VisibilityElement getStartTime() { return m_startTime; }

   public VisibilityElement getEndTime() { return m_endTime; }

   public VisibilityElement getOutsideRth() { return m_outsideRth; }

   public VisibilityElement getAllowPreopen() { return m_allowPreopen; }

   public VisibilityElement getIgnoreOpen() { return m_ignoreOpen; }

   public VisibilityElement getAcceptLargeSize() { return m_acceptLargeSize; }

   public VisibilityElement getQuantity() { return m_quantity; }

   public VisibilityElement getSizeInc() { return m_sizeInc; }

   public VisibilityElement getDisplaySize() { return m_displaySize; }

   public VisibilityElement getRfqSize() { return m_rfqSize; }

   public VisibilityElement getMonetaryValue() { return m_monetaryValue; }

   public VisibilityElement getUseClosePosition() { return m_useClosePosition; }

   public VisibilityElement getUseCumSizeForDepth() { return m_useCumSizeForDepth; }

   public VisibilityElement getUseRemainTicketSize() { return m_useRemainTicketSize; }

   public VisibilityElement getDefaultDisplaySizeTo50PercOfSize() { return m_defaultDisplaySizeTo50PercOfSize; }

   public VisibilityElement getReverseBidAsk() { return m_reverseBidAsk; }

   public VisibilityElement getOrderType() { return m_orderType; }

   public VisibilityElement getTicketOrderType() { return m_ticketOrderType; }

   public VisibilityElement getPoLimit() { return m_poLimit; }

   public VisibilityElement getPoStop() { return m_poStop; }

   public VisibilityElement getPoStopLimit() { return m_poStopLimit; }

   public VisibilityElement getPoOffset() { return m_poOffset; }

   public VisibilityElement getPoRelativeLimit() { return m_poRelativeLimit; }

   public VisibilityElement getPoTrailingAmount() { return m_poTrailingAmount; }

   public VisibilityElement getPoTouchedTrigger() { return m_poTouchedTrigger; }

   public VisibilityElement getPoDiscretionaryAmount() { return m_poDiscretionaryAmount; }

   public VisibilityElement getPoInitCompSize() { return m_poInitCompSize; }

   public VisibilityElement getPoSubCompSize() { return m_poSubCompSize; }

   public VisibilityElement getPoPriceIncrement() { return m_poPriceIncrement; }

   public VisibilityElement getPoProfitTaker() { return m_poProfitTaker; }

   public VisibilityElement getPoRestoreSize() { return m_poRestoreSize; }

   public VisibilityElement getPoAdjustedStopOrderType() { return m_poAdjustedStopOrderType; }

   public VisibilityElement getPoAdjustableTrigger() { return m_poAdjustableTrigger; }

   public VisibilityElement getPoAdjustableStop() { return m_poAdjustableStop; }

   public VisibilityElement getPoAdjustableStopLimit() { return m_poAdjustableStopLimit; }

   public VisibilityElement getPoAdjustableStopTrailingAmount() { return m_poAdjustableStopTrailingAmount; }

   public VisibilityElement getTargetOrderType() { return m_targetOrderType; }

   public VisibilityElement getTargetLimit() { return m_targetLimit; }

   public VisibilityElement getTargetOffset() { return m_targetOffset; }

   public VisibilityElement getTargetInitCompSize() { return m_targetInitCompSize; }

   public VisibilityElement getTargetSubCompSize() { return m_targetSubCompSize; }

   public VisibilityElement getTargetPriceIncrement() { return m_targetPriceIncrement; }

   public VisibilityElement getAttachedStopType() { return m_attachedStopType; }

   public VisibilityElement getAttachedStop() { return m_attachedStop; }

   public VisibilityElement getAttachedStopLimit() { return m_attachedStopLimit; }

   public VisibilityElement getAttachedTrailingAmount() { return m_attachedTrailingAmount; }

   public VisibilityElement getAttachedAdjustableTrigger() { return m_attachedAdjustableTrigger; }

   public VisibilityElement getAttachedAdjustableStop() { return m_attachedAdjustableStop; }

   public VisibilityElement getAttachedAdjustableStopLimit() { return m_attachedAdjustableStopLimit; }

   public VisibilityElement getAttachedAdjustableTrailingAmount() { return m_attachedAdjustableTrailingAmount; }

   public VisibilityElement getTriggerMethod() { return m_triggerMethod; }

   public VisibilityElement getOpenClose() { return m_openClose; }

   public VisibilityElement getOrderRef() { return m_orderRef; }

   public VisibilityElement getClearingAccount() { return m_clearingAccount; }

   public VisibilityElement getCommissionPolicy() { return m_commissionPolicy; }

   public VisibilityElement getOrderOrigin() { return m_orderOrigin; }

   public VisibilityElement getSolicitation() { return m_solicitation; }

   public VisibilityElement getBypassMarketCap() { return m_bypassMarketCap; }

   public VisibilityElement getPostOnly() { return m_postOnly; }

   public VisibilityElement getIndicativeOrder() { return m_indicativeOrder; }

   public VisibilityElement getPreferSmart() { return m_preferSmart; }

   public VisibilityElement getNoDefDestination() { return m_noDefDestination; }

   public VisibilityElement getConsiderCostWhenRouting() { return m_considerCostWhenRouting; }

   public VisibilityElement getWorkThisOrder() { return m_workThisOrder; }

   public VisibilityElement getNoneGuaranteed() { return m_noneGuaranteed; }

   public VisibilityElement getAllowTradeThru() { return m_allowTradeThru; }

   public VisibilityElement getOca() { return m_oca; }

   public VisibilityElement getAlgoPanel() { return m_algoPanel; }

   public VisibilityElement getPercentage() { return m_percentage; }

   public VisibilityElement getTotalValueLimit() { return m_totalValueLimit; }

   public VisibilityElement getSizeLimit() { return m_sizeLimit; }

   public VisibilityElement getNumTicks() { return m_numTicks; }

   public VisibilityElement getAlgoTotalValueLimit() { return m_algoTotalValueLimit; }

   public VisibilityElement getAlgoSizeLimit() { return m_algoSizeLimit; }

   public VisibilityElement getDisplaySettings() { return m_displaySettings; }

   /**
    * With Settings.isAlwaysFalse unset, a null owner gives false instead of a call on null; with
    * it set, the call goes straight to the owner without that guard.
    */
   public boolean isDefaultOrder() {
      boolean alwaysFalse = Settings.isAlwaysFalse;
      OrderDefault orderDefault = m_orderDefault;
      if (! alwaysFalse) {
         if (orderDefault == null) {
            return false;
         }
      }
      return orderDefault.isDefaultOrder();
   }

   /**
    * Static accessor through which the nested element classes reach the owner's OrderDefault from
    * the OdVisibility reference they store; it returns the field as is, null included.
    */
   static OrderDefault getOrderDefault( OdVisibility olVisibilityImpl) {
      return olVisibilityImpl.m_orderDefault;
   }

   /**
    * Single route to the application context; every feature-manager and order-type-registry lookup
    * below goes through here at query time, so results follow the current feature state rather
    * than the state at construction.
    */
   static AppContext appContext() {
      return AppContext.instance();
   }

   /**
    * Null tags make isTagAllowed pass unconditionally, so such an element is decided by the parent
    * rule alone.
    */
   private final VisibilityElement createUntaggedElement() {
      return new VisibilityElement( this, null);
   }

   /**
    * Wraps one key in a one-element array, so selectTags, which enables tags[0], turns on exactly
    * this feature.
    */
   private final VisibilityElement createElement( FeatureKey tag) {
      return new VisibilityElement( this, new FeatureKey[] { tag});
   }

   /**
    * Passes the given keys through unchanged; featureManager.isVisible receives all of them, but
    * selectTags enables only the first.
    */
   private final VisibilityElement createElement( FeatureKey[] tags) {
      return createElementForTags( tags);
   }

   private final VisibilityElement createElementForTags( FeatureKey[] tag) {
      return new VisibilityElement( this, tag);
   }

   /**
    * Builds every element before storing orderDefault; this order is harmless because elements
    * only keep the reference to this and read the OrderDefault through getOrderDefault when
    * queried. Several settings share a key (eight use scaleTrader, nine use adjustableStop), so
    * one feature switch shows or hides them together.
    */
   public OdVisibility( OrderDefault orderDefault) {
      boolean alwaysFalse = Settings.isAlwaysFalse;
      m_timeInForce = createUntaggedElement();
      m_startTime = createUntaggedElement();
      m_endTime = createUntaggedElement();
      m_outsideRth = createUntaggedElement();
      m_allowPreopen = createUntaggedElement();
      m_ignoreOpen = createElement( TradingFeatures.ignoreOpeningAuctionRth);
      // Needs both the acceptLargeSize feature and the LARGESIZE order type being offered for the
      // default's security types, plus the parent rule.
      m_acceptLargeSize = new VisibleAtSectypeForOrderTypeElement( this, new FeatureKey[] { TradingFeatures.acceptLargeSize }, "LARGESIZE");
      // Untagged, so outside the special security-type case the quantity field is decided by the
      // parent rule only.
      m_quantity = new VisibleAtSectypeElement( this, null);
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
      m_poStop = createElement( TradingFeatures.stopLimitTrailingPath);
      m_poStopLimit = createElement( TradingFeatures.stopLimit);
      // relativePeg also gates m_poRelativeLimit and m_targetOffset, so these three settings
      // appear and disappear together.
      m_poOffset = createElement( TradingFeatures.relativePeg);
      m_poRelativeLimit = createElement( TradingFeatures.relativePeg);
      m_poTrailingAmount = createElement( TradingFeatures.trailingOrdersPath);
      m_poTouchedTrigger = createElement( TradingFeatures.mitLitTrailingPath);
      m_poDiscretionaryAmount = createElement( TradingFeatures.discretionaryAmount);
      m_poInitCompSize = createElement( TradingFeatures.scaleTrader);
      m_poSubCompSize = createElement( TradingFeatures.scaleTrader);
      m_poPriceIncrement = createElement( TradingFeatures.scaleTrader);
      m_poProfitTaker = createElement( TradingFeatures.scaleTrader);
      m_poRestoreSize = createElement( TradingFeatures.scaleTrader);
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
      // No feature tag: visibility hinges on THRUNETPX being an order type for the security types,
      // then on the parent rule.
      m_allowTradeThru = new VisibleAtSectypeForOrderTypeElement( this, null, "THRUNETPX");
      m_oca = createElement( TradingFeatures.ocaOrders);
      m_percentage = createUntaggedElement();
      m_totalValueLimit = createUntaggedElement();
      m_sizeLimit = createUntaggedElement();
      m_numTicks = createUntaggedElement();
      m_algoTotalValueLimit = createElement( TradingFeatures.algoOrders);
      m_algoSizeLimit = createElement( TradingFeatures.algoOrders);
      m_algoPanel = createElement( TradingFeatures.algoOrders);
      m_displaySettings = createUntaggedElement();
      m_orderDefault = orderDefault;
      if (alwaysFalse) {
         AppFlags.toggled = ! AppFlags.toggled;
      }
   }

   /**
    * Base rule: a setting is visible when its feature gate passes and, if the order default has a
    * parent, the setting is not marked as same as parent.
    */
   public static class VisibilityElement {
       /**
        * Null means untagged; a non-null array goes whole to featureManager.isVisible, while
        * selectTags switches on only its first key.
        */
       private final FeatureKey[] m_tags;
       /**
        * Starts false; it matters only when the owner's OrderDefault reports a parent.
        */
       private boolean m_sameAsParent;

       /**
        * Owner whose OrderDefault is read on every query; package-visible so the subclasses can
        * reach it.
        */
       final OdVisibility m_visibility;

       /**
        * Example: with a parent present, passing true makes checkParentFlag return false and hides
        * the setting; passing false shows it again.
        */
       public void setSameAsParent(boolean sameAsParent) {
           this.m_sameAsParent = sameAsParent;
       }

       VisibilityElement(OdVisibility visibility, FeatureKey[] tags) {
           this.m_visibility = visibility;
           this.m_tags = tags;
       }

       /**
        * The feature gate runs first and the parent rule only if it passes, so a hidden feature
        * never reaches hasParent. With Settings.isAlwaysFalse set, the isTagAllowed result is
        * returned alone.
        */
       public boolean isVisible() {
           boolean alwaysFalse = Settings.isAlwaysFalse;
           boolean visible = this.isTagAllowed();
           if (alwaysFalse) {
               return visible;
           } else {
               if (visible) {
                   visible = this.checkParentFlag();
               }

               return visible ? true : false;
           }
       }

       /**
        * With Settings.isAlwaysFalse unset, a missing OrderDefault or no parent gives true, and
        * with a parent the result is the negation of m_sameAsParent. With the flag set,
        * hasParent() is returned directly, without the null guard.
        */
       private boolean checkParentFlag() {
           boolean alwaysFalse = Settings.isAlwaysFalse;
           boolean hasParent = alwaysFalse ? OdVisibility.getOrderDefault(this.m_visibility).hasParent() : (OdVisibility.getOrderDefault(this.m_visibility) == null ? false : OdVisibility.getOrderDefault(this.m_visibility).hasParent());
           if (!alwaysFalse) {
               if (!hasParent) {
                   return true;
               }

               boolean sameAsParent = this.m_sameAsParent;
               if (!alwaysFalse) {
                   // Example: parent present and sameAsParent false gives true (shown);
                   // sameAsParent true gives false (hidden).
                   hasParent = !sameAsParent;
               }
           }

           return hasParent;
       }

       /**
        * Untagged elements pass. Tagged ones pass when the feature manager reports their tags
        * visible; otherwise the fallback computed on the first line decides.
        */
       private boolean isTagAllowed() {
           boolean alwaysFalse = Settings.isAlwaysFalse;
           // Fallback for a hidden feature: true only for a non-null OrderDefault that is a
           // default order, so default orders still show gated settings.
           boolean allowed = alwaysFalse ? OdVisibility.getOrderDefault(this.m_visibility).isDefaultOrder() : (OdVisibility.getOrderDefault(this.m_visibility) == null ? false : OdVisibility.getOrderDefault(this.m_visibility).isDefaultOrder());
           if (this.m_tags == null) {
               allowed = true;
           } else {
               boolean tagsAreVisible = OdVisibility.appContext().featureManager().isVisible(this.m_tags);
               if (!alwaysFalse) {
                   if (tagsAreVisible) {
                       tagsAreVisible = true;
                   } else {
                       // Example: displaySize feature hidden and isDefaultOrder() true returns
                       // true; the same with isDefaultOrder() false or no OrderDefault returns
                       // false.
                       return allowed;
                   }
               }

               allowed = tagsAreVisible ? true : false;
           }

           return allowed;
       }

       /**
        * Enables the element's feature when it is not visible yet; untagged elements leave the
        * feature manager untouched.
        */
       public void selectTags() {
           boolean alwaysFalse = Settings.isAlwaysFalse;
           if (this.m_tags != null) {
               // With Settings.isAlwaysFalse unset, nothing changes while the feature manager is
               // in a transaction; the variable is then reused to hold the visibility check.
               boolean tagIsSelected = OdVisibility.appContext().featureManager().isInTransaction();
               if (!alwaysFalse) {
                   if (tagIsSelected) {
                       return;
                   }

                   tagIsSelected = OdVisibility.appContext().featureManager().isVisible(this.m_tags);
               }

               if (tagIsSelected) {
                   return;
               }

               // Only tags[0] is switched on; every tagged element the constructor builds holds a
               // single key, so for those the whole gate is enabled.
               OdVisibility.appContext().featureManager().setVisible(this.m_tags[0], true);
           }

       }
   }

   /**
    * Lets a non-generic OrderDefault with a special security type show the setting regardless of
    * the feature and parent rules; every other case falls back to the base rule.
    */
   public static class VisibleAtSectypeElement extends VisibilityElement {
       /**
        * Same owner as the inherited field, used for this class's own OrderDefault lookups.
        */
       final OdVisibility m_visibility;

       VisibleAtSectypeElement(OdVisibility visibility, FeatureKey[] tags) {
           super(visibility, tags);
           this.m_visibility = visibility;
       }

       @Override
       public boolean isVisible() {
           boolean alwaysFalse = Settings.isAlwaysFalse;
           // Reads the security type straight from the OrderDefault with no null guard, so this
           // element needs an owner with an OrderDefault set.
           boolean visible = StringUtils.isSpecialSecType(OdVisibility.getOrderDefault(this.m_visibility).getSecType());
           if (!alwaysFalse) {
               if (visible) {
                   visible = OdVisibility.getOrderDefault(this.m_visibility).isGeneric();
                   if (!alwaysFalse) {
                       if (!visible) {
                           // Example: special security type with isGeneric() false returns true
                           // without consulting isTagAllowed or checkParentFlag.
                           return true;
                       }

                       // Generic defaults with a special security type still go through the base
                       // feature and parent checks.
                       return super.isVisible();
                   }
               } else {
                   return super.isVisible();
               }
           }

           visible = visible ? true : false;
           return visible;
       }
   }

   /**
    * Shows a setting only for non-generic defaults whose security types offer the order type in
    * m_ibot, and then applies the base rule.
    */
   public static class VisibleAtSectypeForOrderTypeElement extends VisibilityElement {
       /**
        * Order-type code looked up in the registry's set, LARGESIZE or THRUNETPX as passed by the
        * constructor.
        */
       private String m_ibot;

       final OdVisibility m_visibility;

       VisibleAtSectypeForOrderTypeElement(OdVisibility visibility, FeatureKey[] tags, String ibot) {
           super(visibility, tags);
           this.m_visibility = visibility;
           this.m_ibot = ibot;
       }

       @Override
       public boolean isVisible() {
           boolean alwaysFalse = Settings.isAlwaysFalse;
           // The registry lookup runs before the generic check, so it happens even for generic
           // defaults, whose result is false anyway.
           Set orderTypes = OdVisibility.appContext().orderTypeRegistry().orderTypesFor(OdVisibility.getOrderDefault(this.m_visibility).getSecTypes());
           boolean visible = OdVisibility.getOrderDefault(this.m_visibility).isGeneric();
           if (!alwaysFalse) {
               // With Settings.isAlwaysFalse unset, a generic OrderDefault hides the setting
               // outright.
               if (!visible) {
                   Set allowedTypes = orderTypes;
                   if (!alwaysFalse) {
                       // A null set from the registry is handled like a set lacking the code: the
                       // setting stays hidden.
                       if (allowedTypes == null) {
                           return false;
                       }

                       allowedTypes = orderTypes;
                   }

                   // Example: a set holding LMT and LARGESIZE with m_ibot LARGESIZE passes on to
                   // super.isVisible(); a set holding only LMT returns false.
                   visible = allowedTypes.contains(this.m_ibot);
                   if (!alwaysFalse) {
                       if (visible) {
                           visible = super.isVisible();
                           if (!alwaysFalse) {
                               if (!visible) {
                                   return false;
                               }

                               return true;
                           }
                       }

                       return false;
                   }

                   return visible;
               }

               return false;
           } else {
               // With Settings.isAlwaysFalse set, the isGeneric() result is returned as is,
               // skipping the order-type and base checks.
               return visible;
           }
       }
   }
}
