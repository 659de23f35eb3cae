package com.telrolia.skmainpage.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;
import java.util.List;

/**
 * The inspector home page values (/api/v1/patrol/home/inspector): warning tip, water items, messages and inspection items.
 */
public class MainPageValueBean extends BaseHttpBean {

    /**
     * data is null when the key is absent, so check it before reading any section.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Boxed Boolean that is null when absent; unboxing it straight into a boolean throws
         * NullPointerException.
         */
        private Boolean increasePatrol;
        private WarnObj warnObj;
        /**
         * Each list is null, not empty, when its key is missing.
         */
        private List<WaterItemsBean> waterItems;
        private List<MessagesBean> messages;
        private List<InspectItemsBean> inspectItems;

        public Boolean getIncreasePatrol() {
            return increasePatrol;
        }

        public void setIncreasePatrol(Boolean increasePatrol) {
            this.increasePatrol = increasePatrol;
        }

        public WarnObj getWarnObj() {
            return warnObj;
        }

        public void setWarnObj(WarnObj warnObj) {
            this.warnObj = warnObj;
        }

        public List<WaterItemsBean> getWaterItems() {
            return waterItems;
        }

        public void setWaterItems(List<WaterItemsBean> waterItems) {
            this.waterItems = waterItems;
        }

        public List<MessagesBean> getMessages() {
            return messages;
        }

        public void setMessages(List<MessagesBean> messages) {
            this.messages = messages;
        }

        public List<InspectItemsBean> getInspectItems() {
            return inspectItems;
        }

        public void setInspectItems(List<InspectItemsBean> inspectItems) {
            this.inspectItems = inspectItems;
        }

        public static class WarnObj {

            /**
             * Boxed for the same reason: a null count and a count of 0 are different states.
             */
            private Integer count;
            private String tipName;
            private String title;
            private String url;

            public Integer getCount() {
                return count;
            }

            public void setCount(Integer count) {
                this.count = count;
            }

            public String getTipName() {
                return tipName;
            }

            public void setTipName(String tipName) {
                this.tipName = tipName;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Shares itemTitle, showText, showValue, route and url with InspectItemsBean but is a
         * separate type, so a change to one does not reach the other.
         */
        public static class WaterItemsBean {

            private String itemTitle;
            private String showText;
            /**
             * showValue is a String, so the value is shown as sent, with no number formatting
             * here.
             */
            private String showValue;
            /**
             * Both route and url are carried; nothing here chooses between them.
             */
            private String route;
            private String url;

            public String getItemTitle() {
                return itemTitle;
            }

            public void setItemTitle(String itemTitle) {
                this.itemTitle = itemTitle;
            }

            public String getShowText() {
                return showText;
            }

            public void setShowText(String showText) {
                this.showText = showText;
            }

            public String getShowValue() {
                return showValue;
            }

            public void setShowValue(String showValue) {
                this.showValue = showValue;
            }

            public String getRoute() {
                return route;
            }

            public void setRoute(String route) {
                this.route = route;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class MessagesBean {

            private String title;
            private String typeName;
            private String detailPath;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getDetailPath() {
                return detailPath;
            }

            public void setDetailPath(String detailPath) {
                this.detailPath = detailPath;
            }
        }

        public static class InspectItemsBean {

            /**
             * itemType is kept as a plain String; no fixed set of values is checked here.
             */
            private String itemType;
            private String itemTitle;
            private String showText;
            private String showValue;
            private String route;
            private String url;
            /**
             * Only inspect items carry orderItems, which are null when absent.
             */
            private List<OrderItemsBean> orderItems;

            public String getItemType() {
                return itemType;
            }

            public void setItemType(String itemType) {
                this.itemType = itemType;
            }

            public String getItemTitle() {
                return itemTitle;
            }

            public void setItemTitle(String itemTitle) {
                this.itemTitle = itemTitle;
            }

            public String getShowText() {
                return showText;
            }

            public void setShowText(String showText) {
                this.showText = showText;
            }

            public String getShowValue() {
                return showValue;
            }

            public void setShowValue(String showValue) {
                this.showValue = showValue;
            }

            public String getRoute() {
                return route;
            }

            public void setRoute(String route) {
                this.route = route;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public List<OrderItemsBean> getOrderItems() {
                return orderItems;
            }

            public void setOrderItems(List<OrderItemsBean> orderItems) {
                this.orderItems = orderItems;
            }
        }

        public static class OrderItemsBean {

            /**
             * Name and value pairs, both Strings, shown as sent.
             */
            private String itemName;
            private String itemValue;

            public String getItemName() {
                return itemName;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public String getItemValue() {
                return itemValue;
            }

            public void setItemValue(String itemValue) {
                this.itemValue = itemValue;
            }
        }
    }
}
