package jclient;

public class PageRow {
}
