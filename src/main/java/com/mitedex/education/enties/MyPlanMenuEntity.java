/*
 * Carries the list behind one of the my-plan filter menus; each entry is an id and a name plus a
 * selection flag. The client can also build entries through the two-argument constructor.
 */
package com.mitedex.education.enties;

import com.mitedex.education.base.BaseDataEntity;

import java.util.List;

/**
 * Entries of the my-plan filter menus (categories, subjects); select is set on the client only.
 */
public class MyPlanMenuEntity extends BaseDataEntity {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        /**
         * Starts false for both server-parsed and client-built entries, and changes only through
         * setSelect.
         */
        private boolean select;

        public DataBean() {
        }

        /**
         * Builds an entry on the client without a server response; select stays false.
         */
        public DataBean(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
