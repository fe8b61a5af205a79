package feature.slb;

public class SlbPanel {
}
