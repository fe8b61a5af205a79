/*
 * Builds the chart's corporate action annotations from CorporateActions series, and holds the
 * labels, font and format that those annotations read. Under each key of a series, every
 * non-dividend entry becomes its own arrow annotation, while all dividend entries are summed into
 * a single one. The plain tooltip texts of the annotations made for a key are joined into HTML and
 * stored back on the series under that same key.
 */
package com.ib.chart.charting.annotations;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.plot.ChartPlot3;

import feature.mt.shared.history.CorporateActionType;

import solleza.CorporateActions;
import solleza.xml.CorporateActionEntry;

import java.awt.Font;
import java.text.DecimalFormat;
import java.util.Set;

import cybezo.settings.ChartColorMgr;

import ji18n.Language;

import jmarketrules.Ratio;

import jutils.ContractDetails;
import jutils.StringUtils;

public class DividendAnnotations {

    private static final double HALF = 0.5;
    /**
     * Tooltip HTML opens with the tooltip background colour from the colour manager, and
     * HTML_FOOTER is the matching close.
     */
    private static final String HTML_HEADER = "<html><body bgcolor=\"" + ChartColorMgr.TOOLTIP_BACKGROUND.toHtmlColor() + "\">";

    private static final String HTML_FOOTER = "</body></html>";

    private static final String EX_DIVIDEND_LABEL = Language.get("Ex-Dividend_date");
    private static final String CASH_DIVIDEND_LABEL = Language.get("Cash_dividend");
    private static final String STOCK_DIVIDEND_LABEL = Language.get("Stock_dividend");
    private static final String STOCK_SPLIT_LABEL = Language.get("Stock_split");
    private static final String SPIN_OFF_LABEL = Language.get("Spin_off");
    private static final String RIGHTS_OFFER_LABEL = Language.get("Rights_offer");
    private static final String SPLIT_DATE_LABEL = Language.get("Split_date");
    private static final String SPIN_OFF_DATE_LABEL = Language.get("Spin_off_date");
    private static final String RIGHTS_OFFER_DATE_LABEL = Language.get("Rights_offer_date");

    /**
     * Four decimals with grouping, so 1234.5 formats as 1,234.5000.
     */
    private static final DecimalFormat AMOUNT_FORMAT = new DecimalFormat("###,##0.0000");
    private static final String DIVIDEND_TAG = "D ";
    private static final String SPLIT_TAG = "S ";
    private static final String SPLIT_ZERO_TAG = "S0 ";
    private static final String RIGHTS_ZERO_TAG = "R0 ";

    private static final int WIDTH_LIMIT = 15;
    private static final int LINE_SPACING = 10;
    private static final int TEXT_INSET = 3;
    private static final Font LABEL_FONT = new Font("SansSerif", Font.BOLD, 10);
    private static final int ARROW_INSET = 5;

    public static void addDividendAnnotations(ChartPlot3 plot, CorporateActions data, String description, ChartContext chartModel) {
        // Each key is a string that is also parsed into the contract details used by every
        // annotation made under it.
        for (Object key : data.getKeys()) {
            String d = (String) key;
            Set<CorporateActionEntry> vals = data.getEntries(d);
            ContractDetails details = ContractDetails.parse(d);
            StringBuilder html = new StringBuilder();
            // Per-key accumulators: the dividend sum, the qualifier of the last dividend entry
            // seen, and whether any other action shares the key.
            double dvdAmount = 0;
            String dvdQualifier = "";
            boolean specialAmount = false;
            for (CorporateActionEntry val : vals) {
                // dividends of the same key are summed up into a single annotation
                if (val.getSeries() == CorporateActionType.DIVIDEND) {
                    dvdAmount = dvdAmount + val.getValue();
                    // Only one qualifier is kept: the one from the last dividend in the set's
                    // iteration order.
                    dvdQualifier = val.getQualifier();
                    continue;
                }
                specialAmount = true;
                // A qualifier equal to the given description is passed on as empty.
                ArrowPointerAnnotation a = createAnnotation(plot, val.getSeries(), val.getValue(), StringUtils.areEqual(description, val.getQualifier()) ? "" : val.getQualifier(), false, details, chartModel);
                plot.addAnnotation(a);
                // Entries are separated by a paragraph tag, and the dividend text, if any, is
                // appended last without one.
                html.append(a.getPlainToolTipText()).append("<p>");
            }
            // The dividend annotation is made only for a positive sum, and specialAmount tells it
            // whether other actions share the key. For example, entries of 0.25 and 0.30 on one
            // key give a single dividend annotation of 0.55.
            if (dvdAmount > 0) {
                ArrowPointerAnnotation a = createAnnotation(plot, CorporateActionType.DIVIDEND, dvdAmount, StringUtils.areEqual(description, dvdQualifier) ? "" : dvdQualifier, specialAmount, details, chartModel);
                plot.addAnnotation(a);
                html.append(a.getPlainToolTipText());
            }
            // A key whose entries made no annotation keeps its tooltip untouched.
            if (html.length() > 0)
                data.setToolTip(d, html.toString());
        }
    }

    /** The annotations of each corporate actions series among the chart's series. */
    public static void addDividendAnnotations(ChartPlot3 plot, java.util.Map<String, ? extends solleza.misc.Series> series, String description, ChartContext chartModel) {
        // Series that are not CorporateActions are skipped.
        for (solleza.misc.Series s : series.values()) {
            if (s instanceof CorporateActions) {
                addDividendAnnotations(plot, (CorporateActions) s, description, chartModel);
            }
        }
    }

    /**
     * Maps each action type to its annotation class, and any other type gives null.
     */
    private static ArrowPointerAnnotation createAnnotation(ChartPlot3 plot, CorporateActionType series, double val, String qualifier, boolean specialAmount, ContractDetails details, ChartContext chartModel) {
        if (series == CorporateActionType.DIVIDEND)
            return new PercentArrowAnnotation(plot, val, qualifier, details, specialAmount, chartModel);
        else if (series == CorporateActionType.STOCK_DIVIDEND)
            return new StockDividendAnnotation(plot, val, details, specialAmount, chartModel);
        else if (series == CorporateActionType.STOCK_SPLIT)
            return new StockSplitAnnotation(plot, val, details, specialAmount, chartModel);
        else if (series == CorporateActionType.RIGHTS_OFFER)
            return new RightsOfferAnnotation(plot, val, details, specialAmount, chartModel);
        else if (series == CorporateActionType.SPIN_OFF)
            return new SpinOffAnnotation(plot, val, details, specialAmount, chartModel);
        else
            return null;
    }

    /**
     * Formats the value as a ratio string.
     */
    public static String formatRatio(double val) {
        Ratio r = new Ratio(val);
        return r.getNumerator() + ":" + r.getDenominator();
    }

    /************************************************* PACKAGE METHODS *****************************************************************************/

    static Font getLabelFont() {
        return LABEL_FONT;
    }

    static String getHtmlHeader() {
        return HTML_HEADER;
    }

    static String getCashDividendLabel() {
        return CASH_DIVIDEND_LABEL;
    }

    static String getExDividendLabel() {
        return EX_DIVIDEND_LABEL;
    }

    static DecimalFormat getAmountFormat() {
        return AMOUNT_FORMAT;
    }

    static String getStockDividendLabel() {
        return STOCK_DIVIDEND_LABEL;
    }

    static String getSplitDateLabel() {
        return SPLIT_DATE_LABEL;
    }

    static String getStockSplitLabel() {
        return STOCK_SPLIT_LABEL;
    }

    static String getSpinOffLabel() {
        return SPIN_OFF_LABEL;
    }

    static String getSpinOffDateLabel() {
        return SPIN_OFF_DATE_LABEL;
    }

    static String getRightsOfferLabel() {
        return RIGHTS_OFFER_LABEL;
    }

    static String getRightsOfferDateLabel() {
        return RIGHTS_OFFER_DATE_LABEL;
    }
}
