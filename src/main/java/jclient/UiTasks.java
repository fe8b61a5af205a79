package jclient;

public class UiTasks {
}
