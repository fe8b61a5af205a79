/*
 * Chart window variant for small thumbnail charts, with a default size of 177 by 123 and its own
 * window config taken from the user settings' thumbnail config. Construction adds a Configure menu
 * item and, under a default look-and-feel decoration, groups the frame decorator. When the
 * thumbnail config uses saved bounds, restoreBounds takes position, size and minimised state from
 * the current subchart's settings, fits them to the screen and applies them; otherwise
 * ChartWindow's own restoreBounds runs.
 */
package com.ib.chart;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;

import jclient.AppContext;

import cybezo.settings.ChartWindowConfig;

import ji18n.Language;

import belvalio.WindowConfiguration;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;

import veldaren.plaf.LookAndFeelChecker;

import trader.common.CompletedOrdersKind;
import trader.common.ImageCatalog;

import obtator.veldaren.CompactWindow;

public class ThumbnailChartWindow extends ChartWindow implements CompactWindow {
    /**
     * Default thumbnail size in pixels, used when the subchart has no saved bounds.
     */
    private static final Dimension thumbnailSize = new Dimension(177, 123);

    @Override
    public boolean isEmbedded() {
        return false;
    }

    ThumbnailChartWindow(ChartWindowSetting chartWindowSetting, AppContext appContext, CompletedOrdersKind completedOrdersKind) {
        super(chartWindowSetting, "Thumbnail Chart Window", appContext, completedOrdersKind);
        if (ChartWindow.guardValue == 0) {
            if (isDefaultLookAndFeelDecorated()) {
                getFrameDecorator().asGroup();
            }
            addMenuItem(new SelectableField(this, Language.get("Configure"), ImageCatalog.CONFIGURE));
        }
    }

    @Override
    public void restoreBounds() {
        int guard = ChartWindow.guardValue;
        if (guard == 0 && getWindowConfig().usesSavedBounds()) {
            TwsChartSettings settings = getCurrentSubchart().getChartSettings();
            // With no saved bounds, only the size is set; the location stays at whatever the
            // window already has before the fit to screen below.
            if (!settings.hasSavedBounds()) {
                setSize(getDefaultSize());
            } else {
                setLocation(settings.getSavedX(), settings.getSavedY());
                setSize(new Dimension(settings.getSavedWidth(), settings.getSavedHeight()));
                if (settings.isSavedMinimized()) {
                    setState(Frame.ICONIFIED);
                }
            }
            // Saved or default bounds are fitted to the screen before LookAndFeelChecker applies
            // them, then afterRestore runs, just as at the end of this branch.
            Rectangle rectangle = WindowConfiguration.fitToScreen(getX(), getY(), getWidth(), getHeight());
            LookAndFeelChecker.getInstance().applyBounds(this, rectangle);
            afterRestore();
            return;
        }
        super.restoreBounds();
    }

    @Override
    public ChartWindowConfig getWindowConfig() {
        // Any call to getWindowConfig, including the usesSavedBounds check above and calls from
        // ChartWindow code, returns the thumbnail window config.
        return getControl().getSettings().getUserSettings().getThumbnailWindowConfig();
    }

    @Override
    public Dimension getDefaultSize() {
        return thumbnailSize;
    }
}
