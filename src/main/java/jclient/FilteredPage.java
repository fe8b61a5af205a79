package jclient;

public class FilteredPage {
}
