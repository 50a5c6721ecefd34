/*
 * Shows one text tab per page of a ViewPager in a horizontally scrolling row and draws a faint
 * underline plus an indicator bar beneath them. setViewPager registers pageListener on the pager
 * and builds the tabs through notifyDataSetChanged. The listener is built with this strip, and the
 * static accessors let code outside the class read and set the pager position, offset and scroll.
 * onLayout scrolls the row to the current tab once tabs have real positions. onDraw places the
 * indicator from currentPosition, currentPositionOffset and jumpedToNextPage. Only currentPosition
 * survives instance-state saving.
 */
package psv.apps.belarusnews.core.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.PageChangeListener;
import unnamed.SavedStateCreator;
import unnamed.TabClickListener;
import unnamed.TabPageChangeListener;

/**
 * A scrolling row of tabs, one per page of a ViewPager, titled by the adapter's page titles. A
 * tap on a tab selects its page; an indicator under the tabs follows the pager as it scrolls.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Told of every page change of the pager, after the strip.
     */
    public ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * Set when the pager reported a full offset of 1 from a settled page: the indicator is then
     * drawn under the next tab.
     */
    public boolean jumpedToNextPage;

    /**
     * Added to the pager in setViewPager; it is built with this strip so it can use the static
     * accessors below.
     */
    private final PageChangeListener pageListener = new TabPageChangeListener(this);
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint();
    /**
     * The four sizes are fixed in the constructor, in pixels converted from dp.
     */
    private final int indicatorHeight;
    private final int underlineHeight;
    private final int scrollOffset;
    private final int tabPadding;
    private ViewPager pager;
    /**
     * Set by notifyDataSetChanged, 0 when the pager has no adapter; onDraw draws nothing at 0.
     */
    private int tabCount;
    private int currentPosition;
    /**
     * Fraction of the way from currentPosition's page toward the next; onDraw and onLayout turn it
     * into pixels.
     */
    private float currentPositionOffset;
    /**
     * The last x passed to scrollTo, so scrollToChild skips repeats; onLayout sets it to -1 to
     * force a scroll.
     */
    private int lastScrollX;

    // Accessors for the tab and page listeners
    public static ViewPager getPager(PagerSlidingTabStrip strip) {
        return strip.pager;
    }

    public static float getCurrentPositionOffset(PagerSlidingTabStrip strip) {
        return strip.currentPositionOffset;
    }

    public static void setCurrentPosition(PagerSlidingTabStrip strip, int position) {
        strip.currentPosition = position;
    }

    public static void setCurrentPositionOffset(PagerSlidingTabStrip strip, float offset) {
        strip.currentPositionOffset = offset;
    }

    public static LinearLayout getTabsContainer(PagerSlidingTabStrip strip) {
        return strip.tabsContainer;
    }

    public static void scrollToChild(PagerSlidingTabStrip strip, int position, int offset) {
        strip.scrollToChild(position, offset);
    }

    public static void onPageSettled(PagerSlidingTabStrip strip) {
        // Cleared before restyling, so the next onDraw places the indicator from currentPosition
        // again.
        strip.jumpedToNextPage = false;
        strip.updateTabStyles();
    }

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the tab container stretch to the strip's width when the tabs together are
        // narrower.
        setFillViewport(true);
        // A ViewGroup skips onDraw unless this is turned off, and the underline and indicator are
        // painted there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(3);
        underlineHeight = dp(1);
        scrollOffset = dp(52);
        tabPadding = dp(16);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }

    private int dp(int value) {
        // The float result is truncated: at density 1.5, dp(3) is 4.5 and becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's current adapter.
     */
    public void notifyDataSetChanged() {
        // Clears the old tabs first so a repeated call does not append duplicates.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        tabCount = adapter != null ? adapter.getCount() : 0;
        for (int i = 0; i < tabCount; i++) {
            addTab(i, adapter.getPageTitle(i));
        }
        currentPosition = pager.getCurrentItem();
        currentPositionOffset = 0;
        updateTabStyles();
        // On the first call the tabs are not laid out, so their left edges are still 0; onLayout
        // repeats this scroll once they are.
        scrollToChild(currentPosition, 0);
    }

    private void addTab(int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setFocusable(true);
        // The listener keeps its tab's index, which equals the page position because tabs are
        // added in page order.
        tab.setOnClickListener(new TabClickListener(this, position));
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * The tab of the pager's page is white, the others dimmed.
     */
    private void updateTabStyles() {
        // Uses the pager's selected item, not currentPosition, so a drag in progress does not move
        // the highlight.
        int selected = pager != null ? pager.getCurrentItem() : 0;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            tab.setSelected(i == selected);
            ((TextView) tab).setTextColor(i == selected ? Color.WHITE : Color.argb(178, 255, 255, 255));
        }
    }

    private void scrollToChild(int position, int offset) {
        View child = tabsContainer.getChildAt(position);
        if (child == null) {
            return;
        }
        // Example: tab left 300 and offset 50 give 350; with scrollOffset 104 (density 2) the
        // strip scrolls to 246.
        int newScrollX = child.getLeft() + offset;
        // Keeps the previous tab partly in view, except at the very start.
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tabs have their positions only now.
        lastScrollX = -1;
        // The offset fraction becomes pixels of the current tab's width: 0.5 of a 200 px tab gives
        // 100.
        scrollToChild(currentPosition, (int) (currentPositionOffset * widthOf(currentPosition)));
    }

    private int widthOf(int position) {
        View child = tabsContainer.getChildAt(position);
        // A missing tab yields width 0, so the scroll falls back to the tab's left edge.
        return child != null ? child.getWidth() : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Edit mode is the layout editor preview, where there is no pager to follow.
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        int height = getHeight();
        // Faint white line, alpha 64, across the whole tab row rather than only the visible part.
        paint.setColor(Color.argb(64, 255, 255, 255));
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);

        int position = currentPosition;
        float offset = currentPositionOffset;
        // The bump is skipped on the last tab because there is no next tab to move to.
        if (jumpedToNextPage && position < tabCount - 1) {
            position++;
            offset = 0;
        }
        View currentTab = tabsContainer.getChildAt(position);
        if (currentTab == null) {
            return;
        }
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // Between two pages the indicator lies between their tabs, in proportion to the offset.
        if (offset > 0f && position < tabCount - 1) {
            View nextTab = tabsContainer.getChildAt(position + 1);
            // Linear interpolation: offset 0.25, current left 0 and next left 200 give a left edge
            // of 50.
            lineLeft = offset * nextTab.getLeft() + (1f - offset) * lineLeft;
            lineRight = offset * nextTab.getRight() + (1f - offset) * lineRight;
        }
        paint.setColor(Color.WHITE);
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, paint);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // The offset and jumpedToNextPage are not saved; after a restore the indicator starts
        // settled on this tab.
        state.currentPosition = currentPosition;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState above.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentPosition = savedState.currentPosition;
        // Triggers onLayout, which scrolls the row to the restored tab.
        requestLayout();
    }

    public static class SavedState extends BaseSavedState {
        public static final Creator<SavedState> CREATOR = new SavedStateCreator();

        int currentPosition;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * For SavedStateCreator.
         */
        public SavedState(Parcel in) {
            super(in);
            // Reads in the same order writeToParcel writes: the superclass fields first, then the
            // position.
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPosition);
        }
    }
}
