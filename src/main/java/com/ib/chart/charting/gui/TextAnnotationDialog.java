/*
 * Dialog that edits a chart text annotation: font family and size, border visibility and width,
 * text, background and border colours, and the text itself. The constructor takes each colour from
 * the annotation, or from the colour manager's default when it is null, builds the layout, then
 * loads the other values from the annotation. On OK empty text is refused; otherwise the values
 * and colours are written back into the annotation, and a copy without text and position becomes
 * the chart's default for new annotations. The border check box controls whether the border colour
 * row and width choice are enabled.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.ChartWindow2;
import com.ib.chart.settings.gui.ColorSettingRow;
import com.ib.chart.settings.gui.ColorSettingsPanel;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;

import belvalio.chart.TwsTextAnnotation;

import jutils.BaseDialog;
import jutils.StringUtils;

import trader.common.SwingUiUtils;
import trader.common.document.ValidatingDocument;
import trader.common.tag.ActionTags;
import trader.common.tag.TagLabel;
import trader.common.tag.TagOption;
import trader.order.entry.RowPanel;

public class TextAnnotationDialog extends BaseDialog {
    private static final int TEXT_COLUMNS = 30;
    private static final int TEXT_ROWS = 5;
    /**
     * Passed to the text area's LimitedDocument.
     */
    private static final int MAX_TEXT_LENGTH = 1000;

    private final TwsTextAnnotation annotation;
    private final ChartWindow2 chartWindow;
    private final ChartColorMgr colorMgr;
    private final ColorSettingsPanel colorPanel = new ColorSettingsPanel();

    /**
     * Offered as strings; saveToAnnotation parses the selected entry back with Integer.parseInt.
     */
    private static final String[] LINE_WIDTHS = new String[]{"1", "2", "3", "4"};
    private static final String[] FONT_SIZES = new String[]{
        "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24"};

    /**
     * The font families of the local graphics environment, which fill the font choice.
     */
    private final String[] fontFamilies = GraphicsEnvironment.getLocalGraphicsEnvironment()
        .getAvailableFontFamilyNames();

    private final JComboBox fontCombo = new JComboBox(fontFamilies);
    private final JComboBox sizeCombo = new JComboBox(FONT_SIZES);
    private final JCheckBox enableCheck = new TagOption(ActionTags.SHOW_BORDER);
    private final JComboBox widthCombo = new JComboBox(LINE_WIDTHS);
    private ColorSettingRow colorRow;
    /**
     * Starts with null text, 5 rows and 30 columns, and uses a LimitedDocument given this dialog
     * and MAX_TEXT_LENGTH.
     */
    private final JTextArea textArea = new JTextArea(
        new LimitedDocument(
            this,
            MAX_TEXT_LENGTH,
            ValidatingDocument.ACCEPT_ALL,
            true
        ),
        null,
        TEXT_ROWS,
        TEXT_COLUMNS
    );

    /**
     * The colour rows edit these; the annotation receives them only in saveToAnnotation.
     */
    private final AdjustableChartColor fontColor;
    private final AdjustableChartColor backgroundColor;
    private final AdjustableChartColor borderColor;

    public TextAnnotationDialog(
        ChartWindow2 wnd,
        ChartColorMgr colorMgr,
        TwsTextAnnotation annotation
    ) {
        super(wnd.getFrame(), true);
        this.chartWindow = wnd;
        this.colorMgr = colorMgr;
        this.annotation = annotation;

        // A null annotation colour falls back to the manager's default; with a non-zero
        // fallbackMode the default is always used. The same rule holds for the other two colours.
        this.fontColor = (ChartCustomizePanel.fallbackMode != 0) ||
            (this.annotation.getFontColor() == null)
                ? this.colorMgr.getDefaultTextColor().copy()
                : annotation.getFontColor().copy();

        this.backgroundColor = (ChartCustomizePanel.fallbackMode != 0) ||
            (this.annotation.getBackgroundColor() == null)
                ? this.colorMgr.getDefaultBackgroundColor().copy()
                : annotation.getBackgroundColor().copy();

        this.borderColor = (ChartCustomizePanel.fallbackMode != 0) ||
            (this.annotation.getBorderColor() == null)
                ? this.colorMgr.getDefaultBorderColor().copy()
                : annotation.getBorderColor().copy();

        // Layout must come first: loadFromAnnotation calls updateEnabledState, which uses
        // colorRow, created in buildLayout.
        buildLayout();
        loadFromAnnotation();
    }

    private void buildLayout() {
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        JPanel fontPanel = new JPanel();
        fontPanel.setLayout(new BoxLayout(fontPanel, BoxLayout.Y_AXIS));
        fontPanel.setBorder(SwingUiUtils.createTitledBorder("Font"));

        RowPanel fontRow = new RowPanel();
        fontRow.add(new TagLabel("Select_Font_Style"));
        fontRow.add(fontCombo);
        fontRow.add(new TagLabel(ActionTags.FONT_SIZE));
        fontRow.add(sizeCombo);
        fontPanel.add(fontRow);

        JPanel linePanel = new JPanel();
        linePanel.setLayout(new BoxLayout(linePanel, BoxLayout.Y_AXIS));
        linePanel.setBorder(SwingUiUtils.createTitledBorder(ActionTags.BORDER.getTitle()));

        JPanel enablePanel = new JPanel(new BorderLayout());
        enablePanel.add(enableCheck, BorderLayout.WEST);
        linePanel.add(enablePanel);
        linePanel.add(SwingUiUtils.createSeparator());

        RowPanel widthRow = new RowPanel();
        widthRow.addLabeled(ActionTags.BORDER_WIDTH, widthCombo);
        linePanel.add(widthRow);

        JPanel colorsPanel = new JPanel();
        colorsPanel.setLayout(new BoxLayout(colorsPanel, BoxLayout.Y_AXIS));

        ColorSettingRow fontColorRow = new ColorSettingRow(
            ActionTags.TEXT.getText(),
            fontColor,
            com.ib.chart.settings.gui.ColorChoices.standard(),
            com.ib.chart.settings.gui.OpacityChoices.standard(),
            null,
            null
        );
        colorPanel.addRow(fontColorRow);

        // Unlike the other two rows, the background row uses FillChoices for both of its choice
        // lists and is given colorPanel.
        ColorSettingRow backgroundRow = new ColorSettingRow(
            ActionTags.BACKGROUND.getText(),
            backgroundColor,
            com.ib.chart.settings.gui.FillChoices.standard(),
            com.ib.chart.settings.gui.FillChoices.standard(),
            colorPanel,
            null
        );
        colorPanel.addRow(backgroundRow);

        // Kept in a field so updateEnabledState can enable or disable it.
        colorRow = new ColorSettingRow(
            ActionTags.BORDER_COLOR.getText(),
            borderColor,
            com.ib.chart.settings.gui.ColorChoices.standard(),
            com.ib.chart.settings.gui.OpacityChoices.standard(),
            null,
            null
        );
        colorPanel.addRow(colorRow);
        colorsPanel.add(colorPanel);

        enableCheck.addActionListener(new NewswireOwnerBinding(this));

        JPanel textPanel = new JPanel();
        textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.Y_AXIS));
        textPanel.setBorder(SwingUiUtils.createTitledBorder(ActionTags.TEXT.getTitle()));

        RowPanel textRow = new RowPanel();
        textRow.addLabeled(ActionTags.ENTER_TEXT, new JScrollPane(textArea));
        textPanel.add(textRow);

        // The reference colour and alpha come from the default background and are set before
        // layoutRows; afterwards the minimum size is fixed at the laid-out preferred size.
        colorPanel.setReferenceColor(colorMgr.getDefaultBackgroundColor().getColor());
        colorPanel.setReferenceAlpha(colorMgr.getDefaultBackgroundColor().getAlpha());
        colorPanel.layoutRows();
        colorPanel.setMinimumSize(colorPanel.getPreferredSize());

        mainPanel.add(fontPanel);
        mainPanel.add(linePanel);
        mainPanel.add(colorsPanel);
        mainPanel.add(textPanel);

        // The content is packed and centred on the parent before the text area takes focus.
        setContent((JComponent)mainPanel);
        setTitle(ActionTags.TEXT_ANNOTATION.getText());
        pack();
        centerOnParent();
        textArea.grabFocus();
    }

    /**
     * Both follow the border check box, so an unchecked border disables its colour and width.
     */
    private void updateEnabledState() {
        colorRow.setEnabled(enableCheck.isSelected());
        widthCombo.setEnabled(enableCheck.isSelected());
    }

    /**
     * Under fallbackMode 0 a null font name selects Dialog. Size and width become strings to match
     * the combo entries; a value outside the lists, such as size 9 or width 5, matches no entry,
     * and Swing then leaves the current selection.
     */
    private void loadFromAnnotation() {
        textArea.setText(annotation.getText());
        fontCombo.setSelectedItem(
            ChartCustomizePanel.fallbackMode != 0 ? annotation.getFontName() :
                annotation.getFontName() == null ? "Dialog" : annotation.getFontName()
        );
        sizeCombo.setSelectedItem(String.valueOf(annotation.getFontSize()));
        enableCheck.setSelected(annotation.isBorderVisible());
        widthCombo.setSelectedItem(String.valueOf(annotation.getBorderWidth()));
        updateEnabledState();
    }

    /**
     * colorPanel.applyChanges runs before the three colours are handed to the annotation.
     */
    private void saveToAnnotation() {
        annotation.setText(textArea.getText());
        annotation.setFont(
            (String)fontCombo.getSelectedItem(),
            Integer.parseInt((String)sizeCombo.getSelectedItem())
        );
        annotation.setBorderVisible(enableCheck.isSelected());
        annotation.setBorderWidth(Integer.parseInt((String)widthCombo.getSelectedItem()));

        colorPanel.applyChanges();
        annotation.setFontColor(fontColor);
        annotation.setBackgroundColor(backgroundColor);
        annotation.setBorderColor(borderColor);
    }

    /**
     * Under fallbackMode 0 empty annotation text shows an error and returns false; otherwise valid
     * becomes true. Before returning true, a copy of the annotation with empty text and x and y at
     * 0.0 is stored as the chart's default for new annotations.
     */
    private boolean validateInput() {
        boolean valid = false;
        boolean isEmpty = StringUtils.isEmpty(annotation.getText());

        if (ChartCustomizePanel.fallbackMode == 0) {
            if (isEmpty) {
                jutils.MessageDialogs.showError(this, ActionTags.TEXT_REQUIRED);
                textArea.grabFocus();
                if (ChartCustomizePanel.fallbackMode == 0) {
                    return valid;
                }
            }
            isEmpty = true;
        }
        valid = isEmpty;

        // The edited annotation, without text and position, becomes the default for new ones.
        TwsTextAnnotation newAnnotation = annotation.copy();
        newAnnotation.setText("");
        newAnnotation.setX(0.0);
        newAnnotation.setY(0.0);
        chartWindow.getSettings().setDefaultTextAnnotation(newAnnotation);

        return valid;
    }

    /**
     * Under fallbackMode 0 the text area is checked before saving, so empty text returns false
     * without touching the annotation.
     */
    @Override
    public boolean onOk() {
        if (ChartCustomizePanel.fallbackMode == 0 && StringUtils.isEmpty(textArea.getText())) {
            jutils.MessageDialogs.showError(this, ActionTags.TEXT_REQUIRED);
            textArea.grabFocus();
            return false;
        }
        saveToAnnotation();
        return validateInput();
    }

    /**
     * Lets other classes in the package run updateEnabledState.
     */
    static void applyEnabledState(TextAnnotationDialog dialog) {
        dialog.updateEnabledState();
    }
}
