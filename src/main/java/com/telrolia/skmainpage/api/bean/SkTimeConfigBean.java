package com.telrolia.skmainpage.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import java.util.List;

import org.json.JSONArray;

/**
 * The app time config (/api/v1/pipal/app/ecloud): options.timeOptions.divide holds start hour, divide hour and day offset.
 */
public class SkTimeConfigBean extends BaseHttpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private OptionsBean options;

        public OptionsBean getOptions() {
            return options;
        }

        public void setOptions(OptionsBean options) {
            this.options = options;
        }

        public static class OptionsBean {

            private TimeOptionsBean timeOptions;

            public TimeOptionsBean getTimeOptions() {
                return timeOptions;
            }

            public void setTimeOptions(TimeOptionsBean timeOptions) {
                this.timeOptions = timeOptions;
            }

            public static class TimeOptionsBean {

                /**
                 * The divide values as the JSON array the time-axis code reads ([start hour, divide
                 * hour, day offset]); null when there are none.
                 */
                public static JSONArray getJsonArrayDivide(List<Integer> divide) {
                    // Null and empty both give null rather than an empty array, so callers only
                    // test for null.
                    if (divide == null || divide.isEmpty()) {
                        return null;
                    }
                    // Values are copied in list order and the length is not checked. A list of 2
                    // or 4 values passes through unchanged, so [8, 20, 1] becomes [8,20,1].
                    JSONArray array = new JSONArray();
                    for (Integer value : divide) {
                        array.put(value);
                    }
                    return array;
                }

                /**
                 * Null when the key is missing; getJsonArrayDivide accepts that.
                 */
                private List<Integer> divide;

                public List<Integer> getDivide() {
                    return divide;
                }

                public void setDivide(List<Integer> divide) {
                    this.divide = divide;
                }
            }
        }
    }
}
