/*
 * Tags Swing menus, popups and their items with the feature keys that govern them by passing a
 * menu, an action tag or a name, and a feature key to one MenuFeatureTracker. finishMenu then
 * refreshes the element and registers a MenuRefreshTask with the caller's ActionRegistry. Most
 * apply methods share one shape. While FeatureKeys.isLoaded is false, markVisited lets only the
 * first call for an element do the tagging, and later calls return early. Once it is true, tagging
 * is skipped but finishMenu still runs. Several apply methods tag on every call with no visited
 * check, the build methods hand concrete items to a MenuTagger instead, and composite menus fan
 * out to the submenu methods before finishing themselves.
 */
package feature.selector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.event.PopupMenuListener;

import feature.blotter.entry.BlotterEntryMenu;
import feature.selector.menu.FeaturePopupListener;
import feature.selector.menu.MenuFeatureTracker;

import jalrotor.portfolio.PortfolioMenu;

import jclient.AppContext;
import jclient.ChartPopupMenu;
import jclient.action.ui2menu.ActionMenu;
import jclient.action.ui2menu.AlertMenu;
import jclient.action.ui2menu.BasketMenu;
import jclient.action.ui2menu.CalendarMenu;
import jclient.action.ui2menu.DashboardMenu;
import jclient.action.ui2menu.DeactivationMenu;
import jclient.action.ui2menu.ExportMenu;
import jclient.action.ui2menu.OrderStatusMenu;
import jclient.action.ui2menu.RoutingMenu;
import jclient.action.ui2menu.StrategyMenu;
import jclient.action.ui2menu.WatchMenu;
import jclient.popup.PopupMenuContributor;
import jclient.popup.PopupMenuPair;
import jclient.popup.PopupTree;

import jcolumn.Column;
import jcolumn.ColumnSpec;

import pelbetec.HotkeyMenuItems;
import pelbetec.ShowArbitrageMeterAction;

import veldaren.FeatureMenu;

import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

/**
 * One instance owns one tracker and one visited list. applyBlotterEntry and applyColumnMenu also
 * read objects held by AppContext.getInstance()'s feature selector, which is separate from the
 * context passed to the constructor.
 */
public class SelectorMenuBuilder
{

  /**
   * Elements that already had their first, tagging pass while the keys were not loaded. As an
   * ArrayList, contains and remove compare with equals and scan linearly. Entries leave only
   * through applyColumnMenu and unregisterElement; resetMenus and clearMenus do not touch this
   * list.
   */
  private final ArrayList<MenuElement> visited = new ArrayList<>();
  /**
   * Receives every tag and named item and is refreshed by finishMenu. menusOf hands out this same
   * instance.
   */
  private final MenuFeatureTracker menus;

  public SelectorMenuBuilder(AppContext context)
  {
    menus = new MenuFeatureTracker(context);
  }

  /**
   * Thin wrappers over the tracker. The JMenu and MenuElement variants differ only in parameter
   * type, and the ByName variants pass a plain string in place of an ActionTag.
   */
  private void tagMenu(JMenu menu, ActionTag actionTag, FeatureKey featureKey)
  {
    menus.tagItem(menu, actionTag, featureKey);
  }

  private void tagMenuByName(JMenu menu, String menuName, FeatureKey featureKey)
  {
    menus.tagItemByName(menu, menuName, featureKey);
  }

  public void tagElement(MenuElement element, ActionTag actionTag, FeatureKey featureKey)
  {
    menus.tagItem(element, actionTag, featureKey);
  }

  private void tagElementByName(MenuElement element, String menuName, FeatureKey featureKey)
  {
    menus.tagItemByName(element, menuName, featureKey);
  }

  /**
   * Delegates to the tracker only. Elements already in visited still return early from the gated
   * apply methods afterwards.
   */
  public void resetMenus()
  {
    menus.reset();
  }

  /**
   * Same as resetMenus but with the tracker's clear; visited keeps its entries here as well.
   */
  public void clearMenus()
  {
    menus.clear();
  }

  // Returns true if the element was already processed; otherwise records it.
  public boolean markVisited(MenuElement element)
  {
    // The lookup happens before any change, so the result always reflects the state on entry.
    boolean isVisited = visited.contains(element);
    // Recording happens only before the keys are loaded. Once FeatureKeys.isLoaded is true this is
    // a pure query and the list never grows.
    if(!FeatureKeys.isLoaded)
    {
      if (isVisited)
      {
        return true;
      }
      // First sighting: the element is added and false is returned, so the caller does its
      // one-time tagging.
      visited.add(element);
    }
    return isVisited;
  }

  /**
   * Only the visited gate and finishMenu run here; no tags are added, so a first call just
   * refreshes the popup and registers its task.
   */
  public void applyPopup(JPopupMenu popup, ActionRegistry registry)
  {
    JPopupMenu item = popup;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(popup))
      {
        return;
      }
      item = popup;
    }
    finishMenu(item, registry);
  }

  /**
   * Passes an empty name list, so only the two stock loan tags are applied.
   */
  public void applyElement(MenuElement element, ActionRegistry registry)
  {
    applyElementWithColumns(element, registry, new ArrayList());
  }

  /**
   * Each string in columns becomes a named item under combosAndSpreads through addElementKeys,
   * which ignores a null list while keys are not loaded. Both stock loan entries share
   * stockLoanBorrow.
   */
  public void applyElementWithColumns(MenuElement element, ActionRegistry registry, List columns)
  {
    MenuElement item = element;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(element))
      {
        return;
      }
      tagElement(element, ActionTags.STOCK_LOAN_AVAILABILITY, FeatureKeys.stockLoanBorrow);
      tagElement(element, ActionTags.STOCK_LOAN_FEE_RATE, FeatureKeys.stockLoanBorrow);
      addElementKeys(element, columns);
      item = element;
    }
    finishMenu(item, registry);
  }

  /**
   * Returns true when the element was already handled or at least one column got a feature key,
   * and only then keeps it in visited. Example with keys not loaded: columns A (rule X) and B (no
   * rule) tag A with X, finish the menu and return true. B alone tags nothing, drops the element
   * from visited and returns false, so a later call can try again.
   */
  public boolean applyColumnMenu(MenuElement element, ActionRegistry registry, List columns)
  {
    boolean flag = FeatureKeys.isLoaded;
    // This runs before the isLoaded branch, so while keys are not loaded the element is recorded
    // even if no column matches; the removal at the end undoes that.
    boolean isVisited = markVisited(element);
    if (!flag)
    {
      if(isVisited)
      {
        return true;
      }
      isVisited = false;
    }
    boolean flag1 = isVisited;
    // A null list skips the loop. With keys not loaded, that ends in the removal from visited and
    // a false result.
    if (columns != null)
    {
      // The rule source is the layout manager of the application-wide feature selector, not
      // anything held by this builder.
      ColumnLayoutManager columnlayoutmanager = AppContext.getInstance().getFeatureSelector().getColumnLayoutManager();
      for (Iterator iterator = columns.iterator(); iterator.hasNext();)
      {
        Column column = (Column)iterator.next();
        // Each entry is cast to Column and then to ColumnSpec for the lookup, so every entry must
        // be both.
        FeatureKey featurekey = columnlayoutmanager.getRule((ColumnSpec)column);
        // With keys loaded, the first column ends the call after its rule lookup. The element is
        // dropped from visited and the state it had on entry is returned, with no tagging and no
        // finishMenu.
        if (flag)
        {
          visited.remove(element);
          return flag1;
        }
        if (!flag)
        {
          // A column without a rule leaves flag1 unchanged, so a list with no matching column
          // yields false.
          if (featurekey == null)
          {
            continue;
          }
          menus.addNamedItem(element, column.getKey(), featurekey);
        }
        flag1 = true;
        if (flag)
        {
          break;
        }
      }

    }
    boolean flag2 = flag1;
    if (flag)
    {
      return flag1;
    }
    // A match finishes the menu once and leaves the element in visited, so repeat calls return
    // true early.
    if (flag2)
    {
      finishMenu(element, registry);
      if (!flag)
      {
        return flag1;
      }
    }
    // Reached only when keys are not loaded and no column matched. Forgetting the element keeps
    // the method retryable.
    visited.remove(element);
    return flag1;
  }

  /**
   * The link submenu and the RFQ tag go through the menu builder of AppContext's feature selector,
   * while finishMenu runs on this instance. Nothing records the entry itself, so each call tags it
   * again. getLinkMenu's result is cast to JMenu.
   */
  public void applyBlotterEntry(BlotterEntryMenu blotterentry, ActionRegistry actionregistry)
  {
    AppContext.getInstance().getFeatureSelector().getMenuBuilder().applyLinkMenu((JMenu)blotterentry.getLinkMenu(), actionregistry);
    AppContext.getInstance().getFeatureSelector().getMenuBuilder().tagElement(blotterentry, ActionTags.RFQ, FeatureKeys.rfq);
    finishMenu(blotterentry, actionregistry);
  }

  /**
   * Mixes both kinds of entry: the quick stock entry item is given by the name
   * QuickStockEntryExchanges rather than by an ActionTag.
   */
  public void applyExchangeMenu(JMenu menu, ActionRegistry registry)
  {
    JMenu exchangeMenu = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagMenu(menu, ActionTags.EXCHANGE_ARBITRAGE_METER, FeatureKeys.arbitrageMeter);
      tagMenuByName(menu, "QuickStockEntryExchanges", FeatureKeys.quickStockEntry);
      tagMenu(menu, ActionTags.EXCHANGE_COMBOS, FeatureKeys.combosAndSpreads);
      exchangeMenu = menu;
    }
    finishMenu(exchangeMenu, registry);
  }

  public void applyMenuGroup(JMenu menu, ActionRegistry registry)
  {
    JMenu item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagMenu(menu, ActionTags.VOLATILITY_TRADER, FeatureKeys.volatilityTrading);
      item = menu;
    }
    finishMenu(item, registry);
  }

  /**
   * Delegates to the chart and quantity methods, each with its own visited gate, and returns false
   * whatever they did. The pair itself is never recorded or finished.
   */
  public boolean applyPopupPair(PopupMenuPair pair, ActionRegistry actionregistry)
  {
    applyChartMenu(pair.getPrimaryMenu(), actionregistry);
    applyChartMenu(pair.getSecondaryMenu(), actionregistry);
    applyQtyMenu(pair.getCalendarMenu(), actionregistry);
    return false;
  }

  /**
   * Sixteen tags and the position, calendar and link submenus are handled only on a first call
   * with keys not loaded. The flag submenu follows, then each contributor gets this builder to add
   * its own entries, and finishMenu on the tree comes after every contributor has run.
   */
  public void applyPopupTree(PopupTree pt, ActionRegistry actionregistry)
  {
    boolean flag = FeatureKeys.isLoaded;
    SelectorMenuBuilder menuBuilder = this;
    PopupTree pt1 = pt;
    if (!flag)
    {
      if (markVisited(pt))
      {
        return;
      }
      tagElement(pt, ActionTags.TRADE_LOG, FeatureKeys.autohideTradeLog);
      tagElement(pt, ActionTags.EDIT_DIVIDEND_SCHEDULE, FeatureKeys.autohideEditDividendSchedule);
      tagElement(pt, ActionTags.CONFIGURE_ORDER_PRESETS, FeatureKeys.autohideConfigureOrderPresets);
      tagElement(pt, ActionTags.SHOW_LEGS, FeatureKeys.autohideShowLegs);
      tagElement(pt, ActionTags.ADJUST_COMBO_FACTOR, FeatureKeys.autohideAdjustComboFactor);
      tagElement(pt, ActionTags.ENTER_DMM, FeatureKeys.autohideEnterDmm);
      tagElement(pt, ActionTags.ASK_BROKER_ORDERS, FeatureKeys.autohideAskBrokerOrders);
      tagElement(pt, ActionTags.SET_OPENING_POSITION, FeatureKeys.autohideSetOpeningPosition);
      tagElement(pt, ActionTags.RFQ, FeatureKeys.autohideRfq);
      tagElement(pt, ActionTags.NEXT_EXPIRY, FeatureKeys.autohideNextExpiry);
      tagElement(pt, ActionTags.PREVIOUS_EXPIRY, FeatureKeys.autohidePreviousExpiry);
      tagElement(pt, ActionTags.NEXT_STRIKE, FeatureKeys.autohideNextStrike);
      tagElement(pt, ActionTags.PREVIOUS_STRIKE, FeatureKeys.autohidePreviousStrike);
      tagElement(pt, ActionTags.WHAT_IF, FeatureKeys.autohideWhatIf);
      tagElement(pt, ActionTags.SHOW_UNDERLYING, FeatureKeys.autohideShowUnderlying);
      tagElement(pt, ActionTags.SET_LIQUIDATE_LAST, FeatureKeys.autohideSetLiquidateLast);
      // The position menu gets the private close, share loan and order ticket tags, the calendar
      // menu the quantity tags, and the link menu the quote-request tags.
      applyColorMenu(pt.getPositionMenu(), actionregistry);
      applyQtyMenu(pt.getCalendarMenu(), actionregistry);
      applyLinkMenu(pt.getLinkMenu(), actionregistry);
      menuBuilder = this;
      pt1 = pt;
    }
    // Runs whether or not the keys are loaded; applyFlagMenu has its own visited gate.
    menuBuilder.applyFlagMenu(pt1.getFlagMenu(), actionregistry);
    // The contributor list is cast unchecked. With keys loaded, the first contributor ends the
    // method and the tree is not finished. An empty list falls through to finishMenu.
    for(PopupMenuContributor creator : (List<PopupMenuContributor>) pt.getContributors())
    {
      creator.contribute(pt, this, actionregistry);
      if(flag)
      {
          return;
      }
      if(flag)
      {
          break;
      }
    }
    finishMenu(pt, actionregistry);
  }

  /**
   * Unlike the other gated methods, a visited menu does not return early. The three quote actions
   * are tagged once, all under autohideRfq, but finishMenu runs on every call.
   */
  public void applyLinkMenu(JMenu menu, ActionRegistry registry)
  {
    JMenu item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (!markVisited(menu))
      {
        tagMenu(menu, ActionTags.REQUEST_QUOTE, FeatureKeys.autohideRfq);
        tagMenu(menu, ActionTags.REVIEW_QUOTES, FeatureKeys.autohideRfq);
        tagMenu(menu, ActionTags.CANCEL_QUOTE_REQUEST, FeatureKeys.autohideRfq);
      }
      item = menu;
    }
    finishMenu(item, registry);
  }

  /**
   * All eight market data entries map to the single marketDataMenuTools key, so one feature
   * governs the whole group.
   */
  public void applyStatusMenu(JMenu menu, ActionRegistry actionregistry)
  {
    JMenu item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagMenu(menu, ActionTags.MARKET_DATA_SUBSCRIPTIONS, FeatureKeys.marketDataMenuTools);
      tagMenu(menu, ActionTags.MARKET_DATA_LINES, FeatureKeys.marketDataMenuTools);
      tagMenu(menu, ActionTags.MARKET_DATA_STATISTICS, FeatureKeys.marketDataMenuTools);
      tagMenu(menu, ActionTags.TICK_HISTORY, FeatureKeys.marketDataMenuTools);
      tagMenu(menu, ActionTags.MARKET_DATA_SNAPSHOT, FeatureKeys.marketDataMenuTools);
      tagMenu(menu, ActionTags.DELAYED_MARKET_DATA, FeatureKeys.marketDataMenuTools);
      tagMenu(menu, ActionTags.MARKET_DATA_ASSISTANT, FeatureKeys.marketDataMenuTools);
      tagMenu(menu, ActionTags.MARKET_DATA_USAGE, FeatureKeys.marketDataMenuTools);
      item = menu;
    }
    finishMenu(item, actionregistry);
  }

  /**
   * The fill-or-kill entry is keyed to autohideWhatIf rather than to a key of its own.
   */
  public void applyFlagMenu(MenuElement menu, ActionRegistry registry)
  {
    MenuElement item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagElement(menu, ActionTags.FILL_OR_KILL, FeatureKeys.autohideWhatIf);
      item = menu;
    }
    finishMenu(item, registry);
  }

  /**
   * Company and event calendar both map to companyCalendar. ENTER_DMM uses dmm here, while
   * applyPopupTree maps the same tag to autohideEnterDmm.
   */
  public void applyOrderMenu(JMenu menu, ActionRegistry actionregistry)
  {
    JMenu item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagMenu(menu, ActionTags.HISTORICAL_CHARTS, FeatureKeys.historicalCharts);
      tagMenu(menu, ActionTags.ORDER_RFQ, FeatureKeys.rfq);
      tagMenu(menu, ActionTags.MARKET_DATA_WINDOW, FeatureKeys.marketDataMenuTools);
      tagMenu(menu, ActionTags.NEWS, FeatureKeys.newsAndResearch);
      tagMenu(menu, ActionTags.COMBOS, FeatureKeys.combosAndSpreads);
      tagMenu(menu, ActionTags.FUNDAMENTALS, FeatureKeys.fundamentals);
      tagMenu(menu,ActionTags.COMPANY_CALENDAR,FeatureKeys.companyCalendar);
      tagMenu(menu,ActionTags.EVENT_CALENDAR,FeatureKeys.companyCalendar);
      tagMenu(menu, ActionTags.ENTER_DMM, FeatureKeys.dmm);
      item = menu;
    }
    finishMenu(item, actionregistry);
  }

  /**
   * Twenty-one launch entries are tagged. SPREAD_TRADER and COMBOS share combosAndSpreads, and
   * every other entry has a key of its own.
   */
  public void applyDetailMenu(MenuElement menu, ActionRegistry registry)
  {
    MenuElement item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagElement(menu, ActionTags.RAPID_ORDER_ENTRY, FeatureKeys.rapidOrderEntry);
      tagElement(menu, ActionTags.BOOK_TRADER, FeatureKeys.bookTrader);
      tagElement(menu, ActionTags.ALGO_TRADER, FeatureKeys.algoTrader);
      tagElement(menu, ActionTags.GREEK_PORTFOLIO, FeatureKeys.greekPortfolio);
      tagElement(menu, ActionTags.OPTION_TRADER, FeatureKeys.optionTrader);
      tagElement(menu, ActionTags.SPREAD_TRADER, FeatureKeys.combosAndSpreads);
      tagElement(menu, ActionTags.COMBOS, FeatureKeys.combosAndSpreads);
      tagElement(menu, ActionTags.SCALE_TRADER, FeatureKeys.scaleTrader);
      tagElement(menu, ActionTags.BASKET_TRADER, FeatureKeys.basketTrader);
      tagElement(menu, ActionTags.INDEX_TRADER, FeatureKeys.indexTrader);
      tagElement(menu, ActionTags.BLOTTER, FeatureKeys.blotter);
      tagElement(menu, ActionTags.MARKET_DEPTH, FeatureKeys.marketDepth);
      tagElement(menu, ActionTags.MARKET_SCANNER, FeatureKeys.marketScanner);
      tagElement(menu, ActionTags.ALARMS, FeatureKeys.alarms);
      tagElement(menu, ActionTags.ARBITRAGE_METER, FeatureKeys.arbitrageMeter);
      tagElement(menu, ActionTags.FX_TRADER, FeatureKeys.fxTrader);
      tagElement(menu, ActionTags.REBALANCE, FeatureKeys.rebalanceWindow);
      tagElement(menu, ActionTags.INTEGRATED_TICKET, FeatureKeys.integratedTicket);
      tagElement(menu, ActionTags.TIME_AND_SALES, FeatureKeys.timeAndSales);
      tagElement(menu, ActionTags.STOCK_LOAN, FeatureKeys.stockLoanBorrow);
      tagElement(menu, ActionTags.YIELD_OPTIMIZER, FeatureKeys.yieldOptimizer);
      item = menu;
    }
    finishMenu(item, registry);
  }

  /**
   * Private and reached only from applyPopupTree. Each of the eleven position actions has its own
   * autohide key.
   */
  private void applyColorMenu(MenuElement submenu, ActionRegistry actionregistry)
  {
    MenuElement menuelement = submenu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(submenu))
      {
        return;
      }
      tagElement(submenu, ActionTags.CLOSE_LONG_POSITIONS, FeatureKeys.autohideCloseLongPositions);
      tagElement(submenu, ActionTags.CLOSE_SHORT_POSITIONS, FeatureKeys.autohideCloseShortPositions);
      tagElement(submenu, ActionTags.CLOSE_POSITION, FeatureKeys.autohideClosePosition);
      tagElement(submenu, ActionTags.PREBORROW_SHARES, FeatureKeys.autohidePreborrowShares);
      tagElement(submenu, ActionTags.LOAN_SHARES, FeatureKeys.autohideLoanShares);
      tagElement(submenu, ActionTags.RETURN_SHARES, FeatureKeys.autohideReturnShares);
      tagElement(submenu, ActionTags.RECALL_SHARES, FeatureKeys.autohideRecallShares);
      tagElement(submenu, ActionTags.RERATE_SHARES, FeatureKeys.autohideRerateShares);
      tagElement(submenu, ActionTags.CLOSE_ALL_POSITIONS, FeatureKeys.autohideCloseAllPositions);
      tagElement(submenu, ActionTags.CLOSE_PORTION_OF_POSITION, FeatureKeys.autohideClosePortionOfPosition);
      tagElement(submenu, ActionTags.ORDER_TICKET, FeatureKeys.autohideOrderTicket);
      menuelement = submenu;
    }
    finishMenu(menuelement, actionregistry);
  }

  public void applyLimitMenu(MenuElement menu, ActionRegistry registry)
  {
    MenuElement item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagElement(menu, ActionTags.ALL_OR_NONE, FeatureKeys.allOrNone);
      item = menu;
    }
    finishMenu(item, registry);
  }

  /**
   * Uses the same keys as applyDetailMenu for these five tools, so both menus are tied to the same
   * feature for each tool.
   */
  public void applyTradeMenu(MenuElement menu, ActionRegistry actionregistry)
  {
    MenuElement item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagElement(menu, ActionTags.INTEGRATED_TICKET, FeatureKeys.integratedTicket);
      tagElement(menu, ActionTags.ALGO_TRADER, FeatureKeys.algoTrader);
      tagElement(menu, ActionTags.BOOK_TRADER, FeatureKeys.bookTrader);
      tagElement(menu, ActionTags.SCALE_TRADER, FeatureKeys.scaleTrader);
      tagElement(menu, ActionTags.MARKET_DEPTH, FeatureKeys.marketDepth);
      item = menu;
    }
    finishMenu(item, actionregistry);
  }

  /**
   * RESEARCH and NEWS_TOPICS both map to newsAndResearch here, whereas applyTransferPopup and
   * applyAlertMenu map NEWS_TOPICS to autohideTopicChooser.
   */
  public void applyOptionMenu(MenuElement menu, ActionRegistry actionregistry)
  {
    MenuElement item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagElement(menu, ActionTags.MARKET_DEPTH, FeatureKeys.marketDepth);
      tagElement(menu, ActionTags.TIME_AND_SALES, FeatureKeys.timeAndSales);
      tagElement(menu, ActionTags.EARNINGS_ESTIMATES, FeatureKeys.earningEstimate);
      tagElement(menu, ActionTags.RESEARCH, FeatureKeys.newsAndResearch);
      tagElement(menu, ActionTags.PRICE_ALARM, FeatureKeys.alarms);
      tagElement(menu, ActionTags.TRADER_DASHBOARD, FeatureKeys.traderDashboard);
      tagElement(menu, ActionTags.NEWS_TOPICS, FeatureKeys.newsAndResearch);
      tagElement(menu, ActionTags.OPTION_ANALYTICS, FeatureKeys.optionAnalytics);
      item = menu;
    }
    finishMenu(item, actionregistry);
  }

  /**
   * Called for calendar menus by applyPopupPair and applyPopupTree as well as directly. Its own
   * visited gate means a menu reached through several parents is tagged once while keys are not
   * loaded.
   */
  public void applyQtyMenu(MenuElement menu, ActionRegistry registry)
  {
    MenuElement item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagElement(menu, ActionTags.COMPANY_CALENDAR, FeatureKeys.companyCalendar);
      tagElement(menu, ActionTags.EVENT_CALENDAR, FeatureKeys.companyCalendar);
      tagElement(menu, ActionTags.FUNDAMENTALS, FeatureKeys.fundamentals);
      item = menu;
    }
    finishMenu(item, registry);
  }

  /**
   * QUOTE_SCANNER is grouped under marketScanner and SCALE_TRADER_QUOTE under scaleTrader; the
   * remaining entries use the key of the same-named feature.
   */
  public void applyQuoteMenu(JMenu menu, ActionRegistry actionregistry)
  {
    JMenu item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagMenu(menu, ActionTags.RAPID_ORDER_ENTRY, FeatureKeys.rapidOrderEntry);
      tagMenu(menu, ActionTags.TRADER_DASHBOARD, FeatureKeys.traderDashboard);
      tagMenu(menu, ActionTags.VOLATILITY_QUOTE, FeatureKeys.volatilityTrading);
      tagMenu(menu, ActionTags.QUOTE_SCANNER, FeatureKeys.marketScanner);
      tagMenu(menu, ActionTags.QUOTE_MONITOR, FeatureKeys.quoteMonitor);
      tagMenu(menu, ActionTags.SCALE_TRADER_QUOTE, FeatureKeys.scaleTrader);
      item = menu;
    }
    finishMenu(item, actionregistry);
  }

  /**
   * The largest mapping here, with twenty-nine entries. stockLoanBorrow covers all five share
   * actions; combosAndSpreads the combo and spread orders; volatilityTrading the volatility order
   * and delta hedge; scaleTrader, bracketOrders and deactivateOrder two entries each.
   */
  public void applyOrderEntryMenu(MenuElement menu, ActionRegistry registry)
  {
    MenuElement item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagElement(menu, ActionTags.BASKET_TRADER, FeatureKeys.basketTrader);
      tagElement(menu, ActionTags.SCALE_TRADER, FeatureKeys.scaleTrader);
      tagElement(menu, ActionTags.SCALE_ORDERS, FeatureKeys.scaleOrders);
      tagElement(menu, ActionTags.BRACKET_ORDER, FeatureKeys.bracketOrders);
      tagElement(menu, ActionTags.ATTACH_BRACKET, FeatureKeys.bracketOrders);
      tagElement(menu, ActionTags.CONDITIONAL_ORDER, FeatureKeys.conditionalOrders);
      tagElement(menu, ActionTags.RELATIVE_PEG, FeatureKeys.relativePeg);
      tagElement(menu, ActionTags.STOP, FeatureKeys.stop);
      tagElement(menu, ActionTags.STOP_LIMIT, FeatureKeys.stopLimit);
      tagElement(menu, ActionTags.TRAILING_STOP, FeatureKeys.trailingStop);
      tagElement(menu, ActionTags.TRAILING_STOP_LIMIT, FeatureKeys.trailingStopLimit);
      tagElement(menu, ActionTags.VOLATILITY_ORDER, FeatureKeys.volatilityTrading);
      tagElement(menu, ActionTags.COMBO_ORDER, FeatureKeys.combosAndSpreads);
      tagElement(menu, ActionTags.SPREAD_ORDER, FeatureKeys.combosAndSpreads);
      tagElement(menu, ActionTags.SCALE_TRADER_ORDER, FeatureKeys.scaleTrader);
      tagElement(menu, ActionTags.DEACTIVATE_ORDER, FeatureKeys.deactivateOrder);
      tagElement(menu, ActionTags.DEACTIVATE_ALL_ORDERS, FeatureKeys.deactivateOrder);
      tagElement(menu, ActionTags.REPORT_TRADE, FeatureKeys.reportTrade);
      tagElement(menu, ActionTags.INTEGRATED_TICKET, FeatureKeys.integratedTicket);
      tagElement(menu, ActionTags.PREBORROW_SHARES, FeatureKeys.stockLoanBorrow);
      tagElement(menu, ActionTags.LOAN_SHARES, FeatureKeys.stockLoanBorrow);
      tagElement(menu, ActionTags.RETURN_SHARES, FeatureKeys.stockLoanBorrow);
      tagElement(menu, ActionTags.RECALL_SHARES, FeatureKeys.stockLoanBorrow);
      tagElement(menu, ActionTags.RERATE_SHARES, FeatureKeys.stockLoanBorrow);
      tagElement(menu, ActionTags.DELTA_HEDGE, FeatureKeys.volatilityTrading);
      tagElement(menu, ActionTags.BETA_HEDGE, FeatureKeys.betaHedge);
      tagElement(menu, ActionTags.FOREX_HEDGE, FeatureKeys.forexHedge);
      tagElement(menu, ActionTags.PAIR_TRADE, FeatureKeys.pairTrade);
      tagElement(menu, ActionTags.CHECK_RISK, FeatureKeys.checkRiskFeature);
      item = menu;
    }
    finishMenu(item, registry);
  }

  public void applyPopupBasic(JPopupMenu menu, ActionRegistry registry)
  {
    JPopupMenu item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagElement(menu, ActionTags.RAPID_ORDER_ENTRY, FeatureKeys.rapidOrderEntry);
      tagElement(menu, ActionTags.TRADER_DASHBOARD, FeatureKeys.traderDashboard);
      item = menu;
    }
    finishMenu(item, registry);
  }

  public void applyPopupSpread(JPopupMenu menu, ActionRegistry registry)
  {
    JPopupMenu item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagElement(menu, ActionTags.INSIDER_TRANSACTIONS, FeatureKeys.insiderTrading);
      tagElement(menu, ActionTags.FILINGS, FeatureKeys.secFilings);
      item = menu;
    }
    finishMenu(item, registry);
  }

  /**
   * The action tag is read from the feature key itself through getTag, so the entry follows
   * whatever tag timeAndSales carries.
   */
  public void applyDefaultMenu(JMenu menu, ActionRegistry registry)
  {
    JMenu item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagMenu(menu, FeatureKeys.timeAndSales.getTag(), FeatureKeys.timeAndSales);
      item = menu;
    }
    finishMenu(item, registry);
  }

  /**
   * Popup counterpart of applyDefaultMenu, tagging through tagElement.
   */
  public void applyDefaultPopup(JPopupMenu menu, ActionRegistry registry)
  {
    JPopupMenu item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagElement(menu, FeatureKeys.timeAndSales.getTag(), FeatureKeys.timeAndSales);
      item = menu;
    }
    finishMenu(item, registry);
  }

  /**
   * Seventeen entries. marketDataMenuTools and newsAndResearch each cover three and
   * companyCalendar two; applyOrderStatusMenu keys several of the same research tags to
   * autohideResearch instead.
   */
  public void applyChartMenu(JMenu menu, ActionRegistry registry)
  {
    JMenu item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagMenu(menu, ActionTags.MARKET_DATA_WINDOW, FeatureKeys.marketDataMenuTools);
      tagMenu(menu, ActionTags.MARKET_DATA_SNAPSHOT, FeatureKeys.marketDataMenuTools);
      tagMenu(menu, ActionTags.TICK_HISTORY, FeatureKeys.marketDataMenuTools);
      tagMenu(menu, ActionTags.HISTORICAL_CHARTS, FeatureKeys.historicalCharts);
      tagMenu(menu, ActionTags.RESEARCH, FeatureKeys.newsAndResearch);
      tagMenu(menu, ActionTags.RESEARCH_REPORTS, FeatureKeys.newsAndResearch);
      tagMenu(menu, ActionTags.EARNINGS_ESTIMATES, FeatureKeys.earningEstimate);
      tagMenu(menu, ActionTags.ANALYST_INFORMATION, FeatureKeys.analystInformation);
      tagMenu(menu, ActionTags.FINANCIALS, FeatureKeys.financials);
      tagMenu(menu, ActionTags.INSIDER_TRADING, FeatureKeys.insiderTrading);
      tagMenu(menu, ActionTags.NEWS, FeatureKeys.newsAndResearch);
      tagMenu(menu, ActionTags.SEC_FILINGS, FeatureKeys.secFilings);
      tagMenu(menu, ActionTags.COMPANY_PROFILE, FeatureKeys.companyProfile);
      tagMenu(menu, ActionTags.TIME_AND_SALES, FeatureKeys.timeAndSales);
      tagMenu(menu, ActionTags.FUNDAMENTALS, FeatureKeys.fundamentals);
      tagMenu(menu,ActionTags.COMPANY_CALENDAR,FeatureKeys.companyCalendar);
      tagMenu(menu,ActionTags.EVENT_CALENDAR,FeatureKeys.companyCalendar);

      item = menu;
    }
    finishMenu(item, registry);
  }

  /**
   * The arbitrage meter entry uses the tag defined on ShowArbitrageMeterAction rather than an
   * ActionTags constant. PORTFOLIO_ANALYSIS is keyed to brabeTo.
   */
  public void applyToolsMenu(JMenu menu, ActionRegistry registry)
  {
    JMenu item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagMenu(menu, ActionTags.PORTFOLIO_WHAT_IF, FeatureKeys.portfolioWhatIf);
      tagMenu(menu, ActionTags.PORTFOLIO_ANALYSIS, FeatureKeys.brabeTo);
      tagMenu(menu, ActionTags.ACCOUNT_TOOLS, FeatureKeys.accountTools);
      tagMenu(menu, ActionTags.PORTFOLIO_GREEKS, FeatureKeys.greekPortfolio);
      tagMenu(menu, ActionTags.FUNDAMENTALS, FeatureKeys.fundamentals);
      tagMenu(menu, ActionTags.MARKET_SCANNER, FeatureKeys.marketScanner);
      tagMenu(menu, ShowArbitrageMeterAction.tag, FeatureKeys.arbitrageMeter);
      tagMenu(menu,ActionTags.COMPANY_CALENDAR,FeatureKeys.companyCalendar);
      tagMenu(menu,ActionTags.EVENT_CALENDAR,FeatureKeys.companyCalendar);
      tagMenu(menu, ActionTags.SCANNER_RESULTS, FeatureKeys.marketScanner);
      tagMenu(menu, ActionTags.WHAT_IF_SCENARIO, FeatureKeys.portfolioWhatIf);
      item = menu;
    }
    finishMenu(item, registry);
  }

  /**
   * The tools menu's eleven tags minus SCANNER_RESULTS, with the same keys, applied to a popup.
   */
  public void applyChartPopup(JPopupMenu menu, ActionRegistry registry)
  {
    JPopupMenu item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagElement(menu, ActionTags.PORTFOLIO_WHAT_IF, FeatureKeys.portfolioWhatIf);
      tagElement(menu, ActionTags.WHAT_IF_SCENARIO, FeatureKeys.portfolioWhatIf);
      tagElement(menu, ActionTags.PORTFOLIO_ANALYSIS, FeatureKeys.brabeTo);
      tagElement(menu, ActionTags.ACCOUNT_TOOLS, FeatureKeys.accountTools);
      tagElement(menu, ActionTags.PORTFOLIO_GREEKS, FeatureKeys.greekPortfolio);
      tagElement(menu, ActionTags.FUNDAMENTALS, FeatureKeys.fundamentals);
      tagElement(menu, ActionTags.MARKET_SCANNER, FeatureKeys.marketScanner);
      tagElement(menu, ShowArbitrageMeterAction.tag, FeatureKeys.arbitrageMeter);
      tagElement(menu,ActionTags.COMPANY_CALENDAR,FeatureKeys.companyCalendar);
      tagElement(menu,ActionTags.EVENT_CALENDAR,FeatureKeys.companyCalendar);

      item = menu;
    }
    finishMenu(item, registry);
  }

  public void applyReportMenu(JMenu menu, ActionRegistry registry)
  {
    JMenu item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagMenu(menu, ActionTags.REPORT_TOOLS, FeatureKeys.reportTools);
      tagMenu(menu, ActionTags.REBALANCE, FeatureKeys.rebalanceWindow);
      tagMenu(menu, ActionTags.COMBO_REPORT, FeatureKeys.combosAndSpreads);
      tagMenu(menu, ActionTags.REPORT_VIEWER, FeatureKeys.reportViewer);
      item = menu;
    }
    finishMenu(item, registry);
  }

  /**
   * The legacy Excel entry has no ActionTags constant, so a new ActionTag is built from the
   * literal name each time this first pass runs.
   */
  public void applyExportMenu(JMenu menu, ActionRegistry registry)
  {
    JMenu item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagMenu(menu, ActionTags.BASKET_FILE, FeatureKeys.basketTrader);
      tagMenu(menu, ActionTags.EXPORT_PAGE, FeatureKeys.pageExport);
      tagMenu(menu, new ActionTag("Export_Page_in_Legacy_Excel_Format"), FeatureKeys.legacyExcelExport);
      item = menu;
    }
    finishMenu(item, registry);
  }

  /**
   * Risk and tax menus below each tie one combo entry to combosAndSpreads.
   */
  public void applyRiskMenu(JMenu menu, ActionRegistry registry)
  {
    JMenu item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagMenu(menu, ActionTags.COMBO_RISK, FeatureKeys.combosAndSpreads);
      item = menu;
    }
    finishMenu(item, registry);
  }

  public void applyTaxMenu(JMenu menu, ActionRegistry registry)
  {
    JMenu item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagMenu(menu, ActionTags.COMBO_TAX, FeatureKeys.combosAndSpreads);
      item = menu;
    }
    finishMenu(item, registry);
  }

  /**
   * The RFQ entries use rfq here, while applyLinkMenu ties its quote-request actions to
   * autohideRfq.
   */
  public void applyTransferPopup(JPopupMenu menu, ActionRegistry registry)
  {
    JPopupMenu item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagElement(menu, ActionTags.TRANSFER_COMBO, FeatureKeys.combosAndSpreads);
      tagElement(menu, ActionTags.TRANSFER_SPREAD, FeatureKeys.combosAndSpreads);
      tagElement(menu, ActionTags.REQUEST_RFQ, FeatureKeys.rfq);
      tagElement(menu, ActionTags.CANCEL_RFQ, FeatureKeys.rfq);
      tagElement(menu, ActionTags.NEWS_TOPICS, FeatureKeys.autohideTopicChooser);
      tagElement(menu, ActionTags.NEWS_HEADLINES, FeatureKeys.newsAndResearch);
      tagElement(menu, ActionTags.NEWS_ARTICLE, FeatureKeys.newsAndResearch);
      tagElement(menu, ActionTags.NEWS_FEED, FeatureKeys.newsAndResearch);
      item = menu;
    }
    finishMenu(item, registry);
  }

  /**
   * Splits the caller's name lists into groups, each added under its own feature key.
   * intersectNames removes names from the lists it is given, so the caller's lists are changed and
   * must be mutable; popupNames and popupLabels must not be null.
   */
  public void applyFilteredMenus(ChartPopupMenu chart, ActionRegistry registry, List menuNames, List popupNames, List popupLabels, List popupValues)
  {
    // The visited check is not wrapped in an isLoaded test; markVisited itself records only while
    // keys are not loaded.
    if (markVisited(chart))
    {
      return;
    }
    // Example with keys not loaded: popupNames [a,b], popupLabels [b,c], menuNames [c,d]. This
    // returns [b] and leaves popupNames [a] and popupLabels [c]. Since [b] is non-empty, the
    // second intersection gives keyList [c] and leaves menuNames [d] and popupLabels []. b then
    // gets sharedMenuItems, c filteredPopupItems, d namedMenuItems and a combosAndSpreads.
    List menuList = intersectNames(popupNames, popupLabels);
    List list = menuList;
    List keyList;
    if (!FeatureKeys.isLoaded)
    {
      // With no shared names, keyList is the popupLabels list object itself, so every label is
      // added under both popupMenuItems and filteredPopupItems, and menuNames keeps all its names.
      if (list.isEmpty())
      {
        keyList = popupLabels;
      }
      else
      {
        list = menuNames;
        keyList = intersectNames(list, popupLabels);
      }
    }
    else
    {
      // With keys loaded, intersectNames returns empty lists, so keyList and the shared-name group
      // are both empty.
      keyList = intersectNames(list, popupLabels);
    }
    // The add calls run after both intersections, so each sees lists with the shared names
    // removed. popupLabels feed popupMenuItems, menuNames feed namedMenuItems, and popupValues
    // feed stockLoanBorrow.
    addPopupNames(chart, popupLabels);
    addPopupLabels(chart, menuNames);
    addPopupValues(chart, popupValues);
    addPopupKeys(chart, keyList);
    addElementNames(chart, menuList);
    addElementKeys(chart, popupNames);
    finishMenu(chart, registry);
  }

  // Collects the names of candidates that are also in list, then removes them from both lists.
  private static ArrayList intersectNames(List list, List candidates)
  {
    // Shared names come back in candidates' order. A name present twice in candidates is collected
    // and removed twice, and each List.remove drops only the first equal element. With keys
    // loaded, nothing is collected and the result is always empty.
    boolean flag = FeatureKeys.isLoaded;
    boolean flag1;
    ArrayList shared = new ArrayList();
    Iterator iterator = candidates.iterator();
    boolean flag2 = false;
    while (true)
    {
      if (iterator.hasNext())
      {
        // Entries are cast to String, so a non-String element in candidates fails here.
        String name = (String)iterator.next();
        flag2 = list.contains(name);
        if (flag)
        {
          flag1 = true;
          break;
        }
        if (!flag && flag2)
        {
          shared.add(name);
        }
        if (!flag)
        {
          continue;
        }
      }
      // Removal runs as a second pass over the collected names, not inside the first loop.
      // Removing from candidates while its iterator is still open would make that iterator fail.
      iterator = shared.iterator();
      flag1 = false;
      break;
    }
    // Works as a small state machine. flag1 false asks the iterator for another name; flag1 true
    // with flag2 true removes that name from both lists; flag1 true with flag2 false returns the
    // collected names.
    while (true)
    {
      if (flag1)
      {
        if (flag2)
        {
          String name = (String)iterator.next();
          list.remove(name);
          candidates.remove(name);
          if (!flag)
          {
            flag1 = false;
            continue;
          }
        }
        return shared;
      }
      flag2 = iterator.hasNext();
      flag1 = true;
    }
  }

  /**
   * The visited check is on the menu, but the named items go on its popup menu, each under
   * namedMenuItems. With keys loaded, only the first fragment is added and the method returns
   * without finishMenu; an empty list goes straight to finishMenu.
   */
  public void applyMenuNames(JMenu menu, ActionRegistry registry, List fragments)
  {
    boolean flag = FeatureKeys.isLoaded;
    if (markVisited(menu))
    {
      return;
    }
    for (Iterator iterator = fragments.iterator(); iterator.hasNext();)
    {
      String name = (String)iterator.next();
      menus.addNamedItem(menu.getPopupMenu(), name, FeatureKeys.namedMenuItems);
      if (flag)
      {
        return;
      }
      if (flag)
      {
        break;
      }
    }

    finishMenu(menu, registry);
  }

  /**
   * The six add helpers share one shape and differ only in the feature key. With keys not loaded,
   * a null list is ignored and every string becomes a named item; with keys loaded, at most the
   * first string is added. This one uses popupMenuItems.
   */
  private void addPopupNames(ChartPopupMenu chart, List suffixes)
  {
    boolean flag = FeatureKeys.isLoaded;
    List list = suffixes;
    if (!flag)
    {
      if (list == null)
      {
        return;
      }
      list = suffixes;
    }
    for (String s : (List<String>) list)
    {
      menus.addNamedItem(chart, s, FeatureKeys.popupMenuItems);
      if (flag)
      {
        break;
      }
    }

  }

  /**
   * Keyed to sharedMenuItems and fed the names found in both popup lists.
   */
  private void addElementNames(MenuElement element, List suffixes)
  {
    boolean flag = FeatureKeys.isLoaded;
    List list = suffixes;
    if (!flag)
    {
      if (list == null)
      {
        return;
      }
      list = suffixes;
    }
    for (String s : (List<String>) list)
    {
      menus.addNamedItem(element, s, FeatureKeys.sharedMenuItems);
      if (flag)
      {
        break;
      }
    }

  }

  /**
   * Keyed to combosAndSpreads; applyElementWithColumns also uses it for its column names.
   */
  private void addElementKeys(MenuElement element, List suffixes)
  {
    boolean flag = FeatureKeys.isLoaded;
    List list = suffixes;
    if (!flag)
    {
      if (list == null)
      {
        return;
      }
      list = suffixes;
    }
    for (String s : (List<String>) list)
    {
      menus.addNamedItem(element, s, FeatureKeys.combosAndSpreads);
      if (flag)
      {
        break;
      }
    }

  }

  private void addPopupKeys(JPopupMenu popup, List suffixes)
  {
    boolean flag = FeatureKeys.isLoaded;
    List list = suffixes;
    if (!flag)
    {
      if (list == null)
      {
        return;
      }
      list = suffixes;
    }
    for (String s : (List<String>) list)
    {
      menus.addNamedItem(popup, s, FeatureKeys.filteredPopupItems);
      if (flag)
      {
        break;
      }
    }

  }

  /**
   * Keyed to namedMenuItems, the same key applyMenuNames uses.
   */
  private void addPopupLabels(JPopupMenu popup, List suffixes)
  {
    boolean flag = FeatureKeys.isLoaded;
    List list = suffixes;
    if (!flag)
    {
      if (list == null)
      {
        return;
      }
      list = suffixes;
    }
    for (String s : (List<String>) list)
    {
      menus.addNamedItem(popup, s, FeatureKeys.namedMenuItems);
      if (flag)
      {
        break;
      }
    }

  }

  /**
   * Keyed to stockLoanBorrow and fed the popupValues list.
   */
  private void addPopupValues(JPopupMenu popup, List suffixes)
  {
    boolean flag = FeatureKeys.isLoaded;
    List list = suffixes;
    if (!flag)
    {
      if (list == null)
      {
        return;
      }
      list = suffixes;
    }
    for (String s : (List<String>) list)
    {
      menus.addNamedItem(popup, s, FeatureKeys.stockLoanBorrow);
      if (flag)
      {
        break;
      }
    }

  }

  /**
   * Both entries are given by name rather than by ActionTag: the order entry under orderWhatIf,
   * the portfolio entry under portfolioWhatIf.
   */
  public void applyWhatIfMenu(MenuElement menu, ActionRegistry registry)
  {
    MenuElement item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagElementByName(menu, "Order_WhatIf_Order", FeatureKeys.orderWhatIf);
      tagElementByName(menu, "Order_WhatIf_Portfolio", FeatureKeys.portfolioWhatIf);
      item = menu;
    }
    finishMenu(item, registry);
  }

  /**
   * Reached from applyPortfolioMenu. Ties the four share loan actions to stockLoanBorrow, whereas
   * applyColorMenu gives the same tags separate autohide keys.
   */
  public void applyPositionMenu(MenuElement menu, ActionRegistry registry)
  {
    MenuElement item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      tagElement(menu, ActionTags.LOAN_SHARES, FeatureKeys.stockLoanBorrow);
      tagElement(menu, ActionTags.RETURN_SHARES, FeatureKeys.stockLoanBorrow);
      tagElement(menu, ActionTags.RECALL_SHARES, FeatureKeys.stockLoanBorrow);
      tagElement(menu, ActionTags.RERATE_SHARES, FeatureKeys.stockLoanBorrow);
      item = menu;
    }
    finishMenu(item, registry);
  }

  /**
   * Reads back from the same tracker the tagging methods write to.
   */
  public FeatureKey getMenuLabel(MenuElement element)
  {
    return menus.getFeature(element);
  }

  /**
   * The last step of every apply method that gets this far: the tracker refresh comes first, then
   * a MenuRefreshTask bound to this builder and element is registered. It has no visited check of
   * its own, so each direct call refreshes and registers again.
   */
  public void finishMenu(MenuElement element, ActionRegistry registry)
  {
    menus.refresh(element, false);
    registry.register(new MenuRefreshTask(this, element, null));
  }

  /**
   * With keys not loaded, only an element in visited is handled. It leaves visited and the
   * tracker, and if it is a JPopupMenu, every FeaturePopupListener on it is removed while other
   * listeners stay. A non-popup element stops after the tracker step.
   */
  private void unregisterElement(MenuElement element)
  {
    boolean flag = FeatureKeys.isLoaded;
    boolean isVisited = visited.contains(element);
    MenuElement item;
    check:
    {
      if (!flag)
      {
        if (!isVisited)
        {
          return;
        }
        visited.remove(element);
        menus.unregister(element);
        item = element;
        if (flag)
        {
          break check;
        }
        isVisited = item instanceof JPopupMenu;
      }
      // With keys loaded, execution comes straight here. The element stays in visited and the
      // tracker, must be a JPopupMenu, and the loop checks only its first listener.
      if (!isVisited)
      {
        return;
      }
      item = element;
    }
    JPopupMenu popupmenu = (JPopupMenu)item;
    PopupMenuListener apopupmenulistener[] = popupmenu.getPopupMenuListeners();
    int i = 0;
    while (i < apopupmenulistener.length)
    {
      // The loop walks the array fetched once before it, so removals do not change what is
      // iterated.
      if (apopupmenulistener[i] instanceof FeaturePopupListener)
      {
        popupmenu.removePopupMenuListener(apopupmenulistener[i]);
      }
      i++;
      if (flag)
      {
        break;
      }
    }
  }

  /**
   * Records the element but ignores the answer, so the named item is added on every call. No
   * finishMenu follows; refreshing is left to the caller.
   */
  public void tagVisitedElement(MenuElement element, String menuName, FeatureKey featureKey)
  {
    markVisited(element);
    menus.addNamedItem(element, menuName, featureKey);
  }

  /**
   * The position submenu has its own visited gate, so it is tagged once even when several
   * portfolio menus share it.
   */
  public void applyPortfolioMenu(PortfolioMenu menu, ActionRegistry registry)
  {
    PortfolioMenu item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      applyPositionMenu(menu.getPositionMenu(), registry);
      item = menu;
    }
    finishMenu(item, registry);
  }

  /**
   * Ungated: tags and finishes on every call, unlike applyFeatureMenu, which applies the same base
   * tags only on a first call with keys not loaded.
   */
  public void applyActionMenu(ActionMenu menu, ActionRegistry registry)
  {
    addBaseActionTags(menu);
    finishMenu(menu, registry);
  }

  /**
   * Shared by applyActionMenu and applyFeatureMenu; the secondary and tertiary helpers below pair
   * up the same way.
   */
  private void addBaseActionTags(FeatureMenu featureMenu)
  {
    tagElement(featureMenu, ActionTags.ORDER_ACTIONS, FeatureKeys.autohideOrderActions);
    tagElement(featureMenu, ActionTags.ORDER_ATTRIBUTES, FeatureKeys.autohideOrderAttributes);
  }

  public void applyStrategyMenu(StrategyMenu menu, ActionRegistry registry)
  {
    addSecondaryTags(menu);
    finishMenu(menu, registry);
  }

  private void addSecondaryTags(FeatureMenu featureMenu)
  {
    tagElement(featureMenu, ActionTags.STRATEGY_BUILDER, FeatureKeys.autohideStrategyBuilder);
    tagElement(featureMenu, ActionTags.EDIT_DIVIDEND_SCHEDULE, FeatureKeys.autohideEditDividendSchedule);
  }

  /**
   * Ungated like applyActionMenu; each routing entry has its own autohide key.
   */
  public void applyRoutingMenu(RoutingMenu menu, ActionRegistry registry)
  {
    tagElement(menu, ActionTags.ROUTING, FeatureKeys.autohideRouting);
    tagElement(menu, ActionTags.ROUTING_DESTINATIONS, FeatureKeys.autohideRoutingDestinations);
    tagElement(menu, ActionTags.ROUTING_PREFERENCES, FeatureKeys.autohideRoutingPreferences);
    tagElement(menu, ActionTags.ROUTING_OVERRIDES, FeatureKeys.autohideRoutingOverrides);
    finishMenu(menu, registry);
  }

  public void applyBasketMenu(BasketMenu menu, ActionRegistry registry)
  {
    addTertiaryTags(menu);
    finishMenu(menu, registry);
  }

  /**
   * COMBOS uses autohideCombos here, while applyDetailMenu and applyOrderMenu key combo entries to
   * combosAndSpreads.
   */
  private void addTertiaryTags(FeatureMenu featureMenu)
  {
    tagElement(featureMenu, ActionTags.INTEGRATED_TICKET, FeatureKeys.integratedTicket);
    tagElement(featureMenu, ActionTags.COMBOS, FeatureKeys.autohideCombos);
    tagElement(featureMenu, ActionTags.PORTFOLIO_GREEKS, FeatureKeys.greekPortfolio);
  }

  /**
   * Ungated, with nine entries. PORTFOLIO_ANALYSIS_REPORT shares brabeTo with the tools menu's
   * PORTFOLIO_ANALYSIS.
   */
  public void applyAlertMenu(AlertMenu menu, ActionRegistry registry)
  {
    tagElement(menu, ActionTags.PRICE_ALARM, FeatureKeys.alarms);
    tagElement(menu, ActionTags.ARBITRAGE_METER, FeatureKeys.arbitrageMeter);
    tagElement(menu, ActionTags.ALERT_RULES, FeatureKeys.autohideAlertRules);
    tagElement(menu, ActionTags.NEWS_TOPICS, FeatureKeys.autohideTopicChooser);
    tagElement(menu, ActionTags.ALERT_CONDITIONS, FeatureKeys.autohideAlertConditions);
    tagElement(menu, ActionTags.RESEARCH_TOOLS, FeatureKeys.autohideResearch);
    tagElement(menu, ActionTags.WHAT_IF_SCENARIO, FeatureKeys.portfolioWhatIf);
    tagElement(menu, ActionTags.ACCOUNT_TOOLS, FeatureKeys.accountTools);
    tagElement(menu, ActionTags.PORTFOLIO_ANALYSIS_REPORT, FeatureKeys.brabeTo);
    finishMenu(menu, registry);
  }

  public void applyWatchMenu(WatchMenu menu, ActionRegistry registry)
  {
    tagElement(menu, ActionTags.BASKET_FILE, FeatureKeys.basketTrader);
    tagElement(menu, ActionTags.RFQ, FeatureKeys.rfq);
    finishMenu(menu, registry);
  }

  /**
   * The build methods tag concrete items fetched from the menu and pass them to a MenuTagger
   * created with this builder, ending with its apply. None of them checks visited or calls
   * finishMenu. Here the activate, deactivate and deactivate-all items all share deactivateOrder.
   */
  public void buildDeactivationTags(DeactivationMenu menu)
  {
    MenuTagger showtags = new MenuTagger(this, null);
    showtags.tag(menu.getDeactivateItem(), FeatureKeys.deactivateOrder);
    showtags.tag(menu.getDeactivateAllItem(), FeatureKeys.deactivateOrder);
    showtags.tag(menu.getActivateItem(), FeatureKeys.deactivateOrder);
    showtags.apply(menu);
  }

  public void buildExportTags(ExportMenu menu)
  {
    MenuTagger showtags = new MenuTagger(this, null);
    showtags.tag(menu.getLegacyExcelItem(), FeatureKeys.legacyExcelExport);
    showtags.apply(menu);
  }

  public void buildWatchTags(WatchMenu menu)
  {
    MenuTagger showtags = new MenuTagger(this, null);
    showtags.tag(menu.getReportViewerItem(), FeatureKeys.reportViewer);
    showtags.apply(menu);
  }

  /**
   * Thirteen launch items, each under a different key.
   */
  public void buildBasketTags(BasketMenu basketMenu)
  {
    MenuTagger showtags = new MenuTagger(this, null);
    showtags.tag(basketMenu.getMarketDepthItem(), FeatureKeys.marketDepth);
    showtags.tag(basketMenu.getBookTraderItem(), FeatureKeys.bookTrader);
    showtags.tag(basketMenu.getScaleTraderItem(), FeatureKeys.scaleTrader);
    showtags.tag(basketMenu.getAlgoTraderItem(), FeatureKeys.algoTrader);
    showtags.tag(basketMenu.getOptionTraderItem(), FeatureKeys.optionTrader);
    showtags.tag(basketMenu.getVolatilityTradingItem(), FeatureKeys.volatilityTrading);
    showtags.tag(basketMenu.getFxTraderItem(), FeatureKeys.fxTrader);
    showtags.tag(basketMenu.getBasketTraderItem(), FeatureKeys.basketTrader);
    showtags.tag(basketMenu.getIndexTraderItem(), FeatureKeys.indexTrader);
    showtags.tag(basketMenu.getRebalanceItem(), FeatureKeys.rebalanceWindow);
    showtags.tag(basketMenu.getCombosItem(), FeatureKeys.combosAndSpreads);
    showtags.tag(basketMenu.getStockLoanItem(), FeatureKeys.stockLoanBorrow);
    showtags.tag(basketMenu.getYieldOptimizerItem(), FeatureKeys.yieldOptimizer);
    showtags.apply(basketMenu);
  }

  /**
   * Six news and research items share newsAndResearch; the other six each have their own key.
   */
  public void buildAlertTags(AlertMenu alertMenu)
  {
    MenuTagger showtags = new MenuTagger(this, null);
    showtags.tag(alertMenu.getMarketDataItem(), FeatureKeys.marketDataMenuTools);
    showtags.tag(alertMenu.getMarketScannerItem(), FeatureKeys.marketScanner);
    showtags.tag(alertMenu.getBrabeToItem(), FeatureKeys.brabeTo);
    showtags.tag(alertMenu.getTimeAndSalesItem(), FeatureKeys.timeAndSales);
    showtags.tag(alertMenu.getAccountToolsItem(), FeatureKeys.accountTools);
    showtags.tag(alertMenu.getFundamentalsItem(), FeatureKeys.fundamentals);
    showtags.tag(alertMenu.getNewsItem(), FeatureKeys.newsAndResearch);
    showtags.tag(alertMenu.getResearchItem(), FeatureKeys.newsAndResearch);
    showtags.tag(alertMenu.getHeadlinesItem(), FeatureKeys.newsAndResearch);
    showtags.tag(alertMenu.getNewsFeedItem(), FeatureKeys.newsAndResearch);
    showtags.tag(alertMenu.getArticleItem(), FeatureKeys.newsAndResearch);
    showtags.tag(alertMenu.getTopicsItem(), FeatureKeys.newsAndResearch);
    showtags.apply(alertMenu);
  }

  public void buildCalendarTags(CalendarMenu calendarMenu)
  {
    MenuTagger showtags = new MenuTagger(this, null);
    showtags.tag(calendarMenu.getCompanyCalendarItem(), FeatureKeys.companyCalendar);
    showtags.tag(calendarMenu.getEventCalendarItem(), FeatureKeys.companyCalendar);
    showtags.apply(calendarMenu);
  }

  /**
   * Ungated; all six research entries go under autohideResearch, while applyChartMenu keys several
   * of the same tags to individual features.
   */
  public void applyOrderStatusMenu(OrderStatusMenu menu, ActionRegistry registry)
  {
    tagElement(menu, ActionTags.ANALYST_INFORMATION, FeatureKeys.autohideResearch);
    tagElement(menu, ActionTags.COMPANY_PROFILE, FeatureKeys.autohideResearch);
    tagElement(menu, ActionTags.FINANCIALS, FeatureKeys.autohideResearch);
    tagElement(menu, ActionTags.INSIDER_TRADING, FeatureKeys.autohideResearch);
    tagElement(menu, ActionTags.RESEARCH_SUMMARY, FeatureKeys.autohideResearch);
    tagElement(menu, ActionTags.SEC_FILINGS, FeatureKeys.autohideResearch);
    finishMenu(menu, registry);
  }

  public void buildDashboardTags(DashboardMenu menu)
  {
    MenuTagger showtags = new MenuTagger(this, null);
    showtags.tag(menu.getTraderDashboardItem(), FeatureKeys.traderDashboard);
    showtags.apply(menu);
  }

  /**
   * Gated counterpart of applyActionMenu; the two methods below do the same for the secondary and
   * tertiary tag sets.
   */
  public void applyFeatureMenu(FeatureMenu menu, ActionRegistry registry)
  {
    FeatureMenu item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      addBaseActionTags(menu);
      item = menu;
    }
    finishMenu(item, registry);
  }

  public void applyFeatureMenuSecondary(FeatureMenu menu, ActionRegistry registry)
  {
    FeatureMenu item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      addSecondaryTags(menu);
      item = menu;
    }
    finishMenu(item, registry);
  }

  public void applyFeatureMenuTertiary(FeatureMenu menu, ActionRegistry registry)
  {
    FeatureMenu item = menu;
    if (!FeatureKeys.isLoaded)
    {
      if (markVisited(menu))
      {
        return;
      }
      addTertiaryTags(menu);
      item = menu;
    }
    finishMenu(item, registry);
  }

  /**
   * The item-to-feature map comes from the menu itself, and each pair goes to a MenuTagger before
   * the menu is finished. Keys and values are cast to JMenuItem and FeatureKey, and tagging
   * follows the map's iteration order. With keys loaded, only the first entry is tagged.
   */
  public void applyHotkeyMenu(HotkeyMenuItems actionmenu, ActionRegistry registry)
  {
    if (markVisited(actionmenu))
    {
      return;
    }
    MenuTagger showtags = new MenuTagger(this, null);
    for (Map.Entry entry : (Set<Map.Entry>) actionmenu.getItemFeatures().entrySet())
    {
      showtags.tag((JMenuItem)entry.getKey(), (FeatureKey)entry.getValue());
      if (FeatureKeys.isLoaded)
      {
        break;
      }
    }
    showtags.apply(actionmenu);
    finishMenu(actionmenu, registry);
  }

  // Access for the helper classes of this package.
  static void removeElement(SelectorMenuBuilder builder, MenuElement element)
  {
    builder.unregisterElement(element);
  }

  /**
   * Returns the builder's own tracker instance, so changes made through it are what finishMenu
   * later refreshes.
   */
  static MenuFeatureTracker menusOf(SelectorMenuBuilder builder)
  {
    return builder.menus;
  }


}
