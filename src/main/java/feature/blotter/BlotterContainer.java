package feature.blotter;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Holds the views of a blotter, one of them selected, and the state they show; a revalidation
 * brings the selected view up to that state.
 */
class BlotterContainer extends JPanel {

    /** A view of the blotter, brought up to the container's state on revalidation. */
    interface View {
        void update(Object state);
    }

    /** The container's views and which of them is selected. */
    static class ViewManager {
        private final List<View> views = new ArrayList<View>();
        private View selected;

        /**
         * The first view added becomes selected; later additions leave the selection as it is.
         */
        void addView(View view) {
            views.add(view);
            if (selected == null) {
                selected = view;
            }
        }

        void removeView(View view) {
            views.remove(view);
            // Removing the selected view selects the first one left, or none when no views remain.
            if (selected == view) {
                selected = views.isEmpty() ? null : views.get(0);
            }
        }

        /** Selects the view, which must be one of the container's views; null selects none. */
        void setSelectedView(View view) {
            // A view not among the container's views is ignored and the selection stays.
            if (view == null || views.contains(view)) {
                selected = view;
            }
        }

        View getSelectedView() {
            return selected;
        }
    }

    final ViewManager viewManager = new ViewManager();
    private Object viewState;

    /** Sets the state the views show, and revalidates the container later. */
    void setViewState(Object state) {
        viewState = state;
        // The revalidation runs later on the event thread, so views update after this returns;
        // each call queues one more revalidation.
        javax.swing.SwingUtilities.invokeLater(new BlotterRevalidator(this));
    }

    static Object getViewState(BlotterContainer container) {
        return container.viewState;
    }
}
