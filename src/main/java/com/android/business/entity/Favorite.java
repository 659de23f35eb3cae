/*
 * Holds a favorite owner's user name and IP, with column-name constants for storage.
 */
package com.android.business.entity;

public class Favorite {
    public static final String COL_USER_NAME = "userName";
    public static final String COL_IP = "ip";
    public static final String COL_ID = "id";

    int id;

    String ip;

    String userName;

    public Favorite(){
    }

    public Favorite(String userName,String ip){
        this.userName = userName;
        this.ip = ip;
    }

    /**
     * Returns the id field, which no constructor or setter here assigns, so on objects built by
     * these constructors it reads 0.
     */
    public int getFolderId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getIp() {
        return ip;
    }
}
