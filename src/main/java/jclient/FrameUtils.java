package jclient;

public class FrameUtils {
}
