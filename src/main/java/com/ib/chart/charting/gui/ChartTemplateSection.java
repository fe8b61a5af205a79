/*
 * Builds the templates section of the chart customize popup: sorted checkbox rows for the visible
 * saved templates, an optional combo for picking further template files found on disk, and links
 * to save the chart as a template. refreshItems rebuilds all of it from the working list
 * templates, which starts as a copy of the config's visible list. While customizing, initItems
 * adds the combo's pick to that list, onSaveCustomize writes a copy back to the config, and
 * onCancelCustomize discards the edits by re-reading the config. selectTemplate loads a template
 * file into the chart window and hides the popup.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.ChartWindow;
import com.ib.chart.settings.gui.ChartTemplateLoader;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SpringLayout;

import jclient.AppContext;

import ji18n.Language;

import veldaren.ComboBoxComponent;
import veldaren.SpringGrid;
import veldaren.html.HtmlPaneFactory;

import jutils.AppLogger;
import jutils.ChartLogWriter;
import jutils.StringUtils;

import mivalia.ListOfStrings;

import trader.common.tag.ActionTags;

/**
 * Сохраненные шаблоны.
 */
public class ChartTemplateSection extends ChartCustomizePanel {
    private static final String saveCurrentLabel = Language.get("Save_current_chart_template");
    private static final String saveTemplateLabel = Language.get("Save_sth_template");
    private static final String otherItem = Language.get("Other");

    /**
     * Caps only the first-run fill from disk; initItems adds templates without checking it.
     */
    private static final int MAX_VISIBLE_TEMPLATES = 5;

    private final List<SavedItemRow> items = new ArrayList<>();

    @Override
    protected List<SavedItemRow> getItems() {
        return items;
    }

    /**
     * Working copy of the config's visible templates, edited during customizing and written back
     * only by onSaveCustomize.
     */
    private ListOfStrings templates;

    private final ComboBoxComponent templateCombo = new ComboBoxComponent();
    /**
     * Created once here and re-added to the panel on each refresh, as is saveListener for every
     * rebuilt save-template link.
     */
    private final JTextPane saveCustomizeLink;

    private final ActionListener saveListener;

    ChartTemplateSection(CustomizePopup chartCustomizePopup) {
        super(chartCustomizePopup, ActionTags.TEMPLATES);

        saveCustomizeLink = HtmlPaneFactory.getInstance().createLinkPane(saveCurrentLabel, LABEL_FONT, new ChildRegistry(this));
        saveListener = new InputDefaults(this);

        getPanel().setLayout(new BoxLayout(getPanel(), BoxLayout.Y_AXIS));
        getPanel().setOpaque(false);
        templates = getConfig().getVisibleTemplates().copy();
        saveCustomizeLink.setOpaque(false);

        templateCombo.setFont(TITLE_FONT);
        templateCombo.addActionListener(new ComponentOwner(this));
    }

    @Override
    public void refreshItems() {
        templateCombo.setUI(new CScreenKind(this));
        // Rows and panel contents are cleared so each call rebuilds the section from scratch.
        getItems().clear();
        getPanel().removeAll();
        final JPanel optionsPanel = new JPanel(new SpringLayout());
        optionsPanel.setOpaque(false);

        final String chartName = getChartData().getTemplateName();
        boolean hasChartName = StringUtils.isNotEmpty(chartName);
        // Name the chart is matched against: its template name, or its default name when the
        // template name is empty.
        final String examName = hasChartName ? chartName : getChartData().getDefaultName();

        List<String> templateNamesOnDisk = ChartWindow.listChartFiles(getConfig());

        // при первом запуске заполнить список видимых шаблонов файлами с диска
        if (templates.size() == 0 && templateNamesOnDisk.size() > 0
                && !getConfig().areTemplatesInitialized()) {
            for (final Iterator it = templateNamesOnDisk.iterator(); it.hasNext(); ) {
                final String diskTemplate = (String) it.next();
                if (templates.size() < MAX_VISIBLE_TEMPLATES) {
                    templates.add(diskTemplate);
                } else {
                    break;
                }
            }
            // Stores the filled list in the config at once, so it survives a later cancel, which
            // re-reads the config.
            onSaveCustomize();
            getConfig().setTemplatesInitialized(true);
        }
        // Checked before missing files are pruned below, so a visible name whose file is gone
        // still counts here.
        boolean templateSelectionNeeded = templates.contains(examName);

        // убрать отсутствующие файлы из списка шаблонов
        for (int i = templates.size() - 1; i >= 0; --i) {
            final String templateName = templates.get(i);
            if (!templateNamesOnDisk.contains(templateName)) {
                templates.remove(i);
                AppLogger.log(ChartLogWriter.DebugArea.SETTINGS, Level.FINE, this,
                        new Object[]{"visible template file removed", templateName});
            }
        }
        // Rows appear in the natural string order of the names, not in disk or insertion order.
        Collections.sort(templates);

        int rowCount = 0;

        for (int i = 0; i < templates.size(); ++i) {
            final String templateName = templates.get(i);
            ++rowCount;
            // A row is checked only when the chart has a real template name equal to it; a default
            // name never checks a row.
            final boolean isLoadedTemplate = hasChartName && StringUtils.areEqual(examName, templateName);
            final SavedItemRow row = new SavedItemRow(this, templateName);
            row.addTo(optionsPanel);
            row.getCheckBox().setSelected(isLoadedTemplate);
            getItems().add(row);
            // Once true, the flag stays true: in effect it ORs in each row's match.
            if (!templateSelectionNeeded) {
                templateSelectionNeeded = isLoadedTemplate;
            } else {
                templateSelectionNeeded = true;
            }
        }

        // True when the chart's name, template or default, matches a file on disk.
        final boolean fileChartLoaded = StringUtils.isNotEmpty(examName) && templateNamesOnDisk.contains(examName);

        // The combo row appears only when some disk templates are not visible. It adds five cells,
        // matching the five columns passed to makeCompactGrid below.
        if (templateNamesOnDisk.size() > templates.size()) {
            templateCombo.setItems(templateNamesOnDisk);
            optionsPanel.add(Box.createHorizontalStrut(16));
            optionsPanel.add(isOwnerEnabled() ? getAddButton() : getSelectAllBox());
            optionsPanel.add(Box.createHorizontalStrut(1));
            optionsPanel.add(templateCombo);
            optionsPanel.add(Box.createHorizontalGlue());
            // A loaded template that has no visible row is shown in the combo with the select-all
            // box checked. If it does have a row and is the combo's first entry, the combo moves
            // to the second entry, or, when it is the only file, gets otherItem put in front.
            if (fileChartLoaded) {
                if (!templateSelectionNeeded) {
                    templateCombo.showItem(examName);
                    getSelectAllBox().setSelected(true);
                } else if (StringUtils.areEqual(templateNamesOnDisk.get(0), examName)) {
                    if (templateNamesOnDisk.size() > 1) {
                        templateCombo.selectIndex(1);
                    } else {
                        // otherItem is the entry selectTemplate treats like an empty pick: it only
                        // hides the popup.
                        templateNamesOnDisk.add(0, otherItem);
                        templateCombo.setItems(templateNamesOnDisk);
                    }
                }
            }
            ++rowCount;
        }

        // With no rows and no combo the grid panel is left out entirely.
        if (rowCount > 0) {
            SpringGrid.makeCompactGrid(optionsPanel, rowCount, 5,
                    0, 0, 0, 0);
            getPanel().add(optionsPanel);
        }

        // When isOwnerEnabled() is true, only the add button is updated and neither save link is
        // shown.
        if (isOwnerEnabled()) {
            updateAddButton(false);
        } else if (getChartData().canSaveTemplate()) {
            getPanel().add(Box.createVerticalStrut(3));
            final JPanel linkPanel = new JPanel();
            linkPanel.setLayout(new BoxLayout(linkPanel, BoxLayout.Y_AXIS));
            linkPanel.setOpaque(false);
            // Example: with examName Daily, the template label is formatted with the argument
            // "Daily", quotes included.
            if (templateSelectionNeeded || fileChartLoaded) {
                final String saveLabel =
                        StringUtils.format(saveTemplateLabel, new String[]{
                                ("\"" + examName + "\"")
                        });
                final JTextPane saveTemplateLink =
                        HtmlPaneFactory.getInstance().createLinkPane(saveLabel, LABEL_FONT, saveListener);
                linkPanel.add(wrapInPanel(saveTemplateLink));
                saveTemplateLink.setOpaque(false);
            }
            linkPanel.add(wrapInPanel(saveCustomizeLink));
            getPanel().add(linkPanel);
        }
        getPanel().add(Box.createVerticalStrut(5));
    }

    @Override
    protected boolean isAddEnabled() {
        return !templates.contains(templateCombo.getSelectedItem());
    }

    @Override
    protected void selectAll() {
        super.selectAll();
        selectTemplate((String) templateCombo.getSelectedItem());
    }

    @Override
    protected void onSaveCustomize() {
        // Stores a copy so that later edits to the working list do not reach the config until the
        // next save.
        getConfig().setVisibleTemplates(templates.copy());
    }

    @Override
    protected void onCancelCustomize() {
        // Discards the edits by replacing the working list with a fresh copy from the config.
        templates = getConfig().getVisibleTemplates().copy();
    }

    private static JPanel wrapInPanel(JTextPane pane) {
        JPanel panel = new JPanel();
        panel.setOpaque(false);
        panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
        panel.add(Box.createHorizontalStrut(6));
        panel.add(pane);
        return panel;
    }

    private void selectTemplate(String templateName) {
        // A null or empty name, per StringUtils.isNotEmpty, or the otherItem entry loads nothing
        // and only hides the popup.
        if (!StringUtils.isNotEmpty(templateName) || StringUtils.areEqual(otherItem, templateName)) {
            getOwner().setVisible(false);
            return;
        }

        // Loading happens only when isOwnerEnabled() is false and the chart is a ChartWindow; the
        // popup is hidden in every case.
        if (!isOwnerEnabled() && getChart() instanceof ChartWindow) {
            String fileName = getChart().getChartWindowConfig().getTemplateFileName(templateName);
            ChartWindow chart = (ChartWindow) getChart();
            final ChartTemplateLoader chartTemplate = new ChartTemplateLoader(AppContext
                    .getInstance(), chart, chart.getChartModel());
            // Subcharts are initialized from the template only if the current subchart's settings
            // are not initialized yet.
            final boolean initializeSubcharts = !chart.getCurrentSubchart().getSettings().isInitialized();
            chartTemplate.load(fileName, initializeSubcharts);
        }
        getOwner().setVisible(false);
    }

    @Override
    protected void initItems() {
        final String selectedItem = (String) templateCombo.getSelectedItem();
        if (selectedItem != null) {
            boolean contains = templates.contains(selectedItem);
            if (!contains) {
                templates.add(selectedItem);
            } else {
                return;
            }
            reset();
            getSelectAllBox().setSelected(false);
            packOwner();
        }
    }

    // region Access

    static ListOfStrings getTemplates(ChartTemplateSection section) {
        // Returns the live working list, not a copy, so changes made by callers affect the next
        // refresh and save.
        return section.templates;
    }

    static void applyTemplate(ChartTemplateSection section, String templateName) {
        section.selectTemplate(templateName);
    }
}
