package pelbetec.selection;

public interface SelectionAwareAction extends SelectionAware {
}
