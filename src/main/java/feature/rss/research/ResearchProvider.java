package feature.rss.research;

/** A provider of research reports, known by its name, with its settings. */
public class ResearchProvider {

	/** How the provider's reports are listed. */
	public static class Settings {
		/**
		 * Starts false for every new provider.
		 */
		private boolean moreMode;

		/** Whether reports are loaded page by page, with a row that loads more. */
		public boolean moreMode() {
			return moreMode;
		}

		public void setMoreMode(boolean moreMode) {
			this.moreMode = moreMode;
		}
	}

	private static final java.util.Map<String, ResearchProvider> PROVIDERS = new java.util.HashMap<String, ResearchProvider>();

	/** The provider of the name, one per name, so its settings are shared. */
	public static synchronized ResearchProvider forName(String name) {
		// A null name shares the provider registered under the empty name.
		String key = name == null ? "" : name;
		ResearchProvider provider = PROVIDERS.get(key);
		if (provider == null) {
			provider = new ResearchProvider(key);
			PROVIDERS.put(key, provider);
		}
		return provider;
	}

	private final String name;
	private final Settings settings = new Settings();

	/**
	 * A provider made here directly is not registered, so it shares no settings with those from
	 * forName.
	 */
	public ResearchProvider(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Settings getSettings() {
		return settings;
	}

	@Override
	public String toString() {
		return name == null ? "" : name;
	}
}
