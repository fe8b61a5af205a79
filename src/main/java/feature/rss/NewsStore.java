package feature.rss;

public class NewsStore {
}
