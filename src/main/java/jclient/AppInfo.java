package jclient;

public class AppInfo {
}
