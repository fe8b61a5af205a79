/*
 * Builds order ticket attribute search records, but only while the trading policy allows trading
 * actions. The constructor fills an exclusion set once. addRows first adds rows for eleven
 * attributes paired with a panel element, whose keys come from the element's text and subtitle. It
 * then walks three attribute arrays through addAttribute, which drops excluded attributes and
 * those without a named action tag. Every record's locator is wrapped with the feature key from
 * sectionOf, which folds two help features into volatility trading.
 */
package feature.search.local.loader;

import feature.search.SearchContext;
import feature.search.local.RecordKind;
import feature.search.local.SearchCollector;
import feature.search.local.SearchRecord;
import feature.search.local.locator.AttributeLocator;
import feature.search.local.locator.LocatorRegistry;
import feature.selector.FeatureKey;
import feature.selector.TradingFeatures;

import norrivio.Attribute;
import norrivio.Attributes;
import norrivio.attribs.AllowedOrderQuantity;
import norrivio.attribs.BasisPoints;
import norrivio.attribs.BasisPointsComputationType;
import norrivio.attribs.ClearingAttrib;
import norrivio.attribs.DeltaNeutralDeltaValue;
import norrivio.attribs.DeltaNeutralUnderlyingPrice;
import norrivio.attribs.ExpirationDelay;
import norrivio.attribs.IndicativeUnderlyingPrice;
import norrivio.attribs.OcaGroup;
import norrivio.attribs.OptionAcctAttrib;
import norrivio.attribs.PreOpenReroute;
import norrivio.attribs.RoutedOrderId;
import norrivio.attribs.RthOnly;
import norrivio.attribs.StockRefPrice;
import norrivio.attribs.TouchedTrigger;
import norrivio.attribs.TradingToolId;
import norrivio.attribs.TriggerOutsideRth;
import norrivio.attribs.UserName;
import norrivio.attribs.Volatility;
import norrivio.attribs.holder.AccountHolder;
import norrivio.attribs.holder.AdjustedOrderTypeHolder;
import norrivio.attribs.holder.AlertActionHolder;
import norrivio.attribs.holder.AlertIDHolder;
import norrivio.attribs.holder.ConditionListHolder;
import norrivio.attribs.holder.ExcludedExchangesHolder;
import norrivio.attribs.holder.ExpireDateTimeHolder;
import norrivio.attribs.holder.GiveupHolder;
import norrivio.attribs.holder.LimitPriceHolder;
import norrivio.attribs.holder.OCATypeHolder;
import norrivio.attribs.holder.SideHolder;
import norrivio.attribs.holder.SizeHolder;
import norrivio.attribs.holder.TIFHolder;
import norrivio.attribs.holder.VwapTimeHolder;
import norrivio.attribs.scale.ScaleInitialComponentSize;
import norrivio.attribs.slb.SLBOrderType;
import norrivio.attribs.slb.SLBPositionID;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import ji18n.Language;

import jutils.StringUtils;

import trader.common.composite.ComponentElement;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;
import trader.order.condition.ConditionPanel;
import trader.order.entry.AdjustedOrderTypePanel;
import trader.order.entry.LimitPricePanel;
import trader.order.entry.OcaGroupPanel;
import trader.order.entry.OrderPolicy;
import trader.order.entry.SidePanel;
import trader.order.entry.SizePanel;
import trader.order.entry.StockRefPricePanel;
import trader.order.entry.TifPanel;
import trader.order.entry.VolatilityPanel;
import trader.order.entry.VwapTimePanel;
import trader.order.entry.scale.OrderPanel;

/**
 * Adds search rows for order ticket attributes.
 */
public class AttributeRows extends AbstractSearchLoader {

  /** attributes that are not offered in search results */
  private final Set excludedAttributes = new HashSet();

  /**
   * Conditional entries read getContext() and OrderPolicy here, during construction, so later
   * changes to those settings are not reflected in this instance's exclusions.
   */
  public AttributeRows() {
    excludedAttributes.add(AlertActionHolder.INSTANCE);
    excludedAttributes.add(AlertIDHolder.INSTANCE);
    excludedAttributes.add(ExcludedExchangesHolder.INSTANCE);
    excludedAttributes.add(BasisPoints.INSTANCE);
    excludedAttributes.add(BasisPointsComputationType.INSTANCE);
    excludedAttributes.add(ExpireDateTimeHolder.INSTANCE);
    excludedAttributes.add(TradingToolId.INSTANCE);
    excludedAttributes.add(RthOnly.INSTANCE);
    excludedAttributes.add(TriggerOutsideRth.INSTANCE);
    excludedAttributes.add(OCATypeHolder.INSTANCE);
    excludedAttributes.add(TouchedTrigger.INSTANCE);
    excludedAttributes.add(AllowedOrderQuantity.INSTANCE);
    excludedAttributes.add(RoutedOrderId.INSTANCE);
    excludedAttributes.add(UserName.INSTANCE);
    excludedAttributes.add(SideHolder.INSTANCE);
    excludedAttributes.add(DeltaNeutralDeltaValue.INSTANCE);
    excludedAttributes.add(PreOpenReroute.INSTANCE);
    excludedAttributes.add(DeltaNeutralUnderlyingPrice.INSTANCE);
    excludedAttributes.add(IndicativeUnderlyingPrice.INSTANCE);
    excludedAttributes.add(SLBPositionID.INSTANCE);
    excludedAttributes.add(SLBOrderType.INSTANCE);
    excludedAttributes.add(ExpirationDelay.INSTANCE);
    // The option account attribute is excluded when the context has an option account, and is
    // offered otherwise.
    if (getContext().hasOptionAccount())
      excludedAttributes.add(OptionAcctAttrib.INSTANCE);
    // Whole attribute groups are excluded, so any of their members reached by the loops in addRows
    // is silently skipped in addAttribute.
    excludedAttributes.addAll(Arrays.asList(Attributes.ORDER_ATTRIBUTES));
    excludedAttributes.addAll(Arrays.asList(Attributes.ACCOUNT_ATTRIBUTES));
    if (!OrderPolicy.isAccountShown())
      excludedAttributes.add(AccountHolder.INSTANCE);
    // Giveup can be added by both this block and the next; the set ignores the duplicate. Giveup
    // is offered only when the context reports no clearing and OrderPolicy shows giveup.
    if (!getContext().isNoClearing()) {
      excludedAttributes.add(GiveupHolder.INSTANCE);
      excludedAttributes.add(ClearingAttrib.INSTANCE);
    }
    if (!OrderPolicy.isGiveupShown())
      excludedAttributes.add(GiveupHolder.INSTANCE);
  }

  /**
   * The context parameter is not read; the trading check and all other state come from
   * getContext().
   */
  public void addRows(SearchCollector collector, SearchContext context) {
    if (!getContext().getTradingPolicy().allowsTradingAction())
      return;

    // Element rows do not consult the exclusion set, so SideHolder still gets its element row here
    // even though plain attribute rows exclude it.
    addElementAttribute(collector, ConditionListHolder.INSTANCE, ConditionPanel.INSTANCE);
    addElementAttribute(collector, AdjustedOrderTypeHolder.INSTANCE, AdjustedOrderTypePanel.INSTANCE);
    addElementAttribute(collector, OcaGroup.INSTANCE, OcaGroupPanel.INSTANCE);
    addElementAttribute(collector, SideHolder.INSTANCE, SidePanel.INSTANCE);
    addElementAttribute(collector, LimitPriceHolder.INSTANCE, LimitPricePanel.INSTANCE);
    addElementAttribute(collector, StockRefPrice.INSTANCE, StockRefPricePanel.INSTANCE);
    addElementAttribute(collector, ScaleInitialComponentSize.INSTANCE, OrderPanel.INSTANCE);
    addElementAttribute(collector, SizeHolder.INSTANCE, SizePanel.INSTANCE);
    addElementAttribute(collector, TIFHolder.INSTANCE, TifPanel.INSTANCE);
    addElementAttribute(collector, VwapTimeHolder.INSTANCE, VwapTimePanel.INSTANCE);
    addElementAttribute(collector, Volatility.INSTANCE, VolatilityPanel.INSTANCE);

    // Each occurrence in the three arrays goes through addAttribute separately, so an attribute
    // listed in more than one array is offered each time it passes the checks.
    for (int i = 0; i < OrderTicketEntryAttribute.ENTRY_ATTRIBUTES.length; i++)
      addAttribute(collector, OrderTicketEntryAttribute.ENTRY_ATTRIBUTES[i]);
    for (int i = 0; i < norrivio.attribs.holder.AttributeHolder.ALL.length; i++)
      addAttribute(collector, norrivio.attribs.holder.AttributeHolder.ALL[i]);
    for (int i = 0; i < Attributes.OTHER_ATTRIBUTES.length; i++)
      addAttribute(collector, Attributes.OTHER_ATTRIBUTES[i]);
  }

  @Override public double getSortWeight() {
    return 1283;
  }

  /**
   * A record is added only for an attribute that is not excluded and whose action tag has
   * non-blank text and is not ActionTags.NONE; the tag name serves as the record key and,
   * localized, as its display text.
   */
  private void addAttribute(SearchCollector collector, Attribute attribute) {
    if (excludedAttributes.contains(attribute))
      return;

    ActionTag tag = LocatorRegistry.getInstance().tagOf(attribute);
    // A null tag gives a null name, which hasText rejects, so the NONE comparison only matters for
    // the NONE tag when it carries a name.
    String name = tag == null ? null : tag.getName();
    if (!StringUtils.hasText(name) || tag == ActionTags.NONE)
      return;

    AttributeLocator locator = new AttributeLocator(attribute);
    collector.add(new SearchRecord(RecordKind.ATTRIBUTE, name, displayName(name), wrap(locator, sectionOf(attribute))));
  }

  /**
   * The key joins element text and subtitle: text "Price" with subtitle "Limit" gives "Price /
   * Limit", a subtitle equal to the text gives "Price", and a blank subtitle gives "Price". A
   * blank key produces no record; the display text is sectionLabel of the key.
   */
  private void addElementAttribute(SearchCollector collector, Attribute attribute, ComponentElement element) {
    String name = element.getText();
    String key = StringUtils.hasText(element.getSubtitle())
        ? (StringUtils.equalsSafe(name, element.getSubtitle()) ? name : name + " / " + element.getSubtitle())
        : name;
    if (!StringUtils.hasText(key))
      return;
    collector.add(new SearchRecord(RecordKind.ATTRIBUTE, key, sectionLabel(key), wrap(new AttributeLocator(attribute, element, true), sectionOf(attribute))));
  }

  /**
   * Only comboTraderHelp and volatilityTradingHelp are remapped, both to volatilityTrading; any
   * other key, null included, is returned unchanged.
   */
  private FeatureKey sectionOf(Attribute attribute) {
    FeatureKey key = attribute.getFeature();
    if (key == TradingFeatures.comboTraderHelp) {
      key = TradingFeatures.volatilityTrading;
    } else if (key == TradingFeatures.volatilityTradingHelp) {
      key = TradingFeatures.volatilityTrading;
    }
    return key;
  }

  /**
   * The key is localized and followed by a space and the localized word for Section.
   */
  private String sectionLabel(String text) {
    return displayName(text) + " " + Language.get("Section");
  }

  private String displayName(String text) {
    return localize(text);
  }

}
