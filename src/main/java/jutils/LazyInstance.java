package jutils;

/**
 * An instance of a class made on first use, through its no-argument constructor.
 */
public class LazyInstance {
    private final Class<?> type;
    private volatile Object instance;

    public LazyInstance(Class<?> type) {
        this.type = type;
    }

    /** The instance, made now if needed; null when it cannot be made (the failure is logged). */
    public Object get() {
        Object result = instance;
        if (result == null) {
            synchronized (this) {
                // Read again under the lock, since another thread may have made the instance after
                // the first check.
                result = instance;
                if (result == null) {
                    try {
                        java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
                        // Lets a private no-argument constructor be used.
                        constructor.setAccessible(true);
                        instance = result = constructor.newInstance();
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        // A failure leaves instance null, so the next get tries again.
                        StringUtils.logError("Couldn't create " + type.getName(), e);
                    }
                }
            }
        }
        return result;
    }
}
