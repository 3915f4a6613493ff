/*
 * Keeps one bus per process, created on the first get() and backed by a serialized
 * PublishProcessor.
 */
package com.mitedex.education.utils.bus;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * Event bus: post(event) reaches every subscriber of toFlowable().
 */
public class RxBus {
    /**
     * volatile makes the double-checked lock in get() publish a fully built bus.
     */
    private static volatile RxBus sInstance;
    /**
     * Serialized so that post may run on any thread; PublishProcessor replays nothing, so an event
     * posted with no subscriber is lost.
     */
    private final FlowableProcessor<Object> mBus = PublishProcessor.create().toSerialized();

    public static RxBus get() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public Flowable<Object> toFlowable() {
        return mBus;
    }
}
