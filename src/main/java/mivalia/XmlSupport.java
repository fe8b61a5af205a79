package mivalia;

import java.awt.Color;
import java.awt.Font;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the XML generator and parser share: which values are written as plain text, how, and the
 * fields of a class that are kept.
 */
final class XmlSupport {
    /** The text of an unset number (the MAX_VALUE of its type). */
    static final String UNSET = "#";
    /**
     * The generator and the parser both rely on these names and must agree on them.
     */
    static final String NAME_ATTR = "name";
    static final String CLASS_ATTR = "class";

    /**
     * Field lists are cached per class; computeIfAbsent builds each list once, even with
     * concurrent callers.
     */
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    private XmlSupport() {
    }

    /** True for values written as text. */
    static boolean isSimple(Class<?> type) {
        // The superclass test covers enum constants with bodies, whose class is an anonymous
        // subclass of the enum.
        return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
                || type == Boolean.class || type == Character.class || type.isEnum()
                || (type.getSuperclass() != null && type.getSuperclass().isEnum())
                || INative.class.isAssignableFrom(type) || Color.class.isAssignableFrom(type)
                || type == Font.class || Date.class.isAssignableFrom(type) || Calendar.class.isAssignableFrom(type)
                || type == Class.class;
    }

    static String toText(Object value) {
        if (value instanceof Double) {
            double d = (Double) value;
            // Only MAX_VALUE is the unset marker; infinity and NaN are written as String.valueOf
            // gives them.
            return d == Double.MAX_VALUE ? UNSET : String.valueOf(d);
        }
        if (value instanceof Float) {
            float f = (Float) value;
            return f == Float.MAX_VALUE ? UNSET : String.valueOf(f);
        }
        if (value instanceof Integer) {
            int i = (Integer) value;
            return i == Integer.MAX_VALUE ? UNSET : String.valueOf(i);
        }
        if (value instanceof Long) {
            long l = (Long) value;
            return l == Long.MAX_VALUE ? UNSET : String.valueOf(l);
        }
        if (value instanceof Byte) {
            byte b = (Byte) value;
            // Byte.MAX_VALUE, which is 127, is also written as the unset marker.
            return b == Byte.MAX_VALUE ? UNSET : String.valueOf(b);
        }
        if (value instanceof Character && (Character) value == '\0') {
            return ""; // no XML text holds a NUL; fromText reads the empty text back as '\0'
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof INative) {
            return ((INative) value).toKeyString();
        }
        if (value instanceof Color) {
            // getRGB keeps alpha: opaque red is 0xFFFF0000, written as -65536, and it is read back
            // with its alpha.
            return String.valueOf(((Color) value).getRGB());
        }
        if (value instanceof Font) {
            Font f = (Font) value;
            // Written in the form Font.decode reads; a bold 12-point Dialog font becomes
            // Dialog-BOLD-12.
            String style = f.isBold() ? (f.isItalic() ? "BOLDITALIC" : "BOLD") : (f.isItalic() ? "ITALIC" : "PLAIN");
            return f.getName() + "-" + style + "-" + f.getSize();
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        if (value instanceof Calendar) {
            // Only the instant in milliseconds is kept; the Calendar's time zone is not written.
            return String.valueOf(((Calendar) value).getTimeInMillis());
        }
        if (value instanceof Class) {
            return ((Class<?>) value).getName();
        }
        return String.valueOf(value);
    }

    /** The value of a simple type read from its text. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object fromText(Class<?> type, String text) throws ReflectiveOperationException {
        NativeValueConverter.IConverter converter = NativeValueConverter.forType(type);
        if (converter != null) {
            // Number text is trimmed before converting; plain strings below are not trimmed, so
            // their whitespace is kept.
            return converter.convert(text.trim());
        }
        if (type == String.class || type == Object.class) {
            return text;
        }
        if (type == boolean.class || type == Boolean.class) {
            // Any text other than true, in any case, reads as false.
            return Boolean.valueOf(text.trim());
        }
        if (type == short.class || type == Short.class) {
            return Short.valueOf(text.trim());
        }
        if (type == char.class || type == Character.class) {
            // Only the first character is read; any further characters are dropped.
            return text.isEmpty() ? Character.valueOf('\0') : Character.valueOf(text.charAt(0));
        }
        if (type.isEnum()) {
            return Enum.valueOf((Class<? extends Enum>) type, text.trim());
        }
        if (type.getSuperclass() != null && type.getSuperclass().isEnum()) {
            // A constant with a body is looked up by name in its enum.
            return Enum.valueOf((Class<? extends Enum>) type.getSuperclass(), text.trim());
        }
        if (INative.class.isAssignableFrom(type)) {
            // The class needs a public static findByKey(String); getMethod finds only public
            // methods.
            return type.getMethod("findByKey", String.class).invoke(null, text.trim());
        }
        if (Color.class.isAssignableFrom(type)) {
            return new Color(Integer.parseInt(text.trim()), true);
        }
        if (type == Font.class) {
            return Font.decode(text.trim());
        }
        if (Date.class.isAssignableFrom(type)) {
            // A Date subclass needs a no-argument constructor.
            Date date = (Date) type.getDeclaredConstructor().newInstance();
            date.setTime(Long.parseLong(text.trim()));
            return date;
        }
        if (Calendar.class.isAssignableFrom(type)) {
            // Calendar itself is abstract, so getInstance supplies one in the default time zone.
            Calendar cal = type == Calendar.class ? Calendar.getInstance()
                    : (Calendar) newInstance(type);
            cal.setTimeInMillis(Long.parseLong(text.trim()));
            return cal;
        }
        if (type == Class.class) {
            return Class.forName(text.trim());
        }
        if (Number.class.isAssignableFrom(type)) {
            // Other numbers need a public String constructor, as BigDecimal has.
            return type.getConstructor(String.class).newInstance(text.trim());
        }
        throw new XmlParseException("No text form for " + type.getName());
    }

    /** The kept fields of the class and its own superclasses: not static, not transient. */
    static List<Field> fields(Class<?> type) {
        return FIELDS.computeIfAbsent(type, t -> {
            List<Field> result = new ArrayList<>();
            // Fields of platform superclasses are never kept; a subclass of a java.util class
            // keeps only its own fields.
            for (Class<?> c = t; c != null && !isPlatformClass(c); c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int mod = f.getModifiers();
                    // Synthetic fields are skipped, such as an inner class's reference to its
                    // outer instance.
                    if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
                        continue;
                    }
                    // Each field is made accessible once, when the list is cached.
                    f.setAccessible(true);
                    result.add(f);
                }
            }
            return result;
        });
    }

    static boolean isPlatformClass(Class<?> c) {
        String name = c.getName();
        // Decided by the name prefix alone.
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("sun.");
    }

    /**
     * A new instance through the class's no-argument constructor, private or not; a class without
     * one is made as deserializing makes it, with no constructor of its own run, its fields to be
     * read.
     */
    static Object newInstance(Class<?> type) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<?> constructor;
        try {
            constructor = type.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            // This constructor runs only Object's constructor. Field initializers and the class's
            // own constructors are skipped, so fields start at 0, false or null.
            constructor = sun.reflect.ReflectionFactory.getReflectionFactory()
                    .newConstructorForSerialization(type, Object.class.getDeclaredConstructor());
        }
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    /** The item class a settings list declares, or null. */
    static Class<?> elementClass(Object list) {
        // Only public methods are found. A method that fails, or that returns no class, lets the
        // next name be tried.
        for (String name : new String[] {"getElementClass", "getItemClass", "getElementType"}) {
            try {
                java.lang.reflect.Method m = list.getClass().getMethod(name);
                Object result = m.invoke(list);
                if (result instanceof Class) {
                    return (Class<?>) result;
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                // the list does not declare it this way
            }
        }
        return null;
    }
}
