package feature.selector;

/**
 * Hears committed changes of a composite feature's members; when the composite's selected state
 * flips, the manager is told that the composite changed (1001 selected, 1002 deselected).
 */
class TradeWindow implements EventListener2 {
    private final MFeature feature;

    TradeWindow(MFeature feature, Object unused) {
        this.feature = feature;
    }

    public void onEvent(FeatureEvent event) {
        Feature changed = event.getFeature();
        if (changed == null || changed == this.feature
                || !MFeature.featureMapOf(this.feature).containsKey(changed.getKeyName())) {
            return;
        }
        boolean selected = this.feature.isSelected();
        // Only flips of the committed state are reported; events that change nothing stay silent.
        if (selected == MFeature.oldCommitedSelectOf(this.feature)) {
            return;
        }
        // The snapshot is written before the manager is told, so an event raised inside
        // featureChanged does not report the same flip again.
        MFeature.setOldCommitedSelect(this.feature, selected);
        MFeature.managerOf(this.feature).featureChanged(this.feature, selected ? 1001 : 1002);
    }
}
