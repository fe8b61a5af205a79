package jclient;

public class ScaleInfo {
}
