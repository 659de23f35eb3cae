/*
 * Shows a titled list of to-do items with a "more" link, and turns clicks into navigation
 * requests. The constructor inflates the layout and wires the RecyclerView and the link.
 * setTitleAndRoute then stores the destination the link opens, and setToDoData fills the list.
 * Item clicks come back through openWeb, which always opens the web route with a fixed ticket
 * title. The link instead goes through openPage with the stored route, url and title.
 */
package com.telrolia.module_shuikumainpage.moretodo;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.module_shuikumainpage.R;
import com.telrolia.module_shuikumainpage.api.bean.ToDoProgramBean;
import com.telrolia.module_shuikumainpage.util.MapDefaults;

public class MoreToDoView extends RelativeLayout implements View.OnClickListener, ToDoAdapter.OnToDoClickListener {

    private ToDoAdapter adapter;
    private String route;
    private String url;

    public MoreToDoView(Context context) {
        this(context, null);
    }

    public MoreToDoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreToDoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.skmainpage_view_more_todo, this, true);
        initViews();
    }

    private void openPage(String route, String url, String title) {
        if (url != null && !url.contains("http") && !"".equals(url)) {
            url = MapDefaults.getBaseUrl() + url;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);

        MapDefaults.navigate(route, bundle);
    }

    private void initList() {
        RecyclerView rvToDo = findViewById(R.id.rvToDo);
        rvToDo.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter = new ToDoAdapter();
        rvToDo.setAdapter(adapter);
    }

    private void initViews() {
        findViewById(R.id.tvMore).setOnClickListener(this);
        initList();
    }

    /**
     * 打开web链接
     */
    @Override
    public void openWeb(String url, String type) {
        String realUrl = url;
        // As in openPage, a null url passes through unchanged.
        if (url != null && !url.contains("http") && !"".equals(realUrl)) {
            realUrl = MapDefaults.getBaseUrl() + url;
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", realUrl);
        bundle.putString("title", getResources().getString(R.string.skmainpage_ticket_title));

        MapDefaults.navigate("/base/web", bundle);
    }

    public void setTitleAndRoute(String title, String route, String url) {
        TextView tvMoreToDoTitle = findViewById(R.id.tvMoreToDoTitle);
        tvMoreToDoTitle.setText(title);
        // The title is also kept as the view's tag so onClick can read it back; before this call
        // route, url and the tag are all null.
        tvMoreToDoTitle.setTag(title);
        this.route = route;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvMore) {
            TextView tvMoreToDoTitle = findViewById(R.id.tvMoreToDoTitle);
            openPage(route, url, (String) tvMoreToDoTitle.getTag());
        }
    }

    public void setToDoData(ToDoProgramBean data) {
        // The adapter is created in the constructor, so this works any time after construction;
        // this view is handed over as the item-click listener.
        adapter.setData(data.getData(), this);
    }
}
