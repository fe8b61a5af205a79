package jclient;

public class PageModel {
}
