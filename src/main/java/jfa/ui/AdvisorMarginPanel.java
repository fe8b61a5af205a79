/*
 * Adds advisor margin settings to an account defaults panel: strict and lax radio buttons, plus an
 * advisor margin check box when the client reports advisor enabled. buildLayout creates the
 * controls. populate copies an AllocationParams into them and keeps that object, and applyChanges
 * writes the choices back into it before deferring to the base panel. The notes below follow the
 * paths taken when UiFlags.flowMode is 0.
 */
package jfa.ui;

import java.awt.Dimension;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import jalrotor.def.AccountDefaultPanel;

import jclient.AppContext;

import jfa.allocations.AllocationParams;

import trader.common.tag.ActionTags;
import trader.common.tag.TaggedCheckBox;
import trader.common.tag.TaggedLabel;
import trader.common.tag.TaggedRadioButton;

import obtator.jutils.AppFlags;

public class AdvisorMarginPanel extends AccountDefaultPanel {
    private TaggedRadioButton strictMarginTag;
    private TaggedRadioButton laxMarginTag;
    private AllocationParams params;
    /**
     * Null when the client reports advisor disabled, since buildLayout creates it only in the
     * other case. populate and applyChanges check for this before touching it.
     */
    private TaggedCheckBox advisorCheck;

    private static final AppContext getClient() {
        return AppContext.getInstance();
    }

    public AdvisorMarginPanel(ActionListener actionListener) {
        super(actionListener);
    }

    @Override
    protected void buildLayout() {
        int flowMode = UiFlags.flowMode;
        super.buildLayout();
        this.strictMarginTag = new TaggedRadioButton("Advisor_margin_strict");
        this.laxMarginTag = new TaggedRadioButton("Advisor_margin_lax");
        // The shared ButtonGroup makes strict and lax exclusive.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(this.strictMarginTag);
        buttonGroup.add(this.laxMarginTag);
        JPanel jPanel = new JPanel();
        jPanel.setLayout(new BoxLayout(jPanel, BoxLayout.Y_AXIS));
        jPanel.setAlignmentX(0.5f);
        jPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        jPanel.add(new TaggedLabel("Advisor_margin"));
        jPanel.add(this.strictMarginTag);
        jPanel.add(this.laxMarginTag);
        jPanel.add(Box.createVerticalStrut(10));
        add(Box.createVerticalStrut(10));
        add(jPanel);
        // With advisor enabled, the check box is added. If the client's settings have advisor
        // margin turned off, the box is disabled and forced selected, matching applyChanges, which
        // then stores advisor margin as true.
        boolean zIsAdvisorEnabled = getClient().isAdvisorEnabled();
        labelA:
        {
            if (flowMode == 0) {
                if (!zIsAdvisorEnabled) {
                    break labelA;
                }
                this.advisorCheck = new TaggedCheckBox(ActionTags.ADVISOR_CHECK_TAG, ActionTags.ADVISOR_CHECK_DESC_TAG, true);
                this.advisorCheck.setAlignmentX(1.0f);
                this.advisorCheck.add(Box.createVerticalStrut(10));
                add(this.advisorCheck);
                if (flowMode != 0) {
                    this.advisorCheck.getCheckBox().setSelected(true);
                    break labelA;
                }
                zIsAdvisorEnabled = getClient().getSettings().isAdvisorMarginEnabled();
            }
            if (!zIsAdvisorEnabled) {
                this.advisorCheck.getCheckBox().setEnabled(false);
                this.advisorCheck.getCheckBox().setSelected(true);
            }
        }
        if (flowMode != 0) {
            AppFlags.flipEnabled = !AppFlags.flipEnabled;
        }
    }

    /**
     * Keeps allocationParams for applyChanges. With flowMode 0, lax is selected exactly when
     * strict is not. The check box follows isAdvisorMargin only when advisor and the advisor
     * margin setting are both enabled; with the setting off it keeps the forced selection from
     * buildLayout.
     */
    public void populate(AllocationParams allocationParams, boolean enabled) {
        int flowMode = UiFlags.flowMode;
        this.params = allocationParams;
        super.setAccount(allocationParams);
        this.strictMarginTag.setSelected(this.params.isStrictMargin());
        this.laxMarginTag.setSelected(flowMode != 0 ? this.params.isStrictMargin() : !this.params.isStrictMargin());
        this.strictMarginTag.setEnabled(enabled);
        this.laxMarginTag.setEnabled(enabled);
        boolean zIsAdvisorEnabled = getClient().isAdvisorEnabled();
        if (flowMode == 0) {
            if (!zIsAdvisorEnabled) {
                return;
            } else {
                zIsAdvisorEnabled = getClient().getSettings().isAdvisorMarginEnabled();
            }
        }
        if (zIsAdvisorEnabled) {
            this.advisorCheck.getCheckBox().setSelected(this.params.isAdvisorMargin());
        }
    }

    /**
     * Needs populate first, since params is written at once. With advisor enabled, advisor margin
     * comes from the check box when the setting is on, and false if the box was never built; it is
     * forced true when the setting is off. With advisor disabled it is left as it was, and the
     * base panel's applyChanges gives the result.
     */
    @Override
    public boolean applyChanges() {
        int flowMode = UiFlags.flowMode;
        this.params.setStrictMargin(this.strictMarginTag.isSelected());
        boolean zIsAdvisorEnabled = getClient().isAdvisorEnabled();
        if (flowMode == 0) {
            if (zIsAdvisorEnabled) {
                if (getClient().getSettings().isAdvisorMarginEnabled()) {
                    this.params.setAdvisorMargin(this.advisorCheck == null ? false : this.advisorCheck.getCheckBox().isSelected());
                    if (flowMode != 0) {
                        this.params.setAdvisorMargin(true);
                    }
                } else {
                    this.params.setAdvisorMargin(true);
                }
            }
            zIsAdvisorEnabled = super.applyChanges();
        }
        return zIsAdvisorEnabled;
    }
}
