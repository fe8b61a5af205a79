package jutils;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Listener proxies that hold their target weakly: registering the proxy with a long-lived source
 * does not keep the target alive; once the target is gone, calls are dropped.
 */
public final class ListenerProxies {
    private ListenerProxies() {
    }

    /** A proxy of the listener interface that forwards each call to the target. */
    public static Object create(Object source, Class<?> listenerType, Object target) {
        // The weak reference is the only link to the target held here. The caller must keep the
        // target reachable, or calls stop reaching it.
        WeakReference<Object> ref = new WeakReference<>(target);
        return Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[] {listenerType},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        // equals, hashCode and toString answer for the proxy itself. This lets the
                        // proxy be found and removed from a listener list after its target is
                        // gone.
                        return objectMethod(proxy, method, args);
                    }
                    Object t = ref.get();
                    if (t == null) {
                        // The target has been collected, so the call is dropped.
                        return null;
                    }
                    try {
                        return method.invoke(t, args);
                    } catch (InvocationTargetException e) {
                        // Rethrows the listener's own exception instead of the reflective wrapper.
                        throw e.getCause();
                    }
                });
    }

    private static Object objectMethod(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                return "ListenerProxy@" + Integer.toHexString(System.identityHashCode(proxy));
        }
    }
}
