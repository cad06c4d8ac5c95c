/*
 * One saved role: user, server and role identity plus display text, all held as String. RoleLoader
 * stores each field under a JSON key of the same name, and RoleAdapter shows serverName, roleName
 * and roleLevel. roleLevel is text, unlike the int level in SdkRoleBean.
 */
package com.evsano.utils;

public class RoleInfo {
	/**
	 * userId, serverId and roleId together decide which saved entry RoleLoader replaces, so
	 * changing any one of them makes a save add a new entry instead.
	 */
	private String userId;
	private String userType;
	private String userName;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String roleLevel;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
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
}
