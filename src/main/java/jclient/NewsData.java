package jclient;

/**
 * Returned by {@link Contract2#getNewsData()}.
 */
public class NewsData {
}
