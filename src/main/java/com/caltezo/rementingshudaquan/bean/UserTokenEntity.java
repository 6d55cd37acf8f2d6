/*
 * A greenDAO entity that stores the signed-in user's token fields, so they survive restarts. It
 * has one column per field, with plain getters and setters and no logic. The accessor names keep
 * the m prefix, as in getMAccessToken.
 */
package com.caltezo.rementingshudaquan.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The signed-in user's token, kept between runs.
 */
@Entity
public class UserTokenEntity {
    /**
     * The row key. It is a Long rather than a long, so a new entity can carry no id yet.
     */
    @Id
    private Long id;
    private String mAccessToken;
    /**
     * Kept as the string it was given. Nothing here derives mExpiresTime from it, so whoever saves
     * a token must set both.
     */
    private String mExpiresIn;
    /** When the token expires (ms). */
    private long mExpiresTime;
    /**
     * Stored next to the access token, so a later session has it at hand without signing in again.
     */
    private String mRefreshToken;
    private String mUserId;
    private String nickName;
    /**
     * Kept as given.
     */
    private String mTokenType;

    /**
     * Takes every column in field order, so the argument order must match when a row is built.
     */
    public UserTokenEntity(Long id, String mAccessToken, String mExpiresIn, long mExpiresTime,
            String mRefreshToken, String mUserId, String nickName, String mTokenType) {
        this.id = id;
        this.mAccessToken = mAccessToken;
        this.mExpiresIn = mExpiresIn;
        this.mExpiresTime = mExpiresTime;
        this.mRefreshToken = mRefreshToken;
        this.mUserId = mUserId;
        this.nickName = nickName;
        this.mTokenType = mTokenType;
    }

    /**
     * Builds an empty token. The setters then fill it field by field.
     */
    public UserTokenEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMAccessToken() {
        return this.mAccessToken;
    }

    public void setMAccessToken(String mAccessToken) {
        this.mAccessToken = mAccessToken;
    }

    public String getMExpiresIn() {
        return this.mExpiresIn;
    }

    public void setMExpiresIn(String mExpiresIn) {
        this.mExpiresIn = mExpiresIn;
    }

    public long getMExpiresTime() {
        return this.mExpiresTime;
    }

    public void setMExpiresTime(long mExpiresTime) {
        this.mExpiresTime = mExpiresTime;
    }

    public String getMRefreshToken() {
        return this.mRefreshToken;
    }

    public void setMRefreshToken(String mRefreshToken) {
        this.mRefreshToken = mRefreshToken;
    }

    public String getMUserId() {
        return this.mUserId;
    }

    public void setMUserId(String mUserId) {
        this.mUserId = mUserId;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMTokenType() {
        return this.mTokenType;
    }

    public void setMTokenType(String mTokenType) {
        this.mTokenType = mTokenType;
    }
}
