// Stand-in for the NetEase IM SDK's QChatRoleService: server roles and who holds them, kept by QChatCloud.
package com.netease.nimlib.sdk.qchat;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.Result;
import com.netease.nimlib.sdk.qchat.enums.QChatRoleType;
import com.netease.nimlib.sdk.qchat.model.QChatServerMember;
import com.netease.nimlib.sdk.qchat.model.QChatServerRole;
import com.netease.nimlib.sdk.qchat.model.QChatServerRoleMember;
import com.netease.nimlib.sdk.qchat.param.QChatAddMembersToServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetMembersFromServerRoleParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetServerRolesByAccidParam;
import com.netease.nimlib.sdk.qchat.param.QChatGetServerRolesParam;
import com.netease.nimlib.sdk.qchat.param.QChatRemoveMembersFromServerRoleParam;
import com.netease.nimlib.sdk.qchat.result.QChatAddMembersToServerRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetMembersFromServerRoleResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerRolesByAccidResult;
import com.netease.nimlib.sdk.qchat.result.QChatGetServerRolesResult;
import com.netease.nimlib.sdk.qchat.result.QChatRemoveMembersFromServerRoleResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Unlike the SDK, whose role calls go to the QChat cloud, this stub reads and changes the
 * in-process QChatCloud maps while holding the QChatCloud class lock, so a result reflects the
 * state at that moment in this process.
 */
public class QChatRoleService {

    /** The server's roles; an EVERYONE role counts every member, a custom role those holding it. */
    public InvocationFuture<QChatGetServerRolesResult> getServerRoles(QChatGetServerRolesParam param) {
        if (QChatService.account() == null) {
            return Result.failed(ResponseCode.RES_ETIMEOUT);
        }
        List<QChatServerRole> result = new ArrayList<>();
        synchronized (QChatCloud.class) {
            QChatCloud.Server server = QChatCloud.server(param.getServerId());
            for (QChatServerRole role : server.roles.values()) {
                if (result.size() >= param.getLimit()) {
                    break;
                }
                // The count is written into the role object that QChatCloud stores, and that same
                // object goes into the result. Unlike the SDK, whose roles are built from a server
                // reply, a caller changing a returned role here changes the stored one.
                role.memberCount = role.type == QChatRoleType.EVERYONE ? server.members.size()
                        : server.roleMembers.get(role.roleId).size();
                result.add(role);
            }
        }
        return Result.ok(new QChatGetServerRolesResult(result));
    }

    /** The custom roles the account holds. */
    public InvocationFuture<QChatGetServerRolesByAccidResult> getServerRolesByAccid(QChatGetServerRolesByAccidParam param) {
        if (QChatService.account() == null) {
            return Result.failed(ResponseCode.RES_ETIMEOUT);
        }
        List<QChatServerRole> result = new ArrayList<>();
        synchronized (QChatCloud.class) {
            QChatCloud.Server server = QChatCloud.server(param.getServerId());
            for (QChatServerRole role : server.roles.values()) {
                if (result.size() < param.getLimit() && server.roleMembers.get(role.roleId).contains(param.getAccid())) {
                    result.add(role);
                }
            }
        }
        return Result.ok(new QChatGetServerRolesByAccidResult(result));
    }

    /** Gives the role to the accounts that are server members; the others are reported failed. */
    public InvocationFuture<QChatAddMembersToServerRoleResult> addMembersToServerRole(QChatAddMembersToServerRoleParam param) {
        return change(param.getServerId(), param.getRoleId(), param.getAccids(), true);
    }

    public InvocationFuture<QChatRemoveMembersFromServerRoleResult> removeMembersFromServerRole(QChatRemoveMembersFromServerRoleParam param) {
        return change(param.getServerId(), param.getRoleId(), param.getAccids(), false);
    }

    @SuppressWarnings("unchecked")
    private static <T> InvocationFuture<T> change(long serverId, long roleId, List<String> accids, boolean add) {
        if (QChatService.account() == null) {
            return Result.failed(ResponseCode.RES_ETIMEOUT);
        }
        List<String> success = new ArrayList<>();
        List<String> failed = new ArrayList<>();
        synchronized (QChatCloud.class) {
            QChatCloud.Server server = QChatCloud.server(serverId);
            Set<String> holders = server.roleMembers.get(roleId);
            if (holders == null) {
                return Result.failed(ResponseCode.RES_ENONEXIST);
            }
            for (String accid : accids) {
                boolean changed = server.members.containsKey(accid) && (add ? holders.add(accid) : holders.remove(accid));
                (changed ? success : failed).add(accid);
            }
        }
        Object result = add ? new QChatAddMembersToServerRoleResult(success, failed)
                : new QChatRemoveMembersFromServerRoleResult(success, failed);
        return Result.ok((T) result);
    }

    /** The members holding the role. */
    public InvocationFuture<QChatGetMembersFromServerRoleResult> getMembersFromServerRole(QChatGetMembersFromServerRoleParam param) {
        if (QChatService.account() == null) {
            return Result.failed(ResponseCode.RES_ETIMEOUT);
        }
        List<QChatServerRoleMember> result = new ArrayList<>();
        synchronized (QChatCloud.class) {
            QChatCloud.Server server = QChatCloud.server(param.getServerId());
            Set<String> holders = server.roleMembers.get(param.getRoleId());
            if (holders != null) {
                for (String accid : holders) {
                    QChatServerMember member = server.members.get(accid);
                    if (member != null && result.size() < param.getLimit()) {
                        result.add(new QChatServerRoleMember(server.id, param.getRoleId(), member));
                    }
                }
            }
        }
        return Result.ok(new QChatGetMembersFromServerRoleResult(result));
    }
}
