package app.brabeto;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * The class loader of the Risk Navigator: loads its downloaded jars, asking the program's own
 * loader first.
 */
class RebalanceKind extends URLClassLoader {

    RebalanceKind(URL[] jars, ClassLoader parent) {
        // Parent-first, the URLClassLoader default: the program's classes win over same-named ones
        // in the jars.
        super(jars, parent);
    }
}
