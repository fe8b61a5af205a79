package jclient.prodchooser;

import java.util.HashMap;
import java.util.Map;

/**
 * The product choosers of the session by key; a chooser is made on its first request.
 */
public class ProductChoosers {

    private final Map<String, ProductChooserModel> choosers = new HashMap<String, ProductChooserModel>();

    public synchronized ProductChooserModel get(String key) {
        ProductChooserModel model = choosers.get(key);
        // Look-up and put share the lock, so two threads asking for a new key get the same model.
        if (model == null) {
            model = new ProductChooserModel();
            choosers.put(key, model);
        }
        return model;
    }
}
