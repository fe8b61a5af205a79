/*
 * Field factory for inline table rows that narrows the element types it supports: enum selectors
 * only for AttributeHolder attributes, checkboxes only for Boolean-valued attributes, and the
 * INLINE configuration for every column. Unsupported attributes are logged and yield null instead
 * of an element.
 */
package feature.inline;

import feature.details.common.AttributeAccess;
import feature.details.common.ColumnDetails;
import feature.details.order.ui.CheckBoxElement;
import feature.details.order.ui.ChildRegistry;
import feature.details.order.ui.Config;
import feature.details.order.ui.EnumSelectElement;
import feature.details.order.ui.FieldFactory;
import feature.details.order.ui.OrderComponent;

import norrivio.AttributeHolder;

import jutils.StringUtils;

public class InlineCellFactory extends FieldFactory {
    public InlineCellFactory(ChildRegistry parent, boolean interactive) {
        super(parent, interactive);
    }

    @Override
    protected OrderComponent createEnumElement(ColumnDetails attrib, String key, Config cfg) {
        if (!(attrib.getAttribute() instanceof AttributeHolder)) {
            StringUtils.log("Unsupported attribute class:" + attrib.getAttribute());
            return null;
        } else {
            return new EnumSelectElement(key, cfg);
        }
    }

    @Override
    protected OrderComponent createBooleanElement(ColumnDetails attrib, String key, Config cfg) {
        Class clz = AttributeAccess.forAttribute(attrib.getAttribute()).getValueType(attrib.getAttribute());
        if (clz == Boolean.class) {
            // Uses the fixed checkbox configuration and ignores cfg.
            return new CheckBoxElement(key, Config.CHECKBOX);
        }

        AttributeAccess.forAttribute(attrib.getAttribute()).getValueType(attrib.getAttribute());
        StringUtils.log("Unsupported attribute class:" + attrib.getAttribute());
        return null;
    }

    @Override
    protected Config defaultsFor(ColumnDetails attrib, Config runtime) {
        // The runtime configuration is ignored.
        return Config.INLINE;
    }
}
