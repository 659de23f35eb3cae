package picker;

import java.util.Date;

/**
 * 日期选择结果的回调
 */
public interface OnTimeHandleListener {

    void onTimeHandle(Date date);
}
