package picker;

import java.util.Date;

/**
 * 日期选择结果的回调
 */
public interface BasePresenter {

    /**
     * Gets the date picked in the date picker.
     */
    void onTimeHandle(Date date);
}
