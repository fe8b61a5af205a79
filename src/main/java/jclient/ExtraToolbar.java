package jclient;

public class ExtraToolbar {
}
