package jclient;

public interface ChartModule {
}
