package com.telrolia.skmainpage.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import java.util.List;

/**
 * Work dynamics, in groups of entries with two labelled values each (getImplementInfo).
 */
public class ImplementationDynamicsResponse extends BaseHttpBean {

    /**
     * The nesting is data, then items, then item: a list of groups, each a list of named entries,
     * each with its own list of values. Any level is null when its key is absent.
     */
    private List<GroupBean> data;

    public List<GroupBean> getData() {
        return data;
    }

    public void setData(List<GroupBean> data) {
        this.data = data;
    }

    public static class GroupBean {

        private List<EntryBean> items;

        public List<EntryBean> getItems() {
            return items;
        }

        public void setItems(List<EntryBean> items) {
            this.items = items;
        }

        public static class EntryBean {

            private String name;
            /**
             * This list is "item" while the group's list is "items". Each name follows its JSON
             * key, so they cannot be renamed to match.
             */
            private List<ValueBean> item;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ValueBean> getItem() {
                return item;
            }

            public void setItem(List<ValueBean> item) {
                this.item = item;
            }

            public static class ValueBean {

                private String label;
                /**
                 * value is a String, so numbers are shown as sent, with unit and text kept apart.
                 */
                private String value;
                private String unit;
                private String text;

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }
        }
    }
}
