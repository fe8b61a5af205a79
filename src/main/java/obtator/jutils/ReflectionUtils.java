package obtator.jutils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** Utility methods for class search and method invoke by reflection.
 */
public class ReflectionUtils {

    private ReflectionUtils() {
        // does nothing
    }

    /**
     * Find a static method by the given name and invoke it with the given arguments.
     * @param requestedClass name of the class on which method will be invoked
     * @param methodName the name of the method to call
     * @param methodArgs the arguments to pass to the method
     * @throws Exception
     */
    public static Object invokeStatic(ClassLoader classLoader, String requestedClass, String methodName,
            Object[] methodArgs) throws Exception {
        Class invokeClass = Class.forName(requestedClass, true, classLoader);
        Method method = findMethod(invokeClass, methodName, methodArgs);
        // The match is found by name and arguments alone, so the static modifier is checked
        // afterwards and a mismatch is reported as a missing method.
        if ((method.getModifiers() & Modifier.STATIC) == 0)
            throw new NoSuchMethodException(methodName + " is not static in class: " + requestedClass);
        return method.invoke(null, methodArgs);
    }

    public static Object invokeInstance(Object inst, String methodName, Object[] methodArgs) throws Exception {
        Class invokeClass = inst.getClass();
        Method method = findMethod(invokeClass, methodName, methodArgs);
        if ((method.getModifiers() & Modifier.STATIC) != 0)
            throw new NoSuchMethodException(methodName + " is static in class: " + invokeClass.getName() + ", method:"
                    + method + ", args:" + methodArgs.length);
        return method.invoke(inst, methodArgs);
    }

    /**
     * Find a method that matches the passed in name and parameters. First
     * attempts to match using the <code>getMethod()</code> if this does not
     * yield a result then a second search is done using the
     * <code>findMethodByAssignableTypes</code> method that will return a method
     * whose method parameter types are fully assignable from the passed in
     * parameters.
     * @param invokeClass the class on which method will be invoked
     * @param methodName the name of the method to search for
     * @param methodArgs the parameters to match
     * @return the <code>Method</code> of the given name and parameters
     * @throws NoSuchMethodException - if attempts fail to find a suitable
     *             method
     */
    private static Method findMethod(Class invokeClass, String methodName, Object[] methodArgs)
            throws SecurityException, NoSuchMethodException {
        Method method;

        // Some useful shortcuts

        if (methodArgs == null) {
            return invokeClass.getMethod(methodName, (Class[]) null);
        }

        // Exact types are tried first; any failure, including a null argument, falls back to the
        // assignable search.
        if (methodArgs.length > 0) {
            try {
                // Try with argument classes
                method = findMethodByExactTypes(invokeClass, methodName, methodArgs);
            } catch (NoSuchMethodException ex) {
                method = findMethodByAssignableTypes(invokeClass, methodName, methodArgs);
            }
            return method;
        }

        // An empty argument array is treated like null and looks up a no-argument method.
        method = invokeClass.getMethod(methodName, (Class[]) null);
        return method;
    }

    /**
     * First attempts to match by exact types: method = 'm', class of supplied
     * args = 'c'. Then if '<b>m</b>(<b>c</b>)' exists, we will resolve the
     * exact method and be done. If not, we move onto assignable types.
     * @throws NoSuchMethodException
     * @throws SecurityException
     */
    private static Method findMethodByExactTypes(Class invokeClass, String methodName, Object[] methodArgs)
            throws SecurityException, NoSuchMethodException {
        // Get classes of argument objects
        Class[] argClasses = new Class[methodArgs.length];
        int i = 0;
        for (Object obj : methodArgs) {
            // getClass cannot be taken from null, so the exact search gives up and lets the caller
            // fall back.
            if (obj == null) {
                // A null argument has no exact type; leave it to the assignable search
                throw new NoSuchMethodException(invokeClass.getName() + "." + methodName + " with null argument");
            }
            // Runtime classes must equal the declared parameter types, so a String argument will
            // not match an Object parameter here.
            argClasses[i++] = obj.getClass();
        }
        return invokeClass.getMethod(methodName, argClasses);
    }

    /**
     * Return the first method found that matches the <code>methodName</code>
     * and for which the parameter types are fully assignable from the classes
     * in the <code>parameters</code> array. If no such method is found a
     * <code>NoSuchMethodException</code> is thrown.
     * @throws NoSuchMethodException
     * @throws SecurityException
     */
    private static Method findMethodByAssignableTypes(Class invokeClass, String methodName, Object[] parameters)
            throws SecurityException, NoSuchMethodException {
        // If no exact search then find the first method of the same name
        // where the requested parameters are fully assignable to the
        // method signature parameters

        Method[] methods = invokeClass.getMethods();
        // getMethods order is not fixed, so with several overloads that fit, which one wins is not
        // defined.
        for (Method m : methods) {
            if (methodName.equals(m.getName())) {

                Class<?>[] mParameters = m.getParameterTypes();

                // Check parameter length and type assignability
                if (mParameters.length == parameters.length) {
                    // With zero parameters the loop never runs and canAssign stays true, so a
                    // zero-length match returns at once.
                    boolean canAssign = true;
                    int j = 0;
                    for (Class<?> mp : mParameters) {
                        // A null will be assignable to anything
                        if (parameters[j] == null) {
                            ++j;
                            continue;
                        }

                        // A primitive parameter never accepts a boxed argument class here, so
                        // methods taking int or boolean only match by an exact search.
                        canAssign = mp.isAssignableFrom(parameters[j].getClass());
                        ++j;

                        // If unassignable then break
                        if (!canAssign) {
                            break;
                        }
                    }

                    // If assignable then return the method
                    if (canAssign) {
                        return m;
                    }
                }

            }
        }
        throw new NoSuchMethodException(invokeClass.getName() + "." + methodName + " with requested parameters");
    }

    /**
     * Find a method of the given name and parameters in the given class or
     * superclass. This may be called to find non-public methods that cannot be
     * found directly with <code>Class.getMethod</code>. The returned method
     * is made accessible.
     * @param klass the class in the hierarchy to search
     * @param methodName the name of the method to find
     * @param parameters the parameter types of the method
     * @return the Method object
     * @throws NoSuchMethodException if no match found
     */
    @SuppressWarnings("unchecked")
    public static Method findMethodInHierarchy(Class klass, String methodName, Class[] parameters)
            throws NoSuchMethodException, SecurityException {
        Class curr = klass;
        Method method = null;
        // Declared methods are searched from the given class upward, so a subclass method hides
        // one of the same signature in a superclass; interfaces are not searched.
        do {
            if (curr == null) {
                break;
            }
            try {
                method = curr.getDeclaredMethod(methodName, parameters);
            } catch (NoSuchMethodException ex) {
                // Do nothing
            }
        } while (method == null && (curr = curr.getSuperclass()) != null);

        if (method == null)
            throw new NoSuchMethodException(klass.getName() + "." + methodName + "()");

        // Access checks are switched off on the returned method so private and protected members
        // can be invoked.
        if (!method.isAccessible()) {
            method.setAccessible(true);
        }

        return method;
    }

    /**
     * Find a field of the given name in the given class or its superclasses.
     * @param klass the klass to search
     * @param name the field name to find
     * @return the accessible field with the given name in the class hierarchy
     */
    @SuppressWarnings("unchecked")
    public static Field findFieldInHierarchy(Class klass, String name) throws NoSuchFieldException, SecurityException {
        Class curr = klass;
        Field field = null;
        // Same upward walk as for methods; the first declaring class wins and interfaces are not
        // searched.
        do {
            if (curr == null) {
                break;
            }
            try {
                field = curr.getDeclaredField(name);
            } catch (NoSuchFieldException ex) {
                // Do nothing
            }
        } while (field == null && (curr = curr.getSuperclass()) != null);

        if (field == null)
            throw new NoSuchFieldException(klass.getName() + "." + name);

        if (!field.isAccessible()) {
            field.setAccessible(true);
        }

        return field;
    }

}
