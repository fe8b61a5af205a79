package belvalio;

import feature.selector.FeatureKey;

/**
 * One field's visibility: its feature tags must be visible and, when the order default has a
 * parent, the field must not be marked same as parent.
 */
public class OdVisibility$VisibilityElement {
    private final FeatureKey[] m_tags;
    /**
     * Defaults to false, so a field under a parent stays visible until marked as inheriting.
     */
    private boolean m_sameAsParent;

    final OdVisibility this$0;

    public void setSameAsParent(boolean sameAsParent) {
        this.m_sameAsParent = sameAsParent;
    }

    OdVisibility$VisibilityElement(OdVisibility visibility, FeatureKey[] tags) {
        this.this$0 = visibility;
        this.m_tags = tags;
    }

    /**
     * The tag check runs first; the parent check runs only when the tags allow the field.
     */
    public boolean isVisible() {
        boolean alwaysFalse = Settings.isAlwaysFalse;
        boolean visible = this.isTagAllowed();
        if (alwaysFalse) {
            return visible;
        } else {
            if (visible) {
                visible = this.checkParentFlag();
            }

            return visible ? true : false;
        }
    }

    /**
     * Without an order default or without a parent the field is shown; with a parent it is shown
     * only when not inherited from it.
     */
    private boolean checkParentFlag() {
        boolean alwaysFalse = Settings.isAlwaysFalse;
        boolean hasParent = alwaysFalse ? OdVisibility.getOrderDefault(this.this$0).hasParent() : (OdVisibility.getOrderDefault(this.this$0) == null ? false : OdVisibility.getOrderDefault(this.this$0).hasParent());
        if (!alwaysFalse) {
            if (!hasParent) {
                return true;
            }

            boolean sameAsParent = this.m_sameAsParent;
            if (!alwaysFalse) {
                hasParent = !sameAsParent;
            }
        }

        return hasParent;
    }

    /**
     * Untagged elements always pass; tagged ones pass when the feature manager reports the tags
     * visible, else fall back to whether the order is a default order.
     */
    private boolean isTagAllowed() {
        boolean alwaysFalse = Settings.isAlwaysFalse;
        boolean allowed = alwaysFalse ? OdVisibility.getOrderDefault(this.this$0).isDefaultOrder() : (OdVisibility.getOrderDefault(this.this$0) == null ? false : OdVisibility.getOrderDefault(this.this$0).isDefaultOrder());
        if (this.m_tags == null) {
            allowed = true;
        } else {
            boolean tagsAreVisible = OdVisibility.appContext().featureManager().isVisible(this.m_tags);
            if (!alwaysFalse) {
                if (tagsAreVisible) {
                    tagsAreVisible = true;
                } else {
                    return allowed;
                }
            }

            allowed = tagsAreVisible ? true : false;
        }

        return allowed;
    }

    /**
     * Turns on the first tag when none of the tags is visible; does nothing while the feature
     * manager is in a transaction or when the element is untagged.
     */
    public void selectTags() {
        boolean alwaysFalse = Settings.isAlwaysFalse;
        if (this.m_tags != null) {
            boolean tagIsSelected = OdVisibility.appContext().featureManager().isInTransaction();
            if (!alwaysFalse) {
                if (tagIsSelected) {
                    return;
                }

                tagIsSelected = OdVisibility.appContext().featureManager().isVisible(this.m_tags);
            }

            if (tagIsSelected) {
                return;
            }

            // Only m_tags[0] is enabled, even when the array holds several keys.
            OdVisibility.appContext().featureManager().setVisible(this.m_tags[0], true);
        }

    }
}
