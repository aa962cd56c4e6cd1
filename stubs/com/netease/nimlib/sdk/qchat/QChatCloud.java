// Part of the in-process stand-in for the NetEase IM SDK (not an SDK class): QChat servers as the cloud keeps them,
// with their members, roles, channels, channel histories and push settings. The app creates servers, channels and
// memberships through its own backend, which talks to the IM cloud server-to-server; addServerMember, addChannel
// and addRole stand for those calls (for the backend stand-in or a test). The services in this package read and
// change this state for the account logged in to QChat.
package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.qchat.enums.QChatPushMsgType;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleType;
import com.netease.nimlib.sdk.qchat.model.QChatChannel;
import com.netease.nimlib.sdk.qchat.model.QChatMessageImpl;
import com.netease.nimlib.sdk.qchat.model.QChatServerMember;
import com.netease.nimlib.sdk.qchat.model.QChatServerRole;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class QChatCloud {

    static class Server {
        final long id;
        final Map<String, QChatServerMember> members = new LinkedHashMap<>();
        final Map<Long, QChatServerRole> roles = new LinkedHashMap<>();
        final Map<Long, Set<String>> roleMembers = new HashMap<>();
        final Map<Long, QChatChannel> channels = new LinkedHashMap<>();
        final Map<Long, List<QChatMessageImpl>> histories = new HashMap<>();
        final Map<String, QChatPushMsgType> pushConfigs = new HashMap<>();
        final Map<String, Long> readTimes = new HashMap<>();

        Server(long id) {
            this.id = id;
        }
    }

    private static final Map<Long, Server> servers = new HashMap<>();

    private QChatCloud() {
    }

    static synchronized Server server(long serverId) {
        Server server = servers.get(serverId);
        if (server == null) {
            server = new Server(serverId);
            servers.put(serverId, server);
        }
        return server;
    }

    /** The member record when accid belongs to the server, else null. */
    static synchronized QChatServerMember member(long serverId, String accid) {
        return accid == null ? null : server(serverId).members.get(accid);
    }

    /** Adds an account to a server (as the app backend does when a user joins a star). */
    public static synchronized QChatServerMember addServerMember(long serverId, String accid, String nick, String avatar) {
        Server server = server(serverId);
        QChatServerMember member = server.members.get(accid);
        if (member == null) {
            member = new QChatServerMember();
            member.serverId = serverId;
            member.accid = accid;
            member.joinTime = ImCloud.now();
            member.createTime = member.joinTime;
            server.members.put(accid, member);
        }
        member.nick = nick;
        member.avatar = avatar;
        member.updateTime = ImCloud.now();
        return member;
    }

    /** Adds a channel to a server (as the app backend does when a channel is created). */
    public static synchronized QChatChannel addChannel(long serverId, long channelId, String name, String custom) {
        QChatChannel channel = new QChatChannel();
        channel.serverId = serverId;
        channel.channelId = channelId;
        channel.name = name;
        channel.custom = custom;
        channel.createTime = ImCloud.now();
        server(serverId).channels.put(channelId, channel);
        return channel;
    }

    /** Adds a role to a server (as the app backend does when an identity group is created). */
    public static synchronized QChatServerRole addRole(long serverId, long roleId, String name, QChatRoleType type) {
        QChatServerRole role = new QChatServerRole();
        role.serverId = serverId;
        role.roleId = roleId;
        role.name = name;
        role.type = type;
        role.createTime = ImCloud.now();
        role.updateTime = role.createTime;
        Server server = server(serverId);
        server.roles.put(roleId, role);
        server.roleMembers.put(roleId, new LinkedHashSet<>());
        return role;
    }

    static synchronized List<QChatMessageImpl> history(long serverId, long channelId) {
        Map<Long, List<QChatMessageImpl>> histories = server(serverId).histories;
        List<QChatMessageImpl> list = histories.get(channelId);
        if (list == null) {
            list = new ArrayList<>();
            histories.put(channelId, list);
        }
        return list;
    }

    /** Takes an account out of a server and its roles (as the app backend does when a member leaves or is kicked). */
    public static synchronized void removeServerMember(long serverId, String accid) {
        Server server = server(serverId);
        server.members.remove(accid);
        for (Set<String> holders : server.roleMembers.values()) {
            holders.remove(accid);
        }
    }

    /** The channel with the id in any server, or null (for the app backend, whose channel calls name no server). */
    public static synchronized QChatChannel findChannel(long channelId) {
        for (Server server : servers.values()) {
            if (server.channels.containsKey(channelId)) {
                return server.channels.get(channelId);
            }
        }
        return null;
    }
}
