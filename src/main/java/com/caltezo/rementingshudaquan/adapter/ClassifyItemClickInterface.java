package com.caltezo.rementingshudaquan.adapter;

import fm.qingting.qtsdk.entity.Category;

/**
 * Told when a category of the all-categories grid is tapped.
 */
public interface ClassifyItemClickInterface {
    void onCategoryItemClick(Category category);
}
