/*
 * Loads classes ahead of use, either one class in the background or a whole package. prefetch
 * hands a class to a FlagBits runnable on a low-priority thread named Loader. preparePackage
 * enters prefetchPackage, which, with ChartOrder.bypass false, reads class names from a manifest
 * when the codebase system property is set. Otherwise it walks every java.class.path entry,
 * descending into directories through prefetchDirectory and, when asked, into jar files. Every
 * name found ends in loadClass, which skips names with "test" in the simple name, initializes the
 * rest with Class.forName and pauses 10 ms after each.
 */
package jutils.prefetch;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import jutils.NamedThread;
import jutils.StringUtils;

public class ClassPrefetcher {
    public static final String WIZARD_PREFETCH = "WizardPrefetch";
    public static final String SEARCH_INIT = "Search-Init";

    public static void prefetch(Class type) {
        try {
            NamedThread thread = new NamedThread(new FlagBits(type), "Loader");
            // Priority 1 is Thread.MIN_PRIORITY, so the loader yields to other threads.
            thread.setPriority(1);
            thread.start();
        } catch (Throwable e) {
            StringUtils.error(e);
        }
    }

    private static void prefetchPackage(String packageName, boolean includeJars) throws ClassNotFoundException {
        boolean bypass = ChartOrder.bypass;
        // A non-empty codebase property switches the whole scan to the manifest at that URL, and
        // the class path is then not read.
        String codebase = System.getProperty("codebase");
        String path = codebase;
        failed:
        {
            if (!bypass) {
                if (StringUtils.isNotEmpty(path)) {
                    prefetchManifest(codebase, packageName);
                    return;
                }

                try {
                    // Converts the package name to a relative path, e.g. "a.b" becomes "a/b" where
                    // the file separator is '/'.
                    path = packageName.replace('.', File.separator.charAt(0));
                } catch (Exception e) {
                    break failed;
                }
            }

            try {
                String packagePath = path;
                String classPath = System.getProperty("java.class.path");
                // Class path entries are split on the platform path separator, ':' or ';'.
                StringTokenizer tokenizer = new StringTokenizer(classPath, File.pathSeparatorChar + "");
                tokens:
                while (true) {
                    int state = tokenizer.hasMoreTokens() ? 1 : 0;
                    entries:
                    while (state != 0) {
                        File file = new File(tokenizer.nextToken());
                        if (bypass) {
                            return;
                        }

                        boolean match = file.exists();
                        handled:
                        {
                            if (!bypass) {
                                if (match) {
                                    match = file.isDirectory();
                                    if (!bypass) {
                                        if (match) {
                                            // Directories are searched under entry/packagePath; a
                                            // directory that lacks the package just returns from
                                            // prefetchDirectory.
                                            prefetchDirectory(packageName, new File(file.getAbsolutePath() + File.separator + packagePath));
                                            if (!bypass) {
                                                break handled;
                                            }
                                        }
                                        match = includeJars;
                                    }
                                } else {
                                    // A missing entry whose name ends in .jar still reaches the
                                    // jar test when includeJars is set. Opening it as a JarFile
                                    // then throws, which ends the scan with the
                                    // ClassNotFoundException below.
                                    match = includeJars;
                                }
                            }

                            if (!bypass) {
                                if (!match) {
                                    break handled;
                                }
                                match = file.getName().endsWith(".jar");
                            }

                            if (match) {
                                // Every entry of the jar is visited, and entries not ending in
                                // .class are skipped.
                                Enumeration enumeration = new JarFile(file).entries();
                                do {
                                    if (!enumeration.hasMoreElements()) {
                                        break;
                                    }

                                    String name = ((JarEntry) enumeration.nextElement()).getName();
                                    state = name.endsWith(".class") ? 1 : 0;
                                    if (bypass) {
                                        continue entries;
                                    }

                                    String className;
                                    String separator;
                                    resolved:
                                    {
                                        if (!bypass) {
                                            if (state == 0) {
                                                continue;
                                            }
                                            className = name;
                                            separator = packagePath.replace(File.separatorChar, '/');
                                            if (bypass) {
                                                break resolved;
                                            }
                                            // Prefix test on the '/'-form path: "a/b/C.class"
                                            // gives index 0 and is loaded as "a.b.C". Subpackage
                                            // entries such as "a/b/c/D.class" match as well.
                                            state = className.indexOf(separator);
                                        }

                                        if (state != 0) {
                                            continue;
                                        }
                                        className = name.substring(0, name.length() - 6);
                                        separator = "/";
                                    }

                                    // The separator is '/' here, so the entry path turns into a
                                    // dotted class name.
                                    loadClass(className.replace(separator.charAt(0), '.'));
                                } while (!bypass);
                            }
                        }

                        if (bypass) {
                            return;
                        }
                        // After a directory or jar, the loop moves to the next class path entry;
                        // running out of entries returns normally.
                        continue tokens;
                    }
                    return;
                }
            } catch (Exception e) {
            }
        }

        // Reached when the path conversion fails or any exception escapes the class path scan,
        // including I/O errors from a jar.
        throw new ClassNotFoundException(packageName + " (" + packageName + ") does not appear to be a valid package");
    }

    /**
     * Needs codebase to be the URL of a manifest file. Each named section whose key ends in .class
     * is treated as a class path, and keys under packageName are loaded.
     */
    private static void prefetchManifest(String codebase, String packageName) {
        boolean bypass = ChartOrder.bypass;
        URL url = null;

        try {
            url = new URL(codebase);
        } catch (MalformedURLException e) {
            // A malformed URL is logged and leads to the "Can't find manifest" warning at the end.
            StringUtils.logException(e);
        }

        if (url != null) {
            try {
                Manifest manifest = new Manifest(url.openStream());
                Iterator iterator = manifest.getEntries().keySet().iterator();

                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    String entry = (String) iterator.next();
                    if (bypass) {
                        return;
                    }

                    String name = entry;
                    if (!bypass) {
                        if (name == null) {
                            continue;
                        }

                        name = entry.toString();
                    }

                    if (!bypass) {
                        if (!name.endsWith(".class")) {
                            continue;
                        }

                        // Example: section "a/b/C.class" becomes "a.b.C".
                        name = entry.substring(0, entry.length() - 6).replace('/', '.');
                    }

                    String className = name;
                    if (!bypass) {
                        // startsWith is a plain string prefix, so classes of subpackages are
                        // included.
                        if (!className.startsWith(packageName)) {
                            continue;
                        }
                    }

                    loadClass(className);
                } while (!bypass);

                return;
            } catch (Exception e) {
                // A read or parse failure is logged and ends the method without the warning.
                StringUtils.logException(e);
                if (!bypass) {
                    return;
                }
            }
        }

        StringUtils.warn("Can't find manifest");
    }

    /**
     * Loads the .class files of one directory as members of packageName. Each subdirectory goes
     * back to prefetchPackage with jars off, which rescans every class path entry for that
     * subpackage.
     */
    private static void prefetchDirectory(String packageName, File dir) throws ClassNotFoundException {
        boolean bypass = ChartOrder.bypass;
        File directory = dir;
        if (!bypass) {
            if (!directory.exists()) {
                return;
            }

            directory = dir;
        }

        File[] files = directory.listFiles();

        for (int index = 0; index < files.length; ++index) {
            String name = files[index].getName();
            boolean isMatch = files[index].isDirectory();
            String className;
            if (!bypass) {
                if (isMatch) {
                    // Example: directory "c" found during the scan of "a.b" is scanned as package
                    // "a.b.c".
                    prefetchPackage(packageName + '.' + name, false);
                    if (!bypass) {
                        continue;
                    }
                }

                className = name;
                if (bypass) {
                    loadClass(className);
                    continue;
                }

                isMatch = className.endsWith(".class");
            }

            if (isMatch) {
                // Six characters is the length of ".class", so "C.class" in package "a.b" loads
                // "a.b.C".
                className = packageName + '.' + name.substring(0, name.length() - 6);
                loadClass(className);
            }

            if (bypass) {
                break;
            }
        }
    }

    /**
     * Only the part after the last '.' (char code 46) is lowercased and checked for "test".
     */
    private static void loadClass(String className) {
        try {
            int lastDot = className.lastIndexOf(46);
            String simpleName = (lastDot == -1 ? className : className.substring(lastDot + 1)).toLowerCase();
            if (!ChartOrder.bypass) {
                // Example: "a.b.MyTestHelper" has simple name "mytesthelper" and is skipped; so is
                // "a.b.Contest", since "contest" contains "test".
                if (simpleName.indexOf("test") == -1) {
                    simpleName = className;
                    // One-argument Class.forName also runs static initializers. Initializer
                    // failures and other errors besides NoClassDefFoundError propagate to the
                    // caller.
                    Class.forName(simpleName);
                }
            } else {
                Class.forName(simpleName);
            }
        } catch (NoClassDefFoundError e) {
        } catch (ClassNotFoundException e) {
        }

        try {
            // The pause runs for every name, loaded or skipped, so 500 names take at least 5
            // seconds.
            Thread.sleep(10L);
        } catch (InterruptedException e) {
            // An interrupt is logged and its flag stays cleared; the scan carries on.
            StringUtils.logException(e);
        }

    }

    /**
     * Package-level entry into the scan. It throws ClassNotFoundException when the scan fails as
     * described in prefetchPackage.
     */
    static void preparePackage(String packageName, boolean includeJars) throws ClassNotFoundException {
        prefetchPackage(packageName, includeJars);
    }
}
