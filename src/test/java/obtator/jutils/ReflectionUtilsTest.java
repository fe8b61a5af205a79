package obtator.jutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;

public class ReflectionUtilsTest {

    /**
     * The private members sit in Base, so lookups on Derived have to climb to the superclass.
     */
    static class Base {
        private String secret = "base";

        private String whisper(String s) {
            return "psst " + s;
        }
    }

    static class Derived extends Base {
    }

    @Test
    public void staticAndInstanceMethodsAreFoundByExactOrAssignableArgumentTypes() throws Exception {
        ClassLoader loader = getClass().getClassLoader();
        // String.join(CharSequence, Iterable) takes a String and a List only as assignable types
        assertEquals("a,b", ReflectionUtils.invokeStatic(loader, "java.lang.String", "join",
                new Object[] {",", Arrays.asList("a", "b")}));
        // The String argument matches append(String) exactly, which returns the builder itself.
        assertEquals("x1", ReflectionUtils.invokeInstance(new StringBuilder("x"), "append", new Object[] {"1"}).toString());
        // A null argument has no class, yet Objects.isNull(Object) is still found and called.
        assertEquals(Boolean.TRUE, ReflectionUtils.invokeStatic(loader, "java.util.Objects", "isNull", new Object[] {null}));
        // The int result of length comes back boxed as an Integer.
        assertEquals(3, ReflectionUtils.invokeInstance("abc", "length", new Object[0]));
    }

    @Test
    public void aMethodOfTheWrongKindIsReportedMissing() throws Exception {
        try {
            // length exists on String but is an instance method, so a static lookup reports it
            // missing.
            ReflectionUtils.invokeStatic(getClass().getClassLoader(), "java.lang.String", "length", null);
            fail();
        } catch (NoSuchMethodException expected) {
        }
        try {
            // valueOf is static, so an instance lookup reports it missing.
            ReflectionUtils.invokeInstance("abc", "valueOf", new Object[] {new Object()});
            fail();
        } catch (NoSuchMethodException expected) {
        }
    }

    @Test
    public void privateMembersOfSuperclassesAreFoundAndMadeAccessible() throws Exception {
        Derived d = new Derived();
        // whisper is private in Base; the returned Method is invoked directly, so it is already
        // accessible.
        Method m = ReflectionUtils.findMethodInHierarchy(Derived.class, "whisper", new Class[] {String.class});
        assertEquals("psst hi", m.invoke(d, "hi"));
        Field f = ReflectionUtils.findFieldInHierarchy(Derived.class, "secret");
        assertEquals("base", f.get(d));
        try {
            // A field absent from the whole hierarchy throws rather than returning null.
            ReflectionUtils.findFieldInHierarchy(Derived.class, "nothing");
            fail();
        } catch (NoSuchFieldException expected) {
        }
    }
}
