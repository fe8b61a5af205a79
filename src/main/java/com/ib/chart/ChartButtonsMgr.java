/*
 * Supplies the chart window's configurable buttons: a default set of buy, sell, cancel-all-orders,
 * close-position and add-alert buttons built at construction. Loading saved settings takes three
 * steps. First, stored buy, sell and close-position actions are swapped for fresh
 * ChartOrderActions objects. Second, an add-alert button is appended when none is found. Third,
 * for chart config versions below 36, an add-alert button still shown white on red is recoloured
 * to black on dark yellow. The static factories and the recolour step share the two colour
 * constants, so an appended add-alert button and a recoloured one look the same.
 */
package com.ib.chart;

import java.awt.Color;

import com.ib.chart.action.ChartOrderActions;

import jclient.AppContext;

import cybezo.hotkey.AddAlertAction;
import cybezo.hotkey.ChartBuyOrderAction;
import cybezo.hotkey.ChartClosePositionAction;
import cybezo.hotkey.ChartSellOrderAction;

import pelbetec.CancelAllOrdersAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import ji18n.Language;

import trader.common.tag.ActionTags;
import trader.configuration.data.SettingsNode;
import trader.configuration.data.button.ArButton;
import trader.configuration.data.button.ButtonsMgr;
import trader.configuration.data.button.ConfigurableButton;
import trader.configuration.data.button.ConfigurablePresentation;

public class ChartButtonsMgr extends ButtonsMgr {
    /**
     * Dark yellow background that the add-alert button gets both when created and when an old red
     * one is recoloured; neutralColor below is its text colour.
     */
    private static final Color accentColor = Color.yellow.darker();
    private static final Color neutralColor = Color.black;

    public ChartButtonsMgr() {
        // Gives the manager a full button list before load is ever called.
        setButtons(createDefaultButtons());
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void load(HotkeyMgr hotkeyMgr, SettingsNode data) {
        // Read once, so every branch below tests the same value.
        int guard = ChartWindow.guardValue;
        // The saved buttons are loaded first so the replace and fallback steps below work on them.
        super.load(hotkeyMgr, data);
        replaceOrderActions();
        if (guard == 0) {
            addFallbackButton();
            // Settings at chart config version 36 or later return here and skip the recolour step
            // below.
            if (AppContext.getInstance().getSettings().getUserSettings().getChartWindowConfig().getVersion() >= 36) {
                return;
            }
        }
        // Older settings: recolour the add-alert button if it still has the red/white look
        ConfigurableButton addAlert = findButton(AddAlertAction.class);
        if (addAlert != null) {
            // Example: a saved add-alert button with a red background and white text becomes black
            // text on dark yellow; red with black text, or any non-red background, is left as it
            // is.
            boolean z = Color.red.equals(addAlert.getPresentation().getBackground());
            if (guard == 0) {
                if (!z) {
                    return;
                }
                z = Color.white.equals(addAlert.getPresentation().getForeground());
            }
            if (z) {
                addAlert.getPresentation().setForeground(neutralColor);
                addAlert.getPresentation().setBackground(accentColor);
            }
        }
    }

    /**
     * Appends defaultChartButton only when no button's action class is exactly AddAlertAction; the
     * test compares classes with ==, so a subclass of AddAlertAction does not count as present.
     */
    private void addFallbackButton() {
        int guard = ChartWindow.guardValue;
        boolean z = false;
        for (ConfigurableButton button : (Iterable<ConfigurableButton>) getButtons()) {
            if (guard != 0) {
                return;
            }
            if (AddAlertAction.class == button.getAction().getClass()) {
                z = true;
                break;
            }
        }
        if (guard == 0 && !z) {
            getButtons().add(defaultChartButton());
        }
    }

    /**
     * Rebuilds buy, sell and close-position actions through ChartOrderActions so loaded buttons
     * hold the chart's own action objects; the instanceof tests also catch subclasses, and any
     * other action, such as cancel-all, is kept as loaded.
     */
    private void replaceOrderActions() {
        int guard = ChartWindow.guardValue;
        for (ConfigurableButton configurableButton : (Iterable<ConfigurableButton>) getButtons()) {
            if (guard == 0) {
                if (configurableButton.getAction() instanceof ChartBuyOrderAction) {
                    // Same argument the default buy button uses, so loaded and default buy buttons
                    // get matching actions.
                    configurableButton.setAction(ChartOrderActions.buyAction(false));
                } else if (configurableButton.getAction() instanceof ChartSellOrderAction) {
                    configurableButton.setAction(ChartOrderActions.sellAction(false));
                } else if (configurableButton.getAction() instanceof ChartClosePositionAction) {
                    configurableButton.setAction(ChartOrderActions.closePositionAction());
                }
            } else {
                if (configurableButton.getAction() instanceof ChartBuyOrderAction) {
                    configurableButton.setAction(ChartOrderActions.closePositionAction());
                }
                break;
            }
        }
    }

    @Override
    public ArButton createDefaultButtons() {
        ArButton arButton = new ArButton();
        arButton.add(buyButton());
        arButton.add(sellButton());
        arButton.add(cancelAllOrdersButton());
        arButton.add(closePositionButton());
        arButton.add(defaultChartButton());
        return arButton;
    }

    public static ConfigurableButton buyButton() {
        // Blue background with white text; the label comes from the BUY action tag.
        return new ConfigurableButton(new ConfigurablePresentation(Color.blue, Color.white, ActionTags.BUY.getText()), ChartOrderActions.buyAction(false));
    }

    public static ConfigurableButton sellButton() {
        // Red background with white text, built the same way as the buy button.
        return new ConfigurableButton(new ConfigurablePresentation(Color.red, Color.white, ActionTags.SELL.getText()), ChartOrderActions.sellAction(false));
    }

    private static ConfigurableButton cancelAllOrdersButton() {
        return new ConfigurableButton(new ConfigurablePresentation(Color.black, Color.white, Language.get("Cancel_All_Orders")), new CancelAllOrdersAction());
    }

    private static ConfigurableButton closePositionButton() {
        // Pink background with black text, the one default button that doesn't use white text.
        return new ConfigurableButton(new ConfigurablePresentation(Color.pink, Color.black, ActionTags.CLOSE_POSITION.getText()), ChartOrderActions.closePositionAction());
    }

    /**
     * Public so that callers outside the class can add the same add-alert button;
     * addFallbackButton also appends it after a load.
     */
    public static ConfigurableButton defaultChartButton() {
        ConfigurablePresentation configurablePresentation = new ConfigurablePresentation(accentColor, neutralColor, ActionTags.ADD_ALERT.getText());
        HotkeyAction action = ChartOrderActions.addAlertAction();
        return new ConfigurableButton(configurablePresentation, action);
    }
}
