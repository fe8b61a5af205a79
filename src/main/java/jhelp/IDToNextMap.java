package jhelp;

import java.io.InputStream;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Properties;

import jutils.StringUtils;

/**
 * Next-step links of the help topics, keyed by topic id. They are read once from the resource
 * "IdToNext.properties" of the help jar, one line per topic:
 * {@code topicId = nextId|Label, otherId|Other label}. Without the resource no topic has links.
 */
class IDToNextMap extends HashMap<String, ListOfNextLinks> {
	static final String RESOURCE = "IdToNext.properties";

	private static IDToNextMap instance;

	/**
	 * Synchronized, so callers arriving together at the first call build and load the map only
	 * once.
	 */
	static synchronized IDToNextMap getInstance() {
		if (instance == null) {
			instance = new IDToNextMap();
			// A null help class loader leaves the map empty, and since it is never loaded again it
			// stays empty.
			instance.load(HelpFrame.getHelpClassLoader());
		}
		return instance;
	}

	ListOfNextLinks getLinks(String id) {
		return get(id);
	}

	private void load(URLClassLoader loader) {
		if (loader == null) {
			return;
		}
		Properties props = new Properties();
		try (InputStream in = loader.getResourceAsStream(RESOURCE)) {
			if (in == null) {
				return;
			}
			props.load(in);
		} catch (Exception e) {
			StringUtils.warn("cannot read " + RESOURCE + ": " + e);
			return;
		}
		for (String id : props.stringPropertyNames()) {
			ListOfNextLinks links = new ListOfNextLinks();
			for (String entry : props.getProperty(id).split(",")) {
				int bar = entry.indexOf('|');
				// An entry with no bar, or one that starts with a bar, is skipped. Only the first
				// bar splits, so a label may hold more bars but no comma.
				if (bar > 0) {
					links.add(new Link(entry.substring(0, bar).trim(), entry.substring(bar + 1).trim()));
				}
			}
			// A topic whose entries are all skipped gets no key, so getLinks gives null for it,
			// not an empty list.
			if (!links.isEmpty()) {
				put(id, links);
			}
		}
	}
}
