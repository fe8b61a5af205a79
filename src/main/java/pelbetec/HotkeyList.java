/*
 * Builds one sorted table of hotkey entries at class initialization and filters it into lists for
 * different contexts. createActions registers each entry with a bit mask, a key, a group, an
 * action class, a feature and sometimes an application mode, optionally inserts extension entries,
 * and sorts the result with ORDER_COMPARATOR into the shared ACTIONS array. Each HotkeyList
 * instance fixes a flags value and an editing switch. rebuild empties the vector and re-adds, in
 * ACTIONS order, every entry whose mask holds all those flags and that passes isVisible's
 * permission, mode and hidden checks. The constructor leaves the list empty, so rebuild or refresh
 * must run before it is read.
 */
package pelbetec;

import feature.calendars.ShowCorporateEarningsAction;
import feature.calendars.ShowEconomicEventsCalendarAction;
import feature.hedging.AttachBetaHedgeAction;
import feature.hedging.AttachDeltaHedgeAction;
import feature.hedging.AttachFxHedgeAction;
import feature.hedging.AttachPairTradeAction;
import feature.oats.action.AbstractOatsHotkey;
import feature.oats.action.DeleteOatsReportHotkey;
import feature.oats.action.ModifyOatsReportHotkey;
import feature.oats.action.NewOatsReportHotkey;
import feature.oats.action.RefreshOatsReportsHotkey;
import feature.oats.action.RouteReportToIBHotkey;

import ibgconnect.ConnectionConfigProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import jalrotor.ValueParser;

import jclient.ApplicationMode;
import jclient.AppContext;
import jclient.HotkeyExtensions;

import jfa.ModDefFAParams;

import jfix.AccessRights;

import pelbetec.fx.ChangeCellContractAction;
import pelbetec.fx.ClearTradingCellAction;

import trader.alert.action.ActivateAlertHotkey;
import trader.alert.action.ClearAlertsHotkey;
import trader.alert.action.DeactivateAlertHotkey;
import trader.alert.action.DeleteAlertHotkey;
import trader.alert.action.DuplicateAlertHotkey;
import trader.alert.action.NewAlertHotkey;
import trader.alert.action.SaveAlertHotkey;
import trader.common.tag.ActionTags;
import trader.option.action.AddUnderlyingHotkey;
import trader.option.action.CreateDNSpxComboHotkey;
import trader.option.action.DeleteUnderlyingHotkey;
import trader.option.action.QueryHotkeyAction;

/**
 * The vector's elements are the HotkeyEntry references that rebuild copies from ACTIONS, kept in
 * ACTIONS order, and getAction reads them back with a cast. Size, iteration and the rest come from
 * the inherited raw Vector.
 */
public class HotkeyList extends Vector {

    // flags to define list
    public static final int NONE = 0;
    /**
     * Each BIT_n constant is the single bit whose integer value is n, so BIT_2 is 2 and
     * BIT_1048576 is 1048576, and no constant uses the value 1. Lists OR these bits into their
     * flags and entries OR them into their masks. NONE has no bits, so every mask contains it.
     */
    public static final int BIT_2 = 0x02;
    public static final int BIT_4 = 0x04;
    public static final int BIT_8 = 0x08;
    public static final int BIT_16 = 0x010;
    public static final int BIT_32 = 0x20;
    public static final int BIT_64 = 0x40;
    public static final int BIT_128 = 0x80;
    public static final int BIT_256 = 0x100;
    public static final int BIT_512 = 0x200;
    public static final int BIT_1024 = 0x400;
    public static final int BIT_2048 = 0x800;
    public static final int BIT_4096 = 0x1000;
    public static final int BIT_8192 = 0x2000;
    public static final int BIT_16384 = 0x4000;
    public static final int BIT_32768 = 0x8000;
    public static final int BIT_65536 = 0x010000;
    public static final int BIT_131072 = 0x020000;
    public static final int BIT_262144 = 0x040000;
    public static final int BIT_524288 = 0x080000;
    public static final int BIT_1048576 = 0x100000;
    public static final int BIT_2097152 = 0x200000;
    public static final int BIT_4194304 = 0x400000;
    public static final int BIT_8388608 = 0x800000;
    public static final int BIT_16777216 = 0x01000000;
    public static final int BIT_33554432 = 0x2000000;
    public static final int BIT_67108864 = 0x4000000;
    public static final int BIT_134217728 = 0x08000000;
    public static final int BIT_268435456 = 0x10000000;
    public static final int BIT_536870912 = 0x20000000;
    public static final int BIT_1073741824 = 0x40000000;
    /**
     * BIT_SIGN is the top bit, so it equals Integer.MIN_VALUE and any int holding it is negative.
     * maskMatches works only with & and ==, so the sign has no effect on matching.
     */
    public static final int BIT_SIGN = 0x80000000;

    /**
     * MASK_6 is 2|4 = 6 and MASK_24 below is 8|16 = 24. OR-ed together they give 30, the four low
     * bits that most of the larger masks add back in.
     */
    public static final int MASK_6 = BIT_2 | BIT_4;

    public static final int MASK_24 = BIT_8 | BIT_16;

    /**
     * MASK_62 is 2|4|8|16|32 = 62, the five lowest defined bits. An entry with only this mask
     * matches only lists whose flags use nothing above BIT_32. Flags BIT_8 give 62 & 8 = 8 and
     * match; flags BIT_64 give 62 & 64 = 0 and do not.
     */
    private static final int MASK_62 = BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_32;

    /**
     * The twelve bits sum to the name: 32+64+128+256 = 480, plus 2048+8192+32768 makes 43488, then
     * +131072 = 174560, +1048576 = 1223136, +4194304 = 5417440, +8388608 = 13806048, +16777216 =
     * 30583264. It leaves out BIT_2 to BIT_16. Among the higher bits it also leaves out BIT_512,
     * BIT_1024, BIT_4096, BIT_16384, BIT_65536, BIT_262144, BIT_524288 and BIT_2097152, so entries
     * that need those bits OR them in explicitly.
     */
    public static final int MASK_30583264 = BIT_32 | BIT_64 | BIT_128 | BIT_256 | BIT_2048 | BIT_8192 | BIT_32768
        | BIT_131072 | BIT_1048576 | BIT_4194304 | BIT_8388608 | BIT_16777216;

    /**
     * 30583264 + 6 + 24 = 30583294. This is the twelve bits above plus the four low bits BIT_2 to
     * BIT_16, and it is the base mask of most ordinary entries.
     */
    public static final int MASK_30583294 = MASK_30583264 | MASK_6 | MASK_24;

    /**
     * 30583294 + 512 = 30583806. Entries with this mask also match lists whose flags include
     * BIT_512, which entries with MASK_30583294 alone do not.
     */
    public static final int MASK_30583806 = MASK_30583294 | BIT_512;


    /**
     * Static fields initialize in textual order, so this comparator must stay declared above
     * ACTIONS. createActions passes it to Arrays.sort, and if it were still null there, the sort
     * would fall back to the entries' natural ordering.
     */
    public static final Comparator ORDER_COMPARATOR = new AdComparator();
    public static final Comparator ALT_ORDER_COMPARATOR = new AltOrderComparator();
    /**
     * Built once per class load and shared by every HotkeyList. rebuild adds references to these
     * same entry objects, so all lists hold the same HotkeyEntry instances.
     */
    public static final HotkeyEntry[] ACTIONS = createActions();

    /**
     * Collects every entry into a list, copies it into an array and sorts it. Arrays.sort on
     * objects is stable, so the order of the add calls below sets the final order only among
     * entries that ORDER_COMPARATOR ranks as equal. Each entry's first argument is its mask. A
     * list keeps the entry only when every bit of the list's flags is also set in that mask, so
     * masks with more bits reach more lists.
     */
    private static HotkeyEntry[] createActions() {
    	HotkeyEntry[] actions;
        // Raw list: every element added here, including any from HotkeyExtensions, must be a
        // HotkeyEntry. The array copy at the end stores into HotkeyEntry[] and would throw
        // ArrayStoreException on anything else.
        ArrayList al = new ArrayList();
        // With MASK_30583294, this entry matches any list whose flags lie within those bits. Flags
        // BIT_4|BIT_64 = 68 give 30583294 & 68 = 68, a match; flags BIT_512 give 0, so no match.
        al.add(new HotkeyEntry(MASK_30583294,
            "Buy",
            HotkeyGroup.ORDER_CREATION,
            BuyAction.class,
            feature.selector.TradingFeatures.standard));
        al.add(new HotkeyEntry(MASK_30583294,
            ActionTags.CREATE_BUY_TICKET.getKey(),
            HotkeyGroup.ORDER_CREATION,
            CreateTicketAction.CreateBuyTicketAction.class,
                feature.selector.TradingFeatures.blotter));
        // Entries with a trailing ApplicationMode differ here only by that extra argument.
        // isVisible later hands every entry to the current mode's acceptsUI, which can reject it.
        al.add(new HotkeyEntry(MASK_30583294,
            ShowHotkeyPopup.KEY,
            HotkeyGroup.GENERAL,
            ShowHotkeyPopup.class,
                feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));
        // xorBits clears both bits, because both are set in MASK_30583294: 30583294 - 16777216 -
        // 64 = 13806014. So a list flagged BIT_64 matches Buy's mask but not this one.
        al.add(new HotkeyEntry(xorBits(MASK_30583294, BIT_16777216 | BIT_64),
            "Order_a_Product",
            HotkeyGroup.ORDER_CREATION,
            CreateContractOrderAction.class,
                feature.selector.TradingFeatures.standard));
        // With MASK_62 only, a list flagged BIT_64 drops this entry at the mask test, even though
        // Buy above still matches.
        al.add(new HotkeyEntry(MASK_62,
            "Merger_Arbitrage_Combo",
            HotkeyGroup.WINDOWS,
            OpenArbitrageComboAction.class,
                feature.selector.TradingFeatures.standard));
        al.add(new HotkeyEntry(MASK_62,
            "Open_Mass_Combo",
            HotkeyGroup.WINDOWS,
            OpenComboDialogAction.class,
                feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));
        al.add(new HotkeyEntry(MASK_30583294,
            "Sell",
            HotkeyGroup.ORDER_CREATION,
            SellAction.class,
                feature.selector.TradingFeatures.standard));
        al.add(new HotkeyEntry(MASK_30583294,
            ActionTags.CREATE_SELL_TICKET.getKey(),
            HotkeyGroup.ORDER_CREATION,
            CreateTicketAction.CreateSellTicketAction.class,
                feature.selector.TradingFeatures.blotter));

        // xorBits removes BIT_16777216, giving 13806078, and BIT_512 | BIT_1024 adds 1536, so the
        // mask is 13807614. The bracket-order entries built with this same expression share it,
        // and they match lists flagged BIT_1024 that MASK_30583294 alone would miss.
        al.add(new HotkeyEntry(xorBits(MASK_30583294, BIT_16777216) | BIT_512 | BIT_1024,
            "Add_Target_Limit_Order",
            HotkeyGroup.ORDER_CREATION,
            TargetLimitOrderAction.class,
                feature.selector.TradingFeatures.bracketOrders));
        al.add(new HotkeyEntry(xorBits(MASK_30583294, BIT_16777216) | BIT_512 | BIT_1024,
            "Add_Target_Relative_Order",
            HotkeyGroup.ORDER_CREATION,
            TargetRelativeOrderAction.class,
                feature.selector.TradingFeatures.bracketOrders));
        al.add(new HotkeyEntry(xorBits(MASK_30583294, BIT_16777216) | BIT_512 | BIT_1024,
            "Add_Auto_Stop_Order",
            HotkeyGroup.ORDER_CREATION,
            AutoStopAction.class,
                feature.selector.TradingFeatures.bracketOrders));
        al.add(new HotkeyEntry(xorBits(MASK_30583294, BIT_16777216) | BIT_512 | BIT_1024,
            "Add_Stop_Limit_Order",
            HotkeyGroup.ORDER_CREATION,
            AutoStopLimitAction.class,
                feature.selector.TradingFeatures.bracketOrders));

        // 32 + 128 + 8192 = 8352. None of the four low bits is set, so a list whose flags include
        // any of BIT_2 to BIT_16 never matches the two auto-combo entries.
        al.add(new HotkeyEntry(BIT_32 | BIT_128 | BIT_8192,
            "Add_Auto_Combo_Lmt_Order",
            HotkeyGroup.ORDER_CREATION,
            AutoComboLmtAction.class,
                feature.selector.TradingFeatures.combosAndSpreads));
        al.add(new HotkeyEntry(BIT_32 | BIT_128 | BIT_8192,
            "Add_Auto_Combo_Mkt_Order",
            HotkeyGroup.ORDER_CREATION,
            AutoComboMktAction.class,
                feature.selector.TradingFeatures.combosAndSpreads));
        al.add(new HotkeyEntry(xorBits(MASK_30583294, BIT_16777216) | BIT_512 | BIT_1024,
            "Append_Bracket_Orders",
            HotkeyGroup.ORDER_CREATION,
            AppendBracketOrdersAction.class,
                feature.selector.TradingFeatures.bracketOrders));
        al.add(new HotkeyEntry(xorBits(MASK_30583294, BIT_16777216) | BIT_512 | BIT_1024,
            "Add_Trailing_Stop_Order",
            HotkeyGroup.ORDER_CREATION,
            TrailingStopAction.class,
                feature.selector.TradingFeatures.bracketOrders));

        // MASK_30583806 is the Buy mask plus BIT_512, so the increase and decrease entries also
        // match lists flagged BIT_512.
        al.add(new HotkeyEntry(MASK_30583806,
            "Increase_price_or_size",
            HotkeyGroup.ORDER_MODIFICATION,
            IncreaseAction.class,
                feature.selector.TradingFeatures.standard));
        al.add(new HotkeyEntry(MASK_30583806,
            "Decrease_price_or_size",
            HotkeyGroup.ORDER_MODIFICATION,
            DecreaseAction.class,
                feature.selector.TradingFeatures.standard));

        // 30583294 with BIT_16777216 cleared by xorBits is 13806078. Lists flagged BIT_16777216
        // therefore match Buy but not the order ticket, close position or reverse position entries
        // built this way.
        al.add(new HotkeyEntry(xorBits(MASK_30583294, BIT_16777216),
            OrderTicketAction.KEY,
            HotkeyGroup.ORDER_MODIFICATION,
            OrderTicketAction.class,
                feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(xorBits(MASK_30583294, BIT_16777216),
            ClosePositionAction.KEY,
            HotkeyGroup.ORDER_CREATION,
            ClosePositionAction.class,
                feature.selector.TradingFeatures.standard));
        al.add(new HotkeyEntry(MASK_62,
            ClosePagePositionsAction.KEY,
            HotkeyGroup.ORDER_CREATION,
            ClosePagePositionsAction.class,
                feature.selector.TradingFeatures.standard));
        al.add(new HotkeyEntry(MASK_62,
            TransmitPageAction.KEY,
            HotkeyGroup.ORDER_MODIFICATION,
            TransmitPageAction.class,
                feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(xorBits(MASK_30583294, BIT_16777216),
            ReversePositionAction.KEY,
            HotkeyGroup.ORDER_CREATION,
            ReversePositionAction.class,
                feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(MASK_30583806,
            "Cleanup_orders",
            HotkeyGroup.ORDER_CANCELLATION,
            RemoveOrdersAction.class,
                feature.selector.TradingFeatures.standard));

        // BIT_32768 is already part of MASK_30583264, so OR-ing it changes nothing here: 13806078
        // | 512 | 32768 = 13806590.
        al.add(new HotkeyEntry(xorBits(MASK_30583294, BIT_16777216) | BIT_512 | BIT_32768,
            "Transmit_order",
            HotkeyGroup.ORDER_MODIFICATION,
            TransmitAction.class,
                feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(MASK_62,
            AddSymbolAction.KEY,
            HotkeyGroup.GENERAL,
            AddSymbolAction.class,
                feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));

        al.add(new HotkeyEntry(MASK_30583294,
            ModifyOrderTypeAction.KEY,
            HotkeyGroup.ORDER_MODIFICATION,
            ModifyOrderTypeAction.class,
                feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(MASK_30583294,
            ModifyTIFAction.KEY,
            HotkeyGroup.ORDER_MODIFICATION,
            ModifyTIFAction.class,
                feature.selector.TradingFeatures.standard));

        // 30583294 + 512 + 4096 = 30587902. Among the shown entries, only this one and the
        // TRANSMIT_ALL entry include BIT_4096, so only they match lists flagged with it.
        al.add(new HotkeyEntry(MASK_30583294 | BIT_512 | BIT_4096,
            "Cancel_All_Orders",
            HotkeyGroup.ORDER_CANCELLATION,
            CancelAllOrdersAction.class,
                feature.selector.TradingFeatures.standard));

        // 2+4+8+16+64 = 94 is the mask of most ladder entries. They match only lists whose flags
        // come from the four low bits and BIT_64.
        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_64,
            "Recenter",
                HotkeyGroup.LADDER,
                RecenterAction.class,
                feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));
        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_64,
                "Increase_Order_Size",
                HotkeyGroup.LADDER,
                IncreaseSizeAction.class,
                feature.selector.TradingFeatures.standard));
        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_64,
                "Decrease_Order_Size",
                HotkeyGroup.LADDER,
                DecreaseSizeAction.class,
                feature.selector.TradingFeatures.standard));

        // xorBits(MASK_30583264, BIT_16777216) is 13806048, and MASK_6 | MASK_24 adds 30, giving
        // 13806078. That is the same value as xorBits(MASK_30583294, BIT_16777216) used elsewhere.
        al.add(new HotkeyEntry(xorBits(MASK_30583264, BIT_16777216) | MASK_6 | MASK_24,
                ActionTags.UPDATE_PRICES,
                HotkeyGroup.ORDER_MODIFICATION,
            UpdatePricesAction.class,
                feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(MASK_30583294,
                ActionTags.MODIFY_PRICE,
                HotkeyGroup.ORDER_MODIFICATION,
                ModifyPriceAction.class,
                feature.selector.TradingFeatures.standard));
        al.add(new HotkeyEntry(MASK_30583294,
                ActionTags.REVERSE_ORDER,
                HotkeyGroup.ORDER_MODIFICATION,
                ReverseOrderAction.class,
                feature.selector.TradingFeatures.standard));
        al.add(new HotkeyEntry(xorBits(MASK_30583264, BIT_16777216) | MASK_6 | MASK_24,
                ActionTags.DEACTIVATE_ORDER.getKey(),
                HotkeyGroup.ORDER_CANCELLATION,
                DeactivateAction.class,
                feature.selector.TradingFeatures.deactivateOrder));
        // MASK_30583264 alone has none of BIT_2 to BIT_16. Unlike its neighbours, SAVE_ORDER is
        // therefore dropped from any list flagged with one of those bits.
        al.add(new HotkeyEntry(MASK_30583264,
                ActionTags.SAVE_ORDER.getKey(),
                HotkeyGroup.ORDER_MODIFICATION,
                SaveOrderAction.class,
                feature.selector.TradingFeatures.deactivateOrder));
        al.add(new HotkeyEntry(MASK_62,
            DeactivatePageAction.KEY,
            HotkeyGroup.ORDER_CANCELLATION,
            DeactivatePageAction.class,
                feature.selector.TradingFeatures.deactivateOrder));

        // CancelAction is registered twice: under ORDER_CANCELLATION here and under ROW_EDITING
        // next. isVisible tells the two apart by group and drops only the ROW_EDITING one in
        // TRADING mode.
        al.add(new HotkeyEntry(MASK_30583806,
                ActionTags.CANCEL_ORDER,
                HotkeyGroup.ORDER_CANCELLATION,
                CancelAction.class,
                feature.selector.TradingFeatures.standard));
        al.add(new HotkeyEntry(MASK_30583806,
                ActionTags.CANCEL_ROW,
                HotkeyGroup.ROW_EDITING,
                CancelAction.class,
                feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));
        al.add(new HotkeyEntry(MASK_30583294,
          "ChangeToMarket",
          HotkeyGroup.ORDER_MODIFICATION,
          ChangeOrderToMarketAction.class,
          feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(MASK_62,
          "Jump_to_Rapid_Order_Entry",
          HotkeyGroup.GENERAL,
          RapidOrderAction.class,
          feature.selector.TradingFeatures.rapidOrderEntry));
        al.add(new HotkeyEntry(MASK_62,
          "Rapid_buy",
          HotkeyGroup.RAPID_ORDER,
          RapidBuyAction.class,
          feature.selector.TradingFeatures.rapidOrderEntry));
        al.add(new HotkeyEntry(MASK_62,
          "Rapid_sell",
          HotkeyGroup.RAPID_ORDER,
          RapidSellAction.class,
          feature.selector.TradingFeatures.rapidOrderEntry));

        al.add(new HotkeyEntry(MASK_62,
          InsertBlankRowAction.KEY,
          HotkeyGroup.ROW_EDITING,
          InsertBlankRowAction.class,
          feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));

        al.add(new HotkeyEntry(MASK_62,
            "PageTickerEditCut",
            HotkeyGroup.ROW_EDITING,
            PageEditCut.class,
            feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));
        al.add(new HotkeyEntry(MASK_62,
            "PageTickerEditCopy",
          HotkeyGroup.ROW_EDITING,
          PageEditCopy.class,
          feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));
        al.add(new HotkeyEntry(MASK_62,
            "PageTickerEditPaste",
            HotkeyGroup.ROW_EDITING,
            PageEditPaste.class,
            feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));

        // 4+8+16+32 = 60 leaves out BIT_2. Unlike Rapid_buy and Rapid_sell, which use MASK_62,
        // this entry misses lists flagged BIT_2.
        al.add(new HotkeyEntry(BIT_4 | BIT_8 | BIT_16 | BIT_32,
          "Rapid_sell_short",
          HotkeyGroup.RAPID_ORDER,
          RapidSShortAction.class,
          feature.selector.TradingFeatures.rapidOrderEntry));

        // 62+64+128+512+8192+32768+16777216 = 16818942, a mask shared by the market depth and
        // aggregate book entries.
        al.add(new HotkeyEntry(
          MASK_62 | BIT_64 | BIT_128 | BIT_512 | BIT_8192 | BIT_32768 | BIT_16777216,
          ActionTags.MARKET_DEPTH.getKey(),
          HotkeyGroup.WINDOWS,
          MarketDepthAction.class,
          feature.selector.TradingFeatures.marketDepth));
        al.add(new HotkeyEntry(
          MASK_62 | BIT_64 | BIT_128 | BIT_512 | BIT_8192 | BIT_32768 | BIT_16777216,
          ActionTags.AGGREGATE_BOOK.getKey(),
          HotkeyGroup.WINDOWS,
          ShowAggBookAction.class,
          feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));

        // Same bits as the depth mask but with BIT_256 instead of BIT_64:
        // 62+128+256+512+8192+32768+16777216 = 16819134.
        al.add(new HotkeyEntry(
          MASK_62 | BIT_128 | BIT_256 | BIT_512 | BIT_8192 | BIT_32768 | BIT_16777216,
          "Show_Book_Trader",
          HotkeyGroup.WINDOWS,
          BookTraderAction.class,
          feature.selector.TradingFeatures.bookTrader, ApplicationMode.FINANCIAL_DATA));

        // 62 + 128 + 16777216 = 16777406, so lists flagged BIT_64 or BIT_512 do not match this
        // entry.
        al.add(new HotkeyEntry(MASK_62 | BIT_128 | BIT_16777216,
          "Add_to_Blotter",
          HotkeyGroup.WINDOWS,
          OpenBlotterAction.class,
          feature.selector.TradingFeatures.blotter));

        // Clearing BIT_128 from MASK_30583264 and adding the low four bits gives 30583264 - 128 +
        // 30 = 30583166. Lists flagged BIT_128 drop this entry at the mask test.
        al.add(new HotkeyEntry(xorBits(MASK_30583264, BIT_128) | MASK_6 | MASK_24,
          "Show_Option_Trader",
          HotkeyGroup.WINDOWS,
          OptionTraderAction.class,
          feature.selector.TradingFeatures.optionTrader, ApplicationMode.FINANCIAL_DATA));

        al.add(new HotkeyEntry(MASK_62 | BIT_16777216,
          "Show_Basket",
          HotkeyGroup.WINDOWS,
          ShowBasketAction.class,
          feature.selector.TradingFeatures.basketTrader));

        al.add(new HotkeyEntry(MASK_62 | BIT_16777216,
          "Show_IndexTrader",
          HotkeyGroup.WINDOWS,
          ShowIndexAction.class,
          feature.selector.TradingFeatures.indexTrader));

        al.add(new HotkeyEntry(MASK_62,
          "Show_Market_Scanner",
          HotkeyGroup.WINDOWS,
          ShowMarketScannerAction.class,
          feature.selector.TradingFeatures.marketScanner, ApplicationMode.FINANCIAL_DATA));

        // 30583264 - 8192 + 30 = 30575102. Lists flagged BIT_8192 skip the spread trader, though
        // the auto-combo entries, which carry BIT_8192, still match them.
        al.add(new HotkeyEntry((xorBits(MASK_30583264, BIT_8192) | MASK_6 | MASK_24),
         "Show_Spread_Trader",
         HotkeyGroup.WINDOWS,
         ShowSpreadTraderAction.class,
         feature.selector.TradingFeatures.combosAndSpreads));

        // Four bits are cleared: 30583264 - (16777216 + 32768 + 8192 + 128) = 13764960. BIT_512
        // and the low four bits then add 542, giving 13765502.
        al.add(new HotkeyEntry(xorBits(MASK_30583264, BIT_16777216 | BIT_32768 | BIT_8192 | BIT_128) | BIT_512 | MASK_6 | MASK_24,
          ShowArbitrageMeterAction.KEY,
          HotkeyGroup.WINDOWS,
          ShowArbitrageMeterAction.class,
          feature.selector.TradingFeatures.arbitrageMeter));

        // 30583806 + 1024 = 30584830, a mask shared with the other entries below that use
        // MASK_30583806 | BIT_1024.
        al.add(new HotkeyEntry(MASK_30583806 | BIT_1024,
          "Show_Account_Information",
          HotkeyGroup.GENERAL,
          ShowAccountAction.class,
          feature.selector.TradingFeatures.standard));
        al.add(new HotkeyEntry(MASK_30583806 | BIT_1024,
          "Show_Executions_Report",
          HotkeyGroup.GENERAL,
          ShowExecutionsAction.class,
          feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(MASK_30583806,
            ShowDescriptionAction.KEY,
          HotkeyGroup.GENERAL,
          ShowDescriptionAction.class,
            feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));
        al.add(new HotkeyEntry(MASK_30583806,
            ShowDetailsAction.KEY,
          HotkeyGroup.GENERAL,
          ShowDetailsAction.class,
            feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));
        al.add(new HotkeyEntry(MASK_30583806,
            ShowPositionsAction.KEY,
          HotkeyGroup.GENERAL,
          ShowPositionsAction.class,
            feature.selector.TradingFeatures.standard));

        // 62 + 4194304 = 4194366. hasBit4194304 tests this same bit on any flags value.
        al.add(new HotkeyEntry(MASK_62 | BIT_4194304,
          "Cancel_Page_Orders",
          HotkeyGroup.ORDER_CANCELLATION,
          CancelPageOrdersAction.class,
          feature.selector.TradingFeatures.standard));

        // 2+4+8+16+128 = 158, the mask of this entry and the four on the following lines.
        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_128,"Change_Order_Bar_Size", HotkeyGroup.GENERAL, ChangeLogSizeAction.class, feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_128, QueryHotkeyAction.KEY, HotkeyGroup.GENERAL, QueryHotkeyAction.class, feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));
        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_128,"Add_Underlying", HotkeyGroup.GENERAL, AddUnderlyingHotkey.class, feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));
        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_128,"Delete_Underlying", HotkeyGroup.GENERAL, DeleteUnderlyingHotkey.class, feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));
        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_128,CreateDNSpxComboHotkey.KEY, HotkeyGroup.GENERAL, CreateDNSpxComboHotkey.class, feature.selector.TradingFeatures.standard));

        // 30583264 + 2 + 8 + 512 = 30583786. BIT_4 and BIT_16 are absent, so lists flagged with
        // either miss this entry. The two FA close entries below use 30583274, which also lacks
        // BIT_512.
        al.add(new HotkeyEntry(MASK_30583264 | BIT_2 | BIT_8 | BIT_512,
            "Modify_default_allocation",
            HotkeyGroup.GENERAL,
            ModDefFAParams.class,
                feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(MASK_30583264 | BIT_2 | BIT_8,
            CloseShortFAPositionAction.KEY,
          HotkeyGroup.ORDER_CREATION,
          CloseShortFAPositionAction.class,
          feature.selector.TradingFeatures.standard));
        al.add(new HotkeyEntry(MASK_30583264 | BIT_2 | BIT_8,
            CloseLongFAPositionAction.KEY,
          HotkeyGroup.ORDER_CREATION,
          CloseLongFAPositionAction.class,
          feature.selector.TradingFeatures.standard));
        al.add(new HotkeyEntry(MASK_30583806 | BIT_1024,
            MinimizeAllAction.KEY,
          HotkeyGroup.GENERAL,
          MinimizeAllAction.class,
            feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));

        al.add(new HotkeyEntry(MASK_62,
          "Clear_Zero_Position",
          HotkeyGroup.GENERAL,
          ClearZeroPositionAction.class,
          feature.selector.TradingFeatures.standard));
        al.add(new HotkeyEntry(MASK_62,
            ShowTressuriesAction.KEY,
          HotkeyGroup.GENERAL,
          ShowTressuriesAction.class,
            feature.selector.TradingFeatures.standard));
        // The only entry in this table that passes ApplicationMode.TRADING rather than
        // FINANCIAL_DATA.
        al.add(new HotkeyEntry(MASK_62,
            ShowTopicChooserAction.KEY,
          HotkeyGroup.GENERAL,
          ShowTopicChooserAction.class,
            feature.selector.TradingFeatures.standard, ApplicationMode.TRADING));
        al.add(new HotkeyEntry(MASK_62,
            ShowMutualFundsAction.KEY,
          HotkeyGroup.GENERAL,
          ShowMutualFundsAction.class,
            feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(MASK_62,
          "Contract_Search",
          HotkeyGroup.GENERAL,
          ContractSearchAction.class,
          feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));

        al.add(new HotkeyEntry(MASK_30583806 | BIT_1024,
            PortfolioAnalyticsAction.KEY,
            HotkeyGroup.ANALYTICS,
            PortfolioAnalyticsAction.class,
            feature.selector.TradingFeatures.portfolioAnalytics));
        // 13806078 | 1024 | 512 = 13807614, the same value the bracket-order entries use.
        al.add(new HotkeyEntry(xorBits(
          MASK_30583294,
          BIT_16777216) | BIT_1024 | BIT_512,
            OptionAnalyticsAction.KEY,
            HotkeyGroup.ANALYTICS,
            OptionAnalyticsAction.class,
            feature.selector.TradingFeatures.optionAnalytics, ApplicationMode.FINANCIAL_DATA));
        // 30583294 - 32768 = 30550526, also used by CheckRiskAction below, so lists flagged
        // BIT_32768 skip both.
        al.add(new HotkeyEntry(xorBits(MASK_30583294, BIT_32768),
            EditModelAction.KEY,
            HotkeyGroup.ANALYTICS,
            EditModelAction.class,
            feature.selector.TradingFeatures.optionModeler, ApplicationMode.FINANCIAL_DATA));
        al.add(new HotkeyEntry(xorBits(MASK_30583294, BIT_32768),
          CheckRiskAction.KEY,
          HotkeyGroup.ANALYTICS,
          CheckRiskAction.class,
                          feature.selector.TradingFeatures.checkRiskFeature));
        al.add(new HotkeyEntry(
            BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_32 | BIT_128,
            ShowNewsInternallyAction.KEY,
            HotkeyGroup.ANALYTICS,
            ShowNewsInternallyAction.class,
            feature.selector.TradingFeatures.newsAndResearch, ApplicationMode.FINANCIAL_DATA));
        // 30583294 - 1048576 = 29534718, plus 1536 gives 29536254. Lists flagged BIT_1048576 skip
        // this entry, while the ADD_FUNDAMENTALS mask 2+4+8+16+1048576 = 1048606 does include that
        // bit.
        al.add(new HotkeyEntry(xorBits(MASK_30583294, BIT_1048576) | BIT_1024 | BIT_512,
          ActionTags.FUNDAMENTALS.getKey(),
            HotkeyGroup.ANALYTICS,
            ShowFundamentalsAction.class,
          feature.selector.TradingFeatures.fundamentals, ApplicationMode.FINANCIAL_DATA));
        al.add(new HotkeyEntry(MASK_30583806,
          trader.common.tag.ActionTags.QUOTE_DETAILS.getKey(),
            HotkeyGroup.ANALYTICS,
            ShowQuoteDetailsAction.class,
            feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(MASK_30583806 | BIT_1024,
          trader.common.tag.ActionTags.COMPANY_CALENDAR.getKey(),
          HotkeyGroup.ANALYTICS,
          ShowCompanyCalendarAction.class,
                 feature.selector.TradingFeatures.companyCalendar, ApplicationMode.FINANCIAL_DATA));

        al.add(new HotkeyEntry(MASK_62,
          ActionTags.DMM_GUIDELINE.getKey(),
          HotkeyGroup.GENERAL,
          EnterDMMGuidelineAction.class,
                 feature.selector.TradingFeatures.dmm));

        al.add(new HotkeyEntry(MASK_30583806 | BIT_1024,
          trader.common.tag.ActionTags.PORTFOLIO_CALENDAR.getKey(),
          HotkeyGroup.ANALYTICS,
          ShowPortfolioCalendarAction.class,
          feature.selector.TradingFeatures.companyCalendar));

        al.add(new HotkeyEntry(
            BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_1048576,
            ActionTags.ADD_FUNDAMENTALS,
            HotkeyGroup.ANALYTICS,
            AddFundamentalsAction.class,
            feature.selector.TradingFeatures.fundamentals,
            ApplicationMode.FINANCIAL_DATA)
            );

        // 30583264 + 2 + 8 + 16 = 30583290, which lacks BIT_4. The OATS reports entry below adds
        // BIT_512, for 30583802.
        al.add(new HotkeyEntry(
          MASK_30583264 | BIT_2 | BIT_8 | BIT_16,
          "Show_Rebalance",
          HotkeyGroup.WINDOWS,
          ShowRebalanceAction.class,
          feature.selector.TradingFeatures.rebalanceWindow));

        al.add(new HotkeyEntry(
            MASK_30583264 | BIT_2 | BIT_8 | BIT_16 | BIT_512,
            ShowOatsReportsAction.KEY,
            HotkeyGroup.WINDOWS,
            ShowOatsReportsAction.class,
            feature.selector.TradingFeatures.standard));


        al.add(new HotkeyEntry(
          MASK_30583264 | BIT_2 | BIT_8 | BIT_16,
          AddToRebalanceAction.KEY,
          HotkeyGroup.WINDOWS,
          AddToRebalanceAction.class,
          feature.selector.TradingFeatures.rebalanceWindow));

        // 2+4+8+16+512 = 542, shared by the line, import, export and target-percent entries that
        // follow.
        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_512,"Add_Line", HotkeyGroup.GENERAL, AddTableLineHotkeyAction.class,
            feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));
        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_512,"Delete_Line", HotkeyGroup.GENERAL, DeleteTableLineHotkeyAction.class, feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));

        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_512,
          ImportAction.KEY,
          HotkeyGroup.GENERAL,
          ImportAction.class,
          feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));

        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_512,
          ExportAction.KEY,
          HotkeyGroup.GENERAL,
          ExportAction.class,
          feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));

        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_512,
           SetTargetPercentAction.KEY,
          HotkeyGroup.GENERAL,
          SetTargetPercentAction.class,
          feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));

        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_512,
          SaveTargetPercentagesAction.KEY,
          HotkeyGroup.GENERAL,
          SaveTargetPercentagesAction.class,
          feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));

        // 2+4+8+16+64+128+256+512+4096 = 5086. Clear_Log on the next line uses the same bits
        // without BIT_4096, which is 990.
        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_64 | BIT_128 | BIT_256 | BIT_512 | BIT_4096,
          ActionTags.TRANSMIT_ALL,
          HotkeyGroup.ORDER_MODIFICATION,
          TransmitAllAction.class,
          feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_64 | BIT_128 | BIT_256 | BIT_512,"Clear_Log", HotkeyGroup.GENERAL, ClearLogAction.class, feature.selector.TradingFeatures.standard));
        al.add(new HotkeyEntry(MASK_30583806,
         "Show_Alerts",
         HotkeyGroup.ALERTS,
         ShowAlertsAction.class,
         feature.selector.TradingFeatures.alerts, ApplicationMode.FINANCIAL_DATA));

        al.add(new HotkeyEntry(MASK_30583294,
         "NewChart_HotKey",
         HotkeyGroup.ANALYTICS,
         NewChartAction.class,
         feature.selector.TradingFeatures.showRealTimeCharts, ApplicationMode.FINANCIAL_DATA));
        al.add(new HotkeyEntry(
            MASK_30583294,
          ActionTags.TERM_STRUCTURE,
            HotkeyGroup.ANALYTICS,
            TermStructureAction.class,
            feature.selector.TradingFeatures.standard));
        al.add(new HotkeyEntry(MASK_30583294,
         "AddContractToChart_HotKey",
         HotkeyGroup.ALERTS,
         AddContractToChart.class,
                              feature.selector.TradingFeatures.showRealTimeCharts, ApplicationMode.FINANCIAL_DATA));


        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_512,
            CreateOrdersAction.KEY,
            HotkeyGroup.ORDER_CREATION,
            CreateOrdersAction.class,
            feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_512,
            "Create_Rebalance_Order",
            HotkeyGroup.ORDER_CREATION,
            CreateRebalanceOrderAction.class,
            feature.selector.TradingFeatures.rebalanceWindow));

        // Archive_Alert passes TradingFeatures.standard, while the other alert hotkeys in this
        // group pass TradingFeatures.alerts.
        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_1024,
          "Archive_Alert",
          HotkeyGroup.ALERTS,
          SaveAlertHotkey.class,
          feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));

        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_1024,
          "Activate_Alert",
          HotkeyGroup.ALERTS,
          ActivateAlertHotkey.class,
          feature.selector.TradingFeatures.alerts, ApplicationMode.FINANCIAL_DATA));

        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_1024,
          "Deactivate_Alert",
          HotkeyGroup.ALERTS,
          DeactivateAlertHotkey.class,
          feature.selector.TradingFeatures.alerts, ApplicationMode.FINANCIAL_DATA));

        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_1024,
          "Delete_Alert",
          HotkeyGroup.ALERTS,
          DeleteAlertHotkey.class,
          feature.selector.TradingFeatures.alerts, ApplicationMode.FINANCIAL_DATA));

        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_1024,
              ClearAlertsHotkey.KEY,
              HotkeyGroup.ALERTS,
              ClearAlertsHotkey.class,
              feature.selector.TradingFeatures.alerts, ApplicationMode.FINANCIAL_DATA));
        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_1024,
              NewAlertHotkey.KEY,
              HotkeyGroup.ALERTS,
              NewAlertHotkey.class,
              feature.selector.TradingFeatures.alerts, ApplicationMode.FINANCIAL_DATA));
        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_1024,
              DuplicateAlertHotkey.KEY,
              HotkeyGroup.ALERTS,
              DuplicateAlertHotkey.class,
              feature.selector.TradingFeatures.alerts, ApplicationMode.FINANCIAL_DATA));

        al.add(new HotkeyEntry(MASK_30583294,
          SetAlarmAction.KEY,
          HotkeyGroup.ALERTS,
          SetAlarmAction.class,
          feature.selector.TradingFeatures.alarms));

        // 2+4+8+16+16384 = 16414 for each OATS hotkey. When ac.isOatsEnabled() is false, isVisible
        // separately drops any action class assignable to AbstractOatsHotkey.
        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_16384,
            NewOatsReportHotkey.KEY,
            HotkeyGroup.OATS,
            NewOatsReportHotkey.class,
            feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_16384,
            ModifyOatsReportHotkey.KEY,
            HotkeyGroup.OATS,
            ModifyOatsReportHotkey.class,
            feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_16384,
            DeleteOatsReportHotkey.KEY,
            HotkeyGroup.OATS,
            DeleteOatsReportHotkey.class,
            feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_16384,
            RouteReportToIBHotkey.KEY,
            HotkeyGroup.OATS,
            RouteReportToIBHotkey.class,
            feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_16384,
            RefreshOatsReportsHotkey.KEY,
            HotkeyGroup.OATS,
            RefreshOatsReportsHotkey.class,
            feature.selector.TradingFeatures.standard));

        // Extension entries are added at this point only when ConnectionConfigProvider reports
        // enabled. Their final position comes from the sort at the end, not from this spot.
        if (ConnectionConfigProvider.isEnabled()) {
            HotkeyExtensions.INSTANCE.addEntries(al);
        }

        // 30583264 - 32768 = 30550496, and adding 512, 2 and 24 gives 30551034. BIT_4 is not
        // included.
        al.add(new HotkeyEntry(xorBits(MASK_30583264, BIT_32768) | BIT_512 | BIT_2 | MASK_24,
            "Show_FX_Trader",
            HotkeyGroup.WINDOWS,
            ShowFxTraderAction.class,
            feature.selector.TradingFeatures.fxTrader, ApplicationMode.FINANCIAL_DATA));

        // 2+4+8+16+32768 = 32798, the mask of the three FX cell entries.
        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_32768, ClearTradingCellAction.KEY,
          HotkeyGroup.FX_CELL, ClearTradingCellAction.class, feature.selector.TradingFeatures.fxTrader, ApplicationMode.FINANCIAL_DATA));

        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_32768, "Configure_Price_Display",
          HotkeyGroup.FX_CELL, ConfigureFXPriceDisplayAction.class, feature.selector.TradingFeatures.fxTrader, ApplicationMode.FINANCIAL_DATA));

        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_32768, ChangeCellContractAction.KEY,
          HotkeyGroup.FX_CELL, ChangeCellContractAction.class, feature.selector.TradingFeatures.fxTrader, ApplicationMode.FINANCIAL_DATA));

        al.add(new HotkeyEntry(MASK_30583294 , ActionTags.ORDER_DEFAULTS,
          HotkeyGroup.GENERAL, ConfigureOrderDefaultsAction.class, feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(MASK_30583294 , CancelContractOrdersAction.KEY,
          HotkeyGroup.ORDER_CANCELLATION, CancelContractOrdersAction.class, feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(MASK_30583294  , OpenTicketAction.KEY,
          HotkeyGroup.GENERAL, OpenTicketAction.class, feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));

        al.add(new HotkeyEntry(MASK_30583294  , ReportMistradeAction.KEY,
          HotkeyGroup.GENERAL, ReportMistradeAction.class, feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(MASK_30583294  , CSChatAction.KEY,
          HotkeyGroup.GENERAL, CSChatAction.class, feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));


        al.add(new HotkeyEntry(MASK_62,NextContractAction.KEY,HotkeyGroup.GENERAL, NextContractAction.class, feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));

        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_64, "Cancel_Sub_Order",
          HotkeyGroup.LADDER, CancelSubOrderAction.class, feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_64, MoveModifyOrderAction.KEY,
          HotkeyGroup.LADDER, MoveModifyOrderAction.class, feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_64, MoveModifySubOrderAction.TAG2,
          HotkeyGroup.LADDER, MoveModifySubOrderAction.class, feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_64, "Edit_Order_Size",
          HotkeyGroup.LADDER, EditOrderSizeAction.class, feature.selector.TradingFeatures.standard));

        // 4+8+16+64 = 92 leaves out BIT_2, unlike the other ladder entries, which use 94.
        al.add(new HotkeyEntry(BIT_4 | BIT_8 | BIT_16 | BIT_64, "Toggle_Sell_as_Short",
          HotkeyGroup.LADDER, ToggleSellAsShortAction.class, feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(BIT_2 | BIT_4 | BIT_8 | BIT_16 | BIT_64, ToggleAutoScrollAction.KEY,
          HotkeyGroup.LADDER, ToggleAutoScrollAction.class, feature.selector.TradingFeatures.standard));

        // MASK_6 and MASK_24 are already in MASK_30583294, so only BIT_512 changes the value:
        // 30550526 + 512 = 30551038.
        al.add(new HotkeyEntry(xorBits(
          MASK_30583294,
          BIT_32768) | BIT_512 | MASK_6 | MASK_24,
            EditDividendsAction.KEY,
            HotkeyGroup.GENERAL,
            EditDividendsAction.class,
            feature.selector.TradingFeatures.standard));

        // isVisible removes these two solicitation entries, and CreateDNSpxComboHotkey, when
        // AppContext reports no solicitation access.
        al.add(new HotkeyEntry(MASK_62,ActionTags.BUY_SOLICITATION, HotkeyGroup.ORDER_CREATION, BuySolicitationAction.class, feature.selector.TradingFeatures.crossOrders));
        al.add(new HotkeyEntry(MASK_62,ActionTags.SELL_SOLICITATION, HotkeyGroup.ORDER_CREATION, SellSolicitationAction.class, feature.selector.TradingFeatures.crossOrders));

        al.add(new HotkeyEntry(MASK_30583294 , DuplicateOrderAction.KEY, HotkeyGroup.ORDER_CREATION,
          DuplicateOrderAction.class, feature.selector.TradingFeatures.standard));
        al.add(new HotkeyEntry(MASK_30583294 , ScaleOrdersAction.KEY, HotkeyGroup.ORDER_CREATION,
          ScaleOrdersAction.class, feature.selector.TradingFeatures.scaleOrders));

        al.add(new HotkeyEntry(MASK_30583294 , RestoreOrderAction.KEY, HotkeyGroup.ORDER_MODIFICATION,
          RestoreOrderAction.class, feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(MASK_62 , ActionTags.ORDER_WIZARD, HotkeyGroup.ORDER_CREATION,
          ShowOrderWizardAction.class, feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(MASK_30583806 , ActionTags.SEARCH, HotkeyGroup.GENERAL,
            SearchAction.class, feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));

        al.add(new HotkeyEntry(xorBits(MASK_30583294, BIT_16777216), ActionTags.INTEGRATED_TICKET, HotkeyGroup.WINDOWS,
            ShowIntegratedTicketAction.class, feature.selector.TradingFeatures.integratedTicket));

        al.add(new HotkeyEntry(MASK_30583294 , "Check_Margin",
          HotkeyGroup.ORDER_CREATION, CheckMarginAction.class, feature.selector.TradingFeatures.standard));
        al.add(new HotkeyEntry(MASK_62 , ActionTags.CLEAR_ROW, HotkeyGroup.ROW_EDITING, ClearRowAction.class, feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));

        // 2+8+16+32 = 58 leaves out BIT_4, so these two close entries do not match lists flagged
        // BIT_4.
        al.add(new HotkeyEntry(BIT_2 | BIT_8 | BIT_16 | BIT_32, ActionTags.CLOSE_ALL_POSITIONS,
          HotkeyGroup.ORDER_CREATION, CloseAllPositionsAction.class, feature.selector.TradingFeatures.standard));
        al.add(new HotkeyEntry(BIT_2 | BIT_8 | BIT_16 | BIT_32, ActionTags.CLOSE_PORTION_POSITIONS,
          HotkeyGroup.ORDER_CREATION, ClosePortionPositionsAction.class, feature.selector.TradingFeatures.standard));

        al.add(new HotkeyEntry(MASK_62, ActionTags.SHOW_LEGS, HotkeyGroup.GENERAL, ShowLegsAction.class, feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));
        al.add(new HotkeyEntry(MASK_62, ActionTags.ADJUST_COMBO_FACTOR, HotkeyGroup.GENERAL, AdjustComboFactorAction.class, feature.selector.TradingFeatures.standard));
        al.add(new HotkeyEntry(MASK_62 | BIT_4194304, "Cancel_my_orders", HotkeyGroup.ORDER_CANCELLATION,
                               CancelMyBlotterOrdersAction.class, feature.selector.TradingFeatures.standard));
        al.add(new HotkeyEntry(MASK_62 | BIT_4194304, ActionTags.CROSS_TICKET, HotkeyGroup.WINDOWS,
          CreateCrossTicketAction.class, feature.selector.TradingFeatures.blotterCrossOrders));
        al.add(new HotkeyEntry(MASK_30583294, ActionTags.SLB_BUY.getKey(), HotkeyGroup.ORDER_CREATION, SlbBuyAction.class, feature.selector.TradingFeatures.stockLoanBorrow));
        al.add(new HotkeyEntry(MASK_30583294, ActionTags.SLB_SELL.getKey(), HotkeyGroup.ORDER_CREATION, SlbSellAction.class, feature.selector.TradingFeatures.stockLoanBorrow));

        // Of the four hedge and pair-trade entries, isVisible checks AccessRights for the beta, FX
        // and pair-trade classes; this delta hedge class has no check there.
        al.add(new HotkeyEntry(MASK_30583294, ActionTags.DELTA_HEDGE.getKey(), HotkeyGroup.ORDER_CREATION,
                               AttachDeltaHedgeAction.class, feature.selector.TradingFeatures.volatilityTrading));
        al.add(new HotkeyEntry(MASK_30583294, ActionTags.BETA_HEDGE.getKey(), HotkeyGroup.ORDER_CREATION,
                               AttachBetaHedgeAction.class, feature.selector.TradingFeatures.betaHedge));
        al.add(new HotkeyEntry(MASK_30583294, ActionTags.FX_HEDGE.getKey(), HotkeyGroup.ORDER_CREATION,
                               AttachFxHedgeAction.class, feature.selector.TradingFeatures.forexHedge));
        al.add(new HotkeyEntry(MASK_30583294, ActionTags.PAIR_TRADE.getKey(), HotkeyGroup.ORDER_CREATION,
                               AttachPairTradeAction.class, feature.selector.TradingFeatures.pairTrade));
        al.add(new HotkeyEntry(MASK_30583806 | BIT_1024, ActionTags.MOVE_ROW_UP.getKey(), HotkeyGroup.GENERAL,
                               MoveRowUp.class, feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));
        al.add(new HotkeyEntry(MASK_30583806 | BIT_1024, ActionTags.MOVE_ROW_DOWN.getKey(), HotkeyGroup.GENERAL,
                               MoveRowDown.class, feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));

        // These two use their own entry types in the same list. They must be HotkeyEntry instances
        // for the array copy below to succeed.
        al.add(new EconomicCalendarEntry(MASK_30583806 | BIT_1024, ActionTags.ECONOMIC_EVENTS_CALENDAR.getKey(), HotkeyGroup.ANALYTICS,
                              ShowEconomicEventsCalendarAction.class, feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));
        al.add(new CorporateCalendarEntry(MASK_30583806 | BIT_1024, ActionTags.CORPORATE_EARNINGS.getKey(), HotkeyGroup.ANALYTICS,
                              ShowCorporateEarningsAction.class, feature.selector.TradingFeatures.standard, ApplicationMode.FINANCIAL_DATA));


        // The array is sized exactly, so toArray fills it in place rather than allocating a new
        // one.
        actions = new HotkeyEntry[al.size()];
        al.toArray(actions);

        // Arrays.sort on objects is stable, so entries that the comparator ranks as equal keep the
        // insertion order above.
        Arrays.sort(actions, ORDER_COMPARATOR);
        return actions;
    }


    /**
     * Bits that a list requires in an entry's mask; only the constructor sets them.
     */
    private int flags;
    /**
     * When true, the BIT_65536 test in isVisible is skipped. The permission, mode, isHidden and
     * other checks there still apply.
     */
    private boolean allowAll;

    public int getFlags() { return flags; }
    public boolean isAllowAll() { return allowAll; }

    /**
     * Static tests of a single bit in any flags value. Each is true whenever that bit is set,
     * whatever else is set: hasBit64(68) is true because 68 & 64 = 64.
     */
    public static boolean hasBit64(int flags) { return ((flags & BIT_64) != 0); }
    public static boolean hasBit2048(int flags) { return ((flags & BIT_2048) != 0); }
    public static boolean hasBit256(int flags) { return ((flags & BIT_256) != 0); }
    public static boolean hasBit4194304(int flags) { return ((flags & BIT_4194304) != 0); }
    public static boolean hasBit134217728(int flags) { return ((flags & BIT_134217728) != 0); }

    /**
     * Stores the settings only, and isEditing becomes allowAll. The vector stays empty until
     * rebuild or refresh runs.
     */
    public HotkeyList(int flags, boolean isEditing) {
        this.flags = flags;

        this.allowAll = isEditing;
    }

    /**
     * Identical in effect to rebuild.
     */
    public void refresh() { rebuild(); }

    /**
     * Can run any number of times. Each call rescans all of ACTIONS and re-evaluates visibility
     * against AppContext as it stands then.
     */
    public void rebuild() {
        // Clearing first stops repeated rebuilds from duplicating entries.
        removeAllElements();
        // keep the entries whose mask contains every flag of this list
        for (int i = 0; i < ACTIONS.length; i++) {
            HotkeyEntry action = ACTIONS[i];
            // Flags BIT_4 | BIT_64 = 68 keep an entry with MASK_30583294 (mask & 68 = 68) but drop
            // one with MASK_62 (mask & 68 = 4). Flags NONE keep every entry at this step.
            if (maskMatches(action.getMask(), flags)) {
                // Visibility is checked only after the mask test passes, so AppContext is queried
                // only for entries that already match.
                if (isVisible(action))
                add(action);
            }
        }
    }

    /**
     * Runs its checks in a fixed order. The starting value comes from allowAll and BIT_65536. Each
     * permission or mode check then returns false outright, isHidden can clear the result, and the
     * TRADING row-cancel and account-info checks can still return false. An entry is shown only if
     * no check rejects it, it is not hidden, and editing or the BIT_65536 rule allowed it.
     */
    private boolean isVisible(HotkeyEntry entry) {
        boolean visible = allowAll;
        if (!visible) {
            // Without editing, an entry is visible only if its mask lacks BIT_65536. maskMatches
            // with that single bit is true exactly when the bit is set, and the next line negates
            // it. No mask built in createActions itself sets that bit.
            visible = maskMatches(entry.getMask(), BIT_65536);

            visible = !visible;
        }
        // The context and its permissions are read on every call rather than cached in the list,
        // so a later rebuild reflects whatever AppContext reports at that time.
        AppContext ac = AppContext.getInstance();
        Class cls = entry.getActionClass();

        // This and every other early return below bypass the visible flag, so they hide the entry
        // even when allowAll is true.
        if (!ac.hasSolicitationAccess() && (cls == CreateDNSpxComboHotkey.class || cls == BuySolicitationAction.class || cls == SellSolicitationAction.class)) return false;

        AccessRights ar = ac.getPermissions();
        if (ar.getFundamentalsPermission().isDenied() && cls == ShowFundamentalsAction.class) return false;
        // The null check must stay before isAssignableFrom, which throws NullPointerException for
        // a null argument; the == comparisons elsewhere cannot throw on null.
        if (!ac.isOatsEnabled() && (cls == ShowOatsReportsAction.class ||
            cls != null && AbstractOatsHotkey.class.isAssignableFrom(cls))) return false;
        if (!ar.isBetaHedgeAllowed() && cls == AttachBetaHedgeAction.class) return false;
        if (!ar.isFxHedgeAllowed() && cls == AttachFxHedgeAction.class) return false;
        if (!ar.isPairTradeAllowed() && cls == AttachPairTradeAction.class) return false;
        if (!ar.isDmmGuidelineAllowed() && cls == EnterDMMGuidelineAction.class) return false;
        if (!ac.getPermissions().isQuoteDetailsAllowed() && entry.getActionClass() == ShowQuoteDetailsAction.class) return false;

        // Rejection by the current mode's acceptsUI also applies during editing.
        if(!ac.getApplicationMode().acceptsUI(entry)) return false;
        // Hidden entries are excluded even when allowAll is true. This line clears the flag
        // instead of returning, but the later checks can only return false, so the result is the
        // same.
        if (entry.isHidden()) visible = false;

        // Matches only the CANCEL_ROW registration, whose group is ROW_EDITING. The CANCEL_ORDER
        // registration of the same class stays visible in TRADING mode.
        if (ac.getApplicationMode() == ApplicationMode.TRADING && entry.getActionClass() == CancelAction.class && entry.getGroup() == HotkeyGroup.ROW_EDITING)
            return false;
        // This check reads a static setting on ValueParser rather than AppContext's permissions.
        if (!ValueParser.isAccountInfoAllowed() && entry.getActionClass() == ShowAccountAction.class) return false;

        return visible;
    }

    /**
     * Casts the stored element. Vector's get throws ArrayIndexOutOfBoundsException for an index
     * outside 0 to size() - 1.
     */
    public HotkeyEntry getAction(int i) { return (HotkeyEntry)super.get(i); }

    /**
     * True when every bit of theFlags is also set in aMask. A theFlags of 0 always matches, and
     * extra mask bits never prevent a match: aMask 62 with theFlags 24 gives 62 & 24 = 24, so
     * true.
     */
    private static boolean maskMatches(int aMask, int theFlags) { return ((aMask & theFlags) == theFlags); }

    /**
     * XOR clears a bit only if it is already set in mask, and sets it otherwise. Every call in
     * createActions passes bits that are present, so each call removes them: xorBits(30583294,
     * 16777216) = 13806078.
     */
    private static int xorBits(int mask, int bits) { return (mask ^ bits); }
}
