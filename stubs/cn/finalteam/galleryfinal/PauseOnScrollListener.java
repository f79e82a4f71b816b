/*
 * Stand-in for the GalleryFinal photo picker's pause-on-scroll listener: the picker's grid pauses
 * image loading on a touch scroll or a fling, as the two flags say, and resumes it when the grid is
 * idle. getActivity() is the picker.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.widget.AbsListView;

public abstract class PauseOnScrollListener implements AbsListView.OnScrollListener {
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;
    Activity activity;

    public PauseOnScrollListener(boolean pauseOnScroll, boolean pauseOnFling) {
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    public abstract void pause();

    public abstract void resume();

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            resume();
        } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL ? pauseOnScroll : pauseOnFling) {
            pause();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
