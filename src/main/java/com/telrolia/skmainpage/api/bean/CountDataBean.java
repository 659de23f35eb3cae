/*
 * Models a response whose data is a single object, not a list. That object holds two summaries, an
 * inspect block and a suggestion block. Each summary carries a name, a description, an optional
 * percentage and a list of name-value entries, and both summaries share one entry type. None of
 * these classes is Parcelable; they only hold values through getters and setters.
 */
package com.telrolia.skmainpage.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

public class CountDataBean extends BaseHttpBean {
    /**
     * A single nested object, so callers read getData().getInspect() and getData().getSuggestion()
     * rather than iterating a list.
     */
    private DataBean data;
    private Object message;
    private Object paging;
    private Object schema;
    private long timestamp;

    public DataBean getData() {
        return data;
    }

    public Object getMessage() {
        return message;
    }

    public Object getPaging() {
        return paging;
    }

    public Object getSchema() {
        return schema;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(Object message) {
        this.message = message;
    }

    public void setPaging(Object paging) {
        this.paging = paging;
    }

    public void setSchema(Object schema) {
        this.schema = schema;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public static class DataBean {
        /**
         * This field's type resolves to the InspectBean nested below. Inside this class, that
         * nested type shadows the top-level InspectBean class of the same package.
         */
        private InspectBean inspect;
        private SuggestionBean suggestion;

        public InspectBean getInspect() {
            return inspect;
        }

        public SuggestionBean getSuggestion() {
            return suggestion;
        }

        public void setInspect(InspectBean inspect) {
            this.inspect = inspect;
        }

        public void setSuggestion(SuggestionBean suggestion) {
            this.suggestion = suggestion;
        }

        public static class InspectBean {
            private String countName;
            private String countDesc;
            /**
             * Boxed Double, so it can be null. Unboxing it into a double without a null check
             * would throw a NullPointerException.
             */
            private Double percentage;
            private List<EntriesBean> entries;

            public String getCountName() {
                return countName;
            }

            public String getCountDesc() {
                return countDesc;
            }

            public Double getPercentage() {
                return percentage;
            }

            public List<EntriesBean> getEntries() {
                return entries;
            }

            public void setCountName(String countName) {
                this.countName = countName;
            }

            public void setCountDesc(String countDesc) {
                this.countDesc = countDesc;
            }

            public void setPercentage(Double percentage) {
                this.percentage = percentage;
            }

            public void setEntries(List<EntriesBean> entries) {
                this.entries = entries;
            }
        }

        /**
         * Has the same four fields as the inspect summary but is a separate type, so a field added
         * to one is not added to the other.
         */
        public static class SuggestionBean {
            private String countName;
            private String countDesc;
            private Double percentage;
            private List<EntriesBean> entries;

            public String getCountName() {
                return countName;
            }

            public String getCountDesc() {
                return countDesc;
            }

            public Double getPercentage() {
                return percentage;
            }

            public List<EntriesBean> getEntries() {
                return entries;
            }

            public void setCountName(String countName) {
                this.countName = countName;
            }

            public void setCountDesc(String countDesc) {
                this.countDesc = countDesc;
            }

            public void setPercentage(Double percentage) {
                this.percentage = percentage;
            }

            public void setEntries(List<EntriesBean> entries) {
                this.entries = entries;
            }
        }

        /**
         * One entry of either summary; the same class serves both entry lists.
         */
        public static class EntriesBean {
            private String itemName;
            /**
             * A primitive int, so an entry whose value was never set reports 0.
             */
            private int itemValue;

            public String getItemName() {
                return itemName;
            }

            public int getItemValue() {
                return itemValue;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public void setItemValue(int itemValue) {
                this.itemValue = itemValue;
            }
        }
    }
}
