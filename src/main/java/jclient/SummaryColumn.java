package jclient;

public interface SummaryColumn {
}
