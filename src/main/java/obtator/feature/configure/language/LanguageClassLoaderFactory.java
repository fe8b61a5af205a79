package obtator.feature.configure.language;

/**
 * Makes the class loader the language bundles are read through. The bundles come with the
 * application, so its own loader is used.
 */
public final class LanguageClassLoaderFactory {
    private LanguageClassLoaderFactory() {
    }

    public static ClassLoader create(ClassLoader parent) {
        // A null parent falls back to the loader of this class.
        return parent != null ? parent : LanguageClassLoaderFactory.class.getClassLoader();
    }
}
