// Small replacement for the kankan android-wheel library, written for this project.
package kankan.wheel.widget.adapters;

import android.content.Context;

/** Items of a WheelView, shown with String.valueOf, and the text size (sp) to draw them with. */
public class ArrayWheelAdapter<T> {
    private final T[] items;
    private int textSize = 24;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    public void setTextSize(int sp) {
        textSize = sp;
    }

    /** Text size in sp; WheelView converts it to pixels. */
    public int getTextSize() {
        return textSize;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItemText(int index) {
        // A null item shows as "null" here; kankan's adapter throws on it.
        return index >= 0 && index < items.length ? String.valueOf(items[index]) : null;
    }
}
