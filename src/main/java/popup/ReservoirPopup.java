package popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrolia.dahuavideowithtalk.databinding.DhVideoDropDownPopupViewBinding;

import java.util.ArrayList;
import java.util.List;

import android.widget.PopupWindow;

import app.dropdown.DropDownAdapter;

/**
 * Drop-down list of the live screen's spinners (reservoirs, then their video points): a popup
 * over a DropDownAdapter that marks the chosen row and tells the listener.
 */
public class ReservoirPopup<T> extends PopupWindow {
    public final DropDownAdapter<T> adapter;
    /**
     * Public so callers can reach the popup's views directly.
     */
    public final DhVideoDropDownPopupViewBinding binding;

    public ReservoirPopup(Context context, DropDownAdapter.OnItemSelectedListener<T> listener) {
        super(context);
        binding = DhVideoDropDownPopupViewBinding.inflate(LayoutInflater.from(context));
        // Starts empty; rows come only through setItems.
        adapter = new DropDownAdapter<>(new ArrayList<>(), listener);
        binding.rvItemRoot.setLayoutManager(new LinearLayoutManager(context));
        binding.rvItemRoot.setAdapter(adapter);
        setContentView(binding.getRoot());
        // Full width, and only as tall as the rows need.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with outside touch on, so a touch outside or the back key dismisses the popup.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setItems(List<T> items) {
        adapter.setItems(items);
    }

    public void select(T item) {
        adapter.select(item);
    }

    /**
     * Colour of the list behind the rows.
     */
    public void setHighlightColor(int color) {
        binding.rvItemRoot.setBackgroundColor(color);
    }
}
