package com.mitedex.education.enties;

/**
 * Data of setting/bind_info; the tree reads none of its fields.
 */
public class BindInfoEntity {
}
