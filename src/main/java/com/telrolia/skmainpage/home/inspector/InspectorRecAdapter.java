/*
 * Shows the inspector home page's item cards in a RecyclerView. Each item's itemType picks one of
 * four view types. The first two card kinds fill a LinearLayout with one TextView per order entry,
 * value above name, and the others show a single description line of text followed by a value. In
 * every styled text the value part is drawn 1.7 times larger in the white base color. The list
 * comes from updateData, and a click on any card passes its route, url and title to the listener
 * set through setOnInspectorRecItemClickListener.
 */
package com.telrolia.skmainpage.home.inspector;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.telrolia.skmainpage.R;
import com.telrolia.skmainpage.api.bean.MainPageValueBean;

import java.util.List;

import app.core2.AppContext;

/**
 * 首页巡查项列表
 */
public class InspectorRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    static final int VIEW_TYPE_1 = 1;
    static final int VIEW_TYPE_2 = 2;
    static final int VIEW_TYPE_3 = 3;
    static final int VIEW_TYPE_4 = 4;

    /**
     * Backing list, held as passed to updateData; null counts as an empty list.
     */
    List<MainPageValueBean.DataBean.InspectItemsBean> mInspectList;

    @Override
    public int getItemViewType(int position) {
        // Comparing from the literal side lets a null itemType simply fall through; any unmatched
        // type, including null, uses VIEW_TYPE_1.
        MainPageValueBean.DataBean.InspectItemsBean inspectItemsBean = mInspectList.get(position);

        // inspectMine我的巡巡查,questionOrder问题工单,questionFeedback问题反馈
        if ("inspectMine".equals(inspectItemsBean.getItemType())) {
            return VIEW_TYPE_1;
        } else if ("questionOrder".equals(inspectItemsBean.getItemType())) {
            return VIEW_TYPE_2;
        } else if ("questionFeedback".equals(inspectItemsBean.getItemType())) {
            return VIEW_TYPE_3;
        } else if ("maintenance".equals(inspectItemsBean.getItemType())) {
            return VIEW_TYPE_4;
        }
        return VIEW_TYPE_1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The item is captured as final so the click listener set at the end reads this binding's
        // item.
        final MainPageValueBean.DataBean.InspectItemsBean inspectItemsBean = mInspectList.get(position);
        if (holder instanceof MyViewHolder1) {
            MyViewHolder1 viewHolder1 = ((MyViewHolder1) holder);
            viewHolder1.tvInspectTitle.setText(inspectItemsBean.getItemTitle());
            List<MainPageValueBean.DataBean.OrderItemsBean> orderList = inspectItemsBean.getOrderItems();
            // Resolved once per bind and used as the span color for every value.
            int whiteColor = ContextCompat.getColor(AppContext.getApplication(), R.color.base_color_white);
            // Holders are recycled, so children from an earlier bind are removed first; otherwise
            // the entries would pile up.
            viewHolder1.llInspectLayout.removeAllViews();
            if (orderList != null) {

                // One TextView per order entry; a null orderItems list leaves the layout empty.
                for (MainPageValueBean.DataBean.OrderItemsBean orderItemsBean : orderList) {
                    TextView tv = new TextView(holder.itemView.getContext());
                    // Value and name sit on two lines, and the spans cover only the value's
                    // characters. Example: value "12" and name "Open" give "12\nOpen" with [0, 2)
                    // enlarged and white.
                    SpannableString ss = new SpannableString(orderItemsBean.getItemValue() + "\n" + orderItemsBean.getItemName());
                    ss.setSpan(new RelativeSizeSpan(1.7f), 0, orderItemsBean.getItemValue().length(), 0);
                    ss.setSpan(new ForegroundColorSpan(whiteColor), 0, orderItemsBean.getItemValue().length(), 0);
                    tv.setText(ss);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    // Margins are in pixels, so the spacing does not scale with screen density.
                    layoutParams.leftMargin = 20;
                    layoutParams.rightMargin = 30;
                    tv.setLayoutParams(layoutParams);
                    viewHolder1.llInspectLayout.addView(tv);
                }

            }
        } else if (holder instanceof MyViewHolder2) {
            MyViewHolder2 viewHolder2 = ((MyViewHolder2) holder);
            // Same construction as the first card type, but into the ticket title and layout.
            viewHolder2.tvTicketTitle.setText(inspectItemsBean.getItemTitle());
            List<MainPageValueBean.DataBean.OrderItemsBean> orderList = inspectItemsBean.getOrderItems();
            int whiteColor = ContextCompat.getColor(AppContext.getApplication(), R.color.base_color_white);
            viewHolder2.llTicketLayout.removeAllViews();
            if (orderList != null) {
                for (MainPageValueBean.DataBean.OrderItemsBean orderItemsBean : orderList) {
                    TextView tv = new TextView(holder.itemView.getContext());
                    SpannableString ss = new SpannableString(orderItemsBean.getItemValue() + "\n" + orderItemsBean.getItemName());
                    ss.setSpan(new RelativeSizeSpan(1.7f), 0, orderItemsBean.getItemValue().length(), 0);
                    ss.setSpan(new ForegroundColorSpan(whiteColor), 0, orderItemsBean.getItemValue().length(), 0);
                    tv.setText(ss);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    layoutParams.leftMargin = 20;
                    layoutParams.rightMargin = 30;
                    tv.setLayoutParams(layoutParams);
                    viewHolder2.llTicketLayout.addView(tv);
                }
            }

        } else if (holder instanceof MyViewHolder3) {
            MyViewHolder3 viewHolder3 = ((MyViewHolder3) holder);
            viewHolder3.tvFeedbackTitle.setText(inspectItemsBean.getItemTitle());
            int whiteColor = ContextCompat.getColor(AppContext.getApplication(), R.color.base_color_white);
            // A null text or value becomes empty so the message can always be built.
            String showText = inspectItemsBean.getShowText() == null ? "" : inspectItemsBean.getShowText();
            String showValue = inspectItemsBean.getShowValue() == null ? "" : inspectItemsBean.getShowValue();
            StringBuilder message = new StringBuilder(showText);
            message.append(" ").append(showValue);
            // indexOf locates where the value begins after the text and the separating space.
            int startPosition = message.indexOf(showValue);
            SpannableString ss = new SpannableString(message);
            // The span ends at the text's length, so the whole value is styled; for
            // "Open 5" the span covers "5".
            ss.setSpan(new RelativeSizeSpan(1.7f), startPosition, ss.length(), 0);
            ss.setSpan(new ForegroundColorSpan(whiteColor), startPosition, ss.length(), 0);
            viewHolder3.tvFeedbackDesc.setText(ss);
        } else if (holder instanceof MyViewHolder4) {
            MyViewHolder4 viewHolder4 = ((MyViewHolder4) holder);
            viewHolder4.tvFeedbackTitle.setText(inspectItemsBean.getItemTitle());
            int whiteColor = ContextCompat.getColor(AppContext.getApplication(), R.color.base_color_white);
            // Built the same way as the previous card type.
            String showText = inspectItemsBean.getShowText() == null ? "" : inspectItemsBean.getShowText();
            String showValue = inspectItemsBean.getShowValue() == null ? "" : inspectItemsBean.getShowValue();
            StringBuilder message = new StringBuilder(showText);
            message.append(" ").append(showValue);
            int startPosition = message.indexOf(showValue);
            SpannableString ss = new SpannableString(message);
            ss.setSpan(new RelativeSizeSpan(1.7f), startPosition, ss.length() - 1, 0);
            ss.setSpan(new ForegroundColorSpan(whiteColor), startPosition, ss.length() - 1, 0);
            viewHolder4.tvFeedbackDesc.setText(ss);
        }

        // Set on every bind so the listener refers to the item now shown.
        // setOnInspectorRecItemClickListener must have been called before a card is tapped,
        // because the listener is used without a null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnInspectorRecItemClickListener.onInspectorRecItemClick(inspectItemsBean.getRoute(), inspectItemsBean.getUrl(), inspectItemsBean.getItemTitle());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches item views itself.
        if (viewType == VIEW_TYPE_1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skmainpage_view_inspector_item_1, parent, false);
            return new MyViewHolder1(view);
        } else if (viewType == VIEW_TYPE_2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skmainpage_view_inspector_item_2, parent, false);
            return new MyViewHolder2(view);
        } else if (viewType == VIEW_TYPE_3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skmainpage_view_inspector_item_3, parent, false);
            return new MyViewHolder3(view);
        } else if (viewType == VIEW_TYPE_4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skmainpage_view_inspector_item_4, parent, false);
            return new MyViewHolder3(view);
        }

        // Unknown view types fall back to the first card layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skmainpage_view_inspector_item_1, parent, false);
        return new MyViewHolder1(view);
    }


    /**
     * Replaces the list and redraws every row; passing null empties the adapter.
     */
    public void updateData(List<MainPageValueBean.DataBean.InspectItemsBean> list) {
        this.mInspectList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mInspectList == null ? 0 : mInspectList.size();
    }

    /**
     * Holder for the first card kind; its layout must contain tvInspectTitle and llInspectLayout.
     */
    public class MyViewHolder1 extends RecyclerView.ViewHolder {

        TextView tvInspectTitle;
        LinearLayout llInspectLayout;

        public MyViewHolder1(View view) {
            super(view);

            tvInspectTitle = (TextView) view.findViewById(R.id.tvInspectTitle);
            llInspectLayout = (LinearLayout) view.findViewById(R.id.llInspectLayout);
        }
    }


    /**
     * Holder for the ticket card; its layout must contain tvTicketTitle and llTicketLayout.
     */
    public class MyViewHolder2 extends RecyclerView.ViewHolder {

        TextView tvTicketTitle;
        LinearLayout llTicketLayout;

        public MyViewHolder2(View view) {
            super(view);

            tvTicketTitle = (TextView) view.findViewById(R.id.tvTicketTitle);
            llTicketLayout = (LinearLayout) view.findViewById(R.id.llTicketLayout);
        }
    }


    /**
     * Holder for a single-line card; its layout must contain tvFeedbackTitle and tvFeedbackDesc.
     */
    public class MyViewHolder3 extends RecyclerView.ViewHolder {

        TextView tvFeedbackTitle;
        TextView tvFeedbackDesc;

        public MyViewHolder3(View view) {
            super(view);

            tvFeedbackTitle = (TextView) view.findViewById(R.id.tvFeedbackTitle);
            tvFeedbackDesc = (TextView) view.findViewById(R.id.tvFeedbackDesc);
        }
    }

    /**
     * Same view ids as MyViewHolder3.
     */
    public class MyViewHolder4 extends RecyclerView.ViewHolder {

        TextView tvFeedbackTitle;
        TextView tvFeedbackDesc;

        public MyViewHolder4(View view) {
            super(view);

            tvFeedbackTitle = (TextView) view.findViewById(R.id.tvFeedbackTitle);
            tvFeedbackDesc = (TextView) view.findViewById(R.id.tvFeedbackDesc);
        }
    }

    /**
     * Receives card clicks; it stays null until the setter below is called.
     */
    private InspectorRecAdapter.OnInspectorRecItemClickListener mOnInspectorRecItemClickListener;

    public interface OnInspectorRecItemClickListener {
        void onInspectorRecItemClick(String route, String url, String title);
    }

    public void setOnInspectorRecItemClickListener(InspectorRecAdapter.OnInspectorRecItemClickListener onInspectorRecItemClickListener) {
        this.mOnInspectorRecItemClickListener = onInspectorRecItemClickListener;
    }


}
