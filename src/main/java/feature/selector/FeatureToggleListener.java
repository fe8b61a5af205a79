package feature.selector;

class FeatureToggleListener implements EventListener2 {
    final FeatureManager controller;

    FeatureToggleListener(FeatureManager fm) { controller = fm; }

    // Adds the event's feature to the selection, or removes it if already selected
    public void onEvent(FeatureEvent evt) {
        // Toggles membership only while the flag is clear; with it set the feature is always
        // removed.
        if ((!(TradingFeatures.isLoaded)))  {
            if ((!(FeatureManager.getFeatureSelection(controller).contains(evt.getFeature())))) {
                FeatureManager.getFeatureSelection(controller).add(evt.getFeature());
                return;
            }
        }
        FeatureManager.getFeatureSelection(controller).remove(evt.getFeature());
    }

}
