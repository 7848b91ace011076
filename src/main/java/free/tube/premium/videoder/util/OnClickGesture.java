/*
 * Callback for list item gestures: subclasses must handle a tap through selected, while hold,
 * more, drag, swipe and reload do nothing by default.
 */
package free.tube.premium.videoder.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OnClickGesture<T> {
    public abstract void selected(T selectedItem);
    public void held(T selectedItem, View view) { }
    public void more(T selectedItem, View view) { }
    public void drag(T selectedItem, RecyclerView.ViewHolder viewHolder) { }
    public void swipe(T selectedItem) { }
    public void reloadData() { }
}
