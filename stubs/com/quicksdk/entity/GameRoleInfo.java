// Stand-in for the QuickSDK channel SDK's role record (outside code, not served here): it keeps
// what the game sets and shows it in toString.
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameRoleInfo {
    private final Map<String, String> values = new LinkedHashMap<>();

    private void set(String key, String value) {
        values.put(key, value);
    }

    public void setServerID(String value) { set("serverID", value); }
    public void setServerName(String value) { set("serverName", value); }
    public void setGameRoleName(String value) { set("gameRoleName", value); }
    public void setGameRoleID(String value) { set("gameRoleID", value); }
    public void setGameUserLevel(String value) { set("gameUserLevel", value); }
    public void setVipLevel(String value) { set("vipLevel", value); }
    public void setGameBalance(String value) { set("gameBalance", value); }
    public void setPartyName(String value) { set("partyName", value); }
    public void setRoleCreateTime(String value) { set("roleCreateTime", value); }
    public void setPartyId(String value) { set("partyId", value); }
    public void setGameRoleGender(String value) { set("gameRoleGender", value); }
    public void setGameRolePower(String value) { set("gameRolePower", value); }
    public void setPartyRoleId(String value) { set("partyRoleId", value); }
    public void setPartyRoleName(String value) { set("partyRoleName", value); }
    public void setProfessionId(String value) { set("professionId", value); }
    public void setProfession(String value) { set("profession", value); }
    public void setFriendlist(String value) { set("friendlist", value); }

    @Override
    public String toString() {
        return values.toString();
    }
}
