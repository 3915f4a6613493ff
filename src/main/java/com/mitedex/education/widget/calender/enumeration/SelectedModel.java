package com.mitedex.education.widget.calender.enumeration;

/**
 * How taps on days select them.
 */
public enum SelectedModel {
    /** One day at most; tapping the selected day again clears it. */
    SINGLE_UNSELECTED,
    /** Each tap toggles a day; at most setDays(n) days, past that the earliest pick is dropped. */
    MULTIPLE,
    /** First tap picks the start, second the stop (at most setDays(n) days); the next tap starts over. */
    START_STOP,
    /** A tap picks the one clicked day; the finished/timeout marks are set from outside. */
    SINGLECLICK_AND_MULTIPLE
}
