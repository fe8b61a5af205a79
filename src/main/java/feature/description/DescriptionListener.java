package feature.description;

import jclient.Contract2;

/**
 * Told the description of a contract once it is there.
 */
public interface DescriptionListener {
    /**
     * DescriptionService calls this only with a non-null description.
     */
    void onDescription(Contract2 contract, Description description);
}
