/*
 * Renders an InspectRecord as one brace-wrapped line of comma-separated name=value pairs in a
 * fixed field order; string concatenation prints any null field as "null".
 */
package app.support2

import inspect.data.InspectRecord

object RecordFormatter {
    @JvmStatic
    fun describeRecord(record: InspectRecord): String {
        return "{" +
                "id=" + record.id +
                ",inspectId=" + record.inspectId +
                ",inspectType=" + record.inspectType +
                ",beginLoc=" + record.beginLoc +
                ",beginTime=" + record.beginTime +
                ",endLoc=" + record.endLoc +
                ",endTime=" + record.endTime +
                ",project=" + record.project +
                ",extend=" + record.extend +
                "}"
    }
}
