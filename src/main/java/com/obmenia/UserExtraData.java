/*
 * Role and server details the game reports through BeSdk.submitExtraData, with dataType choosing
 * which event they describe.
 */
package com.obmenia;

/**
 * dataType：1 选择服务器，2 创建角色，3 进入游戏，4 角色升级，5 退出游戏
 */
public class UserExtraData {
    /**
     * BeSdkTest expects type 2 to send a create call with type 102, type 4 to send an upload call
     * with type 101, and type 1 to send nothing.
     */
    private int dataType;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private String serverID;
    private String serverName;
    /**
     * Kept as text. BeSdkTest expects "12.5" to arrive as 12.5 and an unparsable value such as
     * "abc" to arrive as 0.
     */
    private String balance;
    /**
     * Primitive, so it is 0 when never set.
     */
    private int vip;
    private String guildName;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }
}
