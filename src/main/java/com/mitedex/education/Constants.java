package com.mitedex.education;

public class Constants {
    // plan tags, in plan_tag order 1..4
    public static final String[] logos = {"学习", "复习", "练习", "上课"};
}
