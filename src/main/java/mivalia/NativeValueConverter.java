package mivalia;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the text of a number field; "#" stands for the MAX_VALUE of the type (the unset marker).
 */
public final class NativeValueConverter {
    /** Converts the XML text of one type. */
    public interface IConverter {
        Object convert(String xmlValue);
    }

    /**
     * Filled once in the static block and only read after that.
     */
    private static final Map<Class<?>, IConverter> CONVERTERS = new HashMap<>();

    static {
        IConverter ints = new NativeValueConverterClosure();
        IConverter doubles = new NativeValueConverterClosure3();
        IConverter floats = new NativeValueConverterClosure4();
        IConverter bytes = new NativeValueConverterClosure5();
        IConverter longs = new NativeValueConverterClosure6();
        // Primitive and boxed types share a converter, because a field's type and a class
        // attribute may name either one.
        CONVERTERS.put(int.class, ints);
        CONVERTERS.put(Integer.class, ints);
        CONVERTERS.put(double.class, doubles);
        CONVERTERS.put(Double.class, doubles);
        CONVERTERS.put(float.class, floats);
        CONVERTERS.put(Float.class, floats);
        CONVERTERS.put(byte.class, bytes);
        CONVERTERS.put(Byte.class, bytes);
        CONVERTERS.put(long.class, longs);
        CONVERTERS.put(Long.class, longs);
    }

    private NativeValueConverter() {
    }

    /** The converter of a number type, or null for other types. */
    public static IConverter forType(Class<?> type) {
        // Short, boolean and char have no converter here; XmlSupport.fromText reads them itself.
        return CONVERTERS.get(type);
    }
}
