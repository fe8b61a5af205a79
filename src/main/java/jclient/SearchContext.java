package jclient;

public class SearchContext {
}
