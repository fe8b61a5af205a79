package jclient;

public class TabContent {
}
