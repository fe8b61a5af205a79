/*
 * Builds the chart's right-click menu: chart actions, study and template items, window actions,
 * Time and Sales and Close, plus a quick trade bar and a contract header panel. Each show goes
 * through the base class's refreshMenu, which may call rebuildMenu to clear and refill the items;
 * this class then calls onSettingsChanged to push the chart's current contract into the header
 * panel. With fallbackMode at 0 the trade bar is built only when the main window's permissions
 * allow trading, so the methods that touch tradePopup return early while it is null. The second
 * constructor ties the menu to a mouse controller for order menus, and init then adds an order
 * colour item.
 */
package com.ib.chart.charting.gui;

import java.awt.Dimension;
import java.awt.Font;

import com.ib.chart.ChartWindow2;
import com.ib.chart.action.ChartActions;

import jclient.Contract2;
import jclient.popup.ContractHeaderPanel;
import jclient.popup.PopupActionButton;
import jclient.popup.QuickActionBar;

import pelbetec.BuyAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.OptionTraderAction;
import pelbetec.SellAction;
import pelbetec.ShowFundamentalsAction;
import pelbetec.ShowQuoteDetailsAction;
import pelbetec.TimeAndSalesAction;

import feature.selector.TradingFeatures;
import feature.selector.menu.TradePopupOwner;

import trader.action.HotkeyBindableAction;
import trader.common.ImageCatalog;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;
import trader.configuration.data.button.ConfigurableButton;

import obtator.jutils.AppFlags;

public class ChartContextMenu extends ChartPopupMenuBase implements TradePopupOwner {
    /**
     * Taken from the chart controller's hotkey support; the quick-action buttons and the extras
     * action bind to it, and disposeSelector sets it to null.
     */
    private HotkeyMgr hotkeyMgr;
    /**
     * Recreated by every rebuildMenu with the current theme and contract, and null before the
     * first rebuild.
     */
    private ContractHeaderPanel settingsPopup;
    /**
     * Stays null until buildTradeMenu runs, which with fallbackMode 0 happens only if the main
     * window allows trading actions.
     */
    private QuickActionBar tradePopup;

    /**
     * Passes embedded as true, so once a rebuild has marked the menu dirty, later shows only
     * update item enabling and do not rebuild. initItem runs first because rebuildMenu adds the
     * tool-group item it creates.
     */
    public ChartContextMenu(ChartWindow2 chart) {
        super(chart, true);
        initItem();
        // Read after initItem; nothing in the constructor needs the hotkey manager before this
        // point.
        this.hotkeyMgr = chart.getController().getHotkeySupport().getHotkeyMgr();
        setThemeKey("Classic");
    }

    /** The menu of the orders the controller finds under the mouse, with the colour item of the order. */
    public ChartContextMenu(ChartMouseController controller, ChartWindow2 chart) {
        this(chart);
        this.controller = controller;
        this.colorAction = new ChartColorAction(controller);
    }

    /**
     * Set only by the order-menu constructor; both stay null for the plain chart menu, which makes
     * init and showForOrder skip their order steps.
     */
    private ChartMouseController controller;
    private ChartColorAction colorAction;

    /** Builds the menu now, before it is first shown; an order menu ends with the order's colour item. */
    public void init() {
        // The menu is not dirty yet, so this rebuilds it now, before the colour item is appended.
        // Later shows keep that item while the menu stays dirty, since an embedded dirty menu is
        // not rebuilt; a rebuild's removeAll would drop it.
        refreshMenu();
        if (colorAction != null) {
            addSeparator();
            add(colorAction);
        }
    }

    /** Selects the order in the chart's orders and opens the menu at the mouse, for it. */
    public void showForOrder(java.awt.event.MouseEvent e, com.ib.chart.order.ChartOrder order) {
        // The controller or its chart panel's order panel may be missing; the selection is then
        // skipped but the menu still opens.
        if (controller != null && controller.getChartPanel().getOrderPanel() != null) {
            controller.getChartPanel().getOrderPanel().selectOrder(order.getOrder());
        }
        if (colorAction != null) {
            // The colour item acts on the order given here until the next call.
            colorAction.setOrder(order);
        }
        // show is final in the base class: it stores x and refreshes the menu before Swing
        // displays it.
        show(e.getComponent(), e.getX(), e.getY());
    }

    @Override
    protected void rebuildMenu() {
        // Every rebuild starts from an empty menu; the header panel is recreated with the menu's
        // theme key and the chart's current contract.
        removeAll();
        this.settingsPopup = new ContractHeaderPanel(this.hotkeyMgr, this);
        this.settingsPopup.setThemeKey(getThemeKey());
        this.settingsPopup.setContract(this.getChart().getController().getContractSource().getContract());
        this.add(ChartActions.asCheckBoxItem(this.getChart().getActions().autoScaleAction()));
        this.add(ChartActions.asCheckBoxItem(this.getChart().getActions().crosshairAction()));
        this.add(this.getChart().getActions().barTypeGroup().createMenuItem());
        this.add(this.getChart().getActions().zoomInAction());
        this.add(this.getChart().getActions().zoomOutAction());
        this.add(this.getChart().getActions().periodGroup().createMenuItem());
        this.add(this.getChart().getActions().resetZoomAction());
        this.add(this.getChart().getActions().refreshAction());
        this.addSeparator();
        this.add(this.getChart().getActions().addStudyAction());
        this.add(this.getChart().getActions().editStudiesAction());
        this.add(ChartActions.asMenuItem(this.getChart().getActions().studyTemplateAction()));
        this.addSeparator();
        this.add(this.getChart().getActions().saveTemplateAction());
        this.add(this.getChart().getActions().loadTemplateAction());
        this.addSeparator();
        this.add(this.getChart().getActions().propertiesAction());
        this.addSeparator();
        this.add(this.getChart().getActions().copyAction());
        this.add(this.getChart().getActions().printAction());
        this.addSeparator();
        this.add(this.getChart().getActions().detachAction());
        this.add(this.getChart().getActions().linkAction());
        // The tool-group item created by initItem; updateItemEnabled sets its enabled state for
        // this chart.
        this.add(this.getActionItem());
        this.add(this.getChart().getActions().lockAction());
        this.add(this.getChart().getActions().syncAction());
        this.add(this.getChart().getActions().windowGroup().createMenuItem());
        this.addSeparator();
        // The base class's Time and Sales action, which calls onTimeSales and follows the enabled
        // state of the chart's own timeAndSalesAction.
        this.add(this.getTimeSalesAction());
        this.addSeparator();
        this.add(this.getChart().getActions().closeAction());
        // Registers this menu with the feature selector's menu registry on every rebuild, using
        // the base class's ActionRegistry, which disposeSelector destroys.
        this.getMainWindow().getFeatureSelector().getMenuRegistry().register(this, this.getSelectorHelper());
        // With fallbackMode 0 the menu is marked dirty, so later shows skip rebuilding, and the
        // trade bar needs trading permission; with a non-zero value the bar is built without that
        // check.
        if (ChartCustomizePanel.fallbackMode == 0) {
            this.setDirty(true);
            if (this.getMainWindow().getPermissions().allowsTradingAction()) {
                this.buildTradeMenu();
            }
        } else {
            this.buildTradeMenu();
        }

        if (ChartCustomizePanel.fallbackMode != 0) {
            AppFlags.toggled = !AppFlags.toggled;
        }

    }

    /**
     * The quick trade bar holds buy and sell buttons, quote details, three buttons each passed
     * with a TradingFeatures entry, and an extras button; all but the last are bound through the
     * hotkey manager.
     */
    private void buildTradeMenu() {
        // Prefers the action of the Buy button configured in the chart's trading button bar; with
        // fallbackMode 0 and no such button, a new action comes from
        // ChartActions.createBuyAction(true).
        ConfigurableButton buyOrderButton = this.getChart().getSettings().getTradingSettings().getButtonBar()
            .findButton(BuyAction.class);
        HotkeyAction buyAction;
        if (ChartCustomizePanel.fallbackMode == 0) {
            if (buyOrderButton == null) {
                buyAction = ChartActions.createBuyAction(true);
            } else {
                buyAction = buyOrderButton.getAction();
            }
        } else {
            buyAction = buyOrderButton.getAction();
        }
        HotkeyBindableAction buyItemAction = this.createOrderAction(buyAction, ActionTags.BUY);
        // Same choice as for Buy: the configured Sell button's action, or
        // ChartActions.createSellAction(true) when none is configured.
        ConfigurableButton sellOrderButton = this.getChart().getSettings().getTradingSettings().getButtonBar()
            .findButton(SellAction.class);
        HotkeyAction sellAction;
        if (ChartCustomizePanel.fallbackMode == 0) {
            if (sellOrderButton == null) {
                sellAction = ChartActions.createSellAction(true);
            } else {
                sellAction = sellOrderButton.getAction();
            }
        } else {
            sellAction = sellOrderButton.getAction();
        }
        HotkeyBindableAction sellItemAction = this.createOrderAction(sellAction, ActionTags.SELL);
        // Built from the field hotkeyMgr, while the buy and sell items get the manager through
        // createOrderAction.
        HotkeyBindableAction extraAction = new HotkeyBindableAction(this.hotkeyMgr, ChartActions.createExtraAction(),
            ActionTags.EXTRA_ACTIONS);
        // A new bar replaces the one from any earlier rebuild.
        this.tradePopup = new QuickActionBar(this);
        this.tradePopup.addButton(buyItemAction.createButton(ImageCatalog.POPUP_BUY, false));
        this.tradePopup.addButton(sellItemAction.createButton(ImageCatalog.POPUP_SELL, false));
        this.tradePopup.addButton(ShowQuoteDetailsAction.INSTANCE.bind(this.hotkeyMgr)
                .createButton(ImageCatalog.POPUP_QUOTE_DETAILS, true));
        // addFeatureButton receives the feature each button belongs to: fundamentals, time and
        // sales, option trader.
        this.tradePopup.addFeatureButton(ShowFundamentalsAction.INSTANCE.bind(this.hotkeyMgr)
            .createButton(ImageCatalog.POPUP_FUNDAMENTALS, true), TradingFeatures.fundamentals);
        this.tradePopup.addFeatureButton(TimeAndSalesAction.INSTANCE.bind(this.hotkeyMgr)
            .createButton(ImageCatalog.POPUP_TIME_AND_SALES, true), TradingFeatures.timeAndSales);
        this.tradePopup.addFeatureButton(OptionTraderAction.INSTANCE.bind(this.hotkeyMgr)
            .createButton(ImageCatalog.POPUP_OPTION_TRADER, true), TradingFeatures.optionTrader);
        this.tradePopup.addButton(new PopupActionButton(extraAction,
                this.tradePopup, ImageCatalog.POPUP_EXTRA));
    }

    /**
     * Does nothing while no trade bar exists under fallbackMode 0.
     */
    public void refreshTradePopup() {
        if ((ChartCustomizePanel.fallbackMode == 0) && (this.tradePopup == null)) {
            return;
        }
        this.tradePopup.updateButtons();
    }

    /**
     * Applies the font to the menu, then the trade bar, then the header panel. Under fallbackMode
     * 0 a missing trade bar ends the method early, so the header panel then keeps its old font as
     * well.
     */
    @Override
    public void setFont(Font font) {
        super.setFont(font);
        if ((ChartCustomizePanel.fallbackMode == 0) && (this.tradePopup == null)) {
            return;
        }
        this.tradePopup.applyFont(font);
        if ((ChartCustomizePanel.fallbackMode == 0) && (this.settingsPopup == null)) {
            return;
        }
        this.settingsPopup.applyFont();
    }

    /**
     * Under fallbackMode 0 this returns before the first rebuild, while the header panel is null.
     * Otherwise the panel's height is fixed at 15 pixels and its preferred width is kept, for
     * example 240 by 32 becomes 240 by 15.
     */
    @Override
    public void onSettingsChanged(Contract2 contract) {
        if (ChartCustomizePanel.fallbackMode == 0) {
            if (this.settingsPopup == null) {
                return;
            }
            this.settingsPopup.setContract(contract);
        }
        this.settingsPopup.setPreferredSize(new Dimension(
            this.settingsPopup.getPreferredSize().width, 15));
    }

    /**
     * The base refresh may recreate the header panel, so the contract is set after it.
     */
    @Override
    public void refreshMenu() {
        super.refreshMenu();
        this.onSettingsChanged(this.getChart().getController().getContractSource().getContract());
    }

    /**
     * Revalidates the menu, re-lays out the trade bar if there is one, refreshes the header panel
     * and fixes its height at 15 pixels as onSettingsChanged does; under fallbackMode 0 this stops
     * early when the header panel is null.
     */
    public void reloadPopups() {
        this.revalidate();
        if ((ChartCustomizePanel.fallbackMode == 0) && (this.tradePopup != null)) {
            this.tradePopup.refreshLayout();
        }
        if (ChartCustomizePanel.fallbackMode == 0) {
            if (this.settingsPopup == null) {
                return;
            }
            this.settingsPopup.refresh();
        }
        this.settingsPopup.setPreferredSize(new Dimension(
            this.settingsPopup.getPreferredSize().width, 15));
    }

    /**
     * Does nothing while no trade bar exists under fallbackMode 0.
     */
    public void onTradePopupChanged() {
        if ((ChartCustomizePanel.fallbackMode == 0) && (this.tradePopup == null)) {
            return;
        }
        this.tradePopup.updateState();
    }

    /**
     * Wraps an order action with the chart controller's hotkey manager and the given tag, so the
     * item shows as a hotkey-bindable button.
     */
    private HotkeyBindableAction createOrderAction(HotkeyAction hka, ActionTag locID) {
        return new HotkeyBindableAction(this.getChart().getController().getHotkeySupport()
            .getHotkeyMgr(), hka, locID);
    }

    /**
     * Destroys the base class's selector registry, drops the hotkey manager, then disposes the
     * trade bar if one was built; the header panel is left as it is.
     */
    @Override
    public void disposeSelector() {
        super.disposeSelector();
        this.hotkeyMgr = null;
        if ((ChartCustomizePanel.fallbackMode == 0) && (this.tradePopup == null)) {
            return;
        }
        this.tradePopup.dispose();
    }
}
