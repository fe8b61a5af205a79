package feature.rss.newswire;

/** Timing of the newswire status banner: how long a status stays and when an idle banner hides. */
class NewsBannerConfig {

	private final int showMillis;
	private final int hideMillis;

	/**
	 * Both in milliseconds; the banner uses showMillis as its progress delay and hideMillis as its
	 * error display time.
	 */
	NewsBannerConfig(int showMillis, int hideMillis) {
		this.showMillis = showMillis;
		this.hideMillis = hideMillis;
	}

	int getShowMillis() {
		return showMillis;
	}

	int getHideMillis() {
		return hideMillis;
	}
}
