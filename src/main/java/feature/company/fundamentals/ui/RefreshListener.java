/*
 * Listens for fundamentals updates and refreshes the owner's view only when the model's selection
 * differs from the one seen at the previous event and is not PENDING.
 */
package feature.company.fundamentals.ui;

import feature.company.fundamentals.logic.FundamentalsEvent2;
import feature.company.fundamentals.logic.FundamentalsListener;
import feature.company.fundamentals.logic.Selection;
import feature.company.fundamentals.types.DataStatus;
import jutils.StringUtils;

/**
 * 财报数据刷新监听器
 */
class RefreshListener implements FundamentalsListener {
    private Selection lastValue;
    final ChartLayoutKind owner;

    RefreshListener(ChartLayoutKind owner) {
        this.owner = owner;
        // Starting at NONE makes the first real selection count as a change.
        this.lastValue = Selection.NONE;
    }

    public void onUpdate(FundamentalsEvent2 event) {
        Selection current = ChartLayoutKind.getController(this.owner).getModel().getState().getSelection();
        if (!StringUtils.areEqual(this.lastValue, current)) {
            // Recorded before the PENDING check, so a pending selection counts as seen, and a
            // later refresh needs a selection that StringUtils.areEqual judges different.
            this.lastValue = current;
            if (current.getStatus() == DataStatus.PENDING) {
                return;
            }

            ChartLayoutKind.getView(this.owner).refresh();
        }

    }
}
