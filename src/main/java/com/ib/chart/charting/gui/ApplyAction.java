package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;

import jutils.StringUtils;

import trader.action.TaggedAction;
import trader.common.Icon2;
import trader.common.tag.ActionTag;

/**
 * Action that applies the owner's panel when fired, but only if the owner's context settings key
 * equals ScannerLayoutNewKind's default key. For any other key it does nothing.
 */
class ApplyAction extends TaggedAction {
    final ScannerLayoutNewKind owner;

    ApplyAction(ScannerLayoutNewKind owner, ActionTag s, Icon2 i) {
        super(s, i);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (StringUtils.isEqual(ScannerLayoutNewKind.getContext(this.owner).getSettings().getKey(), ScannerLayoutNewKind.getDefaultKey(), 0)) {
            ScannerLayoutNewKind.getPanel(this.owner).apply();
        }
    }
}
