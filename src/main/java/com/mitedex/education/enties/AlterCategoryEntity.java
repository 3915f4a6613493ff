package com.mitedex.education.enties;

import com.mitedex.education.base.BaseDataEntity;

/**
 * Answer of adding a category or subject: data is the new id.
 */
public class AlterCategoryEntity extends BaseDataEntity {

    private int data;

    public int getData() {
        return data;
    }
}
