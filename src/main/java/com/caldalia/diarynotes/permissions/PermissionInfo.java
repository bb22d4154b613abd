/*
 * Describes one permission row: the permission name, whether it is required, whether it is
 * selected, and the string and drawable resource ids used to display it. Setters return this, so
 * an entry can be built in one chained expression.
 */
package com.caldalia.diarynotes.permissions;

public class PermissionInfo {
    public String permissionName;
    /**
     * Both flags start true, so a new entry counts as required and selected until a setter changes
     * it.
     */
    public boolean isMustNeed = true;
    public int titleResId;
    public int permissionTipRes;
    public int iconResId;
    public boolean isCheck = true;

    public String getPermissionName() {
        return permissionName;
    }

    public PermissionInfo setPermissionName(String permissionName) {
        this.permissionName = permissionName;
        return this;
    }

    public int getPermissionTipRes() {
        return permissionTipRes;
    }

    public PermissionInfo setPermissionTipRes(int permissionTipRes) {
        this.permissionTipRes = permissionTipRes;
        return this;
    }

    public boolean isMustNeed() {
        return isMustNeed;
    }

    public PermissionInfo setMustNeed(boolean mustNeed) {
        isMustNeed = mustNeed;
        return this;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public PermissionInfo setTitleResId(int titleResId) {
        this.titleResId = titleResId;
        return this;
    }

    public int getIconResId() {
        return iconResId;
    }

    public PermissionInfo setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public PermissionInfo setCheck(boolean check) {
        isCheck = check;
        return this;
    }
}
