/*
 * Models a response whose data is a list of inspection records. Each record holds times and text
 * fields, int status codes paired with display names, a list of operators, and a problem type with
 * its own name-value items. It also holds a detail tree of DetailBean nodes whose children are
 * SubBean nodes nested to any depth. Several optional settings are stored as boxed Boolean or
 * Long, and their getters replace null with a fixed default, so callers get a value even when a
 * field was never set.
 */
package com.telrolia.skmainpage.api.bean;

import com.telrolia.ecloudbase.api.bean.BaseHttpBean;

import java.util.List;

public class InspectBean extends BaseHttpBean {

    private List<DataBean> data;
    /**
     * Typed String here, whereas the other response beans in this package hold message as Object.
     */
    private String message;
    private Object paging;
    private Object schema;
    private long timestamp;

    public List<DataBean> getData() {
        return data;
    }

    public String getMessage() {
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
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

    /**
     * One inspection record. It is not Parcelable, so there is no serialized field order to keep
     * in step.
     */
    public static class DataBean {
        /**
         * Begin time, like the end time, is kept as a string and is not parsed here.
         */
        private String beginTime;
        private String endTime; /* 结束时间 */
        /**
         * A primitive boolean, so it is false until set, unlike the boxed flags further down.
         */
        private boolean enableSign;
        private String inspectDurationText; /* 巡检时长 */
        private String inspectObject; /* 巡检对象 */
        /**
         * The int codes inspectStatus and status sit beside the text names inspectStatusName and
         * statusName. Both codes are 0 until set.
         */
        private int inspectStatus;
        private String inspectStatusName; /*  巡检状态名称 */
        private String inspectTypeName;
        private String planId;
        private ProblemTypeObjBean problemTypeObj;
        private String projectId;
        private String projectName;
        private String ruleId; /* 规则 ID  */
        private int status;
        private String statusName;
        private int timeNumber; /*  巡检次数 */
        private String title;
        private String tm;
        private String userName; /* 巡检人名称 */
        private List<OperatorsBean> operators;
        /**
         * Roots of the detail tree; each DetailBean may carry a list of SubBean children.
         */
        private List<DetailBean> detail;
        /**
         * Boxed types can hold null. The getters below return a default for null and the stored
         * value otherwise.
         */
        private Boolean isEasy;
        private Long effectiveTime;
        private Boolean forceReport;
        private Boolean increasePatrol; /*  是否补充巡检 */
        private Boolean photoMark;   /* 相机相册水印 是否打开 */

        /**
         * Returns false when isEasy is null: null gives false and TRUE gives TRUE. The getter and
         * setter are named getEasy and setEasy, not after the field.
         */
        public Boolean getEasy() {
            return isEasy == null ? false : isEasy;
        }

        public Long getEffectiveTime() {
            // The ternary mixes Long and int, so the stored Long is unboxed to long and the result
            // is boxed again. The null check runs first, so a null field gives 0L instead of
            // throwing.
            return effectiveTime == null ? 0 : effectiveTime;
        }

        /**
         * Returns a primitive boolean, with null giving false, whereas getEasy and
         * getIncreasePatrol return Boolean.
         */
        public boolean getForceReport() {
            return forceReport == null ? false : forceReport;
        }

        /**
         * Null gives false, as in getEasy.
         */
        public Boolean getIncreasePatrol() {
            return increasePatrol == null ? false : increasePatrol;
        }

        /**
         * The only getter here whose default for null is true rather than false.
         */
        public boolean getPhotoMark() {
            return photoMark == null ? true : photoMark;
        }

        public void setForceReport(Boolean forceReport) {
            if (forceReport == null) {
                this.forceReport = false;
            }
            this.forceReport = forceReport;
        }

        public void setPhotoMark(Boolean photoMark) {
            if (photoMark == null) {
                this.photoMark = true;
            }
            this.photoMark = photoMark;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public boolean getEnableSign() {
            return enableSign;
        }

        public String getInspectDurationText() {
            return inspectDurationText;
        }

        public String getInspectObject() {
            return inspectObject;
        }

        public int getInspectStatus() {
            return inspectStatus;
        }

        public String getInspectStatusName() {
            return inspectStatusName;
        }

        public String getInspectTypeName() {
            return inspectTypeName;
        }

        public String getPlanId() {
            return planId;
        }

        public ProblemTypeObjBean getProblemTypeObj() {
            return problemTypeObj;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getRuleId() {
            return ruleId;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public int getTimeNumber() {
            return timeNumber;
        }

        public String getTitle() {
            return title;
        }

        public String getTm() {
            return tm;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Returns the stored list itself, so a caller that modifies it changes this record.
         */
        public List<OperatorsBean> getOperators() {
            return operators;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setEnableSign(boolean enableSign) {
            this.enableSign = enableSign;
        }

        public void setInspectDurationText(String inspectDurationText) {
            this.inspectDurationText = inspectDurationText;
        }

        public void setInspectObject(String inspectObject) {
            this.inspectObject = inspectObject;
        }

        public void setInspectStatus(int inspectStatus) {
            this.inspectStatus = inspectStatus;
        }

        public void setInspectStatusName(String inspectStatusName) {
            this.inspectStatusName = inspectStatusName;
        }

        public void setInspectTypeName(String inspectTypeName) {
            this.inspectTypeName = inspectTypeName;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public void setProblemTypeObj(ProblemTypeObjBean problemTypeObj) {
            this.problemTypeObj = problemTypeObj;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public void setRuleId(String ruleId) {
            this.ruleId = ruleId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusName(String statusName) {
            this.statusName = statusName;
        }

        public void setTimeNumber(int timeNumber) {
            this.timeNumber = timeNumber;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTm(String tm) {
            this.tm = tm;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setOperators(List<OperatorsBean> operators) {
            this.operators = operators;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        public void setEasy(Boolean easy) {
            isEasy = easy;
        }

        /**
         * Stores the argument as given, including null; getEffectiveTime then reports 0.
         */
        public void setEffectiveTime(Long effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public void setIncreasePatrol(Boolean increasePatrol) {
            this.increasePatrol = increasePatrol;
        }

        /**
         * A problem type: a name plus a list of enumName and enumValue pairs.
         */
        public static class ProblemTypeObjBean {

            private List<ItemsBean> items;
            private String name;

            public List<ItemsBean> getItems() {
                return items;
            }

            public String getName() {
                return name;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public void setName(String name) {
                this.name = name;
            }

            public static class ItemsBean {
                private String enumName;
                private String enumValue;

                public String getEnumName() {
                    return enumName;
                }

                public String getEnumValue() {
                    return enumValue;
                }

                public void setEnumName(String enumName) {
                    this.enumName = enumName;
                }

                public void setEnumValue(String enumValue) {
                    this.enumValue = enumValue;
                }
            }
        }

        /**
         * One operator of the record. groupId and groupName are typed Object, so their shape is
         * left to whoever reads them.
         */
        public static class OperatorsBean {
            private Object groupId;
            private Object groupName;
            /**
             * A primitive int, so it reads 0 when it was not set.
             */
            private int groupSort;
            private String id;
            private String name;
            private String status;
            private String type;

            public Object getGroupId() {
                return groupId;
            }

            public Object getGroupName() {
                return groupName;
            }

            public int getGroupSort() {
                return groupSort;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getStatus() {
                return status;
            }

            public String getType() {
                return type;
            }

            public void setGroupId(Object groupId) {
                this.groupId = groupId;
            }

            public void setGroupName(Object groupName) {
                this.groupName = groupName;
            }

            public void setGroupSort(int groupSort) {
                this.groupSort = groupSort;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Top level of the detail tree. It has the same fields as SubBean, but its children are
         * SubBean, not DetailBean.
         */
        public static class DetailBean {
            private String id;
            /**
             * isSub and sortId are plain ints that default to 0.
             */
            private int isSub;
            private String name;
            private int sortId;
            /**
             * Children of this node; the list may be null or empty for a leaf.
             */
            private List<SubBean> sub;

            public String getId() {
                return id;
            }

            public int getIsSub() {
                return isSub;
            }

            public String getName() {
                return name;
            }

            public int getSortId() {
                return sortId;
            }

            public List<SubBean> getSub() {
                return sub;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsSub(int isSub) {
                this.isSub = isSub;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSortId(int sortId) {
                this.sortId = sortId;
            }

            public void setSub(List<SubBean> sub) {
                this.sub = sub;
            }

            /**
             * SubBean holds a list of SubBean, so the tree can nest to any depth. Code that walks
             * it must stop on a null or empty sub list.
             */
            public static class SubBean {
                private String id;
                private int isSub;
                private String name;
                private int sortId;
                private List<SubBean> sub;

                public String getId() {
                    return id;
                }

                public int getIsSub() {
                    return isSub;
                }

                public String getName() {
                    return name;
                }

                public int getSortId() {
                    return sortId;
                }

                public List<SubBean> getSub() {
                    return sub;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setIsSub(int isSub) {
                    this.isSub = isSub;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSortId(int sortId) {
                    this.sortId = sortId;
                }

                public void setSub(List<SubBean> sub) {
                    this.sub = sub;
                }
            }
        }
    }
}
