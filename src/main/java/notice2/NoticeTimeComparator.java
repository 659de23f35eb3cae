/*
 * Orders Notice and TaskRecord objects by createdTime, newest first, so buildTabContent can sort
 * its mixed list; any other type compares as equal.
 */
package notice2;

import java.util.Comparator;

import entity.Notice;
import entity.TaskRecord;

public class NoticeTimeComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        long time1 = 0;
        if (o1 instanceof Notice) {
            time1 = ((Notice) o1).createdTime;
        } else if (o1 instanceof TaskRecord) {
            time1 = ((TaskRecord) o1).createdTime;
        } else {
            return 0;
        }

        long time2 = 0;
        if (o2 instanceof Notice) {
            time2 = ((Notice) o2).createdTime;
        } else if (o2 instanceof TaskRecord) {
            time2 = ((TaskRecord) o2).createdTime;
        } else {
            return 0;
        }

        if (time1 == time2) {
            return 0;
        }
        // Sorts in descending order: times 300 and 100 give -1, putting 300 first, and equal times
        // give 0.
        return time1 > time2 ? -1 : 1;
    }
}
