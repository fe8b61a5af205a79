/*
 * Maps each number type, primitive and boxed alike, to a converter that turns field text into a
 * boxed value, with "#" read as that type's MAX_VALUE. The static block fills the map once when
 * the class loads. Callers look a converter up by type with forType and then call convert on the
 * raw text. Types without an entry yield null, so a caller must check for null before converting.
 */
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
     * Written only by the static block below; after class initialization lookups only read it.
     */
    private static final Map<Class<?>, IConverter> CONVERTERS = new HashMap<>();

    static {
        // One converter instance serves both the primitive and the wrapper class of a type, so
        // int.class and Integer.class return the same object.
        IConverter ints = new IntConverter();
        IConverter doubles = new DoubleConverter();
        IConverter floats = new FloatConverter();
        IConverter bytes = new ByteConverter();
        IConverter longs = new LongConverter();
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
        // Any type missing from the map, such as String or short.class, gives null here rather
        // than an exception.
        return CONVERTERS.get(type);
    }

    static class IntConverter implements IConverter {


      /**
       * A null text throws NullPointerException at equals. The match on "#" is exact, so " #" with
       * a space goes to valueOf and fails, while "42" gives Integer 42.
       */
      public Object convert(String xmlValue) {
        // "#" stands for Integer.MAX_VALUE; any other non-numeric text throws NumberFormatException.
        return xmlValue.equals("#")?new Integer(Integer.MAX_VALUE):Integer.valueOf(xmlValue);
      }

    }

    static class DoubleConverter implements IConverter {

      /**
       * Double.valueOf also accepts forms such as "1e3", giving 1000.0, and "NaN" or "Infinity",
       * which the integer converters reject.
       */
      public Object convert(String xmlValue) {
        // "#" stands for Double.MAX_VALUE; any other unparsable text throws NumberFormatException.
        return xmlValue.equals("#")?new Double(Double.MAX_VALUE):Double.valueOf(xmlValue);
      }

    }

    static class FloatConverter implements IConverter {
                  public Object convert(String xmlValue) {
        // "#" stands for Float.MAX_VALUE; any other unparsable text throws NumberFormatException.
        return xmlValue.equals("#")?new Float(Float.MAX_VALUE):Float.valueOf(xmlValue);
                  }
                }

    static class ByteConverter implements IConverter {

      public Object convert(String xmlValue) {
        // "#" stands for 127; values outside the byte range throw NumberFormatException.
        return xmlValue.equals("#")?new Byte(Byte.MAX_VALUE):Byte.valueOf(xmlValue);
        }

    }

    static class LongConverter implements IConverter {

      public Object convert(String xmlValue) {
        // "#" stands for Long.MAX_VALUE; any other non-numeric text throws NumberFormatException.
        return xmlValue.equals("#")?new Long(Long.MAX_VALUE):Long.valueOf(xmlValue);
      }
    }
}
