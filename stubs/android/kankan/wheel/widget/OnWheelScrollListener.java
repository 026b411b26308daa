// Small replacement for the kankan android-wheel library, written for this project.
package kankan.wheel.widget;

/** Brackets a drag or fling: started when motion begins, finished once it has settled. */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
