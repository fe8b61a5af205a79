package jclient;

public class FrameHelper {
}
