/*
 * Presents a Swing AbstractButton as an overlay on a ChartPlot3. The constructor gives the button
 * a fixed size, zero margins and a 10-point font. setPosition places its bounds, and draw paints
 * the button at those bounds and registers a chart entity for hit testing. paintOverlay looks up
 * the ConfigurableButton for the action class in the plot context's toolbar settings and performs
 * its action. Tooltip text and colors come from the explicit tooltip or from that configurable
 * button. Subclasses override findConfigurableButton to supply defaults, and isVisible to gate
 * drawing.
 */
package com.ib.chart.charting.plot;

import com.ib.chart.ChartWindow;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;
import java.util.EventObject;
import java.util.logging.Level;

import javax.swing.AbstractButton;

import jutils.AppLogger;
import jutils.ChartLogWriter;
import jutils.StringUtils;

import org.jfree.chart.plot.PlotRenderingInfo;

import trader.configuration.data.button.ConfigurableButton;

public class ButtonOverlay
extends PlotOverlay {
    /**
     * Every button starts at 48 by 13 pixels. setPosition reads its size from the button, so this
     * also fixes the overlay's hit area unless the button is resized.
     */
    public static final Dimension defaultSize = new Dimension(48, 13);
    private static final Insets defaultMargin = new Insets(0, 0, 0, 0);
    private final ChartPlot3 plot;
    private final AbstractButton button;
    private final Class actionClass;
    private final String tooltipText;

    public int getButtonWidth() {
        return this.button.getWidth();
    }

    public int getButtonHeight() {
        return this.button.getHeight();
    }

    public AbstractButton getButton() {
        return this.button;
    }

    public ButtonOverlay(ChartPlot3 plot, AbstractButton button, String name, String tooltip, Class actionClass) {
        // The base image is null because draw is overridden and does not use the image path of
        // PlotOverlay.drawContent.
        super(null, name);
        this.plot = plot;
        this.button = button;
        this.button.setSize(defaultSize);
        this.button.setMargin(defaultMargin);
        this.tooltipText = tooltip;
        this.actionClass = actionClass;
        // Keeps the button's font family and style but forces the size to 10 points.
        this.button.setFont(new Font(this.button.getFont().getFontName(), this.button.getFont().getStyle(), 10));
    }

    @Override
    protected String getLabel() {
        return this.getTooltip();
    }

    @Override
    public void paintOverlay() {
        ConfigurableButton configurableButton = this.findConfigurableButton();
        if (configurableButton != null) {
            ChartWindow chartWindow = this.plot.getContext().getChartWindow();
            // The event source comes from the chart window, so nothing runs when there is none. An
            // exception from the action is logged with the action class and tooltip, and is not
            // rethrown.
            if (!ChartPlot3.flag && chartWindow != null) {
                try {
                    EventObject event = new EventObject(chartWindow.getEventSource());
                    configurableButton.getAction().perform(event);
                }
                catch (Exception e) {
                    AppLogger.log(ChartLogWriter.DebugArea.PLOTTING, Level.WARNING, this, new Object[]{this.actionClass, this.tooltipText});
                    StringUtils.logError("Error", e);
                }
            }
        }
    }

    /**
     * An explicit tooltip wins. Otherwise the configurable button's appearance text is returned,
     * or "???" when the lookup yields null. For example, a null tooltip with no toolbar entry and
     * no subclass default gives "???".
     */
    public String getTooltip() {
        boolean flag = ChartPlot3.flag;
        ButtonOverlay buttonOverlay = this;
        if (!flag) {
            if (buttonOverlay.tooltipText != null) {
                return this.tooltipText;
            }
            buttonOverlay = this;
        }
        ConfigurableButton configurableButton = buttonOverlay.findConfigurableButton();
        ConfigurableButton configurableButton2 = configurableButton;
        if (!flag) {
            if (configurableButton2 == null) {
                return "???";
            }
            configurableButton2 = configurableButton;
        }
        return configurableButton2.getAppearance().getText();
    }

    /**
     * Returns null without reading settings when no action class was given. Otherwise it searches
     * the toolbar buttons of the plot context's settings by class, and callers check the result
     * for null.
     */
    public ConfigurableButton findConfigurableButton() {
        ConfigurableButton configurableButton = null;
        ButtonOverlay buttonOverlay = this;
        if (!ChartPlot3.flag) {
            if (buttonOverlay.actionClass == null) {
                return null;
            }
            buttonOverlay = this;
        }
        configurableButton = buttonOverlay.plot.getContext().getSettings().getToolbar().getButtons().find(this.actionClass);
        return configurableButton;
    }

    /**
     * Copies the text (via getTooltip), foreground and background onto the Swing button. With no
     * configurable button, the button is left unchanged.
     */
    public void refreshButton() {
        ConfigurableButton configurableButton = this.findConfigurableButton();
        if (!ChartPlot3.flag) {
            if (configurableButton == null) {
                return;
            }
            this.button.setText(this.getTooltip());
            this.button.setForeground(configurableButton.getAppearance().getForeground());
        }
        this.button.setBackground(configurableButton.getAppearance().getBackground());
    }

    /**
     * Only the origin comes from the caller; width and height are read from the button, so resize
     * the button before positioning it.
     */
    public void setPosition(double x, double y) {
        this.getBounds().setFrame(x, y, this.button.getWidth(), this.button.getHeight());
    }

    @Override
    protected Rectangle2D computeArea() {
        return this.getBounds();
    }

    @Override
    public void draw(Graphics2D graphics, Rectangle2D rectangle2D, PlotRenderingInfo plotRenderingInfo) {
        ButtonOverlay buttonOverlay = this;
        if (!ChartPlot3.flag) {
            if (!buttonOverlay.isVisible()) {
                return;
            }
            // Painting uses a translated copy of the graphics so that the button's own coordinates
            // start at the overlay origin. Disposing the copy leaves the caller's transform
            // untouched.
            Graphics2D buttonGraphics = (Graphics2D) graphics.create();
            buttonGraphics.translate(this.getBounds().getX(), this.getBounds().getY());
            this.button.paint(buttonGraphics);
            buttonGraphics.dispose();
            buttonOverlay = this;
        }
        // Unlike PlotOverlay.draw, no padding is added here, so contains and the registered entity
        // cover exactly the button rectangle.
        buttonOverlay.getPaintBounds().setRect(this.getBounds());
        ButtonOverlay.addEntity(plotRenderingInfo, this.getPaintBounds(), this.getLabel());
    }
}
