/* Stand-in for the Qingting open-platform SDK (not served): see README, "Stand-ins". */
package fm.qingting.qtsdk.entity;

public class UserToken {
    private final String accessToken;
    private final int expiresIn;
    private final long expiresTime;
    private final String refreshToken;
    private final String userId;
    private final String tokenType;

    public UserToken(String accessToken, int expiresIn, long expiresTime, String refreshToken, String userId, String tokenType) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.expiresTime = expiresTime;
        this.refreshToken = refreshToken;
        this.userId = userId;
        this.tokenType = tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** Seconds the token is valid for. */
    public int getExpiresIn() {
        return expiresIn;
    }

    /** Wall-clock time (ms) the token expires at. */
    public long getExpiresTime() {
        return expiresTime;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getTokenType() {
        return tokenType;
    }
}
