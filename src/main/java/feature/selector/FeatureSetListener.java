/*
 * Keeps the FeatureManager's feature-name collection in step with feature events. A type 1001
 * event removes the feature's name, and an event of any other type adds the name if it is not
 * already present.
 */
package feature.selector;

class FeatureSetListener implements EventListener2 {
    final FeatureManager controller;

    FeatureSetListener(FeatureManager fm) { controller = fm; }

    public void onEvent(FeatureEvent evt) {
        boolean flag = TradingFeatures.isLoaded;
        int type = evt.getType();
        if ((!(flag))) {
            if ((type == 1001)) {
                // drop every occurrence of the feature name
                while ((FeatureManager.getFeatureNames(controller).remove(evt.getFeature().getName()))) ;
                return;
            } else {
                // type is reused as a presence flag, 1 when present and 0 when absent, so the add
                // below runs only for a new name.
                type = FeatureManager.getFeatureNames(controller).contains(evt.getFeature().getName()) ? 1 : 0;
            }
        }
        if (((!(flag)) && (type == 0))) FeatureManager.getFeatureNames(controller).add(evt.getFeature().getName());
    }
}
