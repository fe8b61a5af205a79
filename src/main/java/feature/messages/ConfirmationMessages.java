/*
 * Creates a fixed set of Message objects during class initialization, stores each one in a static
 * field and registers it in one shared map keyed by its integer id. Most fields are built by small
 * private factories that differ in the constructor they call, the display type they pass and the
 * level, hidden, mandatory, skippable, force-show or allowed flags they set; some subclass
 * instances are built elsewhere and handed straight to register. register replaces any earlier
 * entry with the same id, logs that clash when logging is enabled (except for ids 6 and 7), and
 * sets the label. Because static initializers run in textual order, the map must be declared above
 * the first message field, and the static block runs after every field. Callers read the registry
 * through getMessage, getVisibleMessages and hasActiveMessage, whose scans behave differently when
 * Message.bypass is set, and show messages through StringUtils helpers.
 */
package feature.messages;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import feature.anchorwindow.CloseAnchorWindowMessage;
import feature.anchorwindow.CloseWindowMessage;
import feature.blotter.crossorder.CrossOrderConfirmMessage;
import feature.optionchain.OptionChainWindow;
import feature.rss.details.NewsDetailsWindow;
import feature.spread.SpreadToggleMessage;

import jclient.AppContext;
import jclient.ApplicationMode;
import jclient.ClickTraderPanel;

import jfix.SsoRequest;

import veldaren.html.HtmlPaneFactory;

import jutils.StringUtils;

import portfolio.PositionCloseDialog;
import portfolio.VirtualPositionDialog;

import scanner.permission.ScannerPermissionMessage;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;
import trader.constrained.OpeningConfirmMessage;
import trader.order.confirm.AlgoResetConfirmMessage;
import trader.order.confirm.MandatoryCapPriceMessage;
import trader.order.confirm.MarketCapConfirmMessage;
import trader.order.confirm.SubmitConfirmMessage;
import trader.quotedetails.QuoteDetailsWindow;

public class ConfirmationMessages {
    /**
     * Public level numbers 3, 4 and 5. The factories in this class call setLevel with literal
     * numbers (2, 3 and 4, and 5 in the static block) rather than with these names, so changing a
     * value here changes no message built below.
     */
    public static final int SEVERITY_LOW = 3;
    public static final int SEVERITY_MEDIUM = 4;
    public static final int SEVERITY_HIGH = 5;

    /**
     * Holds each registered message under its boxed integer id; a later register call with the
     * same id replaces the earlier entry. It must stay declared above the first message field:
     * static initializers run in textual order, so a declaration further down would still be null
     * when the first factory calls register, and class initialization would fail with a
     * NullPointerException.
     */
    private static final HashMap MESSAGES_BY_ID = new HashMap();
    /**
     * The set handed out by getIdSet. getIdSet returns this very instance, not a copy, so a change
     * one caller makes to it is seen by every other caller.
     */
    private static Set REGISTERED_IDS = new HashSet();

    /**
     * Ids are the lookup keys, labels are not: this message (id 11) and
     * CONFIRM_CLOSE_ALL_POSITIONS_FA (id 109) carry the same label, yet both stay reachable
     * through getMessage because their ids differ. The same holds for the close-portion pair (196
     * and 195) and the close-selected pair (194 and 193).
     */
    public static final Message CONFIRM_CLOSE_ALL_POSITIONS = newMessage(11, "Confirm_close_all_positions", new ActionTag("Close_All_Sure"), ApplicationMode.TRADING);
    public static final Message CONFIRM_CLOSE_PORTION_OF_ALL = newMessage(196, "Confirm_close_portion_of_all", new ActionTag("Close_Portion_Of_All_Sure"), ApplicationMode.TRADING);
    public static final Message CONFIRM_CLOSE_SELECTED_POSITIONS = newMessage(194, "Confirm_close_selected_positions", new ActionTag("Close_Portion_Of_Selected_Sure"), ApplicationMode.TRADING);
    /**
     * The FA variants come from newFlaggedMessage, so they match their plain counterparts in
     * display type 3 and differ only in being hidden and in their tags.
     */
    public static final Message CONFIRM_CLOSE_ALL_POSITIONS_FA = newFlaggedMessage(109, "Confirm_close_all_positions", new ActionTag("Close_All_Sure_FA"), ApplicationMode.TRADING);
    public static final Message CONFIRM_CLOSE_PORTION_OF_ALL_FA = newFlaggedMessage(195, "Confirm_close_portion_of_all", new ActionTag("Close_Portion_Of_All_Sure_FA"), ApplicationMode.TRADING);
    public static final Message CONFIRM_CLOSE_SELECTED_POSITIONS_FA = newFlaggedMessage(193, "Confirm_close_selected_positions", new ActionTag("Close_Portion_Of_Selected_Sure_FA"), ApplicationMode.TRADING);
    /**
     * Registered through newPlainMessage with display type 1; no level or flag is set on it.
     */
    public static final Message RFQ_SIZE = newPlainMessage(1, "RfqSizeName", new ActionTag("RfqSize"), ApplicationMode.TRADING);
    /**
     * newGroupMessage gives display type 2 with no level or flag, the same as ALARM_REMOVE and the
     * other group messages below.
     */
    public static final Message MAX_MKT_DATA = newGroupMessage(3, "MaxMktDataName", new ActionTag("MaxMktData"), ApplicationMode.TRADING);
    /**
     * Built without any ActionTag: newLegacyMessage uses the constructor that takes only id,
     * display type 1 and mode, so the label is the only text supplied here. BBS_NEW_7 and
     * ORDER_COMPONENTS_MESSAGE are built the same way.
     */
    public static final Message BBS_NEW_6 = newLegacyMessage(4, "BBSNew6Name", ApplicationMode.FINANCIAL_DATA);
    public static final Message BBS_NEW_7 = newLegacyMessage(5, "BBSNew7Name", ApplicationMode.FINANCIAL_DATA);
    /**
     * Ids 6 and 7 (this message and CANCEL_PAGE_ORDERS) are the only ids register accepts twice
     * without logging a warning. For any id, the newer message replaces the older one in the
     * lookup map, with or without the log line.
     */
    public static final Message CANCEL_ALL_ORDERS = newMessage(6, "CancelAllOrdersName", new ActionTag("MainWin_Prt_4"), ApplicationMode.TRADING);
    public static final Message CANCEL_PAGE_ORDERS = newMessage(7, "CancelPageOrdersName", new ActionTag("MainWin_Prt_3"), ApplicationMode.TRADING);
    public static final Message TRANSMIT_PAGE = newMessage(9, "TransmitPageName", new ActionTag("MainWin_Prt_5"), ApplicationMode.TRADING);
    public static final Message CLOSE_POSITION_ON_PAGE = newFlaggedMessage(10, "ClosePositionOnPageName", new ActionTag("Close_Page_Sure"), ApplicationMode.TRADING);
    /**
     * Shares ActionTags.ARM_TRADER_DISCLAIMER with ARM_FX_TRADER_DISCLAIMER (id 47); the two
     * remain separate entries because only the id keys the map.
     */
    public static final Message ARM_CLICK_TRADER = newMessage(12, "ArmClickTraderName", ActionTags.ARM_TRADER_DISCLAIMER, ApplicationMode.TRADING);
    /**
     * newOptionalMessage builds through the constructor that also takes a code, passing -1, and
     * marks the message not mandatory before registering it.
     */
    public static final Message ARM_ORDER_DIALOG = newOptionalMessage(13, "ArmOrderDialogName", new ActionTag("Confirm_order_override"), ApplicationMode.TRADING);
    public static final Message CONFIRM_ALERT_TAB_CLOSE = newMessage(14, "ConfirmAlertTabCloseName", new ActionTag("Confirm_alert_detail_close"), ApplicationMode.FINANCIAL_DATA);
    public static final Message CONFIRM_ALERT = newMessage(16, "ConfirmAlertName", new ActionTag("ConfirmAlertActivate"), ApplicationMode.FINANCIAL_DATA);
    public static final Message CONFIRM_ALERT_ORDER = newMessage(17, "ConfirmAlertOrderName", new ActionTag("ConfirmAlertOrder"), ApplicationMode.TRADING);
    public static final Message CONFIRM_DIRTY_ORDER_DETACH = newMessage(18, "ConfirmDirtyOrderDetachName", new ActionTag("ConfirmDirtyOrderDetach"), ApplicationMode.TRADING);
    public static final Message CONFIRM_ALERT_WINDOW_CLOSE = newMessage(19, "ConfirmAlertWindowCloseName", new ActionTag("Confirm_alert_window_close"), ApplicationMode.FINANCIAL_DATA);
    public static final Message CONFIRM_ALERT_DELETE = newMessage(20, "ConfirmAlertDeleteName", new ActionTag("ConfirmAlertDelete"), ApplicationMode.FINANCIAL_DATA);
    public static final Message CONFIRM_ROW_DELETE = newMessage(21, "ConfirmRowDeleteName", new ActionTag("ConfirmRowDelete"), ApplicationMode.FINANCIAL_DATA);
    public static final Message ALARM_REMOVE = newGroupMessage(22, "AlarmRemoveName", new ActionTag("Alarm_removed"), ApplicationMode.FINANCIAL_DATA);
    /**
     * No tag here: newSimpleMessage calls the id, display type and mode constructor with display
     * type 2.
     */
    public static final Message INVALID_ORDER = newSimpleMessage(23, "InvalidOrderName", ApplicationMode.TRADING);
    public static final Message CONFIRM_TRADE_ON_STALE_CHART_DATA = newMessage(24, "ConfirmTradeOnStaleChartDataName", new ActionTag("Trading_on_stale_chart_data"), ApplicationMode.TRADING);
    /**
     * newModeMessage passes only the id and the mode to the constructor, so this class chooses no
     * display type for it; NEW_FEATURES and the other mode messages follow the same path.
     */
    public static final Message EXPIRED_FEATURES = newModeMessage(25, "ExpiredFeaturesName", ApplicationMode.FINANCIAL_DATA);
    public static final Message EC_CONVERTED_FOR_ALERT = newGroupMessage(26, "ECConvertedForAlerName", new ActionTag("Used_preffered_contract_placeholder"), ApplicationMode.FINANCIAL_DATA);
    /**
     * Subclass instances are registered directly. The cast back to SubmitConfirmMessage cannot
     * fail, because register returns the very object it was given. CONFIRM_TICKET_SUBMIT (id 111)
     * is a second instance of the same class under its own id.
     */
    public static final SubmitConfirmMessage CONFIRM_ORDER_SUBMIT = (SubmitConfirmMessage) register(new SubmitConfirmMessage(27), "ConfirmOrderSubmitName");
    /**
     * newDualTagMessage adds a separate title tag next to the text tag and uses display type 3.
     */
    public static final Message CONFIRM_OATS_REPORT_CLOSE = newDualTagMessage(28, "ConfirmOatsReportCloseName", ActionTags.OATS_REPORT_CLOSE, ActionTags.OATS_REPORT_CLOSE_TITLE, ApplicationMode.TRADING);
    public static final Message CONFIRM_DELETE_OATS_REPORT = newMessage(29, "ConfirmDeleteOatsReportName", ActionTags.DELETE_OATS_REPORT, ApplicationMode.TRADING);
    public static final Message CONFIRM_DELETE_DESK_REPORT = newMessage(30, "ConfirmDeleteDeskReportName", ActionTags.DELETE_REPORT, ApplicationMode.TRADING);
    public static final Message CONFIRM_DELETE_CANCEL_REPLACE_REPORT = newMessage(31, "ConfirmDeleteCancelReplaceReportName", ActionTags.DELETE_CANCEL_REPLACE_REPORT, ApplicationMode.TRADING);
    public static final Message CONFIRM_DELETE_ROUTE_REPORT = newMessage(33, "ConfirmDeleteRouteReportName", ActionTags.DELETE_REPORT, ApplicationMode.TRADING);
    public static final Message CONFIRM_CANCEL_ATTRIB_REPORT = newMessage(35, "ConfirmCancelAttribReportName", ActionTags.CANCEL_ATTRIB_REPORT, ApplicationMode.TRADING);
    /**
     * Built by newCustomMessage, which takes no mode and casts the registered TypedMessageItem to
     * ResultMessage; if that object were not a ResultMessage, the cast would throw while this
     * class initializes.
     */
    public static final ResultMessage CONFIRM_SETTINGS_RECOVERY = newCustomMessage(36, "ConfirmSettingsRecoveryName");
    public static final Message TIF_FOR_ORDERS_WHEN_CHANGES = newPlainMessage(37, "TifForOrdersWhenChangesName", new ActionTag("Tif_adjusted"), ApplicationMode.TRADING);
    public static final Message SNAP_SHOT_USED = newPlainMessage(38, "SnapShotUsedName", new ActionTag("Snapshot_Used"), ApplicationMode.TRADING);
    public static final Message ADD_UNDERLYER = newOptionalMessage(39, "AddUnderlyerName", ActionTags.ADD_UNDERLYER, ApplicationMode.FINANCIAL_DATA);
    /** Asked before an order's leg underlyers are swapped in its order manager. */
    public static final Message UNDERLYER_SWAP = newMessage(298, "UnderlyerSwap", new ActionTag("UNDERLYER_SWAP"), ApplicationMode.TRADING);
    /**
     * A hidden message with display type 1, like REGION_UP (id 86). The hidden flag is set after
     * register has run, and the map still sees it because it holds the same object.
     */
    public static final Message REGION_DOWN = newFlaggedPlainMessage(40, "RegionDownName", new ActionTag("Region_Down"), ApplicationMode.FINANCIAL_DATA);
    public static final Message BACKUP_SITE_MESSAGE = newFlaggedPlainMessage(41, "BackupSiteMessageName", ActionTags.BACKUP_SITE_MESSAGE, ApplicationMode.FINANCIAL_DATA);
    public static final Message NEW_FEATURES = newModeMessage(42, "NewFeaturesName", ApplicationMode.FINANCIAL_DATA);
    public static final Message CONFIRM_FX_CELL_DELETE = newMessage(43, "Confirm_FX_Cell_delete", ActionTags.FX_CELL_DELETE, ApplicationMode.FINANCIAL_DATA);
    public static final Message STILL_HAS_ACTIVE_ORDERS = newFlaggedPlainMessage(44, "StillHasActiveName", new ActionTag("StillHasActiveOrders"), ApplicationMode.TRADING);
    public static final Message STILL_HAS_ORDERS = newFlaggedPlainMessage(45, "StillHasOrdersName", new ActionTag("StillHasOrders"), ApplicationMode.TRADING);
    public static final Message CONFIRM_RESET_FX_CONTRACTS = newMessage(46, "Confirm_Reset_FX_Contracts", new ActionTag("Reset_Contracts_Question"), ApplicationMode.TRADING);
    public static final Message ARM_FX_TRADER_DISCLAIMER = newMessage(47, "Arm_FX_Trader_disclaimer", ActionTags.ARM_TRADER_DISCLAIMER, ApplicationMode.TRADING);
    public static final Message CONFIRM_CANCEL_ORDERS_FOR_CONTRACT = newMessage(48, "Confirm_cancel_orders_for_contract_desc", new ActionTag("Confirm_cancel_orders_for_contract"), ApplicationMode.TRADING);
    public static final Message CONFIRM_DIVIDEND_BEST_EFFORT = newPlainMessage(49, "Confirm_dividend_best_effort_small", new ActionTag("Confirm_dividend_best_effort"), ApplicationMode.FINANCIAL_DATA);
    /**
     * The only use of newCodedMessage: display type 1, a null tag, and the code -1 passed straight
     * to the constructor.
     */
    public static final Message SHOW_SIZE_ROUND_POLICY = newCodedMessage(51, "Show_Size_Round_Policy", -1, ApplicationMode.TRADING);
    public static final Message SHOW_EXCHANGE_ORDER_MESSAGES = newModeMessage(52, "Show_exchange_order_messages", ApplicationMode.TRADING);
    public static final Message SHOW_TIME_ORDER_MESSAGES = newModeMessage(53, "Show_time_order_messages", ApplicationMode.TRADING);
    public static final Message ORDER_COMPONENTS_MESSAGE = newLegacyMessage(54, "Order_components_message", ApplicationMode.TRADING);
    public static final Message ORDER_MOD_COMPONENT_MESSAGE = newPlainMessage(55, "Order_mod_component_message", ActionTags.ORDER_MOD_COMPONENT, ApplicationMode.TRADING);
    public static final Message ALGO_CHANGE_CONFIRM = newMessage(56, "Algo_Change_Confirm_Description", new ActionTag("Algo_Change_Confirm"), ApplicationMode.TRADING);
    public static final Message ALGO_EXCHANGE_CONFIRM = newMessage(57, "Algo_Exchange_Confirm_Description", new ActionTag("Algo_Exchange_Confirm"), ApplicationMode.TRADING);
    /**
     * ClickTraderPanel.dragDropMessages produces this message for the id 58 given here; register
     * only stores it and applies the label. Reading that static field makes the JVM initialize
     * ClickTraderPanel, if it has not been initialized yet, while this class is still in its own
     * initialization.
     */
    public static final Message CHART_DRAG_AND_DROP_MESSAGE = register(ClickTraderPanel.dragDropMessages.createMessage(58), "Chart_Drag_and_Drop_Message");
    public static final Message CHART_ADD_CONTRACT_MESSAGE = newModeMessage(59, "Chart_Add_Contract_Message", ApplicationMode.FINANCIAL_DATA);
    public static final Message SHOW_MINIMUM_SIZE_WARNING = newModeMessage(61, "Show_minimum_size_warning", ApplicationMode.TRADING);
    public static final Message CONFIRM_OPTION_TRADER_CLOSE = newFlaggedMessage(62, "ConfirmOptionTraderCloseName", new ActionTag("Confirm_optiontrader_close"), ApplicationMode.TRADING);
    /**
     * Display type 1 with a separate title tag, then hidden; CANNOT_APPLY_CLEARING_DEFAULT (id 93)
     * is built the same way.
     */
    public static final Message SHOW_FEATURE_SELECTOR = newDualTagFlaggedMessage(63, "ShowFeatureSelector", ActionTags.FEATURE_SELECTOR, ActionTags.FEATURE_SELECTOR_TITLE, ApplicationMode.FINANCIAL_DATA);
    public static final Message INFORM_FX_POSITIONS = newPlainMessage(64, "Inform_fx_postions", new ActionTag("Inform_fx_postions_text"), ApplicationMode.TRADING);
    public static final Message REJECT_ORDER_CONFIRM = newMessage(65, "Reject_Order_confirm", new ActionTag("Reject_Order_confirm"), ApplicationMode.TRADING);
    public static final Message CONFIRM_SHUTDOWN_HEADER = newFlaggedMessage(66, "Confirm_Shutdown_Header", new ActionTag("Shutdown_Sure"), ApplicationMode.FINANCIAL_DATA);
    /**
     * newCheckedMessage gives display type 2 with force-show set. newCheckMessage, used by
     * TRY_PM_WARNING_MESSAGE_TITLE, does the same with display type 1.
     */
    public static final Message SPX_DN_WARNING_MESSAGE = newCheckedMessage(67, "Spx_DN_Warning_Message", new ActionTag("Delta_Neutral_Spx_Warning"), ApplicationMode.FINANCIAL_DATA);
    public static final Message COMPRESSED_LAYOUT_CONFIRM = newPlainMessage(68, "Compressed_Layout_confirm", new ActionTag("Compressed_Layout_Info"), ApplicationMode.TRADING);
    /**
     * PositionCloseDialog builds this message for id 69. CONFIRM_CLOSE_VIRTUAL_POS follows the
     * same pattern with VirtualPositionDialog and id 76.
     */
    public static final Message CONFIRM_CLOSE_POSITION_CANCEL_ORDER = register(PositionCloseDialog.createMessage(69), "Confirm_Close_Position_Cancel_Order");
    public static final Message ORDER_WIZARD_DISPLAY_MODE_CONFIRM = newOptionalMessage(70, "Order_wizard_display_mode_confirm", new ActionTag("Order_wizard_display_mode_change"), ApplicationMode.TRADING);
    public static final Message CANCEL_INACTIVE_ORDER = newMessage(71, "Cancel_inactive_order", new ActionTag("Cancel_inactive_order_confirm"), ApplicationMode.TRADING);
    public static final Message CONSIDER_COST_TITLE = newPlainMessage(72, "Consider_cost_title", new ActionTag("Consider_cost_information"), ApplicationMode.TRADING);
    public static final Message TRANSFER_PAGES_TITLE = newOptionalMessage(73, "Transfer_pages_title", new ActionTag("Transfer_pages"), ApplicationMode.TRADING);
    public static final Message LOOK_AND_FEEL_CHANGE_DENIED_TITLE = newGroupMessage(74, "Look_And_Feel_Change_Denied_Title", ActionTags.LOOK_AND_FEEL_CHANGE_DENIED, ApplicationMode.FINANCIAL_DATA);
    public static final Message CANCEL_TICKET_CONFIRM_NAME = newMessage(75, "Cancel_ticket_confirm_name", new ActionTag("Cancel_ticket_confirm"), ApplicationMode.TRADING);
    public static final Message CONFIRM_CLOSE_VIRTUAL_POS = register(VirtualPositionDialog.createMessage(76), "Confirm_close_virtual_pos");
    /**
     * The boolean argument becomes the hidden flag: false here, true for
     * CONFIRM_CLOSE_ALL_CASH_POS. Both messages get display type 3 and level 2.
     */
    public static final Message CONFIRM_CLOSE_CASH_POS = newBooleanMessage(77, "Confirm_close_cash_pos", new ActionTag("Close_FXReal_Note"), false, ApplicationMode.TRADING);
    public static final Message CONFIRM_CLOSE_ALL_CASH_POS = newBooleanMessage(78, "Confirm_close_all_cash_pos", new ActionTag("Close_AllFXReal_Note"), true, ApplicationMode.TRADING);
    public static final Message CONFIRM_SCALE_AUTORESET_ORDER_CANCEL = newMessage(79, "Confirm_scale_autoreset_order_cancel_name", new ActionTag("Confirm_scale_autoreset_order_cancel"), ApplicationMode.TRADING);
    public static final Message CONFIRM_BLOTTER_MODIFY = newMessage(80, "Confirm_blotter_modify", new ActionTag("Confirm_blotter_modify_msg"), ApplicationMode.TRADING);
    /** Mass edit of blotter tickets: a row that failed validation rejects the batch, is warned of, or is confirmed. */
    public static final Message REJECTED = newMessage(297, "Mass_edit_rejected", new ActionTag("Mass_edit_rejected_msg"), ApplicationMode.TRADING);
    /**
     * Ids need not follow declaration order: WARNING (295) and CONFIRM (296) sit between ids 80
     * and 81, and the map lookup does not depend on order.
     */
    public static final Message WARNING = newMessage(295, "Mass_edit_warning", new ActionTag("Mass_edit_warning_msg"), ApplicationMode.TRADING);
    public static final Message CONFIRM = newMessage(296, "Mass_edit_confirm", new ActionTag("Mass_edit_confirm_msg"), ApplicationMode.TRADING);
    public static final Message TRANSMIT_ALL = newMessage(81, "TransmitAllName", new ActionTag("MainWin_Prt_7"), ApplicationMode.TRADING);
    /**
     * newCheckMessage: display type 1 with force-show set, and no level.
     */
    public static final Message TRY_PM_WARNING_MESSAGE_TITLE = newCheckMessage(82, "Try_PM_Warning_Message_title", new ActionTag("Try_PM_Warning_Message"), ApplicationMode.TRADING);
    public static final Message CONFIRM_MANY_TICKERS_DESC = newMessage(83, "Confirm_many_tickers_desc", new ActionTag("Confirm_many_tickers"), ApplicationMode.FINANCIAL_DATA);
    public static final Message INFORM_DELETE_TOTAL_ROW = newPlainMessage(84, "Inform_delete_total_row_name", new ActionTag("Inform_delete_total_row"), ApplicationMode.TRADING);
    public static final Message CONFIRM_CLOSING_WINDOWS = newMessage(85, "Confirm_closing_windows", new ActionTag("Concurrent_subscription_limit_reached"), ApplicationMode.FINANCIAL_DATA);
    public static final Message REGION_UP = newFlaggedPlainMessage(86, "RegionUpName", new ActionTag("Region_Back_Up"), ApplicationMode.FINANCIAL_DATA);
    public static final Message DETECT_FX_TRADER_TITLE = newOptionalMessage(87, "Detect_FX_Trader_title", new ActionTag("Detect_FX_Trader"), ApplicationMode.FINANCIAL_DATA);
    public static final Message CONFIRM_FX_CELL_REPLACE_TITLE = newMessage(88, "Confirm_FX_cell_replace_title", new ActionTag("Confirm_FX_cell_replace"), ApplicationMode.FINANCIAL_DATA);
    public static final Message CONFIRM_ACTIVATE_ALGORITHM_DESC = newMessage(89, "Confirm_activate_algorithm_desc", new ActionTag("Confirm_activate_algorithm"), ApplicationMode.TRADING);
    public static final Message CONFIRM_REACTIVATE_ALGORITHM_DESC = newMessage(90, "Confirm_reactivate_algorithm_desc", new ActionTag("Confirm_reactivate_algorithm"), ApplicationMode.TRADING);
    public static final Message CONFIRM_REUSE_DEEP_DATA_DESC = newMessage(91, "Confirm_reuse_deep_data_desc", new ActionTag("Confirm_reuse_deep_data_windows"), ApplicationMode.FINANCIAL_DATA);
    public static final Message CLEARING_DEFAULT_REPLACE_DESC = newMessage(92, "Clearing_default_replace_desc", new ActionTag("Clearing_default_replace"), ApplicationMode.TRADING);
    public static final Message CANNOT_APPLY_CLEARING_DEFAULT = newDualTagFlaggedMessage(93, "CannotApplyClearingDefault", ActionTags.CANNOT_APPLY_CLEARING_DEFAULT, ActionTags.CANNOT_APPLY_CLEARING_DEFAULT_TITLE, ApplicationMode.TRADING);
    public static final Message INFORM_BACKEND_VOL = newPlainMessage(94, "Inform_backend_vol", new ActionTag("Inform_ref_data_backend_vol_no_impact"), ApplicationMode.TRADING);
    public static final Message CONFIRM_BASKET_EXECUTION_WARNING = newMessage(95, "Confirm_basket_execution_warning_name", new ActionTag("Basket_Execution_Warning"), ApplicationMode.TRADING);
    public static final Message SHORT_SALE_RESTRICTION_WARNING_HEADER = newGroupMessage(98, "Short_sale_restriction_warning_header", new ActionTag("Short_sale_restriction_warning"), ApplicationMode.TRADING);
    public static final Message OPEN_MORE_DEEP_RECORD_FRAMES_HEADER = newGroupMessage(99, "Open_more_deep_record_frames_than_allowed_header", new ActionTag("Open_more_deep_record_frames_than_allowed"), ApplicationMode.FINANCIAL_DATA);
    /**
     * The label comes from one tag's key and the text from a second tag, so DYNAMIC_TITLE_NAME
     * supplies only the label string. MESSAGE_130, MESSAGE_132 and MESSAGE_137 use the same split.
     */
    public static final Message DYNAMIC_TITLE_MESSAGE = newMessage(100, ActionTags.DYNAMIC_TITLE_NAME.getKey(), ActionTags.DYNAMIC_TITLE_TEXT, ApplicationMode.TRADING);
    /**
     * newSettingMessage with mandatory true. REQUEST_TOP_SUBSCRIPTION below passes false, which is
     * what newOptionalMessage passes for every caller.
     */
    public static final Message FUTURE_ROLLOVER = newSettingMessage(101, "Future_Rollover", new ActionTag("Keep_current_contract"), true, ApplicationMode.TRADING);
    /**
     * Private, yet still reachable: register puts it in the shared map, so getMessage(102) and
     * getVisibleMessages return it like any public message.
     */
    private static final Message REQUEST_TOP_SUBSCRIPTION = newSettingMessage(102, "Request_Top_Subscription", new ActionTag("Request_Market_Depth_Subscription_Top"), false, ApplicationMode.FINANCIAL_DATA);
    public static final Message REQUEST_DEEP_SUBSCRIPTION = newBooleanMessage(103, "Request_Deep_Subscription", new ActionTag("Request_Market_Depth_Subscription_Deep"), true, ApplicationMode.FINANCIAL_DATA);
    public static final Message ENTER_CLOSE_POSITIONS_ORDER_TYPE_NAME = newMessage(104, "Enter_close_positions_order_type_name", new ActionTag("Enter_close_positions_order_type"), ApplicationMode.TRADING);
    public static final Message INFORM_NO_DEEP_SUBSCRIPTION = newPlainMessage(105, "Inform_no_deep_subscription", new ActionTag("Inform_no_deep_subscription_msg"), ApplicationMode.FINANCIAL_DATA);
    public static final Message CONTRACT_EXPIRY_MISMATCH_NAME = newCheckedMessage(106, "Contract_expiry_mismatch_name", new ActionTag("Contract_expiry_mismatch_warning"), ApplicationMode.FINANCIAL_DATA);
    public static final Message VOLUNTARY_PROFESSIONAL = newMessage(107, "Voluntary_professional", new ActionTag("Voluntary_professional_msg"), ApplicationMode.TRADING);
    public static final Message CONFIRM_RESET_API_ORDER_IDS = newFlaggedMessage(108, "Confirm_reset_API_order_ids", new ActionTag("Confirm_reset_API_order_ids_msg"), ApplicationMode.TRADING);
    public static final Message CONFIRM_ACTIVE_ORDER_MODIFY_TITLE = newMessage(110, "Confirm_active_order_modify_title", ActionTags.ACTIVE_ORDER_MODIFY, ApplicationMode.TRADING);
    public static final SubmitConfirmMessage CONFIRM_TICKET_SUBMIT = (SubmitConfirmMessage) register(new SubmitConfirmMessage(111), "ConfirmTicketSubmitName");
    public static final Message CONFIRM_REVERSAL_TITLE = newMessage(112, "Confirm_reversal_title", ActionTags.REVERSAL, ApplicationMode.TRADING);
    public static final Message CONFIRM_ALGO_ORDER_RESET_TITLE = register(new AlgoResetConfirmMessage(113), "Confirm_algo_order_reset_title");
    public static final Message CONFIRM_PRECAUTIONARY_SETTINGS_BYPASS_TITLE = newMessage(115, "Confirm_Precautionary_Settings_Bypass_on_Positions_Close_Title", ActionTags.PRECAUTIONARY_SETTINGS_BYPASS, ApplicationMode.TRADING);
    public static final Message CONFIRM_ALERT_ORDER_AGGREGATED = newMessage(116, "ConfirmAlertOrderNameAggregated", new ActionTag("ConfirmDirtyOrderDetachAggregated"), ApplicationMode.TRADING);
    public static final Message TRANSMIT_SELECTED = newMessage(117, "TransmitSelectedName", new ActionTag("MainWin_Prt_8"), ApplicationMode.TRADING);
    public static final Message AUTO_CANCEL_PROMPT = newModeMessage(118, "AutoCancelPromptName", ApplicationMode.TRADING);
    public static final Message CANCEL_MINE_ORDERS = newMessage(119, "CancelMineOrdersName", new ActionTag("Cancel_Mine_Warning"), ApplicationMode.TRADING);
    public static final Message REQUEST_DEEP_DIRECTED_SUBSCRIPTION = newBooleanMessage(120, "Request_Deep_Directed_Subscription", new ActionTag("Request_Market_Depth_Directed_Subscription_Deep"), true, ApplicationMode.FINANCIAL_DATA);
    /**
     * One tag serves both as the label source, through its key, and as the text tag. MESSAGE_122,
     * MESSAGE_154 and others do the same.
     */
    public static final Message MESSAGE_121 = newGroupMessage(121, ActionTags.MESSAGE_121_TAG.getKey(), ActionTags.MESSAGE_121_TAG, ApplicationMode.TRADING);
    public static final Message MESSAGE_122 = newFlaggedMessage(122, ActionTags.MESSAGE_122_TAG.getKey(), ActionTags.MESSAGE_122_TAG, ApplicationMode.TRADING);
    public static final MarketCapConfirmMessage CONFIRM_MARKET_CAP_MESSAGE = (MarketCapConfirmMessage) register(new MarketCapConfirmMessage(123), "Confirm_market_cap_message");
    public static final Message MARKET_CAP_PRICE_PROMPT = newModeMessage(124, "MarketCapPricePromptName", ApplicationMode.TRADING);
    public static final Message CONFIRM_OPTION_EXERCISE = newMessage(125, "Confirm_option_exercise", ActionTags.OPTION_EXERCISE, ApplicationMode.TRADING);
    /**
     * newGroupFlaggedMessage: display type 2 and hidden. The bulk-failure messages 126 to 128 come
     * from three different factories, so their display types and flags differ.
     */
    public static final Message BULK_FAILED_ABORT = newGroupFlaggedMessage(126, "Bulk_failed_abort", ActionTags.BULK_FAILED_ABORT, ApplicationMode.TRADING);
    public static final Message BULK_FAILED_PROCEED = newGroupMessage(127, "Bulk_failed_proceed", ActionTags.BULK_FAILED_PROCEED, ApplicationMode.TRADING);
    /**
     * newTypedMessage with true: display type 3, level 3 and hidden.
     */
    public static final Message BULK_FAILED_ASK = newTypedMessage(128, "Bulk_failed_ask", ActionTags.BULK_FAILED_ASK, true, ApplicationMode.TRADING);
    public static final Message COMBO_NON_GUARANTEED = newMessage(129, "Combo_Non_Guaranteed_Name", new ActionTag("Combo_Non_Guaranteed"), ApplicationMode.TRADING);
    public static final Message MESSAGE_130 = newMessage(130, ActionTags.MESSAGE_130_NAME.getKey(), ActionTags.MESSAGE_130_TEXT, ApplicationMode.TRADING);
    public static final MandatoryCapPriceMessage MANDATORY_CAP_PRICE_PROMPT = (MandatoryCapPriceMessage) register(new MandatoryCapPriceMessage(131), "MandatoryCapPricePromptName");
    public static final Message MESSAGE_132 = newMessage(132, ActionTags.MESSAGE_132_NAME.getKey(), ActionTags.MESSAGE_132_TEXT, ApplicationMode.TRADING);
    public static final Message STOP_PRICE_INVALID = newMessage(134, "Stop_price_invalid", new ActionTag("Stop_price_invalid"), ApplicationMode.TRADING);
    public static final Message CONFIRM_CROSS_ORDER_SUBMISSION = register(new CrossOrderConfirmMessage(135), "Confirm_cross_order_submission");
    public static final Message CROSS_IS_NOT_ALLOWED_TITLE = newGroupMessage(136, "Cross_is_not_allowed_title", ActionTags.CROSS_NOT_ALLOWED, ApplicationMode.TRADING);
    public static final Message MESSAGE_137 = newMessage(137, ActionTags.MESSAGE_137_NAME.getKey(), ActionTags.MESSAGE_137_TEXT, ApplicationMode.TRADING);
    public static final Message MESSAGE_138 = newFlaggedMessage(138, ActionTags.MESSAGE_138_NAME.getKey(), ActionTags.MESSAGE_138_TEXT, ApplicationMode.TRADING);
    public static final Message CONFIRM_CANCEL_SCALE_ORDER = newMessage(139, "Confirm_cancel_scale_order", new ActionTag("Confirm_scale_order_cancel"), ApplicationMode.TRADING);
    public static final Message CONFIRM_TIF_AND_RESTORE_SIZE_SELECTION = newOptionalMessage(140, "Confirm_TIF_and_Restore_Size_selection", new ActionTag("Confirm_tif_with_restore_size_selection"), ApplicationMode.TRADING);
    public static final Message MESSAGE_142 = newOptionalMessage(142, ActionTags.MESSAGE_142_NAME.getKey(), ActionTags.MESSAGE_142_TEXT, ApplicationMode.TRADING);
    /**
     * The 1 is the display type handed to newIndexedDualTagMessage. CHEAP_TO_REROUTE_WARNING_SCALE
     * (151) shares the same title tag, with its own text tag.
     */
    public static final Message CHEAP_TO_REROUTE_WARNING_AD = newIndexedDualTagMessage(143, 1, "Cheap_to_reroute_warning_for_AD_order", ActionTags.CHEAP_TO_REROUTE_AD, ActionTags.CHEAP_TO_REROUTE_TITLE, ApplicationMode.TRADING);
    public static final Message MESSAGE_144 = newGroupMessage(144, ActionTags.MESSAGE_144_NAME.getKey(), ActionTags.MESSAGE_144_TEXT, ApplicationMode.TRADING);
    public static final Message MANDATORY_MARKET_CAP_PRICE_PROMPT = newGroupMessage(145, "MandatoryMarketCapPricePromptName", ActionTags.MANDATORY_MARKET_CAP_PRICE, ApplicationMode.TRADING);
    public static final Message BOOK_TRADER_PROHIBITED_FOR_REBATE_TITLE = newFlaggedPlainMessage(146, "Book_Trader_prohibited_for_rebate_title", new ActionTag("Book_Trader_prohibited_for_rebate"), ApplicationMode.TRADING);
    public static final Message CONFIRM_PROVIDE_LIQUIDITY_OPTION = newOptionalMessage(147, "Confirm_Provide_Liquidity_option", new ActionTag("Confirm_mark_order_as_Add_Liquidity"), ApplicationMode.TRADING);
    public static final Message NO_SHARES_FOR_SHORT_SCALE_ORDER = newGroupMessage(148, "No_shares_for_short_Scale_order", new ActionTag("Warning_no_shares_for_short_Scale_order"), ApplicationMode.TRADING);
    /**
     * Private, and built with setAllowed(false). Its label is the same as that of
     * SHOW_IF_NO_MKT_DATA_FINANCIAL (id 180), a separate entry for the other mode.
     * SHOW_IF_DELAYED_AVAIL_TRADING pairs with id 181 in the same way.
     */
    private static final Message SHOW_IF_NO_MKT_DATA_TRADING = newHiddenMessage(149, "Show_if_no_mkt_data", ApplicationMode.TRADING);
    private static final Message SHOW_IF_DELAYED_AVAIL_TRADING = newHiddenMessage(150, "Show_if_delayed_avail", ApplicationMode.TRADING);

    public static final Message CHEAP_TO_REROUTE_WARNING_SCALE = newIndexedDualTagMessage(151, 1, "Cheap_to_reroute_warning_for_Scale_orders", ActionTags.CHEAP_TO_REROUTE_SCALE, ActionTags.CHEAP_TO_REROUTE_TITLE, ApplicationMode.TRADING);
    public static final Message BASKET_OMS_ORDER_CANCEL = newMessage(152, "Basket_Oms_Order_Cancel", new ActionTag("Basket_Oms_Order_Cancel"), ApplicationMode.TRADING);
    public static final Message BASKET_TICKET_CANCEL = newMessage(153, "Basket_Ticket_Cancel", new ActionTag("Basket_Ticket_Cancel"), ApplicationMode.TRADING);
    public static final Message MESSAGE_154 = newPlainMessage(154, ActionTags.MESSAGE_154_TAG.getKey(), ActionTags.MESSAGE_154_TAG, ApplicationMode.TRADING);
    public static final Message CONFIRM_HEDGING_RESET_TITLE = newMessage(156, "Confirm_hedging_reset_title", new ActionTag("Confirm_hedging_reset"), ApplicationMode.TRADING);
    public static final Message SHOW_IF_DELAYED_HMDS_AVAIL = newModeMessage(157, "Show_if_delayed_hmds_avail", ApplicationMode.FINANCIAL_DATA);

    /**
     * newPersistentMessage: display type 2 with skippable and force-show both set.
     * BOND_SIZE_INCREMENT_DISCLAIMER_API (159) also gets force-show, but through
     * newMessageWithFlags, so it has display type 3 and level 2.
     */
    public static final Message BOND_SIZE_INCREMENT_DISCLAIMER = newPersistentMessage(158, "Bond_size_increment_disclaimer", ActionTags.BOND_SIZE_INCREMENT_DISCLAIMER, ApplicationMode.TRADING);
    public static final Message BOND_SIZE_INCREMENT_DISCLAIMER_API = newMessageWithFlags(159, "Bond_size_increment_disclaimer_api", ActionTags.BOND_SIZE_INCREMENT_DISCLAIMER_API, true, ApplicationMode.TRADING);
    public static final Message MESSAGE_160 = newGroupMessage(160, ActionTags.MESSAGE_160_NAME.getKey(), ActionTags.MESSAGE_160_TEXT, ApplicationMode.TRADING);
    public static final Message CONFIRM_HELP_UPDATE = newOptionalMessage(161, "Confirm_help_update", new ActionTag("Confirm_help_update_msg"), ApplicationMode.FINANCIAL_DATA);
    public static final Message MESSAGE_162 = newGroupMessage(162, ActionTags.MESSAGE_162_NAME.getKey(), ActionTags.MESSAGE_162_TEXT, ApplicationMode.TRADING);
    public static final Message REQUEST_REUTERS_SUBSCRIPTION = newBooleanMessage(163, "Request_Reuters_Subscription", new ActionTag("Request_Reuters_Subscription_Msg"), true, ApplicationMode.FINANCIAL_DATA);
    public static final Message MESSAGE_164 = newGroupMessage(164, ActionTags.MESSAGE_164_NAME.getKey(), ActionTags.MESSAGE_164_TEXT, ApplicationMode.FINANCIAL_DATA);
    public static final Message MESSAGE_165 = newPlainMessage(165, ActionTags.MESSAGE_165_NAME.getKey(), ActionTags.MESSAGE_165_TEXT, ApplicationMode.TRADING);
    public static final Message REQUEST_WSH_SUBSCRIPTION = newBooleanMessage(166, "Request_WSH_Subscription", new ActionTag("Request_WSH_Subscription_Msg"), true, ApplicationMode.FINANCIAL_DATA);
    /**
     * The label is read from the key of ActionTags.SPREAD_MESSAGE_NAME, and the cast cannot fail
     * because register returns the SpreadToggleMessage just built.
     */
    public static final SpreadToggleMessage SPREAD_MESSAGE = (SpreadToggleMessage) register(new SpreadToggleMessage(167), ActionTags.SPREAD_MESSAGE_NAME.getKey());
    public static final Message COMBO_FIELDS_WIPEOUT = newMessage(169, "Combo_Fields_Wipeout", new ActionTag("Combo_Fields_Wipeout"), ApplicationMode.TRADING);
    public static final Message MESSAGE_170 = newMessage(170, ActionTags.MESSAGE_170_TAG.getKey(), ActionTags.MESSAGE_170_TAG, ApplicationMode.TRADING);
    public static final Message PRICE_DIFFERENCE_WARNING = newGroupMessage(171, "Price_difference_warning_name", new ActionTag("Price_difference_warning"), ApplicationMode.TRADING);
    public static final Message SCANNER_COLUMN_FEATURE_DISABLED_TITLE = newPlainMessage(172, "Scanner_Column_Feature_Disabled_Msg_title", ActionTags.SCANNER_COLUMN_FEATURE_DISABLED, ApplicationMode.FINANCIAL_DATA);
    /**
     * This and the other reduced-title messages share ActionTags.DEFAULT_TEXT as their tag, so
     * they differ only by id and label.
     */
    public static final Message SLAL_REDUCED_TITLE = newPlainMessage(173, "Slal_reduced_title", ActionTags.DEFAULT_TEXT, ApplicationMode.TRADING);
    public static final Message SLAL_REDUCED2_TITLE = newPlainMessage(174, "Slal_reduced2_title", ActionTags.DEFAULT_TEXT, ApplicationMode.TRADING);
    /**
     * The only QueuedMessage, built with display type 1. Its id 114 falls between 113 and 115
     * rather than following 174.
     */
    public static final Message SLAL_REDUCED_FUTURE_TITLE = newQueuedMessage(114, "Slal_reduced_future_title", ActionTags.DEFAULT_TEXT, ApplicationMode.TRADING);
    public static final Message ADVISOR_REDUCED_TITLE = newPlainMessage(175, "Advisor_reduced_title", ActionTags.DEFAULT_TEXT, ApplicationMode.TRADING);
    public static final Message ROUTE_REDUCED_TITLE = newPlainMessage(176, "Route_reduced_title", ActionTags.DEFAULT_TEXT, ApplicationMode.TRADING);
    public static final Message SCALE_STARTING_PRICE_WARNING = newGroupMessage(177, "Scale_starting_price_warning_name", new ActionTag("Scale_starting_price_warning"), ApplicationMode.TRADING);
    /**
     * newMessageWithFlags with false: force-show on but not skippable, unlike id 159, which passes
     * true.
     */
    public static final Message REQUEST_MOODY_SUBSCRIPTION = newMessageWithFlags(178, "Request_Moody_Subscription", new ActionTag("Request_Moody_Subscription_Msg"), false, ApplicationMode.TRADING);
    public static final Message UNEXPECTED_TRADE_MSG = newGroupMessage(179, "Unexpected_trade_msg", new ActionTag("Unexpected_trade_warning"), ApplicationMode.TRADING);
    public static final Message SHOW_IF_NO_MKT_DATA_FINANCIAL = newModeMessage(180, "Show_if_no_mkt_data", ApplicationMode.FINANCIAL_DATA);
    public static final Message SHOW_IF_DELAYED_AVAIL_FINANCIAL = newModeMessage(181, "Show_if_delayed_avail", ApplicationMode.FINANCIAL_DATA);
    /**
     * Id 133 is declared after 181; the order of registration has no effect on lookup.
     */
    public static final Message COMBO_NATIVE_OR_SMART = newMessage(133, "Combo_Native_Or_Smart_Name", new ActionTag("Combo_Native_Or_Smart"), ApplicationMode.TRADING);
    public static final Message COMBO_NATIVE_OR_SMART_EFP = newMessage(182, "Combo_Native_Or_Smart_EFP_Name", new ActionTag("Combo_Native_Or_Smart_EFP"), ApplicationMode.TRADING);
    public static final Message CONFIRM_SCALE_STARTING_PRICE_CHANGE = newMessage(183, "Confirm_scale_starting_price_change", new ActionTag("Scale_starting_price_change_message"), ApplicationMode.TRADING);
    public static final Message CONFIRM_SCALE_PRICE_INCREMENT_CHANGE = newMessage(184, "Confirm_scale_price_increment_change", new ActionTag("Scale_price_increment_change_message"), ApplicationMode.TRADING);
    public static final Message CONFIRM_SCALE_INITIAL_COMPONENT_SIZE_CHANGE = newMessage(185, "Confirm_scale_initial_component_size_change", new ActionTag("Scale_initial_component_size_change_message"), ApplicationMode.TRADING);
    public static final Message MESSAGE_186 = newMessage(186, ActionTags.MESSAGE_186_NAME.getKey(), ActionTags.DEFAULT_TEXT, ApplicationMode.TRADING);
    public static final Message CONFIRM_CONFLICTING_OCA = newMessage(187, "Confirm_conflicting_OCA_name", new ActionTag("Conflicting_OCA_name_message"), ApplicationMode.TRADING);
    public static final Message CONFIRM_SCALE_RANDOMIZE_SIZE = newMessage(188, "Confirm_scale_randomize_size", new ActionTag("Confirm_scale_randomize_size_txt"), ApplicationMode.TRADING);
    public static final Message MAX_COLUMN_SIZE_INCREMENT_DISCLAIMER = newPersistentMessage(189, "Max_column_size_increment_disclaimer", ActionTags.MAX_COLUMN_SIZE_INCREMENT_DISCLAIMER, ApplicationMode.FINANCIAL_DATA);
    public static final Message SMART_ROUTED_EFP_WARNING = newGroupMessage(190, "Smart_routed_EFP_warning_name", new ActionTag("Smart_routed_EFP_warning"), ApplicationMode.TRADING);
    /**
     * The scanner messages are registered as built. The second constructor argument is 1 for the
     * four ids 191, 192, 293 and 294, and 3 for ids 197, 200, 201 and 202; only 202 uses TRADING
     * mode.
     */
    public static final ScannerPermissionMessage SCANNER_FILTER_PERMISSION_TITLE = (ScannerPermissionMessage) register(new ScannerPermissionMessage(191, 1, ApplicationMode.FINANCIAL_DATA), "Scanner_Filter_Permission_Title");
    public static final ScannerPermissionMessage SCANNER_SCANTYPE_PERMISSION_TITLE = (ScannerPermissionMessage) register(new ScannerPermissionMessage(192, 1, ApplicationMode.FINANCIAL_DATA), "Scanner_Scantype_Permission_Title");
    public static final ScannerPermissionMessage SCANNER_FILTER_LIMITED_TITLE = (ScannerPermissionMessage) register(new ScannerPermissionMessage(293, 1, ApplicationMode.FINANCIAL_DATA), "Scanner_Filter_Limited_Title");
    public static final ScannerPermissionMessage SCANNER_SCANTYPE_LIMITED_TITLE = (ScannerPermissionMessage) register(new ScannerPermissionMessage(294, 1, ApplicationMode.FINANCIAL_DATA), "Scanner_Scantype_Limited_Title");
    public static final ScannerPermissionMessage SCANNER_SCANTYPE_DISABLED_TITLE = (ScannerPermissionMessage) register(new ScannerPermissionMessage(197, 3, ApplicationMode.FINANCIAL_DATA), "Scanner_Scantype_Disabled_Title");
    public static final Message CONFIRM_FX_CONVERSION_TITLE = newMessage(198, "Confirm_FX_Conversion_title", ActionTags.FX_CONVERSION, ApplicationMode.TRADING);
    public static final Message MESSAGE_199 = newGroupMessage(199, ActionTags.MESSAGE_199_TAG.getKey(), ActionTags.MESSAGE_199_TAG, ApplicationMode.FINANCIAL_DATA);
    /**
     * The only scanner message built with the extra boolean argument, passed as true.
     */
    public static final ScannerPermissionMessage CONFIRM_QUERY_DISABLED_TITLE = (ScannerPermissionMessage) register(new ScannerPermissionMessage(200, 3, true, ApplicationMode.FINANCIAL_DATA), "Confirm_Query_Disabled_Title");
    public static final ScannerPermissionMessage SCANNER_FILTER_DISABLED_TITLE = (ScannerPermissionMessage) register(new ScannerPermissionMessage(201, 3, ApplicationMode.FINANCIAL_DATA), "Scanner_Filter_Disabled_Title");
    public static final ScannerPermissionMessage SCANNER_LOCATION_RESTRICTED_TITLE = (ScannerPermissionMessage) register(new ScannerPermissionMessage(202, 3, ApplicationMode.TRADING), "Scanner_Location_Restricted_Title");
    public static final Message EXPAND_ACTIVITY_PANEL_TITLE = newOptionalMessage(203, "ExpandActivityPanelTitle", ActionTags.EXPAND_ACTIVITY_PANEL, ApplicationMode.TRADING);
    public static final Message EXISTING_OPTION_ROLLOVER_ORDER = newMessage(204, "Existing_option_rollover_order", new ActionTag("Existing_option_rollover_order_message"), ApplicationMode.TRADING);
    public static final Message EXISTING_OPTION_WRITE_ORDER = newMessage(205, "Existing_option_write_order", new ActionTag("Existing_option_write_order_message"), ApplicationMode.TRADING);
    public static final Message CMREJECT_REDUCED_TITLE = newPlainMessage(206, "Cmreject_reduced_title", ActionTags.DEFAULT_TEXT, ApplicationMode.TRADING);
    /**
     * newUnlistedMessage: display type 3 with enabled-by-default switched off. Id 208 is built the
     * same way.
     */
    public static final Message CONTRACT_SINGLE_DESC_INTRO_TITLE = newUnlistedMessage(207, "Contract_single_desc_intro_title", ActionTags.CONTRACT_SINGLE_DESC_INTRO, ApplicationMode.FINANCIAL_DATA);
    public static final Message CONTRACT_TRIPLET_INTRO_TITLE = newUnlistedMessage(208, "Contract_triplet_intro_title", ActionTags.CONTRACT_TRIPLET_INTRO, ApplicationMode.FINANCIAL_DATA);
    public static final Message APPLY_COLUMN_EDIT_TO_SHARE_LAYOUT = newOptionalMessage(209, "Apply_Column_Edit_To_Share_Layout", new ActionTag("Apply_Column_Edit_To_Share_Layout"), ApplicationMode.FINANCIAL_DATA);
    /**
     * newListedMessage: the constructor with code -1, display type 3 and level 4; no other factory
     * here sets level 4.
     */
    public static final Message CONFIRM_YTW_BYPASS_REJECTED_TITLE = newListedMessage(210, "Confirm_YTW_Bypass_On_Rejected_Order_Title", ActionTags.YTW_BYPASS_ON_REJECTED_ORDER, ApplicationMode.TRADING);
    public static final Message CONFIRM_YTW_BYPASS_API_TITLE = newFlaggedMessage(211, "Confirm_YTW_Bypass_On_API_Order_Title", ActionTags.YTW_BYPASS_ON_API_ORDER, ApplicationMode.TRADING);
    public static final Message REMOVE_COLUMN_MESSAGE_TITLE = newMessage(212, "Remove_column_message_title", new ActionTag("Remove_column_message"), ApplicationMode.FINANCIAL_DATA);
    public static final Message STARTUP_NSE_COMPLIANCE = newModeMessage(213, "Startup_NSE_Compliance", ApplicationMode.FINANCIAL_DATA);
    public static final Message FIRST_TRADE_DATE_TITLE = newPlainMessage(214, "First_trade_date_title", new ActionTag("First_trade_date_message"), ApplicationMode.TRADING);
    public static final Message LOSE_INACTIVE_ORDERS = newMessage(215, "Lose_inactive_orders", new ActionTag("Lose_inactive_orders_message"), ApplicationMode.FINANCIAL_DATA);
    public static final Message REQUEST_CUSIP_SUBSCRIPTION = newBooleanMessage(216, "Request_CUSIP_Subscription", new ActionTag("Request_CUSIP_Subscription_Msg"), true, ApplicationMode.FINANCIAL_DATA);
    public static final Message TOO_MANY_LEGS = newGroupMessage(217, "TooManyLegs", new ActionTag("Too_many_legs"), ApplicationMode.TRADING);
    /**
     * Display type 2 with a separate title tag; the text tag is built here from a literal key.
     */
    public static final Message I_OPT_SUBTYPE_CONTRACT_WARNING = newIndexedDualTagMessage(218, 2, "I_OPT_Subtype_Contract_warning", new ActionTag("NoIoptDetails"), ActionTags.I_OPT_SUBTYPE_CONTRACT_TITLE, ApplicationMode.TRADING);
    public static final Message REQUEST_STREET_CALENDAR_SUBSCRIPTION = newBooleanMessage(219, "Request_Street_Calendar_Subscription", new ActionTag("Request_Street_Calendar_Subscription_Msg"), true, ApplicationMode.FINANCIAL_DATA);
    /**
     * The opening messages for ids 220, 221 and 264 come from factory methods on their window
     * classes. The cast to OpeningConfirmMessage throws during class initialization if such a
     * factory returns another type.
     */
    public static final OpeningConfirmMessage CONFIRM_NEWS_DETAILS_OPENING = (OpeningConfirmMessage) register(NewsDetailsWindow.createOpeningMessage(220), "Confirm_news_details_opening_message_desc");
    public static final OpeningConfirmMessage CONFIRM_QUOTE_DETAILS_OPENING = (OpeningConfirmMessage) register(QuoteDetailsWindow.createOpeningMessage(221), "Confirm_quote_details_opening_message_desc");
    public static final Message OPTION_TRADER_CLOSE_CONFIRM_NAME = newMessage(222, "Option_Trader_Close_Confirm_Name", ActionTags.OPTION_TRADER_CLOSE, ApplicationMode.FINANCIAL_DATA);
    /**
     * These close-with-orders messages all share ActionTags.CLOSING_WINDOW_WITH_ORDERS; each
     * window kind has its own id and label.
     */
    public static final Message CONFIRM_CLOSING_TRADING_PAGE_WITH_ORDERS = newMessage(223, "Confirm_Closing_Trading_Page_With_Orders_Name", ActionTags.CLOSING_WINDOW_WITH_ORDERS, ApplicationMode.TRADING);
    public static final Message CONFIRM_CLOSING_MARKET_DEPTH_WITH_ORDERS = newMessage(224, "Confirm_Closing_Market_Depth_With_Orders_Name", ActionTags.CLOSING_WINDOW_WITH_ORDERS, ApplicationMode.TRADING);
    /**
     * Ids 302 and 291 sit among the 22x ids; only the id matters for lookup.
     */
    public static final Message MODE_CONFIRMATION = newMessage(302, "Confirm_Click_Trader_Mode", ActionTags.MODE_OPTION, ApplicationMode.TRADING);
    public static final Message PENDING_ORDERS_CONFIRMATION = newMessage(291, "Confirm_Closing_With_Pending_Orders", ActionTags.PENDING_NOTICE, ApplicationMode.TRADING);
    public static final Message CONFIRM_CLOSING_BOOK_TRADER_WITH_ORDERS = newMessage(225, "Confirm_Closing_Book_Trader_With_Orders_Name", ActionTags.CLOSING_WINDOW_WITH_ORDERS, ApplicationMode.TRADING);
    public static final Message CONFIRM_CLOSING_ACCUMULATE_DISTRIBUTE_WITH_ORDERS = newMessage(226, "Confirm_Closing_Accumulate_Distribute_With_Orders_Name", ActionTags.CLOSING_WINDOW_WITH_ORDERS, ApplicationMode.TRADING);
    public static final Message CONFIRM_CLOSING_WRITE_OPTIONS_WITH_ORDERS = newMessage(227, "Confirm_Closing_Write_Options_With_Orders_Name", ActionTags.CLOSING_WINDOW_WITH_ORDERS, ApplicationMode.TRADING);
    public static final Message CONFIRM_CLOSING_ROLLOVER_OPTIONS_WITH_ORDERS = newMessage(228, "Confirm_Closing_Rollover_Options_With_Orders_Name", ActionTags.CLOSING_WINDOW_WITH_ORDERS, ApplicationMode.TRADING);
    public static final Message CONFIRM_CLOSING_FXTRADER_WITH_ORDERS = newMessage(229, "Confirm_Closing_FXTrader_With_Orders_Name", ActionTags.CLOSING_WINDOW_WITH_ORDERS, ApplicationMode.TRADING);
    public static final Message CONFIRM_CLOSING_BASKET_TRADER_WITH_ORDERS = newMessage(230, "Confirm_Closing_BasketTrader_With_Orders_Name", ActionTags.CLOSING_WINDOW_WITH_ORDERS, ApplicationMode.TRADING);
    public static final Message CONFIRM_CLOSING_INDEX_TRADER_WITH_ORDERS = newMessage(231, "Confirm_Closing_IndexTrader_With_Orders_Name", ActionTags.CLOSING_WINDOW_WITH_ORDERS, ApplicationMode.TRADING);
    public static final Message CONFIRM_CLOSING_REBALANCE_PORTFOLIO_WITH_ORDERS = newMessage(232, "Confirm_Closing_Rebalance_Portfolio_With_Orders_Name", ActionTags.CLOSING_WINDOW_WITH_ORDERS, ApplicationMode.TRADING);
    public static final Message CONFIRM_CLOSING_SPREAD_TRADER_WITH_ORDERS = newMessage(233, "Confirm_Closing_SpreadTrader_With_Orders_Name", ActionTags.CLOSING_WINDOW_WITH_ORDERS, ApplicationMode.TRADING);
    public static final Message CONFIRM_MODEL_SETUP_NAME = newMessage(234, "Confirm_Model_Setup_Name", new ActionTag("Confirm_Model_Setup"), ApplicationMode.TRADING);
    public static final Message REQUEST_NEWS_SOURCE_SUBSCRIPTION = newBooleanMessage(235, "Request_News_Source_Subscription", new ActionTag("Request_News_Source_Subscription_Msg"), true, ApplicationMode.FINANCIAL_DATA);
    /**
     * Calls newIndexedMessage directly with display type 1, which gives the same result
     * newPlainMessage would.
     */
    public static final Message NO_ORDERS_TO_DISPLAY_NAME = newIndexedMessage(236, 1, "No_orders_to_display_name", new ActionTag("No_orders_to_display"), ApplicationMode.TRADING);
    /**
     * CloseWindowMessage takes text, option and title tags. Ids 237 and 258 and the
     * CloseAnchorWindowMessage at 265 all get the label Close_anchor_window_message_desc; they
     * stay apart in the map because their ids differ.
     */
    public static final CloseWindowMessage CLOSE_ANCHOR_WINDOW_MESSAGE_DESC = (CloseWindowMessage) register(new CloseWindowMessage(237, ActionTags.ANCHOR_CLOSE_TEXT, ActionTags.ANCHOR_CLOSE_OPTION, ActionTags.ANCHOR_CLOSE_TITLE), "Close_anchor_window_message_desc");
    public static final Message CONFIRM_INVEST = newMessage(238, "Confirm_invest", new ActionTag("Confirm_invest"), ApplicationMode.TRADING);
    public static final Message REQUEST_IBIS_SUBSCRIPTION = newBooleanMessage(239, "Request_IBIS_Subscription", new ActionTag("Request_IBIS_Subscription_Msg"), true, ApplicationMode.FINANCIAL_DATA);
    /**
     * A LoadingOptionMessage built from its id alone; register adds it to the map and sets its
     * label.
     */
    public static final Message BASKET_LOADING_ACCOUNT_MISMATCH = register(new LoadingOptionMessage(240), "Basket_Loading_Account_Mismatch");
    /**
     * newEmptyMessage uses only the id from its caller: the tag MESSAGE_241_TAG, display type 0,
     * FINANCIAL_DATA mode and the hidden flag are fixed inside it, and the label is that tag's
     * key.
     */
    public static final Message MESSAGE_241 = newEmptyMessage(241);
    public static final Message CONFIRM_CLOSING_CORE_POSITION = newMessage(242, "Confirm_Closing_Core_Position", new ActionTag("Confirm_Closing_Core_Position"), ApplicationMode.TRADING);
    public static final Message CONFIRM_CLOSING_ALL_MODEL_POSITION = newMessage(243, "Confirm_Closing_All_Model_Position", new ActionTag("Confirm_Closing_All_Model_Position"), ApplicationMode.TRADING);
    public static final Message ON_TOP_AUTO_SELECTED_NAME = newPlainMessage(244, "On_top_auto_selected_name", new ActionTag("On_top_auto_selected"), ApplicationMode.FINANCIAL_DATA);
    public static final Message ORPHAN_TRADES_NOTIFICATION_NAME = newDismissibleMessage(245, "Orphan_trades_notification_name", ActionTags.ORPHAN_TRADES_NOTIFICATION, ApplicationMode.TRADING);
    /**
     * A TradingMessage built from its id alone; only the label comes from this class.
     */
    public static final Message SMART_ROUTING_NOTIFICATION_NAME = register(new TradingMessage(247), "Smart_routing_notification_name");
    public static final Message MESSAGE_248 = newPlainMessage(248, ActionTags.MESSAGE_248_NAME.getKey(), ActionTags.MESSAGE_248_TEXT, ApplicationMode.TRADING);
    public static final Message ECONOMIC_VALUE_FAILURE_NAME = newPlainMessage(249, "Economic_value_failure_name", ActionTags.ECONOMIC_VALUE_FAILURE, ApplicationMode.TRADING);
    public static final Message MULTIPLE_LEGIN_SUPPORT_NAME = newGroupMessage(250, "Multiple_legin_support_name", new ActionTag("Multiple_legin_not_supported"), ApplicationMode.TRADING);
    public static final Message CONFIRM_OVERRIDING_MODIFIED_ORDER_NAME = newFlaggedMessage(251, "Confirm_Overriding_Modified_Order_name", ActionTags.OVERRIDING_MODIFIED_ORDER, ApplicationMode.TRADING);
    /**
     * newBoolMessage: display type 3, no tag, hidden.
     */
    public static final Message AUTO_FUTURES_ROLLOVER = newBoolMessage(252, "Auto_Futures_Rollover", ApplicationMode.TRADING);
    public static final CloseWindowMessage CLOSE_MAIN_WINDOW_MESSAGE_DESC = (CloseWindowMessage) register(new CloseWindowMessage(253, ActionTags.MAIN_WINDOW_CLOSE_TEXT, ActionTags.MAIN_WINDOW_CLOSE_OPTION, ActionTags.MAIN_WINDOW_CLOSE_TITLE), "Close_main_window_message_desc");
    public static final Message HALTED_MKT_DATA = newPlainMessage(255, "Halted_Mkt_Data", ActionTags.HALTED_MKT_DATA, ApplicationMode.FINANCIAL_DATA);
    public static final Message SWITCH_TO_NG_COMBO = newBooleanMessage(256, "Switch_to_NG_Combo", new ActionTag("Only_NG_Combo"), false, ApplicationMode.TRADING);
    public static final Message MESSAGE_257 = newBooleanMessage(257, ActionTags.MESSAGE_257_NAME.getKey(), ActionTags.MESSAGE_257_TEXT, true, ApplicationMode.FINANCIAL_DATA);
    public static final CloseWindowMessage CLOSE_ANCHOR_WINDOW_MESSAGE_DESC_2 = (CloseWindowMessage) register(new CloseWindowMessage(258, ActionTags.SECOND_ANCHOR_CLOSE_TEXT, ActionTags.SECOND_ANCHOR_CLOSE_OPTION, ActionTags.SECOND_ANCHOR_CLOSE_TITLE), "Close_anchor_window_message_desc");
    public static final Message CONTRACTS_HAS_DIFFERENT_PECT = newMessage(259, "Contracts_Has_Different_Pect", new ActionTag("Contracts_Has_Different_Pect"), ApplicationMode.TRADING);
    public static final Message MESSAGE_260 = newGroupMessage(260, ActionTags.MESSAGE_260_TAG.getKey(), ActionTags.MESSAGE_260_TAG, ApplicationMode.TRADING);
    public static final Message REQUEST_RESEARCH_NEWS_SUBSCRIPTION = newBooleanMessage(261, "Request_Research_News_Subscription", new ActionTag("Request_Research_News_Subscription_Msg"), true, ApplicationMode.FINANCIAL_DATA);
    public static final Message REQUEST_RECENT_PUBLICATIONS_SUBSCRIPTION = newBooleanMessage(262, "Request_Recent_Publications_Subscription", new ActionTag("Request_Recent_Publications_Subscription_Msg"), true, ApplicationMode.FINANCIAL_DATA);
    public static final Message MATCHING_LEG_PRICE_MODIFIED = newMessage(263, "Matching_leg_price_modified", new ActionTag("Maching_leg_modified_warning"), ApplicationMode.TRADING);
    public static final OpeningConfirmMessage CONFIRM_OPTION_CHAINS_OPENING = (OpeningConfirmMessage) register(OptionChainWindow.createOpeningMessage(264), "Confirm_option_chains_opening_message_desc");
    public static final CloseAnchorWindowMessage CLOSE_ANCHOR_WINDOW_MESSAGE_DESC_3 = (CloseAnchorWindowMessage) register(new CloseAnchorWindowMessage(265), "Close_anchor_window_message_desc");
    public static final Message CONFIRM_MANY_TICKERS_WHEN_EXPORT_DESC = newMessage(266, "Confirm_many_tickers_when_export_desc", new ActionTag("Confirm_many_tickers_when_export"), ApplicationMode.FINANCIAL_DATA);
    /**
     * Shares ActionTags.GENERIC_TEXT with INVEST_IN_MODELS_USING_TARGET_ALLOCATIONS (285).
     */
    public static final Message PROGRAM_INDEX_ARBITRAGE_TRADE = newMessage(267, "Program_Index_Arbitrage_Trade", ActionTags.GENERIC_TEXT, ApplicationMode.FINANCIAL_DATA);
    /**
     * newForcedMessage: display type 1, a null tag, FINANCIAL_DATA mode fixed inside the factory,
     * and force-show on.
     */
    public static final Message MESSAGE_268 = newForcedMessage(268, ActionTags.MESSAGE_268_NAME.getKey());

    public static final Message ADD_LEGS_TO_QUOTE_PANEL = newSettingMessage(269, "Add_legs_to_quote_panel", new ActionTag("Add_legs_to_quote_panel"), true, ApplicationMode.TRADING);
    public static final Message MESSAGE_270 = newPersistentMessage(270, ActionTags.MESSAGE_270_NAME.getKey(), ActionTags.MESSAGE_270_TEXT, ApplicationMode.FINANCIAL_DATA);
    public static final Message MESSAGE_271 = newPlainMessage(271, ActionTags.MESSAGE_271_NAME.getKey(), ActionTags.MESSAGE_271_TEXT, ApplicationMode.TRADING);
    public static final Message MESSAGE_272 = newGroupMessage(272, ActionTags.MESSAGE_272_NAME.getKey(), ActionTags.MESSAGE_272_TEXT, ApplicationMode.FINANCIAL_DATA);
    public static final Message CONFIRM_CONFLICTING_REF_CONTRACTS = newMessage(273, "Confirm_conflicting_ref_contracts", new ActionTag("Conflicting_ref_contracts_message"), ApplicationMode.TRADING);
    public static final Message CONFIRM_CONFLICTING_REF_CONTRACTS_AGGREGATED = newMessage(274, "Confirm_conflicting_ref_contracts_aggregated", new ActionTag("Conflicting_ref_contracts_aggregated_message"), ApplicationMode.TRADING);
    public static final Message CONFIRM_BOOKTRADER_ORDERS = newMessage(275, "Confirm_BookTrader_orders", ActionTags.DEFAULT_TEXT, ApplicationMode.TRADING);
    public static final Message CONFIRM_RISKNAV_PORTFOLIO_HEDGE = newOptionalMessage(276, "Confirm_risknav_portfolio_hedge", new ActionTag("Confirm_risknav_portfolio_hedge"), ApplicationMode.TRADING);
    public static final Message CONFIRM_RISKNAV_WHATIF_TRADE = newOptionalMessage(277, "Confirm_risknav_whatif_trade", new ActionTag("Confirm_risknav_whatif_trade"), ApplicationMode.TRADING);
    public static final Message MESSAGE_278 = newBooleanMessage(278, ActionTags.MESSAGE_278_NAME.getKey(), ActionTags.MESSAGE_278_TEXT, true, ApplicationMode.FINANCIAL_DATA);
    public static final Message CONFIRM_RISKNAV_ALARM_ABANDON = newMessage(279, "Confirm_risknav_alarm_abandon", new ActionTag("Confirm_risknav_alarm_abandon"), ApplicationMode.FINANCIAL_DATA);
    public static final Message RISKNAV_ALARM_DESCRIPTION = newPlainMessage(280, "Risknav_alarm_description", new ActionTag("Risknav_alarm_description"), ApplicationMode.FINANCIAL_DATA);
    public static final Message IC_SPREAD_AVAILABLE_PROMPT_TITLE = newMessage(282, "Ic_Spread_Available_prompt_title", new ActionTag("Ic_Spread_Available_prompt"), ApplicationMode.FINANCIAL_DATA);
    public static final Message SHOW_ALGORITHMIC_ORDER_MESSAGES_EU = newModeMessage(283, "Show_algorithmic_order_messages_for_European_products", ApplicationMode.TRADING);
    public static final Message TARGET_PERCENTAGES_SAVE_TITLE = newOptionalMessage(284, "Target_percentages_save_title", new ActionTag("Target_percentages_save_question"), ApplicationMode.FINANCIAL_DATA);

    public static final Message INVEST_IN_MODELS_USING_TARGET_ALLOCATIONS = newMessage(285, "Invest_In_Models_using_Target_Allocations", ActionTags.GENERIC_TEXT, ApplicationMode.FINANCIAL_DATA);
    public static final Message STARTUP_MESSAGE = newMessage(299, "Startup_message", new ActionTag("Startup_message_text"), ApplicationMode.FINANCIAL_DATA);
    public static final Message CONFIRM_MANY_TICKETS_DESC = newMessage(300, "Confirm_many_tickets", new ActionTag("Confirm_many_tickets_desc"), ApplicationMode.TRADING);
    public static final Message CONFIRM_MANY_TICKETS_WHEN_EXPORT_DESC = newMessage(301, "Confirm_many_tickets_when_export", new ActionTag("Confirm_many_tickets_when_export_desc"), ApplicationMode.TRADING);
    /** The same message as CONFIRM_CLOSING_CORE_POSITION. */
    public static final Message CLOSING_CORE_POSITION = CONFIRM_CLOSING_CORE_POSITION;

    public static final Message SLB_CLICK_TRADER_CLOSED = newMessage(286, "Slb_click_trader_closed", new ActionTag("Slb_click_trader_closed"), ApplicationMode.TRADING);
    public static final Message SIZE_DISPLAY_WARNING = newMessage(287, "Size_display_warning", new ActionTag("Size_display_warning"), ApplicationMode.FINANCIAL_DATA);
    public static final Message SIZE_DISPLAY_CONFIRM = newMessage(288, "Size_display_confirm", new ActionTag("Size_display_confirm"), ApplicationMode.FINANCIAL_DATA);
    public static final Message SIZE_DISPLAY_CHANGED = newMessage(289, "Size_display_changed", new ActionTag("Size_display_changed"), ApplicationMode.FINANCIAL_DATA);
    public static final Message AUTO_RECOVERY = newOptionalMessage(290, "Auto_recovery", new ActionTag("Auto_recovery"), ApplicationMode.FINANCIAL_DATA);
    /**
     * UPGRADE below refers to this same object, so a setting changed through either field is seen
     * through both.
     */
    public static final Message ssoConfirmation = newMessage(292, "Sso_confirmation", new ActionTag("Sso_confirmation"), ApplicationMode.TRADING);
    /** The offer to upgrade through the sign-on portal: the sign-on confirmation under its other name. */
    public static final Message UPGRADE = ssoConfirmation;

    static {
        // Runs after every field initializer above, since static initializers execute in textual
        // order, so the message already exists and is in the map. newFlaggedMessage set no level,
        // so level 5 is the only one it gets. Moved above the field's declaration, this line would
        // not compile, as using the simple name there is an illegal forward reference.
        CONFIRM_OVERRIDING_MODIFIED_ORDER_NAME.setLevel(5);
    }

    /**
     * The default factory: display type 3 with no level or flag. newFlaggedMessage and
     * newUnlistedMessage build on it and then add one flag.
     */
    private static Message newMessage(int id, String label, ActionTag tag, ApplicationMode mode) {
        return newIndexedMessage(id, 3, label, tag, mode);
    }

    /**
     * Display type 3, level 2 and force-show on; the caller decides skippable. All three setters
     * run after registration and change the object already stored in the map.
     */
    private static Message newMessageWithFlags(int id, String label, ActionTag key, boolean isSkipVal, ApplicationMode mode){
        Message m = newIndexedMessage(id, 3, label, key, mode);
        m.setLevel(2);
        m.setForceShow(true);
        m.setSkippable(isSkipVal);
        return m;
    }

    /**
     * Uses the constructor that also takes a code, passing -1, and sets level 4 before
     * registering, so the stored message is complete when it enters the map.
     */
    private static Message newListedMessage(int id, String label, ActionTag tag, ApplicationMode mode) {
        Message msg = new Message(id, 3, tag, -1, mode);
        msg.setLevel(4);
        return register(msg, label);
    }

    /**
     * Display type 3 and level 2, with the caller's boolean as the hidden flag; it differs from
     * newTypedMessage only in the level.
     */
    private static Message newBooleanMessage(int id, String label, ActionTag tag, boolean hidden, ApplicationMode mode) {
        Message msg = newIndexedMessage(id, 3, label, tag, mode);
        msg.setLevel(2);
        msg.setHidden(hidden);
        return msg;
    }

    /**
     * Starts from newMessage and switches off enabled-by-default.
     */
    private static Message newUnlistedMessage(int id, String label, ActionTag tag, ApplicationMode mode) {
        Message msg = newMessage(id, label, tag, mode);
        msg.setEnabledByDefault(false);
        return msg;
    }

    /**
     * Same as newBooleanMessage except for level 3 instead of 2.
     */
    private static Message newTypedMessage(int id, String label, ActionTag tag, boolean hidden, ApplicationMode mode) {
        Message msg = newIndexedMessage(id, 3, label, tag, mode);
        msg.setLevel(3);
        msg.setHidden(hidden);
        return msg;
    }

    /**
     * newMessage plus the hidden flag.
     */
    private static Message newFlaggedMessage(int id, String label, ActionTag tag, ApplicationMode mode) {
        Message msg = newMessage(id, label, tag, mode);
        msg.setHidden(true);
        return msg;
    }

    /**
     * Display type 1, a null tag, and the caller's code passed straight through.
     */
    private static Message newCodedMessage(int id, String label, int code, ApplicationMode mode) {
        return register(new Message(id, 1, null, code, mode), label);
    }

    /**
     * newSettingMessage with mandatory fixed at false.
     */
    private static Message newOptionalMessage(int id, String label, ActionTag key, ApplicationMode mode) {
        return newSettingMessage(id, label, key, false, mode);
    }

    /**
     * Display type 3 and code -1 are fixed; the mandatory flag is set before register, so the
     * stored object already carries it.
     */
    private static Message newSettingMessage(int id, String label, ActionTag key, boolean mandatory, ApplicationMode mode) {
        Message msg = new Message(id, 3, key, -1, mode);
        msg.setMandatory(mandatory);
        return register(msg, label);
    }

    /**
     * Dual-tag form with display type 3 and no flag.
     */
    private static Message newDualTagMessage(int id, String label, ActionTag tag, ActionTag titleKey, ApplicationMode mode) {
        return newIndexedDualTagMessage(id, 3, label, tag, titleKey, mode);
    }

    /**
     * Dual-tag form with display type 1, then hidden.
     */
    private static Message newDualTagFlaggedMessage(int id, String label, ActionTag tag, ActionTag titleKey, ApplicationMode mode) {
        Message msg = newIndexedDualTagMessage(id, 1, label, tag, titleKey, mode);
        msg.setHidden(true);
        return msg;
    }

    /**
     * Display type 2 with no flag, the base for newGroupFlaggedMessage.
     */
    private static Message newGroupMessage(int id, String label, ActionTag key, ApplicationMode mode) {
        return newIndexedMessage(id, 2, label, key, mode);
    }

    /**
     * newGroupMessage plus the hidden flag.
     */
    private static Message newGroupFlaggedMessage(int id, String label, ActionTag key, ApplicationMode mode) {
        Message msg = newGroupMessage(id, label, key, mode);
        msg.setHidden(true);
        return msg;
    }

    /**
     * Display type 2 with force-show on.
     */
    private static Message newCheckedMessage(int id, String label, ActionTag key, ApplicationMode mode) {
        Message msg = newIndexedMessage(id, 2, label, key, mode);
        msg.setForceShow(true);
        return msg;
    }

    /**
     * Display type 2 with skippable and force-show on.
     */
    private static Message newPersistentMessage(int id, String label, ActionTag tag, ApplicationMode mode) {
        Message msg = newIndexedMessage(id, 2, label, tag, mode);
        msg.setSkippable(true);
        msg.setForceShow(true);
        return msg;
    }

    /**
     * Same flags as newPersistentMessage but display type 1.
     */
    private static Message newDismissibleMessage(int id, String label, ActionTag tag, ApplicationMode mode) {
        Message msg = newIndexedMessage(id, 1, label, tag, mode);
        msg.setSkippable(true);
        msg.setForceShow(true);
        return msg;
    }

    /**
     * Tagless, with display type 2 through the id, display type and mode constructor.
     */
    private static Message newSimpleMessage(int id, String label, ApplicationMode mode) {
        return newIndexedModeMessage(id, 2, label, mode);
    }

    /**
     * Display type 1 with force-show on.
     */
    private static Message newCheckMessage(int id, String label, ActionTag tag, ApplicationMode mode) {
        Message msg = newIndexedMessage(id, 1, label, tag, mode);
        msg.setForceShow(true);
        return msg;
    }

    /**
     * Tagless, with display type 1 through the id, display type and mode constructor.
     */
    private static Message newLegacyMessage(int id, String label, ApplicationMode mode) {
        return newIndexedModeMessage(id, 1, label, mode);
    }

    /**
     * Display type 1 with no flag.
     */
    private static Message newPlainMessage(int id, String label, ActionTag tag, ApplicationMode mode) {
        return newIndexedMessage(id, 1, label, tag, mode);
    }

    /**
     * Display type 1, then hidden.
     */
    private static Message newFlaggedPlainMessage(int id, String label, ActionTag tag, ApplicationMode mode) {
        Message msg = newIndexedMessage(id, 1, label, tag, mode);
        msg.setHidden(true);
        return msg;
    }

    /**
     * Shared path for most factories. The display type is passed through unchanged; in the
     * shown calls it is 1, 2 or 3.
     */
    private static Message newIndexedMessage(int id, int displayType, String label, ActionTag tag, ApplicationMode mode) {
        return register(new Message(id, displayType, tag, mode), label);
    }

    /**
     * Uses the four-argument constructor with a null tag and display type 3, and sets hidden
     * before registering.
     */
    private static Message newBoolMessage(int id, String label, ApplicationMode mode) {
        Message msg = new Message(id, 3, null, mode);
        msg.setHidden(true);
        return register(msg, label);
    }

    /**
     * The tagless counterpart of newIndexedMessage, shared by newSimpleMessage (type 2) and
     * newLegacyMessage (type 1).
     */
    private static Message newIndexedModeMessage(int id, int displayType, String label, ApplicationMode mode) {
        return register(new Message(id, displayType, mode), label);
    }

    /**
     * Builds a QueuedMessage with display type 1 instead of a plain Message.
     */
    private static Message newQueuedMessage(int id, String label, ActionTag tag, ApplicationMode mode) {
        return register(new QueuedMessage(id, 1, tag, mode), label);
    }

    /**
     * The id and mode constructor gives no display type; setAllowed(false) is applied before
     * registration. Both callers keep the result in private fields.
     */
    private static Message newHiddenMessage(int id, String label, ApplicationMode mode) {
        Message msg = new Message(id, mode);
        msg.setAllowed(false);
        return register(msg, label);
    }

    /**
     * Takes no mode and relies on TypedMessageItem being a ResultMessage for the cast.
     */
    private static ResultMessage newCustomMessage(int id, String label) {
        return (ResultMessage) register(new TypedMessageItem(id), label);
    }

    /**
     * Only the id is taken from the caller; everything else, including the label, comes from
     * ActionTags.MESSAGE_241_TAG.
     */
    private static Message newEmptyMessage(int id) {
        Message msg = new EmptyMessage(id, 0, ActionTags.MESSAGE_241_TAG, ApplicationMode.FINANCIAL_DATA);
        msg.setHidden(true);
        return register(msg, ActionTags.MESSAGE_241_TAG.getKey());
    }

    /**
     * No tag and a fixed FINANCIAL_DATA mode; force-show is set after the message has been
     * registered.
     */
    private static Message newForcedMessage(int id, String label) {
        Message msg = newIndexedMessage(id, 1, label, null, ApplicationMode.FINANCIAL_DATA);
        msg.setForceShow(true);
        return msg;
    }

    /**
     * The only factory that uses the constructor with a title tag. The caller gives the display
     * type: 3 from newDualTagMessage, 1 from newDualTagFlaggedMessage, and 1 or 2 from direct
     * calls.
     */
    private static Message newIndexedDualTagMessage(int id, int displayType, String label, ActionTag tag, ActionTag titleKey, ApplicationMode mode) {
        return register(new Message(id, displayType, tag, titleKey, mode), label);
    }

    /**
     * Only the id and the mode are given. No tag; the label is the only text source.
     */
    private static Message newModeMessage(int id, String label, ApplicationMode mode) {
        return register(new Message(id, mode), label);
    }

    /**
     * Lays out a box panel: a 100 by 15 pixel rigid spacer, then the HTML pane, then a filler that
     * takes up any extra space.
     */
    private static JPanel createHtmlPanel(String text, ActionListener listener) {
        // The text and listener go straight to the shared HtmlPaneFactory instance; this method
        // adds only the layout around the pane.
        JTextPane htmlPane = HtmlPaneFactory.getInstance().createPane(text, listener);
        // Lays the three parts out left to right along the X axis.
        JPanel panel = SwingUiUtils.createBoxPanel(BoxLayout.X_AXIS);
        panel.add(Box.createRigidArea(new Dimension(100, 15)));
        panel.add(htmlPane);
        panel.add(SwingUiUtils.createFiller());
        return panel;
    }

    /**
     * Stores the message before setting its label. A message pushed out by a reused id leaves the
     * map, but any field holding it still refers to it. Returns the object it was given, which
     * lets callers cast back to the subclass they built.
     */
    private static Message register(Message m, String label) {
        // ids 6 and 7 may be registered twice without a warning
        if (MESSAGES_BY_ID.put(new Integer(m.getId()), m) != null && m.getId() != 6 && m.getId() != 7 && StringUtils.isLoggingEnabled()) {
            // Only when StringUtils reports logging enabled. The put has already happened, so the
            // replacement takes effect whether or not anything is logged.
            StringUtils.log("Warning: Duplicate id for the message [" + m.getId() + ", " + m.getTitle() + "] ");
        }

        // Set on every call, so a message registered a second time takes the later label.
        m.setLabel(label);
        return m;
    }

    /**
     * Integer keys compare by value, so a freshly boxed id finds the entry stored under another
     * Integer object. An unregistered id returns null.
     */
    public static Message getMessage(int id) {
        return (Message) MESSAGES_BY_ID.get(new Integer(id));
    }

    /**
     * Returns the registered messages the current mode accepts, or all of them when Message.bypass
     * is set, in the map's iteration order.
     */
    public static Message[] getVisibleMessages() {
        // Read once, so a change to Message.bypass during the loop does not affect this call.
        boolean flag = Message.bypass;
        // A copy, so removing excluded messages never touches the shared map; its order follows
        // the map's iteration, not declaration or id order.
        Collection collection = new ArrayList(MESSAGES_BY_ID.values());
        // The mode in effect at the time of the call; each message is tested against it through
        // acceptsUI.
        ApplicationMode mode = AppContext.getInstance().getApplicationMode();
        Collection excluded = new ArrayList();
        Iterator iterator = collection.iterator();

        while (iterator.hasNext()) {
            Message message = (Message) iterator.next();
            // Evaluated before the bypass check, so even with bypass set acceptsUI runs once, for
            // the first message.
            boolean isAvailable = mode.acceptsUI(message);

            // With bypass set the loop stops on its first pass before anything is excluded, so
            // every registered message is returned.
            if (flag) {
                break;
            }

            // Without bypass, each message the mode rejects is collected; for example, with three
            // messages of which one is rejected, the result holds two.
            if (!flag && !isAvailable) {
                excluded.add(message);
            }
        }

        // Removes the collected messages from the copy in one step after the loop, not through the
        // iterator while it runs.
        collection.removeAll(excluded);
        // Sized to the remaining count; an empty map gives an empty array, not null.
        return (Message[]) collection.toArray(new Message[collection.size()]);
    }

    /**
     * Scans the registered messages, with the outcome depending on Message.bypass and on each
     * message's isActive result.
     */
    public static boolean hasActiveMessage() {
        // Read once before the loop, as in getVisibleMessages.
        boolean flag = Message.bypass;
        // Iterates the live map values, not a copy.
        Iterator iterator = MESSAGES_BY_ID.values().iterator();

        while (iterator.hasNext()) {
            Message message = (Message) iterator.next();
            boolean active = message.isActive();

            // With bypass set the answer is the isActive result of whichever message the map
            // yields first; no other message is examined.
            if (flag) {
                return active;
            }

            // true as soon as one message reports isActive() == false
            if (!flag && !active) {
                return true;
            }
        }

        // Reached only without bypass, when every message reports active or when the map is empty.
        return false;
    }

    /**
     * Passes the parent and text straight to StringUtils.showMessage; no registered Message is
     * involved.
     */
    public static void show(java.awt.Component parent, String message) {
        StringUtils.showMessage(parent, message);
    }

    /**
     * Wraps the message, the checkbox flag and the request in a MessageRunner and hands it to
     * StringUtils.invokeLater; when it runs depends on that helper.
     */
    public static void scheduleShow(SsoRequest ssoRequest, Message msg, boolean hasCheckbox) {
        StringUtils.invokeLater(new MessageRunner(msg, hasCheckbox, ssoRequest));
    }

    /**
     * Package-level access to createHtmlPanel for other classes in this package.
     */
    static JPanel createPanel(String text, ActionListener listener) {
        return createHtmlPanel(text, listener);
    }

    /**
     * Returns the shared REGISTERED_IDS instance itself.
     */
    static Set getIdSet() {
        return REGISTERED_IDS;
    }
}
