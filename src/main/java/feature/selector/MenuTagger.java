package feature.selector;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.MenuElement;

/**
 * Collects menu items with the feature key each belongs to, and hands them to the builder's
 * tracker in one step, showing only the items whose feature is on.
 */
class MenuTagger {
    private final SelectorMenuBuilder builder;
    /**
     * A retagged item keeps its first place but takes the latest key.
     */
    private final Map<JMenuItem, FeatureKey> tags = new LinkedHashMap<>();

    MenuTagger(SelectorMenuBuilder builder, Object unused) {
        this.builder = builder;
    }

    /** A null item (one the menu does not have) is left out. */
    void tag(JMenuItem item, FeatureKey key) {
        if (item != null) {
            tags.put(item, key);
        }
    }

    void apply(MenuElement menu) {
        for (Map.Entry<JMenuItem, FeatureKey> entry : tags.entrySet()) {
            SelectorMenuBuilder.menusOf(builder).tagComponent(entry.getKey(), entry.getValue());
        }
        // One refresh after all the items are tagged, so the menu is shown against every tag at
        // once.
        SelectorMenuBuilder.menusOf(builder).refresh(menu, false);
    }
}
