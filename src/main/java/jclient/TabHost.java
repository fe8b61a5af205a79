package jclient;

public class TabHost {
}
