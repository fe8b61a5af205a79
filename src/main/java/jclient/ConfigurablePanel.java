package jclient;

public interface ConfigurablePanel {
}
