package jclient;

public class BaseInfo {
}
