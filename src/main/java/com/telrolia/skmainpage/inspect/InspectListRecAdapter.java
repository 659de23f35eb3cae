/*
 * Adapts a list of InspectTask records to RecyclerView rows. Each row shows the task's title,
 * type, rate, inspector and time range, plus a start button whose label, colours and enabled state
 * follow the task's status fields. An empty list yields one placeholder row, and a null list
 * yields no rows. Two flags set through updateInspectTaskState record whether location succeeded
 * and whether inspection is allowed; they gray out the buttons and gate taps. A tap reaches
 * OnInspectItemListener only when both flags are true; otherwise a dialog is shown through the
 * FragmentManager given to the constructor.
 */
package com.telrolia.skmainpage.inspect;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.db.model.InspectTask;

import util.DateFormatUtil;

import app.dialog.AlertDialogFragment;
import java.util.List;

import app.core2.AppContext;

/**
 * RecyclerView适配器
 */
public class InspectListRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held by reference, not copied, so it is the caller's own list: isEmptyData
     * clears the caller's list too, and setInspectData swaps it for another.
     */
    private List<InspectTask> mInspectDataList;
    private OnInspectItemListener mInInspectItemListener;
    /**
     * Both flags start false, so until updateInspectTaskState reports a location, every row's
     * button is drawn gray and any tap shows the locate-failed dialog.
     */
    private boolean isInspectEnabled = false;
    private boolean isLocateSuccess = false;
    /**
     * Used only to show the message dialogs raised by button taps.
     */
    private final FragmentManager mFragmentManager;
    public InspectListRecAdapter(FragmentManager fragment, List<InspectTask> inspectTaskList) {
        this.mFragmentManager = fragment;
        this.mInspectDataList = inspectTaskList;
    }

    /**
     * Inflated for view type 1, the single row shown when the task list is empty; it has no bind
     * step.
     */
    private EmptyViewHolder initEmptyViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skmainpage_view_no_data, parent, false);
        return new EmptyViewHolder(view);
    }

    private InspectViewHolder initInspectViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skmainpage_view_inspect_item, parent, false);

        InspectViewHolder inspectViewHolder = new InspectViewHolder(view);

        // The listener is attached once per holder and reads the position at tap time, so it stays
        // correct after the holder is recycled to another row. The location check runs first, so
        // while location has failed the far-from-reservoir message never shows.
        inspectViewHolder.btnStartInspect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLocateSuccess) {     // 定位失败，提示获取定位数据失败
                    showMsgDialog(AppContext.getApplication().getString(R.string.skmainpage_get_locate_data_failed_text));
                    return;
                }

                if (!isInspectEnabled) {   // 未进入水库位置，不允许上报巡查数据
                    showMsgDialog(AppContext.getApplication().getString(R.string.skmainpage_far_from_reservoir_text));
                    return;
                }
                // 巡查点击事件
                int position = inspectViewHolder.getAdapterPosition();
                // getAdapterPosition() can return NO_POSITION (-1) while a change is pending, and
                // such a tap is ignored; the listener must also be set before any tap, or the call
                // below throws.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                InspectTask inspectTask = mInspectDataList.get(position);
                mInInspectItemListener.onInspectItemClick(inspectTask);
            }
        });

        return inspectViewHolder;
    }

    /**
     * Sets all four button attributes on every bind, because a recycled holder still carries the
     * previous row's text, colours, background and enabled state.
     */
    private void setInspectBtnAttr(
            InspectViewHolder vh,
            String textStr,
            int txtColor,
            Drawable drawable,
            boolean enabled
    ) {
        vh.btnStartInspect.setText(textStr);
        vh.btnStartInspect.setTextColor(txtColor);
        vh.btnStartInspect.setBackground(drawable);
        vh.btnStartInspect.setEnabled(enabled);
    }

    /**
     * 显示错误提示对话框
     *
     * @param msg 错误提示
     */
    private void showMsgDialog(String msg) {
        new AlertDialogFragment()
                .setMessage(msg)
                .setPositiveButtonText("确定")
                .show(mFragmentManager);
    }

    /**
     * Examples: null gives 0 rows, an empty list gives 1 placeholder row, and three tasks give 3
     * rows.
     */
    @Override
    public int getItemCount() {
        if (mInspectDataList == null) {
            return 0;
        } else if (mInspectDataList.size() == 0) {
            return 1;
        }
        return mInspectDataList.size();
    }

    /**
     * Clears in place, so the list must be non-null; the count then becomes 1 and the placeholder
     * row is shown.
     */
    public void isEmptyData() {
        mInspectDataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only task rows are bound; the placeholder holder keeps its inflated layout as is.
        if (holder instanceof InspectViewHolder) {
            InspectViewHolder vh = (InspectViewHolder) holder;

            //bindViewHolder
            InspectTask inspectTask = mInspectDataList.get(position);
            // 巡查时间区间，MM/DD-MM/DD格式
            String timeArea = "-";
            // Both times must be non-empty strings in the yyyy-MM-dd HH:mm:ss pattern, or the
            // range shows a lone dash. The local endTime holds the formatted begin time and
            // startTime the end time, so a begin of MM/dd A and an end of B show as A-B.
            if (!TextUtils.isEmpty(inspectTask.getBeginTime()) && (!TextUtils.isEmpty(inspectTask.getEndTime()))) {
                String startTime = DateFormatUtil.formatDate(inspectTask.getEndTime(), "yyyy-MM-dd HH:mm:ss", "MM/dd");
                String endTime = DateFormatUtil.formatDate(inspectTask.getBeginTime(), "yyyy-MM-dd HH:mm:ss", "MM/dd");
                timeArea = endTime + '-' + startTime;
            }

            vh.tvCurInspectTimeRange.setText(timeArea);

            // 巡查标题
            vh.tvInspectProjName.setText(inspectTask.getTitle() == null ? "-" : inspectTask.getTitle());

            // 巡查类型
            vh.tvInspectType.setText(inspectTask.getInspectTypeName() == null ? "-" : inspectTask.getInspectTypeName());

            // 巡查频率
            vh.tvInspectRate.setText(inspectTask.getInspectDurationText() != null ? inspectTask.getInspectDurationText() : "-");

            // 巡查人
            vh.tvInspectorName.setText(AppContext.getApplication().getString(R.string.skmainpage_inspector_text, inspectTask.getUserName()));

            // 巡查时间
            vh.tvInspectTimeRange.setText(AppContext.getApplication().getString(R.string.skmainpage_inspect_time_text, inspectTask.getTm()));

            //buttonStartInspect
            int colorId;

            // Branch order matters: status 1 is checked first, and any other status except 2 shows
            // the start button only when getTimeNumber() is non-zero. For example, status 0 with
            // time number 3 gets the blue enabled button, while status 0 with time number 0, like
            // status 2, falls to the gray disabled branch.
            if (1 == inspectTask.getInspectStatus()) {        //巡查中
                // 巡查暂存
                if (3 == inspectTask.getLocalInspectStatus()) {
                    colorId = ResourcesCompat.getColor(AppContext.getApplication().getResources(), R.color.skmainpage_btn_orange, null);
                    setInspectBtnAttr(vh, AppContext.getApplication().getString(R.string.skmainpage_inspect_temporary),
                            ResourcesCompat.getColor(AppContext.getApplication().getResources(), R.color.base_color_white, null),
                            ResourcesCompat.getDrawable(AppContext.getApplication().getResources(), R.drawable.skmainpage_shape_bg_orange_radius_30, null),
                            true);
                } else {
                    colorId = ResourcesCompat.getColor(AppContext.getApplication().getResources(), R.color.skmainpage_btn_green, null);
                    setInspectBtnAttr(vh, AppContext.getApplication().getString(R.string.skmainpage_inspect_ing),
                            ResourcesCompat.getColor(AppContext.getApplication().getResources(), R.color.base_color_white, null),
                            ResourcesCompat.getDrawable(AppContext.getApplication().getResources(), R.drawable.skmainpage_shape_bg_green_radius_30, null),
                            true);
                }
            } else if (2 != inspectTask.getInspectStatus() && 0 != inspectTask.getTimeNumber()) {   // 未巡查
                colorId = ResourcesCompat.getColor(AppContext.getApplication().getResources(), R.color.skmainpage_btn_blue, null);
                setInspectBtnAttr(vh, AppContext.getApplication().getString(R.string.skmainpage_start_inspect),
                        ResourcesCompat.getColor(AppContext.getApplication().getResources(), R.color.base_color_white, null),
                        ResourcesCompat.getDrawable(AppContext.getApplication().getResources(), R.drawable.skmainpage_shape_bg_blue_radius_30, null),
                        true);
            } else {                            //巡查完毕
                colorId = ResourcesCompat.getColor(AppContext.getApplication().getResources(), R.color.skmainpage_btn_green, null);
                setInspectBtnAttr(vh, AppContext.getApplication().getString(R.string.skmainpage_inspect_success),
                        ResourcesCompat.getColor(AppContext.getApplication().getResources(), R.color.skmainpage_inspect_gray, null),
                        ResourcesCompat.getDrawable(AppContext.getApplication().getResources(), R.drawable.skmainpage_shape_bg_gray_radius_30,
                                null),
                        false);
            }

            // Only background and text colour are grayed; enabled stays as set above, so a tap
            // still reaches the click handler, which shows the far-from-reservoir dialog instead
            // of calling the listener. Rows disabled in the last branch take no taps at all.
            if (!isInspectEnabled) {    // 不在巡查区域
                vh.btnStartInspect.setBackground(ResourcesCompat.getDrawable(AppContext.getApplication().getResources(), R.drawable.skmainpage_shape_bg_gray_radius_30, null));
                vh.btnStartInspect.setTextColor(ResourcesCompat.getColor(AppContext.getApplication().getResources(), R.color.skmainpage_inspect_gray, null));
            }

            //上次巡查结果
            String lastInspectNum = AppContext.getApplication().getString(R.string.skmainpage_last_inspect_num, inspectTask.getTimeNumber());

            // The span covers the whole string, so the entire last-inspection text takes the
            // button's status colour.
            SpannableString spannableStringNum = new SpannableString(lastInspectNum);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorId);
            spannableStringNum.setSpan(foregroundColorSpan, 0, spannableStringNum.length(), 0);

            vh.tvInspectProjState.setText(spannableStringNum);
            // A time number below 1, including 0 or a negative value, hides the last-inspection
            // line.
            vh.tvInspectProjState.setVisibility(inspectTask.getTimeNumber() < 1 ? View.GONE : View.VISIBLE);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns 1 only for an empty list; every other value builds a task row.
        if (viewType == 1) {
            return initEmptyViewHolder(parent);
        } else {
            return initInspectViewHolder(parent);
        }
    }

    /**
     * A null list is accepted here and yields zero rows rather than the placeholder.
     */
    public void setInspectData(List<InspectTask> taskList) {
        mInspectDataList = taskList;
        notifyDataSetChanged();
    }

    /**
     * 根据位置是否在水库区域判断是否允许上报数据，
     * 仅在状态变化时调用notifyDataSetChanged()刷新
     *
     * @param isInspectEnabled 是否允许巡查
     * @param isLocateSuccess  是否定位成功
     */
    public void updateInspectTaskState(boolean isInspectEnabled, boolean isLocateSuccess) {

        // Stored before the early return, so a failed location is always recorded even though no
        // redraw follows; the buttons keep their last colours while taps report the location
        // failure.
        this.isLocateSuccess = isLocateSuccess;

        if (!isLocateSuccess) {   // 定位失败
            return;
        }

        // isInspectEnabled changes only while location succeeds, and a redraw happens only when
        // its value flips, so repeated updates with the same result trigger no rebinding.
        if (this.isInspectEnabled != isInspectEnabled) {
            this.isInspectEnabled = isInspectEnabled;
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView asks for types only at positions below getItemCount, which is 0 for a null
        // list, so the list is non-null whenever this runs.
        if (mInspectDataList.size() == 0) {
            return 1;
        }
        return 2;
    }


    /**
     * Looks up each child view once when the holder is built, so later binds reuse the references;
     * btnStartInspect is a TextView styled as a button.
     */
    public static class InspectViewHolder extends RecyclerView.ViewHolder {
        TextView tvInspectProjName;
        TextView tvInspectProjState;
        TextView tvCurInspectTimeRange;
        TextView tvInspectType;
        TextView tvInspectRate;
        TextView tvInspectorName;
        TextView tvInspectTimeRange;
        TextView btnStartInspect;

        public InspectViewHolder(View itemView) {
            super(itemView);
            tvInspectProjName = itemView.findViewById(R.id.tvInspectProjName);
            tvInspectProjState = itemView.findViewById(R.id.tvInspectProjState);
            tvCurInspectTimeRange = itemView.findViewById(R.id.tvCurInspectTimeRange);
            tvInspectType = itemView.findViewById(R.id.tvInspectType);
            tvInspectRate = itemView.findViewById(R.id.tvInspectRate);
            tvInspectorName = itemView.findViewById(R.id.tvInspectorName);
            tvInspectTimeRange = itemView.findViewById(R.id.tvInspectTimeRange);
            btnStartInspect = itemView.findViewById(R.id.btnStartInspect);

        }
    }


    /**
     * 暂无数据ViewHolder
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void setOnInspectItemClickListener(OnInspectItemListener inspectListener) {
        mInInspectItemListener = inspectListener;
    }

    /**
     * 巡查点击事件
     */
    public interface OnInspectItemListener {
        /**
         * 巡查点击事件
         *
         * @param inspectTask 巡查任务
         */
        void onInspectItemClick(InspectTask inspectTask);
    }

}
