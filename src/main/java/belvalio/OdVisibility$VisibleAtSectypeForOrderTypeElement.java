package belvalio;

import feature.selector.FeatureKey;

import java.util.Set;

/**
 * Shown only for non-generic order defaults whose security types support the order type held in
 * m_ibot, and then only if the base feature and parent checks also pass.
 */
public class OdVisibility$VisibleAtSectypeForOrderTypeElement extends OdVisibility$VisibilityElement {
    private String m_ibot;

    final OdVisibility this$0;

    OdVisibility$VisibleAtSectypeForOrderTypeElement(OdVisibility visibility, FeatureKey[] tags, String ibot) {
        super(visibility, tags);
        this.this$0 = visibility;
        this.m_ibot = ibot;
    }

    @Override
    public boolean isVisible() {
        boolean alwaysFalse = Settings.isAlwaysFalse;
        // The lookup runs before the generic check and needs a non-null order default.
        Set orderTypes = OdVisibility.appContext().orderTypeRegistry().orderTypesFor(OdVisibility.getOrderDefault(this.this$0).getSecTypes());
        boolean visible = OdVisibility.getOrderDefault(this.this$0).isGeneric();
        if (!alwaysFalse) {
            // Generic order defaults always hide this field.
            if (!visible) {
                Set allowedTypes = orderTypes;
                if (!alwaysFalse) {
                    // An unknown set of order types hides the field rather than failing.
                    if (allowedTypes == null) {
                        return false;
                    }

                    allowedTypes = orderTypes;
                }

                visible = allowedTypes.contains(this.m_ibot);
                if (!alwaysFalse) {
                    if (visible) {
                        visible = super.isVisible();
                        if (!alwaysFalse) {
                            if (!visible) {
                                return false;
                            }

                            return true;
                        }
                    }

                    return false;
                }

                return visible;
            }

            return false;
        } else {
            return visible;
        }
    }
}
