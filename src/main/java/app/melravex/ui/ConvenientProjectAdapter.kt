/*
 * Draws a vertical timeline of projects, one row per project, with connector lines above and below
 * each row's status icon. Each row's report state decides the line color, the icon and the status
 * label, and `inspectMode` picks the label for projects not yet reported. A tap on the row passes
 * its position and data to the listener.
 */
package app.melravex.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.telrolia.inspect_for_skeg.R
import com.telrolia.inspect_for_skeg.bean.SkegConvenientTaskShowWrapper
import com.telrolia.inspect_for_skeg.databinding.SkegAdapterConvenientProjectBinding

class ConvenientProjectAdapter(
    private val projects: List<SkegConvenientTaskShowWrapper>,
    private val clickListener: ProjectClickListener,
    private val inspectMode: Boolean = true
) :
    RecyclerView.Adapter<ConvenientProjectAdapter.ProjectViewHolder>() {
    override fun onBindViewHolder(
        holder: ProjectViewHolder,
        position: Int
    ) {
        val projectData = projects[holder.adapterPosition]
        // Hides the connector lines at the ends of the timeline. With 3 items, row 0 shows only
        // the lower line, row 1 shows both and row 2 shows only the upper one.
        when {
            // Checked first because a single row is both first and last and needs neither line.
            itemCount == 1 -> {
                holder.binding.vUpLine.visibility = View.GONE
                holder.binding.vDownLine.visibility = View.GONE
            }
            holder.adapterPosition == 0 -> {
                holder.binding.vUpLine.visibility = View.GONE
                holder.binding.vDownLine.visibility = View.VISIBLE
            }
            holder.adapterPosition == itemCount - 1 -> {
                holder.binding.vUpLine.visibility = View.VISIBLE
                holder.binding.vDownLine.visibility = View.GONE
            }
            else -> {
                holder.binding.vUpLine.visibility = View.VISIBLE
                holder.binding.vDownLine.visibility = View.VISIBLE
            }
        }
        // A non-null state means the project has been reported: both lines get the reported color
        // and the reported icon is shown.
        if (projectData.reportStateNormal != null) {
            holder.binding.vUpLine.setBackgroundColor(Color.parseColor("#2A7FFE"))
            holder.binding.vDownLine.setBackgroundColor(Color.parseColor("#2A7FFE"))
            holder.binding.ivReportStatus.setImageResource(R.mipmap.skeg_icon_convenient_reported)
            // True selects the normal style; false selects the bad style.
            if (projectData.reportStateNormal == true) {
                holder.binding.tvReportStatus.setBackgroundResource(R.drawable.skeg_task_item_status_normal)
                holder.binding.tvReportStatus.text = "正常"
            } else {
                holder.binding.tvReportStatus.setBackgroundResource(R.drawable.skeg_task_item_status_bad)
                holder.binding.tvReportStatus.text = "隐患"
            }
        } else {
            // A null state means no report yet, so both lines take the other color and the
            // not-reported icon is shown.
            holder.binding.vUpLine.setBackgroundColor(Color.parseColor("#eeeeee"))
            holder.binding.vDownLine.setBackgroundColor(Color.parseColor("#eeeeee"))
            holder.binding.ivReportStatus.setImageResource(R.mipmap.skeg_icon_convenient_not_report)
            // Only unreported rows depend on the mode: inspect mode offers the upload style,
            // otherwise the none style is shown.
            if (inspectMode) {
                holder.binding.tvReportStatus.setBackgroundResource(R.drawable.skeg_task_item_status_upload)
                holder.binding.tvReportStatus.text = "上报"
            } else {
                holder.binding.tvReportStatus.setBackgroundResource(R.drawable.skeg_task_item_status_none)
                holder.binding.tvReportStatus.text = "未巡"
            }
        }
        holder.binding.tvProjectName.text = projectData.projectName
        // The position is read when the tap happens, but `projectData` is the item captured at
        // bind time.
        holder.binding.rlProjectRoot.setOnClickListener {
            clickListener.onProjectClick(
                holder.adapterPosition,
                projectData
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProjectViewHolder {
        return ProjectViewHolder(
            SkegAdapterConvenientProjectBinding.bind(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.skeg_adapter_convenient_project, parent, false)
            )
        )
    }

    override fun getItemCount(): Int {
        return projects.size
    }

    class ProjectViewHolder(viewBinding: SkegAdapterConvenientProjectBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        val binding = viewBinding
    }

    interface ProjectClickListener {
        fun onProjectClick(
            position: Int,
            projectData: SkegConvenientTaskShowWrapper
        )
    }
}
