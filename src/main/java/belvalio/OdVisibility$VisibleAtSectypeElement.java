package belvalio;

import feature.selector.FeatureKey;

import jutils.StringUtils;

/**
 * For special security types only generic order defaults fall back to the normal rules;
 * non-generic ones are always shown.
 */
public class OdVisibility$VisibleAtSectypeElement extends OdVisibility$VisibilityElement {
    final OdVisibility this$0;

    OdVisibility$VisibleAtSectypeElement(OdVisibility visibility, FeatureKey[] tags) {
        super(visibility, tags);
        this.this$0 = visibility;
    }

    @Override
    public boolean isVisible() {
        boolean alwaysFalse = Settings.isAlwaysFalse;
        // Needs a non-null order default; unlike the base class this path does no null check.
        boolean visible = StringUtils.isSpecialSecType(OdVisibility.getOrderDefault(this.this$0).getSecType());
        if (!alwaysFalse) {
            if (visible) {
                visible = OdVisibility.getOrderDefault(this.this$0).isGeneric();
                if (!alwaysFalse) {
                    if (!visible) {
                        return true;
                    }

                    return super.isVisible();
                }
            } else {
                return super.isVisible();
            }
        }

        visible = visible ? true : false;
        return visible;
    }
}
