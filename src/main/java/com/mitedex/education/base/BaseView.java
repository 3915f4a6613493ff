package com.mitedex.education.base;

/**
 * Base of every contract's View. type 1: network or other error; type 2: bad data or a code other than 1.
 */
public interface BaseView {
    void getError(int type);
}
