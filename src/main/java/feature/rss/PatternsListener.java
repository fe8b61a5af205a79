package feature.rss;

import belvalio.LinkPattern;

/** Receives the RSS link patterns once they are loaded. */
public interface PatternsListener {

	void onPatternsLoaded(LinkPattern[] patterns);
}
