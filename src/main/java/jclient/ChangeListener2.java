package jclient;

public interface ChangeListener2 {
}
