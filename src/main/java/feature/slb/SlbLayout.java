package feature.slb;

public enum SlbLayout {
    PANEL_SIZE
}
