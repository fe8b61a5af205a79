/*
 * Stores the time through the base class and, only when that succeeds, has its owner resolve and
 * then reassigns the owner through ResolveTarget's static helpers.
 */
package feature.configure.data_holders;

public class OwnedTimeEntryPanel extends TimeEntryPanel {
    final ResolveTarget owner;

    OwnedTimeEntryPanel(ResolveTarget target, boolean largeText) {
        super(largeText);
        this.owner = target;
    }

    @Override
    public boolean onTimeChanged() {
        boolean ok = super.onTimeChanged();

        if (ok) {
            this.owner.resolve();
            ResolveTarget.assignOwner(this.owner, ResolveTarget.ownerOf(this.owner));

            return true;
        }
        return false;
    }

}
