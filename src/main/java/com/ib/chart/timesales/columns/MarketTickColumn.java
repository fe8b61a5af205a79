package com.ib.chart.timesales.columns;

import com.ib.chart.timesales.TimeSale;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jclient.Instrument2;

import jmarketrules.MarketRuleContext;

import jtable.basic.ColumnedTableModel;

import jutils.StringUtils;

import qmor.tickdot.Tick;
import qmor.tickdot.TickDot;
import qmor.tickdot.TickDotLocation;

import trader.common.tag.ActionTags;

import veldaren.StyledLabel;
import veldaren.TickComponent;

/**
 * Base of the Time and Sales columns that show a market value of the row: prices are formatted with
 * the market rules of the instrument, values that are not known show as an empty cell.
 */
public abstract class MarketTickColumn extends ColoredColumn {
    private final Settings settings = new Settings();
    private Instrument2 instrument;
    /**
     * Never null: setMarketRules replaces a null with the default.
     */
    private MarketRuleContext marketRules = MarketRuleContext.DEFAULT;

    /** Display options of a column. */
    public static class Settings {
        private boolean showEqualVolume;

        /** Whether a volume equal to the ask volume is shown as a number rather than a mark. */
        public boolean showEqualVolume() {
            return showEqualVolume;
        }

        public void setShowEqualVolume(boolean show) {
            this.showEqualVolume = show;
        }
    }

    public Settings getSettings() {
        return settings;
    }

    @Override
    protected void paintColumn(ColumnedTableModel model, TimeSale tick, Component c, boolean isSelected, boolean hasFocus) {
        // A missing row clears the cell, so prepareRendererComponent never gets a null tick.
        if (tick == null) {
            setCellText(c, "");
            return;
        }
        prepareRendererComponent(model, tick, c, isSelected, hasFocus);
    }

    /** Fills the cell of the row; a column overrides this or paintColumn. */
    protected void prepareRendererComponent(ColumnedTableModel model, TimeSale tick, Component renderer, boolean isSelected, boolean hasFocus) {
    }

    /** Colours the tick dot of the row; nothing by default. */
    public void drawTickDot(StyledLabel component, TickDot tickDot) {
    }

    /** The side of the cell the tick dot is drawn on. */
    protected TickDotLocation getTickDotLocation() {
        // Subclasses override this to draw the dot on the other side.
        return TickDotLocation.LEFT;
    }

    /** Colours the tick of the row; nothing by default. */
    public void decorateTick(TickComponent component, Tick tick) {
    }

    /** The instrument and market rules the prices are shown with. */
    public void setMarketRules(Instrument2 instrument, MarketRuleContext rules) {
        this.instrument = instrument;
        this.marketRules = rules == null ? MarketRuleContext.DEFAULT : rules;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    /**
     * Comes from the column's rules, which are the default until setMarketRules is called.
     */
    public double getTickSize() {
        return marketRules.getTickSize();
    }

    protected boolean isValid(double value) {
        return StringUtils.isValid(value);
    }

    protected String formatPrice(double value) {
        return formatPrice(value, marketRules);
    }

    private static String formatPrice(double value, MarketRuleContext rules) {
        if (!StringUtils.isValid(value)) {
            return "";
        }
        return (rules == null ? MarketRuleContext.DEFAULT : rules).formatPrice(value);
    }

    /** Shows the value and its detail, such as the exchange, after it. */
    protected void renderValue(Component c, double value, String detail) {
        String text = formatPrice(value);
        // The detail is added only to a known value, so an unknown value never shows the detail on
        // its own.
        if (text.length() > 0 && !StringUtils.isEmpty(detail)) {
            text = text + " " + detail;
        }
        setCellText(c, text);
    }

    protected void renderText(Component c, String text) {
        setCellText(c, text);
    }

    /** Shows the text right-aligned in a label cell. */
    protected void setCellText(Component c, String text) {
        // Renderers that are not labels are left unchanged.
        if (c instanceof JLabel) {
            JLabel label = (JLabel) c;
            label.setText(text == null ? "" : text);
            label.setHorizontalAlignment(SwingConstants.RIGHT);
        }
    }

    /** Shows the price with the row's market rules, or the column's when the row has none. */
    protected void setPriceText(Component c, double value, MarketRuleContext rowRules) {
        // The row's own price format takes precedence over the column's rules.
        setCellText(c, formatPrice(value, rowRules != null ? rowRules : marketRules));
    }

    /** Shows that the value equals the one of the other side. */
    protected void showDiff(JLabel label) {
        // Centred, unlike the right-aligned values.
        label.setText(ActionTags.ACT_DIFF.getText());
        label.setHorizontalAlignment(SwingConstants.CENTER);
    }

    protected void clearCell(JLabel label) {
        label.setText("");
    }

    /** The value and its detail as a tooltip, or null when the value is not known. */
    protected String formatToolTip(double value, String detail) {
        if (!StringUtils.isValid(value)) {
            return null;
        }
        // Always uses the column's rules; formatTooltip uses the row's rules when it has them.
        String text = formatPrice(value);
        return StringUtils.isEmpty(detail) ? text : text + " " + detail;
    }

    protected String formatTooltip(double value, MarketRuleContext rowRules) {
        return StringUtils.isValid(value) ? formatPrice(value, rowRules != null ? rowRules : marketRules) : null;
    }
}
