package feature.selector;

/**
 * Hears selection changes of a composite feature's members and keeps the composite's snapshot of
 * its default selection up to date.
 */
class NewswireListener implements EventListener2 {
    private final MFeature feature;

    NewswireListener(MFeature feature, Object unused) {
        this.feature = feature;
    }

    public void onEvent(FeatureEvent event) {
        Feature changed = event.getFeature();
        // Events of the composite itself and of features that are not its members are ignored.
        if (changed == null || changed == this.feature
                || !MFeature.featureMapOf(this.feature).containsKey(changed.getKeyName())) {
            return;
        }
        boolean selected = this.feature.isDefaultSelected();
        // The snapshot is written only when the default selection flipped.
        if (selected != MFeature.oldSelectOf(this.feature)) {
            MFeature.setOldSelect(this.feature, selected);
        }
    }
}
