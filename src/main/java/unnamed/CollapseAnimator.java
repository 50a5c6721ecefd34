/*
 * Animates the end of a drag in a DragSortListView. onStart records the source and drop positions,
 * switches the list to SETTLING and places the float view. Each frame then shrinks the extra
 * height of the source and drop rows toward their settled height, and onStop calls finishDrop.
 * Each row's base height is measured on the first frame in which that row is visible, and -1 marks
 * it as not yet measured.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import psv.apps.belarusnews.core.ui.widget.sortlistview.DragSortListView;

public class CollapseAnimator extends TimedAnimation {
    private int sourceHeightBase;
    private float collapsedHeightDelta;
    private int dropHeightBase;
    private float heightRange;
    private int sourcePosition;
    private int dropPosition;
    private int slideMode;

    public CollapseAnimator(DragSortListView listView, float smoothness, int durationMillis) {
        super(listView, smoothness, durationMillis);
        this.sourceHeightBase = -1;
        this.dropHeightBase = -1;
    }

    @Override
    public void onStart() {
        // These are reset on every start so that a reused animator measures the rows again.
        this.sourceHeightBase = -1;
        this.dropHeightBase = -1;
        this.sourcePosition = DragSortListView.getSourcePosition(this.listView);
        this.dropPosition = DragSortListView.getDropPosition(this.listView);
        this.slideMode = DragSortListView.getDragState(this.listView);
        DragSortListView.setDragState(this.listView, DragSortListView.SETTLING);
        DragSortListView.placeFloatView(this.listView);
    }

    @Override
    public void onUpdate(float elapsed, float interpolated) {
        float remaining = 1.0F - interpolated;
        int firstVisiblePos = this.listView.getFirstVisiblePosition();
        // The child index is the adapter position minus the first visible position; a row scrolled
        // off screen gives null and is skipped for this frame.
        View view = this.listView.getChildAt(this.sourcePosition - firstVisiblePos);
        ViewGroup.LayoutParams params;
        if (view != null) {
            if (this.sourceHeightBase == -1) {
                this.sourceHeightBase = DragSortListView.getSettledHeight(this.listView, this.sourcePosition, view, false);
                // The gap between the current and the settled height is taken once and then scaled
                // down each frame.
                this.collapsedHeightDelta = (float)(view.getHeight() - this.sourceHeightBase);
            }

            // Example: a row 40 px above its settled height at interpolated 0.75 gets (int)(40 ×
            // 0.25) = 10 px extra; the floor of 1 leaves 1 px extra even on the final frame.
            int newHeight = Math.max((int)(this.collapsedHeightDelta * remaining), 1);
            params = view.getLayoutParams();
            params.height = newHeight + this.sourceHeightBase;
            view.setLayoutParams(params);
        }

        // The drop row is handled only when it differs from the source row, so the same view is
        // not resized twice.
        if(this.dropPosition != this.sourcePosition) {
            view = this.listView.getChildAt(this.dropPosition - firstVisiblePos);
            if(view != null) {
                if(this.dropHeightBase == -1) {
                    this.dropHeightBase = DragSortListView.getSettledHeight(this.listView, this.dropPosition, view, false);
                    this.heightRange = (float)(view.getHeight() - this.dropHeightBase);
                }

                int newHeight = Math.max((int)(remaining * this.heightRange), 1);
                params = view.getLayoutParams();
                params.height = newHeight + this.dropHeightBase;
                view.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onStop() {
        // Runs once, after the last frame has set the final heights.
        DragSortListView.finishDrop(this.listView);
    }
}
