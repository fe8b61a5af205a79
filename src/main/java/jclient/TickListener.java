package jclient;

public interface TickListener {
}
