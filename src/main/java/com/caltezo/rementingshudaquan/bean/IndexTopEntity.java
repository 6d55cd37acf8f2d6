package com.caltezo.rementingshudaquan.bean;

/**
 * An entry at the top of a recommend section: type "3" opens nothing, any other type opens the
 * category mId (named showText).
 */
public class IndexTopEntity {
    private String type;
    private int mId;
    private String showText;

    public String getType() {
        return type;
    }

    public int getmId() {
        return mId;
    }

    public String getShowText() {
        return showText;
    }
}
