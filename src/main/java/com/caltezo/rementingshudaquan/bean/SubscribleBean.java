package com.caltezo.rementingshudaquan.bean;

import java.util.List;

/**
 * The channels the user has bought.
 */
public class SubscribleBean {
    public List<Item> data;

    public static class Item {
        public int channel_id;
    }
}
