package veldaren.wintab;

/**
 * The model behind the content of a tab.
 */
public interface TabContentModel {
}
