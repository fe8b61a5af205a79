package feature.rss;

public class FeedManager {

    /** Called when the factory destroys its windows: no feed is running yet. */
    public void stop() {
    }
}
