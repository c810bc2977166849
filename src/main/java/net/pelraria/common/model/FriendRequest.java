/*
 * Friend request fields: both user ids, nickname, profile URL, blocked and added flags.
 */
package net.pelraria.common.model;

public class FriendRequest {
    public long userId;
    public long friendUserId;
    public String nickName;
    public String profileUrl;
    public boolean blocked;
    public boolean added;
}
