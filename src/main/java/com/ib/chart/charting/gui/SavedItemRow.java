/*
 * Removable row for one named chart template, keyed by its name. It lays out struts, a label, a
 * delete button and glue. It counts as selected when the chart's template name matches its key,
 * and on delete it drops the key from the owner's templates, then resets and repacks the owner.
 */
package com.ib.chart.charting.gui;

import java.awt.event.MouseAdapter;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jutils.StringUtils;

class SavedItemRow extends ContractSelectionCallback {
    private final String key;
    private final JComponent strutLeft = (JComponent)Box.createHorizontalStrut(16);
    private final JComponent strutRight = (JComponent)Box.createHorizontalStrut(3);
    private final JComponent glue = (JComponent)Box.createHorizontalGlue();

    private final JComponent[] components;
    private final MouseAdapter mouseListener;
    final ChartTemplateSection owner;

    @Override
    protected void delete() {
        ChartTemplateSection.getTemplates(this.owner).remove(this.key);
        this.owner.reset();
        this.owner.packOwner();
    }

    @Override
    protected void addTo(JPanel p) {
        p.add(this.strutLeft);
        p.add(this.owner.isOwnerEnabled() ? this.getAltLabel() : this.getNameLabel());
        p.add(this.strutRight);
        p.add(this.getDeleteButton());
        p.add(this.glue);
    }

    @Override
    protected void onSelection() {
        // Picking the template already in use only hides the owner's owner; the template is not
        // applied again.
        if (this.isSelected()) {
            this.owner.getOwner().setVisible(false);
            return;
        }
        ChartTemplateSection.applyTemplate(this.owner, this.key);
    }

    @Override
    protected boolean isSelected() {
        return StringUtils.isSame(this.owner.getChartData().getTemplateName(), this.key);
    }

    SavedItemRow(ChartTemplateSection owner, String key) {
        super(owner, key);
        this.owner = owner;
        this.mouseListener = new SavedItemMouseAdapter(this);
        this.key = key;
        this.components = new JComponent[]{this.strutLeft, this.getNameLabel(), this.strutRight, this.getDeleteButton(), this.glue};
        ChartCustomizePanel.addMouseAdapter(this.mouseListener, this.components);
        // The constructor adds the row to the owner's item list itself, so creating a row is
        // enough to list it with the owner.
        owner.getItems().add(this);
    }

    static JComponent[] getComponents(SavedItemRow instance) {
        return instance.components;
    }
}
