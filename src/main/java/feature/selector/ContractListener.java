package feature.selector;

import jclient.AppContext;

/**
 * Told when the selection of a feature changes; its owner holds the settings that keep the
 * usage records.
 */
public interface ContractListener {

    void featureChanged(Feature feature, int selectionCode);

    AppContext getOwner();
}
