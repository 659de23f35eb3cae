/*
 * Checks in the background whether the plan named by a relation string has an inspection that
 * started today, and whether that inspection has ended. It reports both answers on the main
 * thread. Inputs arrive through the Fragment transition setters: a String passed to
 * setExitTransition sets the relation, and setEnterTransition installs either a
 * PropertyChangeListener or a Boolean callback. Calling getEnterTransition starts the lookup, so
 * the setters must be called before it, and each call starts a new lookup.
 */
package com.telrolia.inspectbase.util

import app.inspect.upload.TrueTimeUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.telrolia.inspectbase.database.entity.Inspect
import logging.LogUtil as LogUtils
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 负责判断所在方案是否已巡查完成，向前提供状态数据，不负责动画
 */
@Route(path = "/transform/module/data")
class ModuleDataFragment : Fragment() {
    /**
     * Stays empty until setExitTransition receives a String.
     */
    private var relationData: String = ""
    private var listener: ((Boolean) -> Unit)? = null

    /**
     * 界面切换的监听
     */
    var propertyChangeListener: PropertyChangeListener? = null

    /**
     * Returns -1 at once; the result arrives later through the callbacks.
     */
    override fun getEnterTransition(): Any? {
        lifecycleScope.launch(Dispatchers.IO) {
            val planId = InspectRelationParser.getPlanId(relationData)
            // 所有的巡查，且巡查类型为空
            val inspects =
                InspectDataBaseUtil.inspectRepository.getAllInspectNoInspectType(
                    ECloudConfig.sysId,
                    ECloudConfig.userInfo
                )
            LogUtils.i("筛选前大小:${inspects.size}")
            val temp = mutableListOf<Inspect>()
            for (data in inspects) {
                // 只保留今天开始的巡查
                if (data.startTime > TrueTimeUtils.getTodayStartTimeMillis(TrueTimeUtils.getNowDate())) {
                    temp.add(data)
                }
            }
            LogUtils.i("筛选后大小:${temp.size}")
            // 根据planId判断改方案这天是否巡查过了
            var result: Inspect? = null
            // When several inspections match, the last one in list order wins; if none match,
            // result stays null.
            val inspectIterable = temp.iterator()
            while (inspectIterable.hasNext()) {
                val inspect = inspectIterable.next()
                val relation = inspect.relation ?: ""
                if (planId == InspectRelationParser.getPlanId(relation)) {
                    result = inspect
                }
            }

            withContext(Dispatchers.Main) {
                // 有end time 说明完成了巡查
                val isFinish = (result?.endTime ?: -1) > 0
                // The event's source is the Boolean isFinish, and its new value is the matched
                // Inspect, which may be null.
                val event = PropertyChangeEvent(isFinish, null, null, result)
                propertyChangeListener?.propertyChange(event)
                // The callback receives whether any match exists, whether or not it has finished.
                listener?.invoke(result != null)
            }
        }
        return -1
    }

    override fun setEnterTransition(transition: Any?) {
        if (transition is PropertyChangeListener) {
            propertyChangeListener = transition
        } else {
            // Any value that is not a PropertyChangeListener lands here, and null clears the
            // callback. A value that is not a function fails the cast.
            listener = transition as ((Boolean) -> Unit)?
        }
    }

    override fun setExitTransition(transition: Any?) {
        // Values that are not Strings are ignored, and the relation keeps its previous value.
        if (transition is String) {
            relationData = transition
        }
    }
}
