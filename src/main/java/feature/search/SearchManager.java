package feature.search;

public class SearchManager {
}
