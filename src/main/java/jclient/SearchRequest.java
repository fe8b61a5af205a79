package jclient;

public class SearchRequest {
}
