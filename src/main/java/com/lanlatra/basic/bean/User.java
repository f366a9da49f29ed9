/*
 * Gson-stored bean of the signed-in user. getInstance reads it from Global, which caches it in
 * memory and in MMKV under the User class. update writes it back through Global.put, which also
 * notifies the observers of User. isLogin counts a user as signed in only when one is stored and
 * its token is non-empty.
 */
package com.lanlatra.basic.bean;

import com.lanlatra.basic.global.Global;

/** The signed-in user, kept in {@link Global}; null when nobody is signed in. */
public class User {
    private long userId;
    private String displayId;
    private String token;
    /**
     * Starts as an empty UserInfo, so getUserInfo is non-null unless setUserInfo(null) is called
     * or the stored JSON holds null.
     */
    private UserInfo userInfo = new UserInfo();

    public static User getInstance() {
        return Global.getInstance().get(User.class);
    }

    public static boolean isLogin() {
        User user = getInstance();
        // A stored user with a null or empty token counts as signed out.
        return user != null && user.token != null && !user.token.isEmpty();
    }

    /** Stores this user as the current one and tells the observers of User. */
    public void update() {
        Global.getInstance().put(User.class, this);
    }

    public long getUserId() { return userId; }
    public void setUserId(long userId) { this.userId = userId; }
    public String getDisplayId() { return displayId; }
    public void setDisplayId(String displayId) { this.displayId = displayId; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public UserInfo getUserInfo() { return userInfo; }
    public void setUserInfo(UserInfo userInfo) { this.userInfo = userInfo; }

    public static class UserInfo {
        private String nickname;
        private String avatar;
        private int lastBsType;

        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public int getLastBsType() { return lastBsType; }
        public void setLastBsType(int lastBsType) { this.lastBsType = lastBsType; }
    }
}
