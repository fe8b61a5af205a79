/*
 * Lets the user edit one chart bar's high, low, open, close, volume and VWAP, and passes the
 * result to the chart. The constructor builds six input fields, lays them out in a two-column grid
 * and fills them from the bar through formatPrice. On OK, buildBarData parses every field with
 * parsePrice and validate collects messages; replaceBar runs only when that list is empty, and
 * otherwise the messages are shown. Text that does not parse, and negative numbers when
 * fallbackMode is 0, become Double.MAX_VALUE, the marker value for an invalid entry.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartContext2;

import solleza.data.HighLowDataItem;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import jclient.AppContext;
import jclient.Contract2;

import ji18n.Language;

import belvalio.chart.BarReplacementData;

import jutils.ArString;
import jutils.BaseDialog;
import jutils.StringUtils;

import trader.common.document.DurationField;
import trader.common.tag.TagLabel;

public class BarReplacementDialog extends BaseDialog {
    private static final String TITLE = Language.get("Replace_Bar_Data");
    /**
     * Shared by every dialog and passed to all six field factories, so changing it changes the
     * precision for every dialog built afterwards.
     */
    private static int decimalPlaces = 10;
    private final HighLowDataItem bar;
    private final ChartContext2 chart;
    private final JPanel panel = new JPanel(new GridLayout(0, 2));
    private final TagLabel highTag = new TagLabel("High");
    private final TagLabel lowTag = new TagLabel("Low");
    private final TagLabel openTag = new TagLabel("Open");
    private final TagLabel closeTag = new TagLabel("Close");
    private final TagLabel volumeTag = new TagLabel("Volume");
    private final TagLabel vwapTag = new TagLabel("VWAP");
    private final DurationField highField;
    private final DurationField lowField;
    private final DurationField openField;
    private final DurationField closeField;
    private final DurationField volumeField;
    private final DurationField vwapField;
    /**
     * Resolved once in the constructor and may be null; formatPrice checks it with
     * Contract2.isUnset before using it in mode 0.
     */
    private final Contract2 formatter;

    public BarReplacementDialog(JFrame frame, ChartContext2 chart, HighLowDataItem bar) {
        super(frame, false);
        this.highField = DurationField.createPriceField(decimalPlaces, true);
        this.lowField = DurationField.createPriceField(decimalPlaces, true);
        this.openField = DurationField.createPriceField(decimalPlaces, true);
        this.closeField = DurationField.createPriceField(decimalPlaces, true);
        // The final argument is true for the four OHLC fields and false for volume and VWAP, which
        // buildBarData lets stay blank in mode 0.
        this.volumeField = DurationField.createSizeField(decimalPlaces, false);
        this.vwapField = DurationField.createPriceField(decimalPlaces, false);
        this.chart = chart;
        this.bar = bar;
        // The contract is resolved only when fallbackMode is 0 and the chart model has a contract
        // provider; otherwise the formatter stays null.
        this.formatter = ChartCustomizePanel.fallbackMode == 0 && this.chart.getChartModel().getContractProvider() != null
                ? this.chart.getChartModel().getContractProvider().resolve(AppContext.current())
                : null;
        // Fields are laid out before loadBar fills them, so the dialog opens showing the bar's
        // current values.
        this.layoutFields();
        this.loadBar();
    }

    @Override
    public boolean onOk() {
        boolean accepted = false;
        BarReplacementData data = this.buildBarData();
        ArString errors = this.validate(data);
        if (errors.isEmpty()) {
            this.chart.replaceBar(this.bar, data);
            accepted = true;
        } else {
            this.showErrors(errors);
        }

        return accepted;
    }

    private void layoutFields() {
        // GridLayout ignores the "West" and "East" constraints, so only the order of adds places
        // each label in the first column and its field in the second, giving six rows.
        this.panel.add(this.highTag, "West");
        this.panel.add(this.highField, "East");
        this.panel.add(this.lowTag, "West");
        this.panel.add(this.lowField, "East");
        this.panel.add(this.openTag, "West");
        this.panel.add(this.openField, "East");
        this.panel.add(this.closeTag, "West");
        this.panel.add(this.closeField, "East");
        this.panel.add(this.volumeTag, "West");
        this.panel.add(this.volumeField, "East");
        this.panel.add(this.vwapTag, "West");
        this.panel.add(this.vwapField, "East");
        this.setContent((JComponent) this.panel);
        this.setTitle(TITLE);
        this.pack();
        this.placeOnScreen();
    }

    private String formatPrice(double price) {
        // In mode 0 the contract's price formatter is used only when a contract is set and the
        // price is not Double.MAX_VALUE; otherwise the value goes through
        // StringUtils.formatDouble.
        boolean unset = Contract2.isUnset(this.formatter);
        if (ChartCustomizePanel.fallbackMode == 0) {
            // the marker value for an invalid entry is shown without contract formatting
            if (unset || price == Double.MAX_VALUE) {
                return StringUtils.formatDouble(price);
            }
            return this.formatter.getPriceFormatter().format(price);
        }
        return unset ? this.formatter.getPriceFormatter().format(price) : StringUtils.formatDouble(price);
    }

    private void loadBar() {
        this.highField.setText(this.formatPrice(this.bar.getHigh()));
        this.lowField.setText(this.formatPrice(this.bar.getLow()));
        this.openField.setText(this.formatPrice(this.bar.getOpen()));
        this.closeField.setText(this.formatPrice(this.bar.getClose()));
        // In mode 0 a NaN volume or VWAP leaves its field blank. buildBarData turns a blank field
        // back into NaN, so a bar with no volume keeps none.
        if (ChartCustomizePanel.fallbackMode == 0 && !Double.isNaN(this.bar.getVolume())) {
            this.volumeField.setText(StringUtils.formatVolume(this.bar.getVolume()));
        }

        if (ChartCustomizePanel.fallbackMode != 0 || !Double.isNaN(this.bar.getVwap())) {
            this.vwapField.setText(this.formatPrice(this.bar.getVwap()));
        }

    }

    private BarReplacementData buildBarData() {
        BarReplacementData data = new BarReplacementData();
        data.setHigh(this.parsePrice(this.highField));
        data.setLow(this.parsePrice(this.lowField));
        data.setOpen(this.parsePrice(this.openField));
        data.setClose(this.parsePrice(this.closeField));
        // A blank volume or VWAP means "not given" (NaN), and validate skips NaN. Volume is also
        // parsed by parsePrice, so a negative volume becomes Double.MAX_VALUE too.
        data.setVolume(ChartCustomizePanel.fallbackMode == 0 && this.volumeField.isBlank() ? Double.NaN : this.parsePrice(this.volumeField));
        data.setVwap(ChartCustomizePanel.fallbackMode == 0 && this.vwapField.isBlank() ? Double.NaN : this.parsePrice(this.vwapField));
        return data;
    }

    private ArString validate(BarReplacementData data) {
        ArString errors = new ArString();
        // Outside mode 0 no checks run, so onOk accepts any input.
        if (ChartCustomizePanel.fallbackMode != 0) {
            return errors;
        }

        // Each OHLC field is checked on its own, and the message names the field by its label
        // text, so several fields can be reported at once.
        if (StringUtils.isInvalidPrice(data.getHigh())) {
            errors.add(Language.get("Invalid_value", new String[]{this.highTag.getText()}));
        }

        if (StringUtils.isInvalidPrice(data.getLow())) {
            errors.add(Language.get("Invalid_value", new String[]{this.lowTag.getText()}));
        }

        if (StringUtils.isInvalidPrice(data.getOpen())) {
            errors.add(Language.get("Invalid_value", new String[]{this.openTag.getText()}));
        }

        if (StringUtils.isInvalidPrice(data.getClose())) {
            errors.add(Language.get("Invalid_value", new String[]{this.closeTag.getText()}));
        }

        // Volume is checked with isValidVolume, not the price check, and only when a value was
        // given.
        if (!Double.isNaN(data.getVolume()) && !StringUtils.isValidVolume(data.getVolume())) {
            errors.add(Language.get("Invalid_value", new String[]{this.volumeTag.getText()}));
        }

        if (!Double.isNaN(data.getVwap()) && StringUtils.isInvalidPrice(data.getVwap())) {
            errors.add(Language.get("Invalid_value", new String[]{this.vwapTag.getText()}));
        }

        // range checks need both a usable high and low
        if (!StringUtils.isValidPrice(data.getHigh()) || !StringUtils.isValidPrice(data.getLow())) {
            return errors;
        }

        // Inverted bounds end validation here, so open and close are not also reported. For
        // example, high 10 and low 12 give only the high/low message.
        if (data.getHigh() < data.getLow()) {
            errors.add(Language.get("High_Low_problem"));
            return errors;
        }

        // Open must lie in the inclusive range from low to high. With low 10 and high 12, an open
        // of 12 passes and 12.5 is reported.
        if (StringUtils.isValidPrice(data.getOpen())
                && (data.getOpen() < data.getLow() || data.getHigh() < data.getOpen())) {
            errors.add(Language.get("Open_out_of_range"));
        }

        if (StringUtils.isValidPrice(data.getClose())
                && (data.getClose() < data.getLow() || data.getHigh() < data.getClose())) {
            errors.add(Language.get("Close_out_of_range"));
        }

        return errors;
    }

    private void showErrors(ArString errors) {
        // Hands the collected messages to a BarDataErrorNotifier tied to this dialog.
        errors.apply(new BarDataErrorNotifier(this));
    }

    private double parsePrice(JTextField field) {
        // Empty or non-numeric text makes Double.parseDouble throw, which gives Double.MAX_VALUE.
        // In mode 0, "-1" also becomes Double.MAX_VALUE, while "3.5" stays 3.5.
        double value;
        try {
            value = Double.parseDouble(field.getText());
            if (ChartCustomizePanel.fallbackMode == 0 && value < 0.0) {
                value = Double.MAX_VALUE;
            }
        } catch (NumberFormatException e) {
            value = Double.MAX_VALUE;
        }

        return value;
    }
}
