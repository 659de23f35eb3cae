package com.telrolia.skmainpage.moretodo;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.skmainpage.R;
import com.telrolia.module_shuikumainpage.api.bean.ToDoProgramBean;
import com.telrolia.skmainpage.util.SKMainPageUtil;

public class MoreToDoView extends RelativeLayout implements View.OnClickListener, ToDoRecAdapter.OnToDoClickListener {

    private ToDoRecAdapter mRecToDo;
    private String mRoute;
    private String mUrl;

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

    private void goToNext(String route, String url, String title) {
        if (url != null && !url.contains("http") && !"".equals(url)) {
            url = SKMainPageUtil.getBaseUrl() + url;
        }
        final Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        SKMainPageUtil.goToNextActivity(route, bundle);
    }

    private void initToDoRec() {
        final RecyclerView rvToDo = findViewById(R.id.rvToDo);

        rvToDo.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mRecToDo = new ToDoRecAdapter();
        rvToDo.setAdapter(mRecToDo);
    }

    private void initViews() {
        findViewById(R.id.tvMore).setOnClickListener(this);

        initToDoRec();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.tvMore) {
            final TextView title = findViewById(R.id.tvMoreToDoTitle);
            // The title comes from the tag set in setRouteData; before that call, route, URL and
            // title are all null.
            goToNext(mRoute, mUrl, (String) title.getTag());
        }
    }

    @Override
    public void onToDoItemClick(String url, String projectName) {
        final Bundle bundle = new Bundle();
        // As in goToNext, a null detail path passes through unchanged.
        if (url != null && !url.contains("http") && !"".equals(url)) {
            url = SKMainPageUtil.getBaseUrl() + url;
        }
        bundle.putString("url", url);
        bundle.putString("title", getResources().getString(R.string.skmainpage_ticket_title));
        SKMainPageUtil.goToNextActivity("/base/web", bundle);
    }

    public void setRouteData(String title, String route, String url) {
        final TextView tvTitle = findViewById(R.id.tvMoreToDoTitle);
        tvTitle.setText(title);
        tvTitle.setTag(title);

        this.mRoute = route;
        this.mUrl = url;
    }

    public void setToDoData(ToDoProgramBean programBean) {
        if (programBean != null && programBean.getData() != null) {
            // This view is passed as the row click listener, so row taps land in onToDoItemClick.
            // A null bean or null list leaves the current rows in place.
            mRecToDo.setToDoData(programBean.getData(), this);
        }
    }
}
