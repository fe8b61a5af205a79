package feature.rss.newswire;

public class NewsConstants {
}
