package pelbetec.selection;

public interface TargetHandler {
}
