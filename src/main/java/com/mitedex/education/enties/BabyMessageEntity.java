/*
 * Parses the reply that lists messages about babies together with a per-baby summary. Each baby
 * entry holds its name, a count and its relatives, given as BabySupervisionsEntity items. The code
 * and message come from BaseDataEntity, and data wraps both lists.
 */
package com.mitedex.education.enties;

import com.mitedex.education.base.BaseDataEntity;

import java.util.List;

/**
 * Messages about the babies, and per baby the relatives who follow it.
 */
public class BabyMessageEntity extends BaseDataEntity {

    /**
     * Null if the reply has no data object. Each list inside can also be null when its key is
     * missing.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<MessagesBean> messages;
        private List<BabyListBean> baby_list;

        public List<MessagesBean> getMessages() {
            return messages;
        }

        public List<BabyListBean> getBaby_list() {
            return baby_list;
        }
    }

    /**
     * One baby's entry. count is reported by the reply and is not derived from the relations list.
     */
    public static class BabyListBean {
        private String baby_name;
        private int count;
        /**
         * Uses the same type as the supervision lists, so these entries can be passed on
         * unchanged.
         */
        private List<BabySupervisionsEntity> relations;

        public String getBaby_name() {
            return baby_name;
        }

        public int getCount() {
            return count;
        }

        public List<BabySupervisionsEntity> getRelations() {
            return relations;
        }
    }

    /**
     * type is an unexplained integer from the reply. add_time is kept as the reply's string, not
     * parsed.
     */
    public static class MessagesBean {
        private int type;
        private String message;
        private String add_time;

        public int getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
