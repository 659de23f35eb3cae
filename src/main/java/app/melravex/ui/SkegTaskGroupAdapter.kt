/*
 * Shows each group of task points as a row that holds its own nested vertical list. When
 * RecyclerView binds a group row, the adapter builds a TaskPointAdapter for that group's items and
 * hands it the same click listener and isInspectActivity flag, so item clicks from every group go
 * to one listener.
 */
package app.melravex.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrolia.inspect_for_skeg.R
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemData
import com.telrolia.inspect_for_skeg.bean.SkegTaskItemGroupData
import com.telrolia.inspect_for_skeg.databinding.AdapterSkegTaskPointItemGroupLayoutBinding

//自定义的一个适配器adapter，用于显示各分组的任务点列表
class SkegTaskGroupAdapter(private val taskItemClickListener: TaskItemClickListener, private val isInspectActivity: Boolean = true) : RecyclerView.Adapter<SkegTaskGroupAdapter.GroupViewHolder>() {
    /**
     * The rows are read straight from this list, so callers that replace or change it must notify
     * the adapter themselves.
     */
    var groups: MutableList<SkegTaskItemGroupData> = ArrayList()

    //您需要实现这个接口来处理用户在分组列表中单个项目上的点击事件。
    interface TaskItemClickListener {
        // position is whatever TaskPointAdapter passes, so it is the item's index inside its
        // group, not the group's index.
        fun onTaskItemClick(taskPointItemData: SkegTaskItemData, position: Int)
    }

    //onBindViewHolder 方法进行数据绑定
    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        //使用holder.adapterPosition 方法获取当前分组的位置信息。
        val group = groups[holder.adapterPosition]
        /**
         * 需要注意的是，在RecyclerView的适配器中使用TaskPointAdapter，由于TaskPointAdapter本身也是一个RecyclerView.Adapter实现类，而RecyclerView的适配器需要实现onCreateViewHolder和onBindViewHolder方法。
         * 在这里，SkegTaskGroupAdapter作为一个RecyclerView的适配器，同时内部还使用了另外一个TaskPointAdapter，需要确保两个适配器的onCreateViewHolder和onBindViewHolder方法都被正确实现
         */
        val taskPointAdapter = TaskPointAdapter(group.itemData as MutableList<SkegTaskItemData>, taskItemClickListener, isInspectActivity)
        // Each bind also sets a fresh vertical layout manager on the nested list.
        holder.binding.taskPointItemRoot.layoutManager = LinearLayoutManager(holder.itemView.context)
        holder.binding.taskPointItemRoot.adapter = taskPointAdapter
    }

    //在 onCreateViewHolder 方法中创建GroupViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        return GroupViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_skeg_task_point_item_group_layout, parent, false))
    }

    //返回分组列表的大小
    override fun getItemCount(): Int {
        return groups.size
    }

    class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding wraps the view already inflated in onCreateViewHolder.
         */
        val binding: AdapterSkegTaskPointItemGroupLayoutBinding = AdapterSkegTaskPointItemGroupLayoutBinding.bind(itemView)
    }
}
