/*
 * Parses the user's category tree: a list of categories, each with its subjects. Besides parsing,
 * the client builds entries itself through the constructors. Names and subject lists can be
 * changed after creation, so the same objects can be edited in place.
 */
package com.mitedex.education.enties;

import com.mitedex.education.base.BaseDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's categories, each with its subjects (subs). isAdd marks the client's own "add" cells.
 */
public class CategoryEntity extends BaseDataEntity {

    /**
     * Null if the reply has no data array.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private List<SubsBean> subs;

        /**
         * The no-argument constructor leaves subs null until parsing or setSubs fills it.
         */
        public DataBean() {
        }

        /**
         * Starts with an empty mutable subject list, so subjects can be appended at once without a
         * null check.
         */
        public DataBean(String name, int id) {
            this.name = name;
            this.id = id;
            this.subs = new ArrayList<>();
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SubsBean> getSubs() {
            return subs;
        }

        /**
         * Replaces the list reference. It does not copy it, so later changes to the passed list
         * show up here.
         */
        public void setSubs(List<SubsBean> subs) {
            this.subs = subs;
        }
    }

    public static class SubsBean {
        private int id;
        private String name;
        /**
         * False for parsed entries unless the reply carries this field.
         */
        private boolean isAdd;

        public SubsBean() {
        }

        /**
         * Leaves id at 0, so an add cell is told apart by isAdd, not by its id.
         */
        public SubsBean(String name, boolean isAdd) {
            this.name = name;
            this.isAdd = isAdd;
        }

        /**
         * For a real subject: isAdd stays false.
         */
        public SubsBean(String name, int id) {
            this.name = name;
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isAdd() {
            return isAdd;
        }
    }
}
