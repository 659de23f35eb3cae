/*
 * Shows a vertical list of choices in a BaseDialog2. The items and the item click listener are
 * handed straight to one lazily created ListAdapter. getDialogView later inflates the list layout
 * and attaches that same adapter to its RecyclerView, so the setters can be called before the view
 * exists.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.dialog.R;

import decoration.DividerItemDecoration;
import adapter.ListAdapter;
import base.BaseDialog2;
import listener.ListItemClickListener;

public class ChoiceDialogFragment extends BaseDialog2 {
    public ListAdapter adapter;

    public CharSequence[] items;

    /**
     * Creates the adapter on first use so that the setters and initViews share one instance; since
     * the field starts null, every access goes through here.
     */
    public final ListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ListAdapter();
        }
        return adapter;
    }

    public ChoiceDialogFragment setItems(CharSequence[] items) {
        this.items = items;
        getAdapter().setItems(this.items);
        return this;
    }

    public ChoiceDialogFragment setItemClickListener(ListItemClickListener itemClickListener) {
        getAdapter().setItemClickListener(itemClickListener);
        return this;
    }

    public ChoiceDialogFragment setOnItemClickListener(ListItemClickListener itemClickListener) {
        return setItemClickListener(itemClickListener);
    }

    @Override
    public View getDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialoglib_list, null, false);

        initViews(rootView);

        return rootView;
    }

    public final void initViews(View rootView) {
        // 加载列表
        RecyclerView rv = (RecyclerView) rootView.findViewById(R.id.recList);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        // Tells RecyclerView that adapter content changes do not change its own size, which lets
        // it skip re-measuring itself.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(llm);

        rv.addItemDecoration(new DividerItemDecoration(getActivity(), 1, R.drawable.dialoglib_line_gray, false));

        rv.setAdapter(getAdapter());
    }
}
