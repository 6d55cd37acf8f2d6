package com.caltezo.rementingshudaquan.adapter;

import fm.qingting.qtsdk.entity.Category;
import fm.qingting.qtsdk.entity.Channel;

/**
 * Told when a section's channel (bookClick) or its way to the category (categoryClick, with the
 * name to show) is tapped.
 */
public interface ClassifyInterface {
    void bookClick(Channel channel);

    void categoryClick(Category category, String name);
}
