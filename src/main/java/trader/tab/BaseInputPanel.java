package trader.tab;

public interface BaseInputPanel {
}
