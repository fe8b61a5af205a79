package jclient;

public interface SecDefProcessor {
}
