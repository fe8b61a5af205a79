/*
 * Declares, as static constants, the feature keys that name trading, market-data, analysis and
 * menu features, plus arrays that chain those keys from a group head down to one feature, and a
 * few flat lists of related keys. Each FeatureKey is built from a label, a tag string (often an
 * ActionTags key()), an ImageCatalog icon or null, and a topic string (a user's-guide topic name,
 * a HelpTopics topicId() or null). Many keys also pass an ApplicationMode of FINANCIAL_DATA or
 * TRADING, and two keys pass a pair of booleans instead. Java runs these static initializers top
 * to bottom, so each array, set and alias may name only keys declared above it; a key moved below
 * an array that uses it would leave null in that array. The arrays and the directed set are
 * reachable through public fields, so a write into one is seen by every caller, and isLoaded is
 * the only field that is not final.
 */
package feature.selector;

import java.util.Arrays;
import java.util.HashSet;

import jclient.ApplicationMode;
import jhelp.HelpTopics;
import trader.common.ImageCatalog;
import trader.common.tag.ActionTags;

/**
 * Every member is static, so callers use the class name and its fields, never an instance. The
 * upper-case fields near the end are aliases: each refers to an object declared earlier, so an
 * alias and its original are one object and timeSales == timeAndSales holds. NONE and none are two
 * different objects, because NONE is unnamed while none is built on its own with the label "None",
 * so == between them is false.
 */
public class TradingFeatures
{

    /**
     * The class only holds constants; the protected constructor lets only FeatureKeys, its other
     * name, extend it.
     */
    protected TradingFeatures()
    {

    }

    // Special
    public static final FeatureKey unnamed                            = new FeatureKey("",
                                                                                       "",
                                                                                       null,
                                                                                       null);
    /**
     * A path of length 0. With no elements there is nothing a caller could overwrite, so one
     * shared instance can be handed out freely. A loop over it runs zero times, and reading index
     * 0 throws ArrayIndexOutOfBoundsException.
     */
    public static final FeatureKey[] emptyPath                        = new FeatureKey[0];
    /**
     * Passes an empty tag and null icon and topic, and states FINANCIAL_DATA explicitly. No array
     * in this class lists it, so code reaches it only through this field.
     */
    public static final FeatureKey topOptionAnalytics                 = new FeatureKey("Top Option Analytics",
                                                                                       "",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * One of the eight keys given an ImageCatalog icon. Unlike the other seven, no path array here
     * begins with it. Its tag "Features" is a literal string, not an ActionTags key.
     */
    public static final FeatureKey fsRootKey                          = new FeatureKey("FS Root Key",
                                                                                       "Features",
                                                                                       ImageCatalog.FEATURES_ICON,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Group head for order features. It is element 0 of every array declared from bracketOrderPath
     * down to fxTraderPath, and of basketIntegratedPath, so changing its constructor arguments
     * changes the head of all those chains at once. Like riskManagementTools, and unlike the other
     * icon heads, it passes no ApplicationMode.
     */
    public static final FeatureKey orderManagement                    = new FeatureKey("Order Management",
                                                                                       "Order_Management",
                                                                                       ImageCatalog.ORDER_MANAGEMENT_ICON,
                                                                                       null);
    /**
     * Second-level group under orderManagement. The trader-window paths (basketTraderPath,
     * blotterPath, bookTraderPath, fxTraderPath and others) hold it at index 1 and the tool at
     * index 2, giving chains of exactly three elements.
     */
    public static final FeatureKey orderEntryTools                    = new FeatureKey("Order Entry Tools",
                                                                                       "Order_Entry_Tools",
                                                                                       null,
                                                                                       null);
    /**
     * No array here lists this key, so it belongs to no chain and is found only through this
     * field.
     */
    public static final FeatureKey orderProperties                    = new FeatureKey("Order Properties",
                                                                                       "Order_Properties",
                                                                                       null,
                                                                                       null);
    /**
     * Second-level group under orderManagement. Some of its paths stop at index 2 (vwapPath,
     * scaleOrdersPath, volatilityTradingPath, boxAuctionPath). Others put a third-level group such
     * as market, limit, stopOrders, peggedOrders or closing at index 2 and the order type at index
     * 3, giving four elements.
     */
    public static final FeatureKey orderTypes                         = new FeatureKey("Order Types",
                                                                                       "Order_Types",
                                                                                       null,
                                                                                       null);
    /**
     * Third-level group under orderTypes for marketIfTouchedPath, marketToLimitPath,
     * marketWithProtectionPath and trailingMitPath. It passes FINANCIAL_DATA, while its sibling
     * groups limit, stopOrders, peggedOrders and closing pass no mode.
     */
    public static final FeatureKey market                             = new FeatureKey("Market",
                                                                                       "Market",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Third-level group under orderTypes. limitIfTouchedPath and trailingLitPath place it at index
     * 2; no array puts limitPriceOffset under it.
     */
    public static final FeatureKey limit                              = new FeatureKey("Limit",
                                                                                       "Limit",
                                                                                       null,
                                                                                       null);
    /**
     * No array lists this key, so it sits outside every chain.
     */
    public static final FeatureKey limitPriceOffset                   = new FeatureKey("Limit Price Offset",
                                                                                       "Limit_Price_Offset",
                                                                                       null,
                                                                                       null);
    /**
     * The tag has three underscores between Limit and Box, so code that matches tags by exact
     * string must copy it as written. marketToLimitPath places this key under market, not under
     * boxAuctionOrders.
     */
    public static final FeatureKey marketToLimitBoxTop                = new FeatureKey("Market To Limit Box Top",
                                                                                       "Market_To_Limit___Box_Top",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_market-to-limit_htm");
    /**
     * Leaf of marketWithProtectionPath: orderManagement, orderTypes, market, marketWithProtection.
     * Its stop-side counterpart stopWithProtection hangs under stopOrders instead.
     */
    public static final FeatureKey marketWithProtection               = new FeatureKey("Market With Protection",
                                                                                       "Market_With_Protection",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_market_with_protection_htm");
    /**
     * No array lists this key. Compare movingAverageColumn, which realTimeMovingAveragePath does
     * place under a group.
     */
    public static final FeatureKey stopPriceColumn                    = new FeatureKey("Stop Price Column",
                                                                                       "Stop_Price_Column",
                                                                                       null,
                                                                                       null);
    /**
     * realTimeMovingAveragePath puts this directly under realTimeActivityMonitoring, a two-element
     * chain, rather than under plColumns as it does for the profit-and-loss columns.
     */
    public static final FeatureKey movingAverageColumn                = new FeatureKey("Moving Average Column",
                                                                                       "Moving_Average_Column",
                                                                                       null,
                                                                                       null);
    /**
     * Third-level group under orderTypes. Six paths hold it at index 2: stopOrderPath,
     * stopLimitPath, trailingStopPath, trailingStopLimitPath, adjustableStopPath and
     * stopWithProtectionPath.
     */
    public static final FeatureKey stopOrders                         = new FeatureKey("Stop Orders",
                                                                                       "Stop_Orders",
                                                                                       null,
                                                                                       null);
    /**
     * Leaf of stopOrderPath, and also a member of the flat lists stopOrdersAllPath,
     * stopLimitTrailingPath and stopTrailingMitLitPath. All four arrays hold this same object, so
     * any change to its arguments shows in each of them.
     */
    public static final FeatureKey stop                               = new FeatureKey("Stop",
                                                                                       "Stop",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_stop_htm");
    /**
     * Listed in four arrays: stopLimitPath as its leaf, and the flat lists stopOrdersAllPath,
     * stopLimitTrailingPath and stopTrailingMitLitPath.
     */
    public static final FeatureKey stopLimit                          = new FeatureKey("Stop Limit",
                                                                                       "Stop_Limit",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_stop_limit_htm");
    /**
     * The most widely shared key in this class. Seven arrays hold it: trailingStopPath,
     * stopOrdersAllPath, trailingAllPath, trailingBracketPath, trailingOrdersPath,
     * stopLimitTrailingPath and stopTrailingMitLitPath.
     */
    public static final FeatureKey trailingStop                       = new FeatureKey("Trailing Stop",
                                                                                       "Trailing_Stop",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_trailing_stop_htm");
    /**
     * The tag writes "stop_limit" in lower case while the label is in title case, so a
     * case-sensitive tag match needs the lower-case form. It reuses trailingStop's topic string.
     * It is in six arrays, but not in stopTrailingMitLitPath.
     */
    public static final FeatureKey trailingStopLimit                  = new FeatureKey("Trailing Stop Limit",
                                                                                       "Trailing_stop_limit",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_trailing_stop_htm");
    /**
     * Its chain in trailingMitPath runs through market, not stopOrders, although stopOrdersAllPath
     * lists it beside the stop types. Six arrays hold it.
     */
    public static final FeatureKey trailingMit                        = new FeatureKey("Trailing MIT",
                                                                                       "Trailing_MIT",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_trailing_market_if_touched_htm");
    /**
     * Its chain in trailingLitPath runs through limit. Like trailingMit, it is also in
     * stopOrdersAllPath, trailingAllPath, trailingOrdersPath, mitLitTrailingPath and
     * stopTrailingMitLitPath.
     */
    public static final FeatureKey trailingLit                        = new FeatureKey("Trailing LIT",
                                                                                       "Trailing_LIT",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_trailing_limit_if_touched_htm");
    /**
     * Its topic comes from the specialized-order-entry pages rather than the order-types pages its
     * siblings use. trailingAllPath includes it and trailingOrdersPath does not; that is the only
     * membership difference between those two lists.
     */
    public static final FeatureKey adjustableStop                     = new FeatureKey("Adjustable Stop",
                                                                                       "Adjustable_Stop",
                                                                                       null,
                                                                                       "usersguidebook_specializedorderentry_adjustable_orders_htm");
    /**
     * Third-level group under orderTypes for four leaves: optionRelativeToStock, pegToMarket,
     * pegToMidpoint and relativePeg, each at index 3 of its path.
     */
    public static final FeatureKey peggedOrders                       = new FeatureKey("Pegged Orders",
                                                                                       "Pegged_Orders",
                                                                                       null,
                                                                                       null);
    /**
     * The field is named relativePeg, but the label and tag are both "Relative", so a match by tag
     * string must look for "Relative".
     */
    public static final FeatureKey relativePeg                        = new FeatureKey("Relative",
                                                                                       "Relative",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_relative_pegged-to-primary_htm");
    /**
     * Tag "Peg_to_market" uses a lower-case m, while pegToMidpoint's tag writes "Midpoint" with a
     * capital; exact-string matching has to keep each as written.
     */
    public static final FeatureKey pegToMarket                        = new FeatureKey("Peg to market",
                                                                                       "Peg_to_market",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_pegged-to-market_htm");
    /**
     * Leaf of pegToMidpointPath. Its tag capitalises Midpoint although its label does not.
     */
    public static final FeatureKey pegToMidpoint                      = new FeatureKey("Peg to midpoint",
                                                                                       "Peg_to_Midpoint",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_pegged_to_midpoint_htm");
    /**
     * Appears under two different parents: peggedOptionRelativePath puts it at index 3 under
     * peggedOrders, while volatilityPegPath puts it at index 1 under volatilityTrading. So one key
     * can belong to more than one chain.
     */
    public static final FeatureKey optionRelativeToStock              = new FeatureKey("Option relative to stock orders",
                                                                                       "Option_relative_to_stock_orders",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_pegged_to_stock_htm");
    /**
     * Third-level group under orderTypes. closingLimitPath and marketOnClosePath hold it at index
     * 2.
     */
    public static final FeatureKey closing                            = new FeatureKey("Closing",
                                                                                       "Closing",
                                                                                       null,
                                                                                       null);
    /**
     * Leaf of marketOnClosePath, a four-element chain through closing.
     */
    public static final FeatureKey marketOnClose                      = new FeatureKey("Market on close",
                                                                                       "Market_on_close",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_market-on-close_htm");
    /**
     * Leaf of closingLimitPath. That array is named for "closing limit", not for this key's own
     * name.
     */
    public static final FeatureKey limitOnClose                       = new FeatureKey("Limit on close",
                                                                                       "Limit_on_close",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_limit-on-close_htm");
    /**
     * Plays two roles. It is the leaf of volatilityTradingPath (index 2, under orderTypes), and it
     * is element 0 of volatilityPegPath, volatilityComboPath and volatilityHedgePath. Its topic is
     * an order-types page; volatilityTradingHelp below carries a specialized-order-entry page name
     * as its label and tag.
     */
    public static final FeatureKey volatilityTrading                  = new FeatureKey("Volatility Trading",
                                                                                       "Volatility_Trading",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_volatility_orders_htm");
    /**
     * Label and tag are both "Scale_Trader", with an underscore. scaleTraderPath places it under
     * orderEntryTools; autohideScaleTrader is a separate object built from
     * ActionTags.SCALE_TRADER.
     */
    public static final FeatureKey scaleTrader                        = new FeatureKey("Scale_Trader",
                                                                                       "Scale_Trader",
                                                                                       null,
                                                                                       "usersguidebook_specializedorderentry_scale_orders_htm");
    /**
     * Unlike scaleTrader, scaleOrdersPath places this under orderTypes, and it carries no topic.
     */
    public static final FeatureKey scaleOrders                        = new FeatureKey("Scale_Orders",
                                                                                       "Scale_Orders",
                                                                                       null,
                                                                                       null);
    /**
     * Leaf of boxAuctionPath, a three-element chain directly under orderTypes with no third-level
     * group.
     */
    public static final FeatureKey boxAuctionOrders                   = new FeatureKey("Box Auction orders",
                                                                                       "Box_Auction_orders",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_box_top_htm");
    /**
     * Leaf of vwapPath, three elements: orderManagement, orderTypes, vwap.
     */
    public static final FeatureKey vwap                               = new FeatureKey("VWAP",
                                                                                       "VWAP",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_vwap_htm");
    /**
     * Second-level group placed directly under orderManagement, not under orderTypes. Nine paths
     * hold it at index 1, from auctionPath through deactivateOrderPath. Its tag ends in an
     * underscore and has a double underscore in the middle. Four keys share its topic string: this
     * one, opening, immediateOrCancel and goodUntil.
     */
    public static final FeatureKey timeInForce                        = new FeatureKey("Time in force order timing",
                                                                                       "Time_in_force__order_timing_",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_time_in_force_for_orders_htm");
    /**
     * Reuses timeInForce's topic string, so it opens the same help page as its parent group.
     */
    public static final FeatureKey opening                            = new FeatureKey("Opening",
                                                                                       "Opening",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_time_in_force_for_orders_htm");
    /**
     * Leaf of immediateOrCancelPath; it also shares timeInForce's topic.
     */
    public static final FeatureKey immediateOrCancel                  = new FeatureKey("Immediate or Cancel",
                                                                                       "Immediate_or_Cancel",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_time_in_force_for_orders_htm");
    /**
     * Unlike most of its siblings under timeInForce, this key has a topic of its own.
     */
    public static final FeatureKey fillOrKill                         = new FeatureKey("Fill or Kill",
                                                                                       "Fill_or_Kill",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_fill_or_kill_htm");
    /**
     * Leaf of goodUntilPath; it uses the same topic as timeInForce.
     */
    public static final FeatureKey goodUntil                          = new FeatureKey("Good until",
                                                                                       "Good_until",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_time_in_force_for_orders_htm");
    /**
     * Leaf of goodAfterPath, with its own topic.
     */
    public static final FeatureKey goodAfter                          = new FeatureKey("Good after",
                                                                                       "Good_after",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_good_after_time_htm");
    /**
     * Leaf of auctionPath, which reaches it through timeInForce rather than orderTypes.
     */
    public static final FeatureKey auction                            = new FeatureKey("Auction",
                                                                                       "Auction",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_auction_htm");
    /**
     * Label and tag are the same underscored string. Leaf of deactivateOnClosePath.
     */
    public static final FeatureKey deactivateOnClose                  = new FeatureKey("Deactivate_on_Close",
                                                                                       "Deactivate_on_Close",
                                                                                       null,
                                                                                       null);
    /**
     * Leaf of deactivateOrderPath. That array is written with shorter indentation than its
     * neighbours, but it holds the same three-level form.
     */
    public static final FeatureKey deactivateOrder                    = new FeatureKey("Deactivate_order",
                                                                                       "Deactivate_order",
                                                                                       null,
                                                                                       null);
    /**
     * Under complexOrderTypes through algoOrderPath. It is a different object from algoTrader,
     * which hangs under orderEntryTools.
     */
    public static final FeatureKey algoOrders                         = new FeatureKey("Algo_Orders",
                                                                                       "Algo_Orders",
                                                                                       null,
                                                                                       null);
    /**
     * Under complexOrderTypes through crossOrderPath. blotterCrossOrders is a separate key under
     * orderEntryTools.
     */
    public static final FeatureKey crossOrders                        = new FeatureKey("Cross_Orders",
                                                                                       "Cross_Orders",
                                                                                       null,
                                                                                       null);
    /**
     * Second-level group under orderManagement for sixteen paths, from allOrNonePath to
     * imbalancePath plus acceptLargeSizePath, each holding it at index 1. autohideOrderAttributes
     * passes the same literal tag "Order_Attributes".
     */
    public static final FeatureKey orderAttributes                    = new FeatureKey("Order Attributes",
                                                                                       "Order_Attributes",
                                                                                       null,
                                                                                       null);
    /**
     * Leaf of allOrNonePath, the first of the orderAttributes chains.
     */
    public static final FeatureKey allOrNone                          = new FeatureKey("All or none",
                                                                                       "All_or_none",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_all_or_none__aon_htm");
    /**
     * Leaf of minimumQuantityPath.
     */
    public static final FeatureKey minimumQuantity                    = new FeatureKey("Minimum Quantity",
                                                                                       "Minimum_Quantity",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_minimum_quantity_htm");
    /**
     * Its topic string follows a different naming form from the usersguidebook_ strings around it,
     * so copy it exactly. Leaf of firmQuotesPath.
     */
    public static final FeatureKey firmElectronicQuotesOnly           = new FeatureKey("Firm Electronic quotes only",
                                                                                       "Firm_Electronic_quotes_only",
                                                                                       null,
                                                                                       "attributefirm_htm");
    /**
     * The tag ends in "_Feat", which the label does not show. A lookup by tag must include that
     * suffix.
     */
    public static final FeatureKey displaySize                        = new FeatureKey("Display size",
                                                                                       "Display_size_Feat",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_iceberg_reserve_htm");
    /**
     * The tag comes from ActionTags.SOLICITATION.key(), so a change to that key changes this key's
     * tag too. Leaf of solicitationPath.
     */
    public static final FeatureKey solicitation                       = new FeatureKey("Solicitation",
                                                                                       ActionTags.SOLICITATION.key(),
                                                                                       null,
                                                                                       null);
    /**
     * The tag spells the name with hyphens ("Pre-open_Re-route"), unlike the camel-case label.
     * Leaf of preOpenPath.
     */
    public static final FeatureKey preOpenReRoute                     = new FeatureKey("PreOpenReRoute",
                                                                                       "Pre-open_Re-route",
                                                                                       null,
                                                                                       "usersguidebook_specializedorderentry_miscellaneous_htm");
    /**
     * The tag "Ignore_opening" is shorter than the label. ignoreOpeningAuctionPath places this key
     * under timeInForce, not under orderAttributes.
     */
    public static final FeatureKey ignoreOpeningAuctionRth            = new FeatureKey("IgnoreOpeningAuctionRth",
                                                                                       "Ignore_opening",
                                                                                       null,
                                                                                       "usersguidebook_configuretws_order_preset_strategies_htm");
    /**
     * Leaf of favorPriceImprovementsPath, under orderAttributes.
     */
    public static final FeatureKey favorPriceImprovements             = new FeatureKey("FavorPriceImprovements",
                                                                                       "Favor_price_improvements",
                                                                                       null,
                                                                                       "usersguidebook_configuretws_configure_smartrouting_directives_htm");
    /**
     * Leaf of discretionaryPath. That array's name is shorter than this field's name.
     */
    public static final FeatureKey discretionaryAmount                = new FeatureKey("Discretionary amount",
                                                                                       "Discretionary_amount",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_discretionary_htm");
    /**
     * Leaf of hiddenPath.
     */
    public static final FeatureKey hidden                             = new FeatureKey("Hidden",
                                                                                       "Hidden",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_hidden_htm");
    /**
     * Reuses preOpenReRoute's topic string. The array that holds it, nysePriorityPath, is indented
     * differently from its neighbours but has the same three-level form.
     */
    public static final FeatureKey nysePriority                       = new FeatureKey("NYSE Priority",
                                                                                       "NYSE_Priority",
                                                                                       null,
                                                                                       "usersguidebook_specializedorderentry_miscellaneous_htm");
    /**
     * Leaf of imbalancePath, the last of the contiguous orderAttributes chains.
     */
    public static final FeatureKey imbalance                          = new FeatureKey("Imbalance",
                                                                                       "Imbalance",
                                                                                       null,
                                                                                       null);
    /**
     * Leaf of sweepToFillPath.
     */
    public static final FeatureKey sweepToFill                        = new FeatureKey("Sweep to fill",
                                                                                       "Sweep_to_fill",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_sweep-to-fill_htm");
    /**
     * Label and tag are both "BlockOrder", with no space or underscore.
     */
    public static final FeatureKey blockOrder                         = new FeatureKey("BlockOrder",
                                                                                       "BlockOrder",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_block_htm");
    /**
     * Second-level group under orderManagement. Its paths either end at index 2 (combo, combo
     * routing, conditional, OCA, algo, cross) or go through attachedAutoOrders or
     * attachedHedgeOrders to a leaf at index 3.
     */
    public static final FeatureKey complexOrderTypes                  = new FeatureKey("Complex Order Types",
                                                                                       "Complex_Order_Types",
                                                                                       null,
                                                                                       null);
    /**
     * Third-level group. bracketOrders is the only key any array places under it.
     */
    public static final FeatureKey attachedAutoOrders                 = new FeatureKey("Attached Orders Auto Orders",
                                                                                       "Attached_Orders__Auto_Orders_",
                                                                                       null,
                                                                                       null);
    /**
     * Third-level group for betaHedge, forexHedge and pairTrade in their four-element paths.
     */
    public static final FeatureKey attachedHedgeOrders                = new FeatureKey("Attached Orders Hedge Orders",
                                                                                       "Attached_Orders_Hedge_Orders",
                                                                                       null,
                                                                                       null);
    /**
     * In three arrays: bracketOrderPath as leaf, trailingBracketPath as its last entry, and
     * bracketOnlyPath as its sole entry.
     */
    public static final FeatureKey bracketOrders                      = new FeatureKey("Bracket orders",
                                                                                       "Bracket_orders",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_bracket_htm");
    /**
     * Leaf of conditionalOrderPath.
     */
    public static final FeatureKey conditionalOrders                  = new FeatureKey("Conditional Orders",
                                                                                       "Conditional_Orders",
                                                                                       null,
                                                                                       "usersguidebook_specializedorderentry_conditional_htm");
    /**
     * Leaf of ocaOrderPath.
     */
    public static final FeatureKey ocaOrders                          = new FeatureKey("OCA Orders",
                                                                                       "OCA_Orders",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_one-cancels-all__oca_htm");
    /**
     * The label has two spaces between Combos and Spreads, and the tag has three underscores
     * there. It passes FINANCIAL_DATA and appears both in comboOrderPath and as index 1 of
     * volatilityComboPath.
     */
    public static final FeatureKey combosAndSpreads                   = new FeatureKey("Combos  Spreads",
                                                                                       "Combos___Spreads",
                                                                                       null,
                                                                                       "usersguidebook_specializedorderentry_combotrader_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * The tag "Combo_Routing_Settings" does not echo the label "Combo Routing Param", so tag
     * lookups need the tag form. It passes TRADING while combosAndSpreads passes FINANCIAL_DATA,
     * though both share a topic.
     */
    public static final FeatureKey comboRoutingParams                 = new FeatureKey("Combo Routing Param",
                                                                                       "Combo_Routing_Settings",
                                                                                       null,
                                                                                       "usersguidebook_specializedorderentry_combotrader_htm",
                                                                                       ApplicationMode.TRADING);
    /**
     * Icon head for the market-data chains. Every array whose name begins with marketData, except
     * marketDataMarketDepthChartPath, holds it at index 0.
     */
    public static final FeatureKey marketDataTools                    = new FeatureKey("Market Data Tools",
                                                                                       "Market_Data_Tools",
                                                                                       ImageCatalog.MARKET_DATA_TOOLS_ICON,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * DEEP_BOOK aliases this object. It appears in marketDataMarketDepthPath,
     * marketDataMarketDepthChartPath and marketDepthIntegratedPath, so three arrays and one alias
     * share it.
     */
    public static final FeatureKey marketDepth                        = new FeatureKey("Market Depth Open Book Level II",
                                                                                       "Market_Depth__Open_Book__Level_II_",
                                                                                       null,
                                                                                       "usersguidebook_specializedorderentry_aggregated_market_depth_window_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);

    /** Market data tools */
    public static final FeatureKey arbitrageMeter                     = new FeatureKey("Arbitrage Meter",
                                                                                       ActionTags.ARBITRAGE_METER.key(),
                                                                                       null,
                                                                                       "usersguidebook_priceriskanalytics_index_arbitrage_meter_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Leaf of marketDataEsignalPath. It carries no topic.
     */
    public static final FeatureKey esignalMarketData                  = new FeatureKey("eSignal Market Data",
                                                                                       "Esignal_market_data",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Leaf of marketDataQuickEntryPath, directly under marketDataTools.
     */
    public static final FeatureKey quickStockEntry                    = new FeatureKey("Quick Stock Entry",
                                                                                       "Quick_Stock_Entry",
                                                                                       null,
                                                                                       "usersguidebook_thetradingwindow_enable_quick_stock_entry_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * The tag comes from ActionTags.RFQ. autohideRfq passes the same tag but with TRADING, while
     * this key passes no mode.
     */
    public static final FeatureKey rfq                                = new FeatureKey("RFQ",
                                                                                       ActionTags.RFQ.key(),
                                                                                       null,
                                                                                       "usersguidebook_menus_right_click_on_a_market_data_line_htm");
    /**
     * The tag "Bond_Columns" differs from the label "Bonds". The topic is the market-data-columns
     * page shared with the exchange columns.
     */
    public static final FeatureKey bonds                              = new FeatureKey("Bonds",
                                                                                       "Bond_Columns",
                                                                                       null,
                                                                                       "usersguidebook_configuretws_market_data_columns_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Second-level group under marketDataTools. The bid and ask exchange columns and the option
     * model column sit at index 2 beneath it, and greeks adds one more level for the four Greek
     * columns.
     */
    public static final FeatureKey optionColumns                      = new FeatureKey("Option Columns",
                                                                                       "Option_Columns",
                                                                                       null,
                                                                                       "usersguidebook_priceriskanalytics_intro_to_model_navigator_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Leaf of marketDataOptionModelPath. It shares its topic with optionColumns and optionModeler.
     */
    public static final FeatureKey optionModelColumn                  = new FeatureKey("Option Model column",
                                                                                       "Option_Model_column",
                                                                                       null,
                                                                                       "usersguidebook_priceriskanalytics_intro_to_model_navigator_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Leaf of marketDataBidExchangePath: marketDataTools, optionColumns, bidExchangeColumn.
     */
    public static final FeatureKey bidExchangeColumn                  = new FeatureKey("Bid Exchange column",
                                                                                       "Bid_Exchange_column",
                                                                                       null,
                                                                                       "usersguidebook_configuretws_market_data_columns_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Leaf of marketDataAskExchangePath. It has the same three-level form and topic as
     * bidExchangeColumn.
     */
    public static final FeatureKey askExchangeColumn                  = new FeatureKey("Ask Exchange column",
                                                                                       "Ask_Exchange_column",
                                                                                       null,
                                                                                       "usersguidebook_configuretws_market_data_columns_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Third-level group under optionColumns. The Greek paths are four elements long: for example
     * marketDataGreekDeltaPath is marketDataTools, optionColumns, greeks, greekDeltaColumn.
     */
    public static final FeatureKey greeks                             = new FeatureKey("Greeks",
                                                                                       "Greeks",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * The four Greek column keys share one topic string, so each opens the same page.
     */
    public static final FeatureKey greekDeltaColumn                   = new FeatureKey("Greek delta column",
                                                                                       "Greek_delta_column",
                                                                                       null,
                                                                                       "usersguidebook_specializedorderentry_using_the_optiontrader_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Leaf at index 3 of marketDataGreekGammaPath.
     */
    public static final FeatureKey greekGammaColumn                   = new FeatureKey("Greek gamma column",
                                                                                       "Greek_gamma_column",
                                                                                       null,
                                                                                       "usersguidebook_specializedorderentry_using_the_optiontrader_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Leaf at index 3 of marketDataGreekVegaPath.
     */
    public static final FeatureKey greekVegaColumn                    = new FeatureKey("Greek vega column",
                                                                                       "Greek_vega_column",
                                                                                       null,
                                                                                       "usersguidebook_specializedorderentry_using_the_optiontrader_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Leaf at index 3 of marketDataGreekThetaPath. That array is indented differently from its
     * neighbours but has the same shape.
     */
    public static final FeatureKey greekThetaColumn                   = new FeatureKey("Greek theta column",
                                                                                       "Greek_theta_column",
                                                                                       null,
                                                                                       "usersguidebook_specializedorderentry_using_the_optiontrader_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Icon head for the fundamental-analysis chains. Every array whose name begins with
     * fundamental holds it at index 0, and so does excelFormatPath.
     */
    public static final FeatureKey fundamentalAnalysis                = new FeatureKey("Fundamental Analysis",
                                                                                       "Fundamental_Analysis",
                                                                                       ImageCatalog.FUNDAMENTAL_ANALYSIS_ICON,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * The tag comes from ActionTags.EARNING_ESTIMATE. Leaf of fundamentalEarningsPath.
     */
    public static final FeatureKey earningEstimate                    = new FeatureKey("Earning Estimate",
                                                                                       ActionTags.EARNING_ESTIMATE.key(),
                                                                                       null,
                                                                                       "usersguidebook_fundamentalanalytics_earnings_estimates_htm_ix_earnings_estimates",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Leaf of fundamentalAnalystPath.
     */
    public static final FeatureKey analystInformation                 = new FeatureKey("Analyst Information",
                                                                                       "Analyst_Information",
                                                                                       null,
                                                                                       "usersguidebook_fundamentalanalytics_analyst_information_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Leaf of fundamentalProfilePath.
     */
    public static final FeatureKey companyProfile                     = new FeatureKey("Company Profile",
                                                                                       "Company_Profile",
                                                                                       null,
                                                                                       "usersguidebook_fundamentalanalytics_company_profile_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Leaf of fundamentalFinancialsPath.
     */
    public static final FeatureKey financials                         = new FeatureKey("Financials",
                                                                                       "Financials",
                                                                                       null,
                                                                                       "usersguidebook_fundamentalanalytics_company_financials_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Leaf of fundamentalInsiderPath.
     */
    public static final FeatureKey insiderTrading                     = new FeatureKey("Insider Trading",
                                                                                       "Insider_Trading",
                                                                                       null,
                                                                                       "usersguidebook_fundamentalanalytics_insider_trading_information_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * CHART_NEWS aliases this object. Leaf of fundamentalNewsPath.
     */
    public static final FeatureKey newsAndResearch                    = new FeatureKey("News and Research",
                                                                                       "News_and_Research",
                                                                                       null,
                                                                                       "usersguidebook_fundamentalanalytics_news_and_commentary_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Leaf of fundamentalSecPath.
     */
    public static final FeatureKey secFilings                         = new FeatureKey("SEC Filings",
                                                                                       "SEC_Filings",
                                                                                       null,
                                                                                       "usersguidebook_fundamentalanalytics_sec_filings_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * No array lists this key; newsAndResearch is the one placed under fundamentalAnalysis.
     */
    public static final FeatureKey news                               = new FeatureKey("News",
                                                                                       "News",
                                                                                       null,
                                                                                       "usersguidebook_fundamentalanalytics_streaming_news_feeds_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Icon head for the technical-analysis chains: technicalChartsPath, technicalHistoricalPath,
     * technicalTimeSalesPath and technicalScannerPath.
     */
    public static final FeatureKey technicalAnalysis                  = new FeatureKey("Technical Analysis",
                                                                                       "Technical_Analysis",
                                                                                       ImageCatalog.TECHNICAL_ANALYSIS_ICON,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Leaf of technicalScannerPath.
     */
    public static final FeatureKey marketScanner                      = new FeatureKey("Market Scanner",
                                                                                       "Market_Scanner",
                                                                                       null,
                                                                                       "usersguidebook_technicalanalytics_create_a_market_scanner_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * The topic names a fundamental-analytics page, but technicalHistoricalPath places the key
     * under technicalAnalysis.
     */
    public static final FeatureKey historicalCharts                   = new FeatureKey("Historical Charts",
                                                                                       "Historical_Charts",
                                                                                       null,
                                                                                       "usersguidebook_fundamentalanalytics_historical_charts_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * The label uses underscores like the tag. timeSales aliases this object. It appears in
     * technicalTimeSalesPath and marketDataMarketDepthChartPath.
     */
    public static final FeatureKey timeAndSales                       = new FeatureKey("Time_and_sales",
                                                                                       "Time_and_sales",
                                                                                       null,
                                                                                       "usersguidebook_technicalanalytics_time_and_sales_data_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * The label puts "Show" last ("Real time Charts Show") while the tag puts it first. Leaf of
     * technicalChartsPath.
     */
    public static final FeatureKey showRealTimeCharts                 = new FeatureKey("Real time Charts Show",
                                                                                       "Show_Real_time_Charts",
                                                                                       null,
                                                                                       "usersguidebook_technicalanalytics_create_a_real-time_chart_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * No array lists this key. Its tag says "Chart_Window" in the singular while its label says
     * "Charts Window". It shares its topic with showRealTimeCharts and chartTrader.
     */
    public static final FeatureKey addToRealTimeChartsWindow          = new FeatureKey("Add to Real time Charts Window",
                                                                                       "Add_to_Real_time_Chart_Window",
                                                                                       null,
                                                                                       "usersguidebook_technicalanalytics_create_a_real-time_chart_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);

    /**
     * Icon head for the risk chains. Like orderManagement, and unlike the other icon heads, it
     * passes no ApplicationMode.
     */
    public static final FeatureKey riskManagementTools                = new FeatureKey("Risk Management Tools",
                                                                                       "Risk_Management_Tools",
                                                                                       ImageCatalog.RISK_MANAGEMENT_TOOLS_ICON,
                                                                                       null);
    /**
     * Leaf of riskPortfolioPath, and the middle element of optionModelPath, between
     * optionAnalytics and optionModeler.
     */
    public static final FeatureKey portfolioAnalytics                 = new FeatureKey("Portfolio Analytics",
                                                                                       "Portfolio_Analytics",
                                                                                       null,
                                                                                       "usersguidebook_priceriskanalytics_intro_to_ib_risk_navigatorsm_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Placed by greekPortfolioPath under orderEntryTools, not under riskManagementTools.
     */
    public static final FeatureKey greekPortfolio                     = new FeatureKey("Greek Portfolio",
                                                                                       "Greek_Portfolio",
                                                                                       null,
                                                                                       "usersguidebook_algos_option_portfolio_htm");
    /**
     * Leaf of riskOptionAnalyticsPath, and element 0 of optionModelPath.
     */
    public static final FeatureKey optionAnalytics                    = new FeatureKey("Option Analytics",
                                                                                       "Option_Analytics",
                                                                                       null,
                                                                                       "usersguidebook_priceriskanalytics_intro_to_option_analytics_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * No array lists this key, and it carries no topic.
     */
    public static final FeatureKey pricePdfTool                       = new FeatureKey("Price PDF Tool",
                                                                                       "Price_PDF_Tool",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * The tag "Edit_Model" does not echo the label. It is the leaf of both riskAnalyticsPath and
     * optionModelPath, so two chains end at this one object.
     */
    public static final FeatureKey optionModeler                      = new FeatureKey("Option Modeler",
                                                                                       "Edit_Model",
                                                                                       null,
                                                                                       "usersguidebook_priceriskanalytics_intro_to_model_navigator_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Leaf of riskWhatIfPath. Its topic is a real-time-activity-monitoring page.
     */
    public static final FeatureKey whatIfCheckMargin                  = new FeatureKey("What if Check Margin feature",
                                                                                       "What_if_Check_Margin_feature",
                                                                                       null,
                                                                                       "usersguidebook_realtimeactivitymonitoring_real_time_margin_monitoring_htm");
    /**
     * Leaf of riskCheckPath, with no topic.
     */
    public static final FeatureKey checkRiskFeature                   = new FeatureKey("Check Risk feature",
                                                                                       "Check_Risk_feature",
                                                                                       null,
                                                                                       null);
    /**
     * Field name valueAtRisk, with label and tag both "VAR". Leaf of riskVarPath.
     */
    public static final FeatureKey valueAtRisk                        = new FeatureKey("VAR",
                                                                                       "VAR",
                                                                                       null,
                                                                                       "usersguidebook_priceriskanalytics_value_at_risk_report_htm");
    /**
     * Icon head for the real-time activity chains: alarms, alerts, the trader dashboard, the
     * moving-average column and the plColumns group.
     */
    public static final FeatureKey realTimeActivityMonitoring         = new FeatureKey("Real time Activity Monitoring",
                                                                                       "Real_time_Activity_Monitoring",
                                                                                       ImageCatalog.ACTIVITY_MONITORING_ICON,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Leaf of realTimeAlertsPath.
     */
    public static final FeatureKey alerts                             = new FeatureKey("Alerts",
                                                                                       "Alerts",
                                                                                       null,
                                                                                       "usersguidebook_realtimeactivitymonitoring_alerts_and_notifications_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Leaf of realTimeAlarmsPath.
     */
    public static final FeatureKey alarms                             = new FeatureKey("Alarms",
                                                                                       "Alarms",
                                                                                       null,
                                                                                       "usersguidebook_realtimeactivitymonitoring_set_price_movement_alarms_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Second-level group under realTimeActivityMonitoring for five columns: averageCostColumn,
     * positionValueColumn, profitAndLossColumn, unrealizedPnlColumn and plColumnsOnAccountWindow,
     * each at index 2 of its path.
     */
    public static final FeatureKey plColumns                          = new FeatureKey("P L Columns",
                                                                                       "P_L_Columns",
                                                                                       null,
                                                                                       "usersguidebook_realtimeactivitymonitoring_profit_and_loss_htm");
    /**
     * Leaf of realTimePlPath.
     */
    public static final FeatureKey profitAndLossColumn                = new FeatureKey("Profit and Loss column",
                                                                                       "Profit_and_Loss_column",
                                                                                       null,
                                                                                       "usersguidebook_realtimeactivitymonitoring_profit_and_loss_htm");
    /**
     * The tag says "Average_price_column" although the label and field say cost, so a tag lookup
     * needs the price form.
     */
    public static final FeatureKey averageCostColumn                  = new FeatureKey("Average cost column",
                                                                                       "Average_price_column",
                                                                                       null,
                                                                                       "usersguidebook_realtimeactivitymonitoring_profit_and_loss_htm");
    /**
     * Its topic is the market-data-columns page, unlike the profit-and-loss topic used by the
     * other plColumns leaves.
     */
    public static final FeatureKey positionValueColumn                = new FeatureKey("Position Value column",
                                                                                       "Position_Value_column",
                                                                                       null,
                                                                                       "usersguidebook_configuretws_market_data_columns_htm");
    /**
     * Leaf of realTimeUnrealizedPath.
     */
    public static final FeatureKey unrealizedPnlColumn                = new FeatureKey("Unrealized pnl column",
                                                                                       "Unrealized_pnl_column",
                                                                                       null,
                                                                                       "usersguidebook_realtimeactivitymonitoring_profit_and_loss_htm");
    /**
     * Leaf of realTimeAccountPath, whose initializer uses shorter indentation but the same
     * three-level form.
     */
    public static final FeatureKey plColumnsOnAccountWindow           = new FeatureKey("P L columns on account window",
                                                                                       "P_L_columns_on_account_window",
                                                                                       null,
                                                                                       "usersguidebook_realtimeactivitymonitoring_view_portfolio_values_htm");
    /**
     * The only key that has both an ImageCatalog icon and a topic; the other seven icon keys pass
     * a null topic. It is the head of workspacePath.
     */
    public static final FeatureKey workspaceConfiguration             = new FeatureKey("Workspace Configuration",
                                                                                       "Workspace_Configuration",
                                                                                       ImageCatalog.WORKSPACE_CONFIGURATION_ICON,
                                                                                       "usersguidebook_configuretws_managing_workspaces_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * In two places: as the leaf of workspacePath and as a member of directedEntrySet. Both hold
     * this same object.
     */
    public static final FeatureKey workspaceManager                   = new FeatureKey("Workspace Manager",
                                                                                       "Workspace_Manager",
                                                                                       null,
                                                                                       "usersguidebook_configuretws_managing_workspaces_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Empty tag and no topic. No array lists it.
     */
    public static final FeatureKey trailingKey                        = new FeatureKey("Trailing Key",
                                                                                       "",
                                                                                       null,
                                                                                       null);
    /**
     * The tag "MIT_Order_Type" does not echo the label. It sits under market in
     * marketIfTouchedPath, and in the flat lists mitLitTrailingPath and stopTrailingMitLitPath.
     */
    public static final FeatureKey marketIfTouched                    = new FeatureKey("Market If Touched",
                                                                                       "MIT_Order_Type",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_market_if_touched_htm");
    /**
     * The tag "LIT_Order_Type" does not echo the label. It sits under limit in limitIfTouchedPath,
     * and in mitLitTrailingPath and stopTrailingMitLitPath.
     */
    public static final FeatureKey limitIfTouched                     = new FeatureKey("Limit If Touched",
                                                                                       "LIT_Order_Type",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_limit_if_touched_htm");
    /**
     * Label and tag are the same topic-shaped string, while the topic slot itself is null. No
     * array lists it.
     */
    public static final FeatureKey volatilityTradingHelp              = new FeatureKey("usersguidebook_specializedorderentry_volatility_trading_htm",
                                                                                       "usersguidebook_specializedorderentry_volatility_trading_htm",
                                                                                       null,
                                                                                       null);
    /**
     * Built the same way as volatilityTradingHelp: label and tag carry the combotrader page name
     * that combosAndSpreads and comboRoutingParams pass as their topic.
     */
    public static final FeatureKey comboTraderHelp                    = new FeatureKey("usersguidebook_specializedorderentry_combotrader_htm",
                                                                                       "usersguidebook_specializedorderentry_combotrader_htm",
                                                                                       null,
                                                                                       null);
    /**
     * The tag "AuctionColumns" does not echo the label "ArcaAuction". Leaf of marketDataArcaPath.
     */
    public static final FeatureKey arcaAuction                        = new FeatureKey("ArcaAuction",
                                                                                       "AuctionColumns",
                                                                                       null,
                                                                                       null);
    /**
     * The tag comes from ActionTags.TRADER_DASHBOARD, and the key passes TRADING. Leaf of
     * realTimeDashboardPath.
     */
    public static final FeatureKey traderDashboard                    = new FeatureKey("Trader Dashboard",
                                                                                       ActionTags.TRADER_DASHBOARD.key(),
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.TRADING);
    /**
     * A member of directedEntrySet and the leaf of marketDataDirectedPath.
     */
    public static final FeatureKey directedOrders                     = new FeatureKey("Directed Orders",
                                                                                       ActionTags.DIRECTED_ORDERS.key(),
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * A member of directedEntrySet. It is the leaf of marketDataComboPath, despite that array's
     * name.
     */
    public static final FeatureKey showNonMatchingSymbols             = new FeatureKey("Show Non-matching Symbols",
                                                                                       ActionTags.SHOW_NON_MATCHING_SYMBOLS.key(),
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * A member of directedEntrySet and the leaf of marketDataComboSymbolsPath.
     */
    public static final FeatureKey showNonMatchingComboSymbols        = new FeatureKey("Show Non-matching combo Symbols",
                                                                                       ActionTags.SHOW_NON_MATCHING_COMBO_SYMBOLS.key(),
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * A member of directedEntrySet and the leaf of marketDataNonMatchingDirectedPath.
     */
    public static final FeatureKey showNonMatchingDirectedSymbols     = new FeatureKey("Show Non-matching directed Symbols",
                                                                                       ActionTags.SHOW_NON_MATCHING_DIRECTED_SYMBOLS.key(),
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * FUNDAMENTALS aliases this object. autohideCompanyFundamentals passes the same
     * ActionTags.FUNDAMENTALS tag as a separate object.
     */
    public static final FeatureKey fundamentals                       = new FeatureKey("Fundamentals",
                                                                                       ActionTags.FUNDAMENTALS.key(),
                                                                                       null,
                                                                                       "usersguidebook_fundamentalanalytics_reuters_fundamentals_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * The label "ExcelFormat" differs from the longer tag. excelFormatPath places it under
     * fundamentalAnalysis; legacyExcelExport is an unrelated key with its own tag.
     */
    public static final FeatureKey excelFormat                        = new FeatureKey("ExcelFormat",
                                                                                       "Export_Page_in_Legacy_Excel_Format",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * ORDER_DEFAULTS aliases this object. presetsPath places it directly under orderManagement,
     * with no second-level group.
     */
    public static final FeatureKey orderPresets                       = new FeatureKey("Presets",
                                                                                       ActionTags.PRESETS.key(),
                                                                                       null,
                                                                                       "usersguidebook_configuretws_configure_order_presets_htm");

    /**
     * Leaf of postOnlyPath, under orderAttributes.
     */
    public static final FeatureKey postOnly                           = new FeatureKey("PostOnly",
                                                                                       "PostOnly",
                                                                                       null,
                                                                                       null);
    /**
     * The tag comes from ActionTags.INDICATIVE_ORDER. Leaf of indicativeOrderPath.
     */
    public static final FeatureKey indicativeOrder                    = new FeatureKey("IndicativeOrder",
                                                                                       ActionTags.INDICATIVE_ORDER.key(),
                                                                                       null,
                                                                                       null);
    /**
     * Leaf of blotterCrossOrdersPath, under orderEntryTools.
     */
    public static final FeatureKey blotterCrossOrders                 = new FeatureKey("Blotter Cross Orders",
                                                                                       "Blotter_Cross_Orders",
                                                                                       null,
                                                                                       null);
    /**
     * One of two keys whose topic comes from HelpTopics.topicId() rather than a literal string;
     * yieldOptimizer is the other.
     */
    public static final FeatureKey stockLoanBorrow                    = new FeatureKey("StockLoanBorrow",
                                                                                       ActionTags.STOCK_LOAN_BORROW.key(),
                                                                                       null,
                                                                                       HelpTopics.STOCK_LOAN_BORROW.topicId());
    /**
     * Like stockLoanBorrow, it takes its topic from HelpTopics. Leaf of yieldOptimizerPath.
     */
    public static final FeatureKey yieldOptimizer                     = new FeatureKey("YieldOptimizer",
                                                                                       ActionTags.YIELD_OPTIMIZER.key(),
                                                                                       null,
                                                                                       HelpTopics.YIELD_OPTIMIZER.topicId());
    /**
     * Leaf of betaHedgePath, a member of hedgePath, and a member of volatilityHedgePath.
     */
    public static final FeatureKey betaHedge                          = new FeatureKey("BetaHedge",
                                                                                       ActionTags.BETA_HEDGE.key(),
                                                                                       null,
                                                                                       null);
    /**
     * Leaf of forexHedgePath, a member of hedgePath, and a member of volatilityHedgePath.
     */
    public static final FeatureKey forexHedge                         = new FeatureKey("ForexHedge",
                                                                                       ActionTags.FOREX_HEDGE.key(),
                                                                                       null,
                                                                                       null);
    /**
     * Leaf of pairTradePath, a member of hedgePath, and a member of volatilityHedgePath.
     */
    public static final FeatureKey pairTrade                          = new FeatureKey("PairTrade",
                                                                                       ActionTags.PAIR_TRADE.key(),
                                                                                       null,
                                                                                       null);
    /**
     * Uses the six-argument constructor with false then true, the opposite pair to
     * optionsExercise; its fourth argument does not follow the usersguidebook_ form.
     */
    public static final FeatureKey acceptLargeSize                    = new FeatureKey("AcceptLargeSize",
                                                                                       ActionTags.ACCEPT_LARGE_SIZE.key(),
                                                                                       null,
                                                                                       "FC_LARGESIZE",
                                                                                       false,
                                                                                       true);
    /**
     * The tag comes from ActionTags.CALENDAR, and autohideEventCalendar passes the same tag. Leaf
     * of fundamentalCompanyCalendarPath.
     */
    public static final FeatureKey companyCalendar                    = new FeatureKey("CompanyCalendar",
                                                                                       ActionTags.CALENDAR.key(),
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Leaf of marketDataDmmPath. It passes no mode, while companyCalendar passes FINANCIAL_DATA.
     */
    public static final FeatureKey dmm                                = new FeatureKey("DMM",
                                                                                       ActionTags.CALENDAR.key(),
                                                                                       null,
                                                                                       null);
    /** Directed feature group */
    public static final HashSet directedEntrySet                      = new HashSet<>(Arrays.asList(workspaceManager,
                                                                                                                      directedOrders,
                                                                                                                      showNonMatchingSymbols,
                                                                                                                      showNonMatchingComboSymbols,
                                                                                                                      showNonMatchingDirectedSymbols));
    /**
     * Declared after directedEntrySet but before stopWithProtectionPath and stopLimitTrailingPath,
     * which both reference it, so the order of initialization still holds.
     */
    public static final FeatureKey stopWithProtection                 = new FeatureKey("Stop With Protection",
                                                                                       "Stop_With_Protection",
                                                                                       null,
                                                                                       "usersguidebook_ordertypes_stop_with_protection_htm");
    /**
     * The tag comes from ActionTags.INTEGRATED_TICKET, and autohideIsw passes the same tag. It is
     * the leaf of basketIntegratedPath and element 0 of marketDepthIntegratedPath.
     */
    public static final FeatureKey integratedTicket                   = new FeatureKey("IntegratedTicket",
                                                                                       ActionTags.INTEGRATED_TICKET.key(),
                                                                                       null,
                                                                                       "usersguidebook_configuretws_managing_workspaces_htm");

    /**
     * Empty tag and no topic, with FINANCIAL_DATA. technicalIndicators does not list this key.
     */
    public static final FeatureKey indicators                         = new FeatureKey("Indicators",
                                                                                       "",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * No array lists this key.
     */
    public static final FeatureKey overlayed                          = new FeatureKey("Overlayed",
                                                                                       "Overlayed",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * No array lists this key. Its tag is "Non_overlayed", with the o in lower case.
     */
    public static final FeatureKey nonOverlayed                       = new FeatureKey("Non overlayed",
                                                                                       "Non_overlayed",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);

    /**
     * The indicator keys from here to williamsOscillator pass FINANCIAL_DATA. Most carry a
     * technical-analytics topic page; commodityChannelIndex, cmf, mfi and
     * accumulationDistributionLine pass null.
     */
    public static final FeatureKey adxDmi                             = new FeatureKey("ADX DMI",
                                                                                       "ADX_DMI",
                                                                                       null,
                                                                                       "usersguidebook_technicalanalytics_apply_adx_dmi_indicator_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Third entry of technicalIndicators.
     */
    public static final FeatureKey averageTrueRange                   = new FeatureKey("Average True Range",
                                                                                       "Average_True_Range",
                                                                                       null,
                                                                                       "usersguidebook_technicalanalytics_apply_an_average_true_range_indicator_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Fourth entry of technicalIndicators.
     */
    public static final FeatureKey bollingerBands                     = new FeatureKey("Bollinger Bands",
                                                                                       "Bollinger_Bands",
                                                                                       null,
                                                                                       "usersguidebook_technicalanalytics_apply_bollinger_band_indicator_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Passes no topic. technicalIndicators lists it last, after a blank line, outside the
     * alphabetical order of the other twenty.
     */
    public static final FeatureKey commodityChannelIndex              = new FeatureKey("Commodity Channel Index",
                                                                                       "Commodity_Channel_Index",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Sixth entry of technicalIndicators.
     */
    public static final FeatureKey envelope                           = new FeatureKey("Envelope",
                                                                                       "Envelope",
                                                                                       null,
                                                                                       "usersguidebook_technicalanalytics_apply_envelope_indicator_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Seventh entry of technicalIndicators.
     */
    public static final FeatureKey exponentialMovingAverage           = new FeatureKey("Exponential Moving Average",
                                                                                       "Exponential_Moving_Average",
                                                                                       null,
                                                                                       "usersguidebook_technicalanalytics_apply_exponential_moving_average_indicator_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    public static final FeatureKey keltnerChannel                     = new FeatureKey("Keltner Channel",
                                                                                       "Keltner_Channel",
                                                                                       null,
                                                                                       "usersguidebook_technicalanalytics_apply_a_keltner_channel_indicator_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Eighth entry of technicalIndicators.
     */
    public static final FeatureKey macd                               = new FeatureKey("MACD",
                                                                                       "MACD",
                                                                                       null,
                                                                                       "usersguidebook_technicalanalytics_apply_macd_indicator_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Tenth entry of technicalIndicators.
     */
    public static final FeatureKey momentum                           = new FeatureKey("Momentum",
                                                                                       "Momentum",
                                                                                       null,
                                                                                       "usersguidebook_technicalanalytics_apply_a_momentum_indicator_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Eleventh entry of technicalIndicators.
     */
    public static final FeatureKey obv                                = new FeatureKey("OBV",
                                                                                       "OBV",
                                                                                       null,
                                                                                       "usersguidebook_technicalanalytics_apply_an_on_balance_volume_indicator_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * One of four indicator keys with a null topic. Fifth entry of technicalIndicators.
     */
    public static final FeatureKey cmf                                = new FeatureKey("CMF",
                                                                                       "CMF",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Null topic like cmf. Ninth entry of technicalIndicators.
     */
    public static final FeatureKey mfi                                = new FeatureKey("MFI",
                                                                                       "MFI",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * The label has a slash, which the tag turns into an underscore. First entry of
     * technicalIndicators.
     */
    public static final FeatureKey accumulationDistributionLine       = new FeatureKey("Accumulation/Distribution Line",
                                                                                       "Accumulation_Distribution_Line",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Twelfth entry of technicalIndicators.
     */
    public static final FeatureKey parabolicSar                       = new FeatureKey("Parabolic SAR",
                                                                                       "Parabolic_SAR",
                                                                                       null,
                                                                                       "usersguidebook_technicalanalytics_apply_parabolic_sar_indicator_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * The tag writes "points" in lower case, while the label capitalises it.
     */
    public static final FeatureKey pivotPoints                        = new FeatureKey("Pivot Points",
                                                                                       "Pivot_points",
                                                                                       null,
                                                                                       "usersguidebook_technicalanalytics_pivot_points_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Fourteenth entry of technicalIndicators.
     */
    public static final FeatureKey rateOfChange                       = new FeatureKey("Rate of Change",
                                                                                       "Rate_of_Change",
                                                                                       null,
                                                                                       "usersguidebook_technicalanalytics_apply_rate_of_change_indicator_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Fifteenth entry of technicalIndicators.
     */
    public static final FeatureKey rsi                                = new FeatureKey("RSI",
                                                                                       "RSI",
                                                                                       null,
                                                                                       "usersguidebook_technicalanalytics_apply_a_relative_strength_indicator_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Sixteenth entry of technicalIndicators.
     */
    public static final FeatureKey simpleMovingAverage                = new FeatureKey("Simple Moving Average",
                                                                                       "Simple_Moving_Average",
                                                                                       null,
                                                                                       "usersguidebook_technicalanalytics_apply_simple_moving_average_indicator_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Seventeenth entry of technicalIndicators.
     */
    public static final FeatureKey stochasticOscillator               = new FeatureKey("Stochastic Oscillator",
                                                                                       "Stochastic_Oscillator",
                                                                                       null,
                                                                                       "usersguidebook_technicalanalytics_apply_a_stochastic_oscillator_indicator_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Eighteenth entry of technicalIndicators.
     */
    public static final FeatureKey ultimateOscillator                 = new FeatureKey("Ultimate Oscillator",
                                                                                       "Ultimate_Oscillator",
                                                                                       null,
                                                                                       "usersguidebook_technicalanalytics_apply_an_ultimate_oscillator_indicator_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Nineteenth entry; label and tag both write "average" in lower case.
     */
    public static final FeatureKey weightedMovingAverage              = new FeatureKey("Weighted Moving average",
                                                                                       "Weighted_Moving_average",
                                                                                       null,
                                                                                       "usersguidebook_technicalanalytics_apply_weighted_moving_average_indicator_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Twentieth entry, the last in alphabetical order before commodityChannelIndex.
     */
    public static final FeatureKey williamsOscillator                 = new FeatureKey("Williams Oscillator",
                                                                                       "Williams_Oscillator",
                                                                                       null,
                                                                                       "usersguidebook_technicalanalytics_apply_a_williams_oscillator_indicator_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);

    /**
     * No array lists this key. autohideTopicChooser is a separate object built from
     * ActionTags.TOPIC_CHOOSER.
     */
    public static final FeatureKey topicChooser                       = new FeatureKey("Topic Chooser",
                                                                                       "Topic_Chooser",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Leaf of accountModelsPath, which is only two elements long because it uses no second-level
     * group.
     */
    public static final FeatureKey accountModels                      = new FeatureKey("Account Models",
                                                                                       "Account_Models",
                                                                                       null,
                                                                                       null);

    /**
     * The tag "Market_Data" is shorter than the label. No array lists it.
     */
    public static final FeatureKey marketDataMenuTools                = new FeatureKey("Market Data Menu Tools",
                                                                                       "Market_Data",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * A different object from treportTrade below. Neither is nested under the other, and only
     * treportTrade appears in any array.
     */
    public static final FeatureKey reportTrade                        = new FeatureKey("Report Trade",
                                                                                       "Report_Trade",
                                                                                       null,
                                                                                       null);
    /**
     * No array lists this key.
     */
    public static final FeatureKey deepData                           = new FeatureKey("Deep Data",
                                                                                       "Deep_Data",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Passes TRADING. It is the sole entry of brokerageIbisPath.
     */
    public static final FeatureKey brokerageIbis                      = new FeatureKey("Brokerage IBIS",
                                                                                       "Brokerage_IBIS",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.TRADING);
    /**
     * Passes TRADING. No array lists it.
     */
    public static final FeatureKey assetGrouping                      = new FeatureKey("Asset Grouping",
                                                                                       "Asset_Grouping",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.TRADING);
    // Trader tools
    public static final FeatureKey fxTrader                           = new FeatureKey("FX Trader",
                                                                                       "FX_Trader",
                                                                                       null,
                                                                                       "usersguidebook_specializedorderentry_fxtrader_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * In three arrays: blotterPath as its leaf, trailingBracketPath as element 0, and
     * blotterReportPath as element 0.
     */
    public static final FeatureKey blotter                            = new FeatureKey("Blotter",
                                                                                       "Blotter",
                                                                                       null,
                                                                                       null);
    /**
     * Leaf of treportTradePath, and the second entry of blotterReportPath.
     */
    public static final FeatureKey treportTrade                       = new FeatureKey("TReport Trade",
                                                                                       "TReport_Trade",
                                                                                       null,
                                                                                       null);
    /**
     * BOOK_TRADER aliases this object. Leaf of bookTraderPath.
     */
    public static final FeatureKey bookTrader                         = new FeatureKey("Book Trader",
                                                                                       "Book_Trader",
                                                                                       null,
                                                                                       "usersguidebook_specializedorderentry_booktrader_htm");
    /**
     * Its topic is an algos page. Leaf of algoTraderPath under orderEntryTools.
     */
    public static final FeatureKey algoTrader                         = new FeatureKey("Algo Trader",
                                                                                       "Algo_Trader",
                                                                                       null,
                                                                                       "usersguidebook_algos_accumulate_distribute_htm");
    /**
     * Passes FINANCIAL_DATA, unlike most orderEntryTools leaves, which pass no mode.
     */
    public static final FeatureKey optionTrader                       = new FeatureKey("Option Trader",
                                                                                       "Option_Trader",
                                                                                       null,
                                                                                       "usersguidebook_specializedorderentry_optiontrader_htm",
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Shares its topic with showRealTimeCharts and addToRealTimeChartsWindow. Leaf of
     * chartTraderPath.
     */
    public static final FeatureKey chartTrader                        = new FeatureKey("Chart Trader",
                                                                                       "Chart_Trader",
                                                                                       null,
                                                                                       "usersguidebook_technicalanalytics_create_a_real-time_chart_htm");
    /**
     * Leaf of rapidOrderEntryPath.
     */
    public static final FeatureKey rapidOrderEntry                    = new FeatureKey("Rapid Order Entry",
                                                                                       "Rapid_Order_Entry",
                                                                                       null,
                                                                                       "usersguidebook_specializedorderentry_rapid_order_entry_htm");
    /**
     * The label and tag both say "Allocation" while the field name does not. Leaf of
     * rebalanceWindowPath.
     */
    public static final FeatureKey rebalanceWindow                    = new FeatureKey("Rebalance Allocation Window",
                                                                                       "Rebalance_Allocation_Window",
                                                                                       null,
                                                                                       "usersguidebook_realtimeactivitymonitoring_the_rebalance_window_htm");
    /**
     * The tag ends in "_Txt", so it does not match the label. Leaf of basketTraderPath.
     */
    public static final FeatureKey basketTrader                       = new FeatureKey("Basket Trader",
                                                                                       "Basket_Trader_Txt",
                                                                                       null,
                                                                                       "usersguidebook_specializedorderentry_baskettrader_htm");
    /**
     * Same "_Txt" tag suffix as basketTrader. Leaf of indexTraderPath.
     */
    public static final FeatureKey indexTrader                        = new FeatureKey("Index Trader",
                                                                                       "Index_Trader_Txt",
                                                                                       null,
                                                                                       "usersguidebook_specializedorderentry_indextrader_htm");
    /**
     * Uses the six-argument constructor with true then false, the reverse of acceptLargeSize.
     */
    public static final FeatureKey optionsExercise                    = new FeatureKey("Options Exercise",
                                                                                       "Options_Exercise",
                                                                                       null,
                                                                                       "usersguidebook_exerciseandrollover_exercise_and_rollover_htm",
                                                                                       true,
                                                                                       false);
    /**
     * The field and tag speak of trading by amount, but the array that holds it is named
     * quantityCalculatorPath, matching its topic instead.
     */
    public static final FeatureKey tradingByAmount                    = new FeatureKey("Trading by dollar amount or percentage",
                                                                                       "Trading_by_dollar_amount_or_percentage",
                                                                                       null,
                                                                                       "usersguidebook_specializedorderentry_quantity_calculator_htm");

    // Paths
    public static final FeatureKey[] technicalIndicators              = new FeatureKey[]
                                                                                       {
                                                                                           accumulationDistributionLine,
                                                                                           adxDmi,
                                                                                           averageTrueRange,
                                                                                           bollingerBands,
                                                                                           cmf,
                                                                                           envelope,
                                                                                           exponentialMovingAverage,
                                                                                           macd,
                                                                                           mfi,
                                                                                           momentum,
                                                                                           obv,
                                                                                           parabolicSar,
                                                                                           pivotPoints,
                                                                                           rateOfChange,
                                                                                           rsi,
                                                                                           simpleMovingAverage,
                                                                                           stochasticOscillator,
                                                                                           ultimateOscillator,
                                                                                           weightedMovingAverage,
                                                                                           williamsOscillator,

                                                                                           commodityChannelIndex, };

    /**
     * A root-to-leaf chain of length 4: index 0 orderManagement, 1 complexOrderTypes, 2
     * attachedAutoOrders, 3 bracketOrders. Most arrays below follow the same head-first order.
     */
    public static final FeatureKey[] bracketOrderPath                 = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           complexOrderTypes,
                                                                                           attachedAutoOrders,
                                                                                           bracketOrders };

    /**
     * Three levels: orderManagement, complexOrderTypes, combosAndSpreads.
     */
    public static final FeatureKey[] comboOrderPath                   = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           complexOrderTypes,
                                                                                           combosAndSpreads };

    /**
     * Same first two levels as comboOrderPath but ends in comboRoutingParams, which passes TRADING
     * rather than FINANCIAL_DATA.
     */
    public static final FeatureKey[] comboRoutingPath                 =
                                                                      new FeatureKey[] { orderManagement,
                                                                              complexOrderTypes,
                                                                              comboRoutingParams };

    /**
     * Three levels ending in conditionalOrders.
     */
    public static final FeatureKey[] conditionalOrderPath             =
                                                                      new FeatureKey[] { orderManagement,
                                                                              complexOrderTypes,
                                                                              conditionalOrders };

    /**
     * Three levels ending in ocaOrders.
     */
    public static final FeatureKey[] ocaOrderPath                     = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           complexOrderTypes,
                                                                                           ocaOrders };

    /**
     * Three levels ending in algoOrders.
     */
    public static final FeatureKey[] algoOrderPath                    = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           complexOrderTypes,
                                                                                           algoOrders };

    /**
     * Three levels ending in crossOrders.
     */
    public static final FeatureKey[] crossOrderPath                   = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           complexOrderTypes,
                                                                                           crossOrders };

    /**
     * Two elements only: the leaf sits directly under orderManagement, so index 1 is the leaf, not
     * a group.
     */
    public static final FeatureKey[] accountModelsPath                = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           accountModels };

    /**
     * First of the orderAttributes chains, each three elements long: orderManagement,
     * orderAttributes, then the attribute key at index 2.
     */
    public static final FeatureKey[] allOrNonePath                    = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderAttributes,
                                                                                           allOrNone };

    /**
     * orderAttributes chain ending in blockOrder.
     */
    public static final FeatureKey[] blockOrderPath                   = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderAttributes,
                                                                                           blockOrder };

    /**
     * orderAttributes chain ending in discretionaryAmount.
     */
    public static final FeatureKey[] discretionaryPath                = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderAttributes,
                                                                                           discretionaryAmount };

    /**
     * orderAttributes chain ending in displaySize.
     */
    public static final FeatureKey[] displaySizePath                  = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderAttributes,
                                                                                           displaySize };

    /**
     * orderAttributes chain ending in firmElectronicQuotesOnly.
     */
    public static final FeatureKey[] firmQuotesPath                   = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderAttributes,
                                                                                           firmElectronicQuotesOnly };

    /**
     * orderAttributes chain ending in hidden.
     */
    public static final FeatureKey[] hiddenPath                       = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderAttributes,
                                                                                           hidden };

    /**
     * orderAttributes chain ending in minimumQuantity.
     */
    public static final FeatureKey[] minimumQuantityPath              = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderAttributes,
                                                                                           minimumQuantity };

    /**
     * orderAttributes chain ending in nysePriority. The uneven indentation does not change its
     * contents.
     */
    public static final FeatureKey[] nysePriorityPath         = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderAttributes,
                                                                                              nysePriority };

    /**
     * orderAttributes chain ending in preOpenReRoute.
     */
    public static final FeatureKey[] preOpenPath                      = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderAttributes,
                                                                                           preOpenReRoute };

    /**
     * orderAttributes chain ending in favorPriceImprovements.
     */
    public static final FeatureKey[] favorPriceImprovementsPath       = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderAttributes,
                                                                                           favorPriceImprovements };

    /**
     * orderAttributes chain ending in solicitation.
     */
    public static final FeatureKey[] solicitationPath                 = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderAttributes,
                                                                                           solicitation };

    /**
     * orderAttributes chain ending in sweepToFill.
     */
    public static final FeatureKey[] sweepToFillPath                  = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderAttributes,
                                                                                           sweepToFill };

    public static final FeatureKey[] postOnlyPath                     = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderAttributes,
                                                                                           postOnly };

    /**
     * orderAttributes chain ending in indicativeOrder.
     */
    public static final FeatureKey[] indicativeOrderPath              = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderAttributes,
                                                                                           indicativeOrder };

    /**
     * orderAttributes chain ending in imbalance.
     */
    public static final FeatureKey[] imbalancePath                    = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderAttributes,
                                                                                           imbalance };

    /**
     * First of the orderEntryTools chains, each three elements long with the tool at index 2.
     */
    public static final FeatureKey[] basketTraderPath                 = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderEntryTools,
                                                                                           basketTrader };

    /**
     * orderEntryTools chain ending in indexTrader.
     */
    public static final FeatureKey[] indexTraderPath                  = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderEntryTools,
                                                                                           indexTrader };

    /**
     * orderEntryTools chain ending in blotter.
     */
    public static final FeatureKey[] blotterPath                      = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderEntryTools,
                                                                                           blotter };

    /**
     * orderEntryTools chain ending in treportTrade.
     */
    public static final FeatureKey[] treportTradePath                 = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderEntryTools,
                                                                                           treportTrade };

    /**
     * orderEntryTools chain ending in bookTrader.
     */
    public static final FeatureKey[] bookTraderPath                   = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderEntryTools,
                                                                                           bookTrader };

    /**
     * orderEntryTools chain ending in algoTrader.
     */
    public static final FeatureKey[] algoTraderPath                   = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderEntryTools,
                                                                                           algoTrader };

    /**
     * orderEntryTools chain ending in optionsExercise, one of the two keys built with two
     * booleans.
     */
    public static final FeatureKey[] optionsExercisePath              = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderEntryTools,
                                                                                           optionsExercise };

    /**
     * orderEntryTools chain ending in optionTrader.
     */
    public static final FeatureKey[] optionTraderPath                 = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderEntryTools,
                                                                                           optionTrader };

    /**
     * orderEntryTools chain ending in chartTrader.
     */
    public static final FeatureKey[] chartTraderPath                  = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderEntryTools,
                                                                                           chartTrader };

    /**
     * orderEntryTools chain ending in greekPortfolio, not a risk chain.
     */
    public static final FeatureKey[] greekPortfolioPath               = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderEntryTools,
                                                                                           greekPortfolio };

    /**
     * orderEntryTools chain ending in rapidOrderEntry.
     */
    public static final FeatureKey[] rapidOrderEntryPath              = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderEntryTools,
                                                                                           rapidOrderEntry };

    /**
     * orderEntryTools chain ending in rebalanceWindow.
     */
    public static final FeatureKey[] rebalanceWindowPath              = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderEntryTools,
                                                                                           rebalanceWindow };

    /**
     * orderEntryTools chain ending in scaleTrader, whereas scaleOrdersPath goes through
     * orderTypes.
     */
    public static final FeatureKey[] scaleTraderPath                  = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderEntryTools,
                                                                                           scaleTrader };

    /**
     * orderEntryTools chain ending in tradingByAmount.
     */
    public static final FeatureKey[] quantityCalculatorPath           = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderEntryTools,
                                                                                           tradingByAmount };

    /**
     * orderEntryTools chain ending in stockLoanBorrow.
     */
    public static final FeatureKey[] stockLoanPath                    = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderEntryTools,
                                                                                           stockLoanBorrow };

    /**
     * orderEntryTools chain ending in yieldOptimizer.
     */
    public static final FeatureKey[] yieldOptimizerPath               = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderEntryTools,
                                                                                           yieldOptimizer };

    /**
     * A three-element orderTypes chain with no third-level group: index 2 is the leaf
     * boxAuctionOrders.
     */
    public static final FeatureKey[] boxAuctionPath                   = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderTypes,
                                                                                           boxAuctionOrders };

    /**
     * Four levels: orderManagement, orderTypes, closing, limitOnClose. The leaf is at index 3.
     */
    public static final FeatureKey[] closingLimitPath                 = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderTypes,
                                                                                           closing,
                                                                                           limitOnClose };

    /**
     * Four levels ending in marketOnClose, sharing indexes 0 to 2 with closingLimitPath.
     */
    public static final FeatureKey[] marketOnClosePath                = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderTypes,
                                                                                           closing,
                                                                                           marketOnClose };

    /**
     * Four levels through limit to limitIfTouched.
     */
    public static final FeatureKey[] limitIfTouchedPath               = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderTypes,
                                                                                           limit,
                                                                                           limitIfTouched };

    /**
     * Four levels through market to marketIfTouched.
     */
    public static final FeatureKey[] marketIfTouchedPath              = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderTypes,
                                                                                           market,
                                                                                           marketIfTouched };

    /**
     * Four levels through market to marketToLimitBoxTop.
     */
    public static final FeatureKey[] marketToLimitPath                = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderTypes,
                                                                                           market,
                                                                                           marketToLimitBoxTop };

    /**
     * Four levels through market to marketWithProtection.
     */
    public static final FeatureKey[] marketWithProtectionPath         = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderTypes,
                                                                                           market,
                                                                                           marketWithProtection };

    /**
     * Four levels through peggedOrders to optionRelativeToStock. volatilityPegPath reaches the
     * same leaf by another route.
     */
    public static final FeatureKey[] peggedOptionRelativePath         = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderTypes,
                                                                                           peggedOrders,
                                                                                           optionRelativeToStock };

    /**
     * Four levels through peggedOrders to pegToMarket.
     */
    public static final FeatureKey[] pegToMarketPath                  = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderTypes,
                                                                                           peggedOrders,
                                                                                           pegToMarket };

    /**
     * Four levels through peggedOrders to pegToMidpoint.
     */
    public static final FeatureKey[] pegToMidpointPath                = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderTypes,
                                                                                           peggedOrders,
                                                                                           pegToMidpoint };

    /**
     * Four levels through peggedOrders to relativePeg.
     */
    public static final FeatureKey[] peggedRelativePath               = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderTypes,
                                                                                           peggedOrders,
                                                                                           relativePeg };

    /**
     * Four levels through stopOrders to adjustableStop.
     */
    public static final FeatureKey[] adjustableStopPath               = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderTypes,
                                                                                           stopOrders,
                                                                                           adjustableStop };

    /**
     * Four levels through stopOrders to stop.
     */
    public static final FeatureKey[] stopOrderPath                    = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderTypes,
                                                                                           stopOrders,
                                                                                           stop };

    /**
     * Four levels through stopOrders to trailingStop.
     */
    public static final FeatureKey[] trailingStopPath                 = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderTypes,
                                                                                           stopOrders,
                                                                                           trailingStop };

    /**
     * Four levels through stopOrders to trailingStopLimit.
     */
    public static final FeatureKey[] trailingStopLimitPath            = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderTypes,
                                                                                           stopOrders,
                                                                                           trailingStopLimit };

    /**
     * Four levels through stopOrders to stopLimit. It is declared after the trailing chains, but
     * order among arrays does not matter, since they refer only to keys.
     */
    public static final FeatureKey[] stopLimitPath                    = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderTypes,
                                                                                           stopOrders,
                                                                                           stopLimit };

    /**
     * Four levels through limit to trailingLit, not through stopOrders.
     */
    public static final FeatureKey[] trailingLitPath                  = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderTypes,
                                                                                           limit,
                                                                                           trailingLit };

    /**
     * Four levels through market to trailingMit.
     */
    public static final FeatureKey[] trailingMitPath                  = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderTypes,
                                                                                           market,
                                                                                           trailingMit };

    /**
     * Three levels: the leaf volatilityTrading sits directly under orderTypes.
     */
    public static final FeatureKey[] volatilityTradingPath            = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderTypes,
                                                                                           volatilityTrading };

    /**
     * Three levels ending in scaleOrders.
     */
    public static final FeatureKey[] scaleOrdersPath                  = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderTypes,
                                                                                           scaleOrders };

    /**
     * Three levels ending in vwap.
     */
    public static final FeatureKey[] vwapPath                         = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderTypes,
                                                                                           vwap };

    /**
     * First of nine chains that place timeInForce at index 1, directly under orderManagement.
     */
    public static final FeatureKey[] auctionPath                      = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           timeInForce,
                                                                                           auction };

    /**
     * timeInForce chain ending in fillOrKill.
     */
    public static final FeatureKey[] fillOrKillPath                   = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           timeInForce,
                                                                                           fillOrKill };

    /**
     * timeInForce chain ending in goodAfter.
     */
    public static final FeatureKey[] goodAfterPath                    = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           timeInForce,
                                                                                           goodAfter };

    /**
     * timeInForce chain ending in goodUntil.
     */
    public static final FeatureKey[] goodUntilPath                    = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           timeInForce,
                                                                                           goodUntil };

    /**
     * timeInForce chain ending in immediateOrCancel.
     */
    public static final FeatureKey[] immediateOrCancelPath            = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           timeInForce,
                                                                                           immediateOrCancel };

    /**
     * timeInForce chain ending in opening.
     */
    public static final FeatureKey[] openingPath                      = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           timeInForce,
                                                                                           opening };
    /**
     * timeInForce chain ending in deactivateOnClose.
     */
    public static final FeatureKey[] deactivateOnClosePath   = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           timeInForce,
                                                                                           deactivateOnClose };
    /**
     * timeInForce chain ending in ignoreOpeningAuctionRth.
     */
    public static final FeatureKey[] ignoreOpeningAuctionPath = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           timeInForce,
                                                                                           ignoreOpeningAuctionRth };
    /**
     * timeInForce chain ending in deactivateOrder, the last of the nine.
     */
    public static final FeatureKey[] deactivateOrderPath      = new FeatureKey[]
            {
                    orderManagement,
                    timeInForce,
                    deactivateOrder };

    /**
     * Two elements, with orderPresets directly under orderManagement, as in accountModelsPath.
     */
    public static final FeatureKey[] presetsPath                      = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderPresets };

    /**
     * orderEntryTools chain ending in blotterCrossOrders.
     */
    public static final FeatureKey[] blotterCrossOrdersPath           = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderEntryTools,
                                                                                           blotterCrossOrders };

    /**
     * Four levels: orderManagement, complexOrderTypes, attachedHedgeOrders, betaHedge.
     */
    public static final FeatureKey[] betaHedgePath                    = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           complexOrderTypes,
                                                                                           attachedHedgeOrders,
                                                                                           betaHedge };

    /**
     * Four levels through attachedHedgeOrders to forexHedge.
     */
    public static final FeatureKey[] forexHedgePath                   = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           complexOrderTypes,
                                                                                           attachedHedgeOrders,
                                                                                           forexHedge };

    /**
     * Four levels through attachedHedgeOrders to pairTrade.
     */
    public static final FeatureKey[] pairTradePath                    = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           complexOrderTypes,
                                                                                           attachedHedgeOrders,
                                                                                           pairTrade };

    /**
     * orderAttributes chain ending in acceptLargeSize, declared apart from the other fifteen
     * orderAttributes chains.
     */
    public static final FeatureKey[] acceptLargeSizePath              = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderAttributes,
                                                                                           acceptLargeSize };

    /**
     * Four levels through stopOrders to stopWithProtection. Its key is declared below
     * directedEntrySet but still above this array.
     */
    public static final FeatureKey[] stopWithProtectionPath           = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderTypes,
                                                                                           stopOrders,
                                                                                           stopWithProtection };

    /**
     * The last chain that begins with orderManagement in this contiguous run; orderEntryTools is
     * at index 1 and fxTrader at index 2.
     */
    public static final FeatureKey[] fxTraderPath                     = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderEntryTools,
                                                                                           fxTrader };

    /**
     * Two elements: technicalAnalysis then showRealTimeCharts.
     */
    public static final FeatureKey[] technicalChartsPath              = new FeatureKey[]
                                                                                       {
                                                                                           technicalAnalysis,
                                                                                           showRealTimeCharts };

    /**
     * Two elements: riskManagementTools then portfolioAnalytics.
     */
    public static final FeatureKey[] riskPortfolioPath                =
                                                                      new FeatureKey[] { riskManagementTools,
                                                                              portfolioAnalytics };

    /**
     * Two elements: riskManagementTools then optionAnalytics.
     */
    public static final FeatureKey[] riskOptionAnalyticsPath          = new FeatureKey[]
                                                                                       {
                                                                                           riskManagementTools,
                                                                                           optionAnalytics };

    /**
     * Two elements: fundamentalAnalysis then earningEstimate.
     */
    public static final FeatureKey[] fundamentalEarningsPath          = new FeatureKey[]
                                                                                       {
                                                                                           fundamentalAnalysis,
                                                                                           earningEstimate };

    /**
     * Two elements: fundamentalAnalysis then analystInformation.
     */
    public static final FeatureKey[] fundamentalAnalystPath          = new FeatureKey[]
                                                                                       {
                                                                                           fundamentalAnalysis,
                                                                                           analystInformation };

    /**
     * Two elements: fundamentalAnalysis then fundamentals.
     */
    public static final FeatureKey[] fundamentalsPath                 = new FeatureKey[]
                                                                                       {
                                                                                           fundamentalAnalysis,
                                                                                           fundamentals };

    /**
     * Two elements: fundamentalAnalysis then excelFormat.
     */
    public static final FeatureKey[] excelFormatPath                  = new FeatureKey[]
                                                                                       {
                                                                                           fundamentalAnalysis,
                                                                                           excelFormat };

    /**
     * Two elements: marketDataTools then arbitrageMeter.
     */
    public static final FeatureKey[] marketDataArbitragePath          = new FeatureKey[]
                                                                                       {
                                                                                           marketDataTools,
                                                                                           arbitrageMeter };

    /**
     * Two elements: marketDataTools then directedOrders.
     */
    public static final FeatureKey[] marketDataDirectedPath           = new FeatureKey[]
                                                                                       {
                                                                                           marketDataTools,
                                                                                           directedOrders };

    /**
     * Despite the name, index 1 is showNonMatchingSymbols; the combo variant is in
     * marketDataComboSymbolsPath.
     */
    public static final FeatureKey[] marketDataComboPath              = new FeatureKey[]
                                                                                       {
                                                                                           marketDataTools,
                                                                                           showNonMatchingSymbols };

    /**
     * Two elements ending in showNonMatchingComboSymbols.
     */
    public static final FeatureKey[] marketDataComboSymbolsPath       = new FeatureKey[]
                                                                                       {
                                                                                           marketDataTools,
                                                                                           showNonMatchingComboSymbols };

    /**
     * Two elements ending in showNonMatchingDirectedSymbols.
     */
    public static final FeatureKey[] marketDataNonMatchingDirectedPath = new FeatureKey[]
                                                                                       {
                                                                                           marketDataTools,
                                                                                           showNonMatchingDirectedSymbols };

    /**
     * Two elements: riskManagementTools then whatIfCheckMargin.
     */
    public static final FeatureKey[] riskWhatIfPath                   = new FeatureKey[]
                                                                                       {
                                                                                           riskManagementTools,
                                                                                           whatIfCheckMargin };

    /**
     * Three elements: marketDataTools, optionColumns, bidExchangeColumn.
     */
    public static final FeatureKey[] marketDataBidExchangePath        = new FeatureKey[]
                                                                                       {
                                                                                           marketDataTools,
                                                                                           optionColumns,
                                                                                           bidExchangeColumn };

    /**
     * Three elements, with averageCostColumn as the leaf under plColumns, although the array name
     * says Pl.
     */
    public static final FeatureKey[] realTimeActivityPlPath           = new FeatureKey[]
                                                                                       {
                                                                                           realTimeActivityMonitoring,
                                                                                           plColumns,
                                                                                           averageCostColumn };

    /**
     * Three elements: realTimeActivityMonitoring, plColumns, positionValueColumn.
     */
    public static final FeatureKey[] realTimePositionValuePath        = new FeatureKey[]
                                                                                       {
                                                                                           realTimeActivityMonitoring,
                                                                                           plColumns,
                                                                                           positionValueColumn };

    /**
     * Three elements: marketDataTools, optionColumns, optionModelColumn.
     */
    public static final FeatureKey[] marketDataOptionModelPath        = new FeatureKey[]
                                                                                       {
                                                                                           marketDataTools,
                                                                                           optionColumns,
                                                                                           optionModelColumn };

    /**
     * Two elements: realTimeActivityMonitoring then alarms.
     */
    public static final FeatureKey[] realTimeAlarmsPath               = new FeatureKey[]
                                                                                       {
                                                                                           realTimeActivityMonitoring,
                                                                                           alarms };

    /**
     * Two elements: realTimeActivityMonitoring then traderDashboard.
     */
    public static final FeatureKey[] realTimeDashboardPath            = new FeatureKey[]
                                                                                       {
                                                                                           realTimeActivityMonitoring,
                                                                                           traderDashboard };

    /**
     * Two elements: marketDataTools then rfq.
     */
    public static final FeatureKey[] marketDataRfqPath                = new FeatureKey[]
                                                                                       {
                                                                                           marketDataTools,
                                                                                           rfq };

    /**
     * Two elements: marketDataTools then dmm.
     */
    public static final FeatureKey[] marketDataDmmPath                = new FeatureKey[]
                                                                                       {
                                                                                           marketDataTools,
                                                                                           dmm };

    /**
     * Two elements: fundamentalAnalysis then newsAndResearch.
     */
    public static final FeatureKey[] fundamentalNewsPath              = new FeatureKey[]
                                                                                       {
                                                                                           fundamentalAnalysis,
                                                                                           newsAndResearch };

    /**
     * Two elements: technicalAnalysis then historicalCharts.
     */
    public static final FeatureKey[] technicalHistoricalPath          = new FeatureKey[]
                                                                                       {
                                                                                           technicalAnalysis,
                                                                                           historicalCharts };

    /**
     * Two elements: technicalAnalysis then timeAndSales.
     */
    public static final FeatureKey[] technicalTimeSalesPath           = new FeatureKey[]
                                                                                       {
                                                                                           technicalAnalysis,
                                                                                           timeAndSales };

    /**
     * Two elements: marketDataTools then marketDepth.
     */
    public static final FeatureKey[] marketDataMarketDepthPath        = new FeatureKey[]
                                                                                       {
                                                                                           marketDataTools,
                                                                                           marketDepth };

    /**
     * Three elements: realTimeActivityMonitoring, plColumns, profitAndLossColumn.
     */
    public static final FeatureKey[] realTimePlPath                   = new FeatureKey[]
                                                                                       {
                                                                                           realTimeActivityMonitoring,
                                                                                           plColumns,
                                                                                           profitAndLossColumn };

    /**
     * Two elements: fundamentalAnalysis then insiderTrading.
     */
    public static final FeatureKey[] fundamentalInsiderPath           = new FeatureKey[]
                                                                                       {
                                                                                           fundamentalAnalysis,
                                                                                           insiderTrading };

    /**
     * Four elements: marketDataTools, optionColumns, greeks, greekDeltaColumn.
     */
    public static final FeatureKey[] marketDataGreekDeltaPath         = new FeatureKey[]
                                                                                       {
                                                                                           marketDataTools,
                                                                                           optionColumns,
                                                                                           greeks,
                                                                                           greekDeltaColumn };

    /**
     * Three elements: marketDataTools, optionColumns, askExchangeColumn.
     */
    public static final FeatureKey[] marketDataAskExchangePath        = new FeatureKey[]
                                                                                       {
                                                                                           marketDataTools,
                                                                                           optionColumns,
                                                                                           askExchangeColumn };

    /**
     * Two elements: fundamentalAnalysis then companyProfile.
     */
    public static final FeatureKey[] fundamentalProfilePath           = new FeatureKey[]
                                                                                       {
                                                                                           fundamentalAnalysis,
                                                                                           companyProfile };

    /**
     * Two elements: realTimeActivityMonitoring then alerts.
     */
    public static final FeatureKey[] realTimeAlertsPath               = new FeatureKey[]
                                                                                       {
                                                                                           realTimeActivityMonitoring,
                                                                                           alerts };

    /**
     * Two elements: fundamentalAnalysis then secFilings.
     */
    public static final FeatureKey[] fundamentalSecPath               = new FeatureKey[]
                                                                                       {
                                                                                           fundamentalAnalysis,
                                                                                           secFilings };

    /**
     * Four elements ending in greekGammaColumn.
     */
    public static final FeatureKey[] marketDataGreekGammaPath         = new FeatureKey[]
                                                                                       {
                                                                                           marketDataTools,
                                                                                           optionColumns,
                                                                                           greeks,
                                                                                           greekGammaColumn };

    /**
     * Four elements ending in greekVegaColumn.
     */
    public static final FeatureKey[] marketDataGreekVegaPath          = new FeatureKey[]
                                                                                       {
                                                                                           marketDataTools,
                                                                                           optionColumns,
                                                                                           greeks,
                                                                                           greekVegaColumn };

    /**
     * Two elements: riskManagementTools then optionModeler. optionModelPath ends in the same leaf.
     */
    public static final FeatureKey[] riskAnalyticsPath                = new FeatureKey[]
                                                                                       {
                                                                                           riskManagementTools,
                                                                                           optionModeler };

    /**
     * Two elements: riskManagementTools then checkRiskFeature.
     */
    public static final FeatureKey[] riskCheckPath                    = new FeatureKey[]
                                                                                       {
                                                                                           riskManagementTools,
                                                                                           checkRiskFeature };

    /**
     * Two elements: fundamentalAnalysis then financials.
     */
    public static final FeatureKey[] fundamentalFinancialsPath        = new FeatureKey[]
                                                                                       {
                                                                                           fundamentalAnalysis,
                                                                                           financials };

    /**
     * Three elements ending in plColumnsOnAccountWindow.
     */
    public static final FeatureKey[] realTimeAccountPath              = new FeatureKey[]
            {
                    realTimeActivityMonitoring,
                    plColumns,
                    plColumnsOnAccountWindow };

    /**
     * Two elements: technicalAnalysis then marketScanner.
     */
    public static final FeatureKey[] technicalScannerPath             = new FeatureKey[]
            {
                    technicalAnalysis,
                    marketScanner };

    /**
     * Four elements ending in greekThetaColumn.
     */
    public static final FeatureKey[] marketDataGreekThetaPath         = new FeatureKey[]
            {
                    marketDataTools,
                    optionColumns,
                    greeks,
                    greekThetaColumn };

    /**
     * Two elements: workspaceConfiguration then workspaceManager.
     */
    public static final FeatureKey[] workspacePath                    = new FeatureKey[]
                                                                                       {
                                                                                           workspaceConfiguration,
                                                                                           workspaceManager };

    /**
     * Two elements: riskManagementTools then valueAtRisk.
     */
    public static final FeatureKey[] riskVarPath                      = new FeatureKey[]
                                                                                       {
                                                                                           riskManagementTools,
                                                                                           valueAtRisk };

    /**
     * Two elements: marketDataTools then quickStockEntry.
     */
    public static final FeatureKey[] marketDataQuickEntryPath         = new FeatureKey[]
                                                                                       {
                                                                                           marketDataTools,
                                                                                           quickStockEntry };

    /**
     * Three elements ending in unrealizedPnlColumn.
     */
    public static final FeatureKey[] realTimeUnrealizedPath           = new FeatureKey[]
                                                                                       {
                                                                                           realTimeActivityMonitoring,
                                                                                           plColumns,
                                                                                           unrealizedPnlColumn };

    /**
     * Two elements: the column sits directly under realTimeActivityMonitoring, not under
     * plColumns.
     */
    public static final FeatureKey[] realTimeMovingAveragePath        = new FeatureKey[]
                                                                                       {
                                                                                           realTimeActivityMonitoring,
                                                                                           movingAverageColumn };

    /**
     * Starts at volatilityTrading, a leaf elsewhere, rather than at an icon head, and places
     * optionRelativeToStock at index 1.
     */
    public static final FeatureKey[] volatilityPegPath                = new FeatureKey[]
                                                                                       {
                                                                                           volatilityTrading,
                                                                                           optionRelativeToStock };

    /**
     * Starts at volatilityTrading and places combosAndSpreads at index 1; comboOrderPath reaches
     * the same key under complexOrderTypes.
     */
    public static final FeatureKey[] volatilityComboPath              = new FeatureKey[]
                                                                                       {
                                                                                           volatilityTrading,
                                                                                           combosAndSpreads };

    /**
     * Two elements: marketDataTools then bonds.
     */
    public static final FeatureKey[] marketDataBondsPath              = new FeatureKey[]
                                                                                       {
                                                                                           marketDataTools,
                                                                                           bonds };

    /**
     * Two elements: marketDataTools then arcaAuction.
     */
    public static final FeatureKey[] marketDataArcaPath = new FeatureKey[]
            {
                    marketDataTools,
                    arcaAuction };

    /**
     * Three elements with no icon head: optionAnalytics at 0, portfolioAnalytics at 1 and
     * optionModeler at 2. Elsewhere, riskOptionAnalyticsPath and riskPortfolioPath put the first
     * two under riskManagementTools as siblings.
     */
    public static final FeatureKey[] optionModelPath    = new FeatureKey[]
            {
                    optionAnalytics,
                    portfolioAnalytics,
                    optionModeler };

    /**
     * A flat list of seven sibling order types, not a chain: index 0 is not a group head. It has
     * stop, adjustableStop, stopLimit and four trailing types, but not stopWithProtection.
     */
    public static final FeatureKey[] stopOrdersAllPath  = new FeatureKey[]
            {
                    stop,
                    adjustableStop,
                    stopLimit,
                    trailingStop,
                    trailingStopLimit,
                    trailingMit,
                    trailingLit };
    /**
     * Flat list of five: stopOrdersAllPath minus stop and stopLimit, in the same relative order.
     */
    public static final FeatureKey[] trailingAllPath    = new FeatureKey[]
            {
                    adjustableStop,
                    trailingStop,
                    trailingStopLimit,
                    trailingMit,
                    trailingLit };

    /**
     * Flat list of four mixing a tool (blotter) with order types (trailingStop, trailingStopLimit,
     * bracketOrders).
     */
    public static final FeatureKey[] trailingBracketPath    = new FeatureKey[]
            {
                    blotter,
                    trailingStop,
                    trailingStopLimit,
                    bracketOrders };

    /**
     * A single-element list holding bracketOrders.
     */
    public static final FeatureKey[] bracketOnlyPath    = new FeatureKey[]
            {
                    bracketOrders };

    /**
     * Three levels under orderEntryTools ending in integratedTicket; basketTrader does not appear
     * in it.
     */
    public static final FeatureKey[] basketIntegratedPath             = new FeatureKey[]
                                                                                       {
                                                                                           orderManagement,
                                                                                           orderEntryTools,
                                                                                           integratedTicket };

    /**
     * Two elements: marketDataTools then esignalMarketData.
     */
    public static final FeatureKey[] marketDataEsignalPath            = new FeatureKey[]
                                                                                       {
                                                                                           marketDataTools,
                                                                                           esignalMarketData };

    /**
     * Flat list of four trailing types, the same as trailingAllPath without adjustableStop.
     */
    public static final FeatureKey[] trailingOrdersPath = new FeatureKey[] { trailingStop,
            trailingStopLimit, trailingMit, trailingLit };

    /**
     * Flat list of five: stop, stopLimit, trailingStop, trailingStopLimit, stopWithProtection.
     */
    public static final FeatureKey[] stopLimitTrailingPath = new FeatureKey[] { stop,
            stopLimit, trailingStop, trailingStopLimit, stopWithProtection };

    /**
     * Flat list of four: the two touched types and their trailing forms.
     */
    public static final FeatureKey[] mitLitTrailingPath  = new FeatureKey[] { marketIfTouched,
            limitIfTouched, trailingMit, trailingLit };

    /**
     * Flat list of seven. It contains stop, stopLimit, both touched types, trailingStop,
     * trailingMit and trailingLit, but not trailingStopLimit.
     */
    public static final FeatureKey[] stopTrailingMitLitPath  = new FeatureKey[] { stop,
            stopLimit,
            marketIfTouched,
            limitIfTouched,
            trailingStop,
            trailingMit,
            trailingLit };

    /**
     * Flat list of four: volatilityTrading followed by the three hedge keys in hedgePath's order.
     */
    public static final FeatureKey[] volatilityHedgePath  = new FeatureKey[] { volatilityTrading,
            betaHedge, forexHedge, pairTrade };

    /**
     * Flat list of the three keys that sit under attachedHedgeOrders.
     */
    public static final FeatureKey[] hedgePath  = new FeatureKey[] { betaHedge, forexHedge, pairTrade };

    /**
     * Two elements: fundamentalAnalysis then companyCalendar.
     */
    public static final FeatureKey[] fundamentalCompanyCalendarPath = new FeatureKey[] { fundamentalAnalysis,
            companyCalendar };

    /**
     * Two leaves with no group head: marketDepth at index 0 and timeAndSales at index 1.
     */
    public static final FeatureKey[] marketDataMarketDepthChartPath = new FeatureKey[] { marketDepth,
            timeAndSales };

    /**
     * Two elements: blotter then treportTrade, which both sit under orderEntryTools in their own
     * paths.
     */
    public static final FeatureKey[] blotterReportPath = new FeatureKey[] { blotter, treportTrade };

    /**
     * Two elements with integratedTicket first and marketDepth second.
     */
    public static final FeatureKey[] marketDepthIntegratedPath = new FeatureKey[] { integratedTicket,
            marketDepth };

    /**
     * A single-element array holding brokerageIbis.
     */
    public static final FeatureKey[] brokerageIbisPath = new FeatureKey[] { brokerageIbis };

    // Auto-hide features
    public static final FeatureKey autohideImportExport               = new FeatureKey("AUTOHIDE_IMPORT_EXPORT",
                                                                                       ActionTags.IMPORT_EXPORT.key(),
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * A single-element path that wraps the key just above it; it must stay below that key or it
     * would capture null.
     */
    public static final FeatureKey[] autohideImportExportPath = new FeatureKey[]
            {
                    autohideImportExport };
    /**
     * The tag comes from ActionTags.MISTRADE_REQUEST, and the key passes TRADING, while the
     * import/export key above passes FINANCIAL_DATA.
     */
    public static final FeatureKey autohideMistradeRequest    = new FeatureKey("AUTOHIDE_MISTRADE_REQUEST",
                                                                                       ActionTags.MISTRADE_REQUEST.key(),
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.TRADING);
    /**
     * A single-element path for autohideMistradeRequest, declared right after it.
     */
    public static final FeatureKey[] autohideMistradeRequestPath = new FeatureKey[]
            {
                    autohideMistradeRequest };
    /**
     * Passes TRADING, with the tag from ActionTags.MERGER_ARBITRAGE.
     */
    public static final FeatureKey autohideMergerArbitrage    = new FeatureKey("AUTOHIDE_MERGER_ARBITRAGE",
                                                                                       ActionTags.MERGER_ARBITRAGE.key(),
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.TRADING);
    /**
     * A single-element path for autohideMergerArbitrage.
     */
    public static final FeatureKey[] autohideMergerArbitragePath = new FeatureKey[]
            {
                    autohideMergerArbitrage };
    /**
     * Passes TRADING, with the tag from ActionTags.CLEARING_INSTRUCTIONS.
     */
    public static final FeatureKey autohideClearingInstructions =
            new FeatureKey("AUTOHIDE_CLEARING_INSTRUCTIONS",
                           ActionTags.CLEARING_INSTRUCTIONS.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * A single-element path for autohideClearingInstructions.
     */
    public static final FeatureKey[] autohideClearingInstructionsPath = new FeatureKey[]
            {
                    autohideClearingInstructions };
    /**
     * Passes FINANCIAL_DATA, with the tag from ActionTags.CONTRACT_DESCRIPTION_DETAIL.
     */
    public static final FeatureKey autohideContractDescriptionDetail =
            new FeatureKey("AUTOHIDE_CONTRACT_DESCRIPTION_DETAIL",
                           ActionTags.CONTRACT_DESCRIPTION_DETAIL.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * A single-element path for autohideContractDescriptionDetail.
     */
    public static final FeatureKey[] autohideContractDescriptionDetailPath = new FeatureKey[]
            {
                    autohideContractDescriptionDetail };
    /**
     * Passes FINANCIAL_DATA, with the tag from ActionTags.EDIT_DIVIDEND_SCHEDULE.
     */
    public static final FeatureKey autohideEditDividendSchedule = new FeatureKey("AUTOHIDE_EDIT_DIVIDEND_SCHEDULE",
                                                                                ActionTags.EDIT_DIVIDEND_SCHEDULE.key(),
                                                                                null,
                                                                                null,
                                                                                ApplicationMode.FINANCIAL_DATA);
    /**
     * The last single-element autohide path until autohideBondQueryToolPath. The autohide keys
     * between them have no array.
     */
    public static final FeatureKey[] autohideEditDividendSchedulePath = new FeatureKey[]
            {
                    autohideEditDividendSchedule };
    /**
     * Passes TRADING. From here on, most autohide keys have no path array of their own.
     */
    public static final FeatureKey autohideOatsReports = new FeatureKey("AUTOHIDE_OATS_REPORTS",
                                                                                ActionTags.OATS_REPORTS.key(),
                                                                                null,
                                                                                null,
                                                                                ApplicationMode.TRADING);
    /**
     * Passes TRADING, with the tag from ActionTags.COMPLETED_ORDERS.
     */
    public static final FeatureKey autohideCompletedOrders = new FeatureKey("AUTOHIDE_COMPLETED_ORDERS",
                                                                                ActionTags.COMPLETED_ORDERS.key(),
                                                                                null,
                                                                                null,
                                                                                ApplicationMode.TRADING);
    /**
     * First of five chart-related autohide keys, each passing FINANCIAL_DATA.
     */
    public static final FeatureKey autohideOpenSavedChart       =
            new FeatureKey("AUTOHIDE_OPEN_SAVED_CHART",
                           ActionTags.OPEN_SAVED_CHART.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * A chart-related key passing FINANCIAL_DATA, with the tag from ActionTags.THUMBNAIL_CHART.
     */
    public static final FeatureKey autohideThumbnailChart       =
            new FeatureKey("AUTOHIDE_THUMBNAIL_CHART",
                           ActionTags.THUMBNAIL_CHART.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * A chart-related key, with the tag from ActionTags.NEW_CHART_IN_EXISTING_WINDOW.
     */
    public static final FeatureKey autohideNewChartInExistingWindow =
            new FeatureKey("AUTOHIDE_NEW_CHART_IN_EXISTING_WINDOW",
                           ActionTags.NEW_CHART_IN_EXISTING_WINDOW.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * A chart-related key, with the tag from ActionTags.OVERLAY_CONTRACT_ON_EXISTING_CHART.
     */
    public static final FeatureKey autohideOverlayContractOnExistingChart =
            new FeatureKey("AUTOHIDE_OVERLAY_CONTRACT_ON_EXISTING_CHART",
                           ActionTags.OVERLAY_CONTRACT_ON_EXISTING_CHART.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * The last of the five chart keys, with the tag from ActionTags.MARKETWATCH_CHART. It is
     * separate from autohideMarketwatch.
     */
    public static final FeatureKey autohideMarketwatchChart     =
            new FeatureKey("AUTOHIDE_MARKETWATCH_CHART",
                           ActionTags.MARKETWATCH_CHART.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * Passes FINANCIAL_DATA, with the tag from ActionTags.TERM_STRUCTURE.
     */
    public static final FeatureKey autohideTermStructure        =
            new FeatureKey("AUTOHIDE_TERM_STRUCTURE",
                           ActionTags.TERM_STRUCTURE.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * Shares ActionTags.RFQ with rfq, but is a separate object that passes TRADING, where rfq
     * passes no mode.
     */
    public static final FeatureKey autohideRfq                  =
            new FeatureKey("AUTOHIDE_RFQ",
                           ActionTags.RFQ.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Passes FINANCIAL_DATA, with the tag from ActionTags.ENTER_DMM.
     */
    public static final FeatureKey autohideEnterDmm             =
            new FeatureKey("AUTOHIDE_ENTER_DMM",
                           ActionTags.ENTER_DMM.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * The field says Ib but the tag comes from ActionTags.ASK_BROKER_ORDERS.
     * autohideAskBrokerOrders below is a separate key with a literal tag.
     */
    public static final FeatureKey autohideAskIbOrders          =
            new FeatureKey("AUTOHIDE_ASK_IB_ORDERS",
                           ActionTags.ASK_BROKER_ORDERS.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Passes TRADING, with the tag from ActionTags.SHOW_LEGS.
     */
    public static final FeatureKey autohideShowLegs             =
            new FeatureKey("AUTOHIDE_SHOW_LEGS",
                           ActionTags.SHOW_LEGS.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Passes TRADING, with the tag from ActionTags.ADJUST_COMBO_FACTOR.
     */
    public static final FeatureKey autohideAdjustComboFactor    =
            new FeatureKey("AUTOHIDE_ADJUST_COMBO_FACTOR",
                           ActionTags.ADJUST_COMBO_FACTOR.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Passes FINANCIAL_DATA, with the tag from ActionTags.DELETE_ROW.
     */
    public static final FeatureKey autohideDeleteRow            =
            new FeatureKey("AUTOHIDE_DELETE_ROW",
                           ActionTags.DELETE_ROW.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * Passes FINANCIAL_DATA, with the tag from ActionTags.CLEAR_ROW.
     */
    public static final FeatureKey autohideClearRow             =
            new FeatureKey("AUTOHIDE_CLEAR_ROW",
                           ActionTags.CLEAR_ROW.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * Passes FINANCIAL_DATA, with the tag from ActionTags.SHOW_NEWS_INTERNALLY.
     */
    public static final FeatureKey autohideShowNewsInternally   =
            new FeatureKey("AUTOHIDE_SHOW_NEWS_INTERNALLY",
                           ActionTags.SHOW_NEWS_INTERNALLY.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * Passes FINANCIAL_DATA, with the tag from ActionTags.SET_ALARM.
     */
    public static final FeatureKey autohideSetAlarm             =
            new FeatureKey("AUTOHIDE_SET_ALARM",
                           ActionTags.SET_ALARM.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * Passes TRADING, with the tag from ActionTags.WHAT_IF. It is distinct from orderWhatIf,
     * portfolioWhatIf and whatIfCheckMargin.
     */
    public static final FeatureKey autohideWhatIf               =
            new FeatureKey("AUTOHIDE_WHAT_IF",
                           ActionTags.WHAT_IF.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Passes TRADING, with the tag from ActionTags.ADD_POSITION.
     */
    public static final FeatureKey autohideAddPosition          =
            new FeatureKey("AUTOHIDE_ADD_POSITION",
                           ActionTags.ADD_POSITION.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Passes FINANCIAL_DATA, with the tag from ActionTags.CONTRACT_INFORMATION.
     */
    public static final FeatureKey autohideContractInformation  =
            new FeatureKey("AUTOHIDE_CONTRACT_INFORMATION",
                           ActionTags.CONTRACT_INFORMATION.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * Passes TRADING, with the tag from ActionTags.SHOW_POSITIONS.
     */
    public static final FeatureKey autohideShowPositions        =
            new FeatureKey("AUTOHIDE_SHOW_POSITIONS",
                           ActionTags.SHOW_POSITIONS.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Passes TRADING. It is a separate object from orderPresets, which takes its tag from
     * ActionTags.PRESETS.
     */
    public static final FeatureKey autohideConfigureOrderPresets =
            new FeatureKey("AUTOHIDE_CONFIGURE_ORDER_PRESETS",
                           ActionTags.CONFIGURE_ORDER_PRESETS.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Passes TRADING, with the tag from ActionTags.SET_OPENING_POSITION.
     */
    public static final FeatureKey autohideSetOpeningPosition   =
            new FeatureKey("AUTOHIDE_SET_OPENING_POSITION",
                           ActionTags.SET_OPENING_POSITION.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * First of four expiry and strike stepping keys, each passing FINANCIAL_DATA.
     */
    public static final FeatureKey autohideNextExpiry           =
            new FeatureKey("AUTOHIDE_NEXT_EXPIRY",
                           ActionTags.NEXT_EXPIRY.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * Expiry stepping key; passes FINANCIAL_DATA.
     */
    public static final FeatureKey autohidePreviousExpiry       =
            new FeatureKey("AUTOHIDE_PREVIOUS_EXPIRY",
                           ActionTags.PREVIOUS_EXPIRY.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * Strike stepping key; passes FINANCIAL_DATA.
     */
    public static final FeatureKey autohideNextStrike           =
            new FeatureKey("AUTOHIDE_NEXT_STRIKE",
                           ActionTags.NEXT_STRIKE.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * The last of the four stepping keys.
     */
    public static final FeatureKey autohidePreviousStrike       =
            new FeatureKey("AUTOHIDE_PREVIOUS_STRIKE",
                           ActionTags.PREVIOUS_STRIKE.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * First of five position-closing keys, each passing TRADING.
     */
    public static final FeatureKey autohideCloseLongPositions   =
            new FeatureKey("AUTOHIDE_CLOSE_LONG_POSITIONS",
                           ActionTags.CLOSE_LONG_POSITIONS.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Position-closing key, with the tag from ActionTags.CLOSE_SHORT_POSITIONS.
     */
    public static final FeatureKey autohideCloseShortPositions  =
            new FeatureKey("AUTOHIDE_CLOSE_SHORT_POSITIONS",
                           ActionTags.CLOSE_SHORT_POSITIONS.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Position-closing key, with the tag from ActionTags.CLOSE_PORTION_OF_POSITION.
     */
    public static final FeatureKey autohideClosePortionOfPosition =
            new FeatureKey("AUTOHIDE_CLOSE_PORTION_OF_POSITION",
                           ActionTags.CLOSE_PORTION_OF_POSITION.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Position-closing key, with the tag from ActionTags.CLOSE_POSITION.
     */
    public static final FeatureKey autohideClosePosition         =
            new FeatureKey("AUTOHIDE_CLOSE_POSITION",
                           ActionTags.CLOSE_POSITION.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * The last of the five position-closing keys.
     */
    public static final FeatureKey autohideCloseAllPositions    =
            new FeatureKey("AUTOHIDE_CLOSE_ALL_POSITIONS",
                           ActionTags.CLOSE_ALL_POSITIONS.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * First of five share-lending keys, each passing TRADING.
     */
    public static final FeatureKey autohidePreborrowShares      =
            new FeatureKey("AUTOHIDE_PREBORROW_SHARES",
                           ActionTags.PREBORROW_SHARES.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Share-lending key, with the tag from ActionTags.LOAN_SHARES.
     */
    public static final FeatureKey autohideLoanShares           =
            new FeatureKey("AUTOHIDE_LOAN_SHARES",
                           ActionTags.LOAN_SHARES.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Share-lending key, with the tag from ActionTags.RECALL_SHARES.
     */
    public static final FeatureKey autohideRecallShares         =
            new FeatureKey("AUTOHIDE_RECALL_SHARES",
                           ActionTags.RECALL_SHARES.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Share-lending key, with the tag from ActionTags.RERATE_SHARES.
     */
    public static final FeatureKey autohideRerateShares         =
            new FeatureKey("AUTOHIDE_RERATE_SHARES",
                           ActionTags.RERATE_SHARES.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * The last of the five share-lending keys.
     */
    public static final FeatureKey autohideReturnShares         =
            new FeatureKey("AUTOHIDE_RETURN_SHARES",
                           ActionTags.RETURN_SHARES.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Passes TRADING, with the tag from ActionTags.ORDER_TICKET.
     */
    public static final FeatureKey autohideOrderTicket          =
            new FeatureKey("AUTOHIDE_ORDER_TICKET",
                           ActionTags.ORDER_TICKET.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Passes FINANCIAL_DATA, with the tag from ActionTags.CHART_USER_TEMPLATES.
     */
    public static final FeatureKey autohideChartUserTemplates   =
            new FeatureKey("AUTOHIDE_CHART_USER_TEMPLATES",
                           ActionTags.CHART_USER_TEMPLATES.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * The tag comes from ActionTags.BLOTTER, and the key passes TRADING. blotter above uses the
     * literal tag "Blotter" and passes no mode.
     */
    public static final FeatureKey autohideBlotter              =
            new FeatureKey("AUTOHIDE_BLOTTER",
                           ActionTags.BLOTTER.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * The tag comes from ActionTags.ALGO_TRADER. algoTrader above uses a literal tag instead.
     */
    public static final FeatureKey autohideAlgoTrader           =
            new FeatureKey("AUTOHIDE_ALGO_TRADER",
                           ActionTags.ALGO_TRADER.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Shares ActionTags.INTEGRATED_TICKET with integratedTicket, but passes TRADING where
     * integratedTicket passes no mode.
     */
    public static final FeatureKey autohideIsw                  =
            new FeatureKey("AUTOHIDE_ISW",
                           ActionTags.INTEGRATED_TICKET.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * The tag comes from ActionTags.SCALE_TRADER, and the key passes TRADING.
     */
    public static final FeatureKey autohideScaleTrader          =
            new FeatureKey("AUTOHIDE_SCALE_TRADER",
                           ActionTags.SCALE_TRADER.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Passes TRADING, with the tag from ActionTags.SPREAD_TRADER.
     */
    public static final FeatureKey autohideSpreadTrader         =
            new FeatureKey("AUTOHIDE_SPREAD_TRADER",
                           ActionTags.SPREAD_TRADER.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Passes FINANCIAL_DATA, with the tag from ActionTags.MARKET_DEPTH_TRADER.
     */
    public static final FeatureKey autohideMarketDepthTrader    =
            new FeatureKey("AUTOHIDE_MARKET_DEPTH_TRADER",
                           ActionTags.MARKET_DEPTH_TRADER.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * The tag comes from ActionTags.MARKET_DEPTH. It is a separate object from marketDepth, which
     * uses a literal tag.
     */
    public static final FeatureKey autohideMarketDepth          =
            new FeatureKey("AUTOHIDE_MARKET_DEPTH",
                           ActionTags.MARKET_DEPTH.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * Passes FINANCIAL_DATA, with the tag from ActionTags.QUOTE_DETAILS.
     */
    public static final FeatureKey autohideQuoteDetails         =
            new FeatureKey("AUTOHIDE_QUOTE_DETAILS",
                           ActionTags.QUOTE_DETAILS.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * Passes TRADING, with the tag from ActionTags.TRADE_LOG.
     */
    public static final FeatureKey autohideTradeLog             =
            new FeatureKey("AUTOHIDE_TRADE_LOG",
                           ActionTags.TRADE_LOG.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * The tag comes from ActionTags.TIME_SALES. It is separate from timeAndSales and its alias
     * timeSales.
     */
    public static final FeatureKey autohideTimeSales            =
            new FeatureKey("AUTOHIDE_TIME_SALES",
                           ActionTags.TIME_SALES.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * The tag comes from ActionTags.ALERT. It is separate from the alerts key under
     * realTimeActivityMonitoring.
     */
    public static final FeatureKey autohideAlert                =
            new FeatureKey("AUTOHIDE_ALERT",
                           ActionTags.ALERT.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * Shares ActionTags.CALENDAR with companyCalendar, and both pass FINANCIAL_DATA, but they are
     * separate objects.
     */
    public static final FeatureKey autohideEventCalendar        =
            new FeatureKey("AUTOHIDE_EVENT_CALENDAR",
                           ActionTags.CALENDAR.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * Shares ActionTags.FUNDAMENTALS with fundamentals, as a separate object.
     */
    public static final FeatureKey autohideCompanyFundamentals  =
            new FeatureKey("AUTOHIDE_COMPANY_FUNDAMENTALS",
                           ActionTags.FUNDAMENTALS.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * Passes FINANCIAL_DATA. It is separate from autohideMarketwatchChart.
     */
    public static final FeatureKey autohideMarketwatch          =
            new FeatureKey("AUTOHIDE_MARKETWATCH",
                           ActionTags.MARKETWATCH.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * Passes FINANCIAL_DATA, with the tag from ActionTags.EDIT_MENU.
     */
    public static final FeatureKey autohideEditMenu             =
            new FeatureKey("AUTOHIDE_EDIT_MENU",
                           ActionTags.EDIT_MENU.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * Passes TRADING, with the tag from ActionTags.SHOW_MARGIN.
     */
    public static final FeatureKey autohideShowMargin           =
            new FeatureKey("AUTOHIDE_SHOW_MARGIN",
                           ActionTags.SHOW_MARGIN.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Passes TRADING. It is the only autohide key after autohideEditDividendSchedule with a path
     * array of its own.
     */
    public static final FeatureKey autohideBondQueryTool        =
            new FeatureKey("AUTOHIDE_BOND_QUERY_TOOL",
                           ActionTags.BOND_QUERY_TOOL.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * A single-element path that must stay below autohideBondQueryTool so that it captures the
     * initialized key.
     */
    public static final FeatureKey[] autohideBondQueryToolPath  = new FeatureKey[]
            {
                    autohideBondQueryTool };
    /**
     * Passes TRADING, with the tag from ActionTags.SHOW_UNDERLYING.
     */
    public static final FeatureKey autohideShowUnderlying       =
            new FeatureKey("AUTOHIDE_SHOW_UNDERLYING",
                           ActionTags.SHOW_UNDERLYING.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Passes FINANCIAL_DATA. topicChooser above is a separate key with a literal tag.
     */
    public static final FeatureKey autohideTopicChooser         =
            new FeatureKey("AUTOHIDE_TOPIC_CHOOSER",
                           ActionTags.TOPIC_CHOOSER.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * Passes FINANCIAL_DATA, with the tag from ActionTags.CONTRACT_MENU.
     */
    public static final FeatureKey autohideContractMenu        =
            new FeatureKey("AUTOHIDE_CONTRACT_MENU",
                           ActionTags.CONTRACT_MENU.key(),
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * Passes TRADING, with the tag from ActionTags.SET_LIQUIDATE_LAST.
     */
    public static final FeatureKey autohideSetLiquidateLast        =
            new FeatureKey("AUTOHIDE_SET_LIQUIDATE_LAST",
                           ActionTags.SET_LIQUIDATE_LAST.key(),
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Features that every user has; entries tied to it are never hidden by the selector.
     */
    public static final FeatureKey standard                          = new FeatureKey("Standard",
                                                                                       "",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.TRADING);
    /**
     * Entries tied to no feature at all.
     */
    public static final FeatureKey none                              = new FeatureKey("None",
                                                                                       "",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.TRADING);
    /**
     * First of sixteen layout and menu keys built from literal tags with no icon or topic;
     * fourteen pass FINANCIAL_DATA and two, orderWhatIf and portfolioWhatIf, pass TRADING.
     */
    public static final FeatureKey customLayouts                     = new FeatureKey("Custom Layouts",
                                                                                       "Custom_Layouts",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Literal tag; passes FINANCIAL_DATA.
     */
    public static final FeatureKey specialLayoutAccess               = new FeatureKey("Special Layout Access",
                                                                                       "Special_Layout_Access",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Literal tag; passes FINANCIAL_DATA.
     */
    public static final FeatureKey extraLayoutAccess                 = new FeatureKey("Extra Layout Access",
                                                                                       "Extra_Layout_Access",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Literal tag; passes FINANCIAL_DATA.
     */
    public static final FeatureKey accountTools                      = new FeatureKey("Account Tools",
                                                                                       "Account_Tools",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * The field is spelled brabeTo while the label and tag read "Brabeto"; a lookup by tag needs
     * the latter.
     */
    public static final FeatureKey brabeTo                           = new FeatureKey("Brabeto",
                                                                                       "Brabeto",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Literal tag; passes FINANCIAL_DATA.
     */
    public static final FeatureKey filteredPopupItems                = new FeatureKey("Filtered Popup Items",
                                                                                       "Filtered_Popup_Items",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Its tag "Legacy_Excel_Export" differs from excelFormat's tag, so the two are matched
     * independently.
     */
    public static final FeatureKey legacyExcelExport                 = new FeatureKey("Legacy Excel Export",
                                                                                       "Legacy_Excel_Export",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Literal tag; passes FINANCIAL_DATA.
     */
    public static final FeatureKey namedMenuItems                    = new FeatureKey("Named Menu Items",
                                                                                       "Named_Menu_Items",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * One of the two layout and menu keys that pass TRADING.
     */
    public static final FeatureKey orderWhatIf                       = new FeatureKey("Order What If",
                                                                                       "Order_What_If",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.TRADING);
    /**
     * Literal tag; passes FINANCIAL_DATA.
     */
    public static final FeatureKey pageExport                        = new FeatureKey("Page Export",
                                                                                       "Page_Export",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Separate from filteredPopupItems, with a tag of its own.
     */
    public static final FeatureKey popupMenuItems                    = new FeatureKey("Popup Menu Items",
                                                                                       "Popup_Menu_Items",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * The other TRADING key in this run, beside orderWhatIf.
     */
    public static final FeatureKey portfolioWhatIf                   = new FeatureKey("Portfolio What If",
                                                                                       "Portfolio_What_If",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.TRADING);
    /**
     * Literal tag; passes FINANCIAL_DATA.
     */
    public static final FeatureKey quoteMonitor                      = new FeatureKey("Quote Monitor",
                                                                                       "Quote_Monitor",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Literal tag; passes FINANCIAL_DATA.
     */
    public static final FeatureKey reportTools                       = new FeatureKey("Report Tools",
                                                                                       "Report_Tools",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * Literal tag; passes FINANCIAL_DATA.
     */
    public static final FeatureKey reportViewer                      = new FeatureKey("Report Viewer",
                                                                                       "Report_Viewer",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * The last of the sixteen layout and menu keys.
     */
    public static final FeatureKey sharedMenuItems                   = new FeatureKey("Shared Menu Items",
                                                                                       "Shared_Menu_Items",
                                                                                       null,
                                                                                       null,
                                                                                       ApplicationMode.FINANCIAL_DATA);
    /**
     * First of twelve autohide keys that take a literal tag instead of an ActionTags key; the
     * label still uses the upper-case AUTOHIDE_ form.
     */
    public static final FeatureKey autohideAlertConditions      =
            new FeatureKey("AUTOHIDE_ALERT_CONDITIONS",
                           "Alert_Conditions",
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * Literal tag "Alert_Rules"; passes FINANCIAL_DATA.
     */
    public static final FeatureKey autohideAlertRules           =
            new FeatureKey("AUTOHIDE_ALERT_RULES",
                           "Alert_Rules",
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * Literal tag. It is a separate object from autohideAskIbOrders, which takes its tag from
     * ActionTags.ASK_BROKER_ORDERS.
     */
    public static final FeatureKey autohideAskBrokerOrders      =
            new FeatureKey("AUTOHIDE_ASK_BROKER_ORDERS",
                           "Ask_Broker_Orders",
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Literal tag "Combos"; passes TRADING.
     */
    public static final FeatureKey autohideCombos               =
            new FeatureKey("AUTOHIDE_COMBOS",
                           "Combos",
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Literal tag "Order_Actions"; passes TRADING.
     */
    public static final FeatureKey autohideOrderActions         =
            new FeatureKey("AUTOHIDE_ORDER_ACTIONS",
                           "Order_Actions",
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Passes the same literal tag as orderAttributes, "Order_Attributes", so a lookup by tag
     * string alone matches both keys.
     */
    public static final FeatureKey autohideOrderAttributes      =
            new FeatureKey("AUTOHIDE_ORDER_ATTRIBUTES",
                           "Order_Attributes",
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Literal tag "Research"; passes FINANCIAL_DATA.
     */
    public static final FeatureKey autohideResearch             =
            new FeatureKey("AUTOHIDE_RESEARCH",
                           "Research",
                           null,
                           null,
                           ApplicationMode.FINANCIAL_DATA);
    /**
     * First of four routing keys, each passing TRADING with a literal tag.
     */
    public static final FeatureKey autohideRouting              =
            new FeatureKey("AUTOHIDE_ROUTING",
                           "Routing",
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Routing key with tag "Routing_Destinations".
     */
    public static final FeatureKey autohideRoutingDestinations  =
            new FeatureKey("AUTOHIDE_ROUTING_DESTINATIONS",
                           "Routing_Destinations",
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * Routing key with tag "Routing_Overrides".
     */
    public static final FeatureKey autohideRoutingOverrides     =
            new FeatureKey("AUTOHIDE_ROUTING_OVERRIDES",
                           "Routing_Overrides",
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * The last routing key, with tag "Routing_Preferences".
     */
    public static final FeatureKey autohideRoutingPreferences   =
            new FeatureKey("AUTOHIDE_ROUTING_PREFERENCES",
                           "Routing_Preferences",
                           null,
                           null,
                           ApplicationMode.TRADING);
    /**
     * The last of the twelve literal-tag autohide keys; passes TRADING.
     */
    public static final FeatureKey autohideStrategyBuilder      =
            new FeatureKey("AUTOHIDE_STRATEGY_BUILDER",
                           "Strategy_Builder",
                           null,
                           null,
                           ApplicationMode.TRADING);

    /** The same keys under the names other code uses. */
    public static final FeatureKey timeSales = timeAndSales;
    /** No feature: the state of items that no feature restricts. */
    public static final FeatureKey NONE = unnamed;
    /**
     * Refers to the same object as bookTrader, so == between them is true and a set holding one
     * holds the other.
     */
    public static final FeatureKey BOOK_TRADER = bookTrader;
    /**
     * The same object as fundamentals, not a second key with that tag.
     */
    public static final FeatureKey FUNDAMENTALS = fundamentals;
    /**
     * The same object as marketDepth, under a different name.
     */
    public static final FeatureKey DEEP_BOOK = marketDepth;
    /**
     * The same object as newsAndResearch.
     */
    public static final FeatureKey CHART_NEWS = newsAndResearch;
    /**
     * The same object as orderPresets.
     */
    public static final FeatureKey ORDER_DEFAULTS = orderPresets;
    /** The search of the application and of contracts. */
    public static final FeatureKey SEARCH = new FeatureKey("Search", "Search", null, "Search");
    /** The price dialog of a market order, opened from a hotkey. */
    public static final FeatureKey FP_DIALOG = new FeatureKey("FpDialog", "FpDialog", null, null);

    /**
     * The only non-final field. As a static boolean it starts false, and no code in this class
     * writes it, so any change comes from outside and is seen by every reader of the class.
     */
    public static boolean isLoaded;
}
