package jclient;

public class SwapGuard {
}
