package com.caltezo.rementingshudaquan.adapter;

import com.caltezo.rementingshudaquan.bean.IndexTopEntity;

/**
 * ClassifyInterface for the recommend tab, which also reports taps on a section's top entries.
 */
public interface TuijianInterface extends ClassifyInterface {
    void topClick(IndexTopEntity indexTopEntity);
}
