package jclient.page;

public interface PageTable {
}
