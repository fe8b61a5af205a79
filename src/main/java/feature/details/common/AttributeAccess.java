package feature.details.common;

import jutils.ContractDetails;

import norrivio.Attribute;
import norrivio.AttributeHolder;
import norrivio.AttributeWriter;
import norrivio.BooleanAttribute;
import norrivio.DateTimeAttribute;
import norrivio.DoubleAttribute;
import norrivio.EnumAttribute;
import norrivio.IntegerAttribute;
import norrivio.StringAttribute;

import jfix.TwsEnum;

/**
 * Reads and writes the value an attribute holds, whatever its kind, as an object of the value
 * class the kind uses (Boolean, Integer, Double, String, the enum, the date-time details).
 */
public class AttributeAccess {
    /**
     * Keeps no state, so one shared instance serves every attribute.
     */
    private static final AttributeAccess INSTANCE = new AttributeAccess();

    protected AttributeAccess() {
    }

    /**
     * The attribute is not looked at; every kind is handled by the same instance.
     */
    public static AttributeAccess forAttribute(Attribute attribute) {
        return INSTANCE;
    }

    /** The class of the attribute's values, or Object.class for an unknown kind. */
    public Class<?> getType(Attribute attribute) {
        // Checks run in this order and the first match wins, so an attribute of several kinds gets
        // the class of the earliest one.
        if (attribute instanceof BooleanAttribute) {
            return Boolean.class;
        }
        if (attribute instanceof IntegerAttribute) {
            return Integer.class;
        }
        if (attribute instanceof DoubleAttribute) {
            return Double.class;
        }
        if (attribute instanceof StringAttribute) {
            return String.class;
        }
        if (attribute instanceof DateTimeAttribute) {
            return ContractDetails.class;
        }
        if (attribute instanceof AttributeHolder) {
            return ((AttributeHolder<?>) attribute).getValueClass();
        }
        if (attribute instanceof EnumAttribute) {
            return TwsEnum.class;
        }
        if (attribute instanceof AttributeWriter) {
            Object value = ((AttributeWriter) attribute).getValue();
            return value != null ? value.getClass() : Object.class;
        }
        return Object.class;
    }

    public Class<?> getValueClass(Attribute attribute) {
        return getType(attribute);
    }

    public Class<?> getValueType(Attribute attribute) {
        return getType(attribute);
    }

    /** The attribute's value, or null for an unknown kind. */
    public Object getValue(Attribute attribute) {
        // As in getType, the first matching kind decides; an AttributeHolder that is none of these
        // kinds gives null.
        if (attribute instanceof BooleanAttribute) {
            return Boolean.valueOf(((BooleanAttribute) attribute).getValue());
        }
        if (attribute instanceof IntegerAttribute) {
            return ((IntegerAttribute) attribute).getValue();
        }
        if (attribute instanceof DoubleAttribute) {
            return ((DoubleAttribute) attribute).getValue();
        }
        if (attribute instanceof StringAttribute) {
            return ((StringAttribute) attribute).getValue();
        }
        if (attribute instanceof EnumAttribute) {
            return ((EnumAttribute) attribute).getValue();
        }
        if (attribute instanceof DateTimeAttribute) {
            return ((DateTimeAttribute) attribute).getDateTime();
        }
        if (attribute instanceof AttributeWriter) {
            return ((AttributeWriter) attribute).getValue();
        }
        return null;
    }

    /** Stores the value, which must be of the attribute's value class; other kinds are left alone. */
    public void setValue(Attribute attribute, Object value) {
        // Any value but Boolean.TRUE, null included, stores false; for the number kinds null
        // stores Integer.MAX_VALUE or Double.MAX_VALUE; a value of another class throws
        // ClassCastException.
        if (attribute instanceof BooleanAttribute) {
            ((BooleanAttribute) attribute).setValue(Boolean.TRUE.equals(value));
        } else if (attribute instanceof IntegerAttribute) {
            ((IntegerAttribute) attribute).setValue(value == null ? Integer.MAX_VALUE : ((Number) value).intValue());
        } else if (attribute instanceof DoubleAttribute) {
            ((DoubleAttribute) attribute).setDouble(value == null ? Double.MAX_VALUE : ((Number) value).doubleValue());
        } else if (attribute instanceof StringAttribute) {
            ((StringAttribute) attribute).setString((String) value);
        } else if (attribute instanceof DateTimeAttribute) {
            ((DateTimeAttribute) attribute).setValue((ContractDetails) value);
        } else if (attribute instanceof EnumAttribute) {
            ((EnumAttribute) attribute).setValue((TwsEnum) value);
        } else if (attribute instanceof AttributeWriter) {
            ((AttributeWriter) attribute).setValue(value);
        }
    }
}
