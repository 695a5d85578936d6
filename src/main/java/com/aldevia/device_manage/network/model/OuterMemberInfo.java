/*
 * Pairs an outside maintenance unit's id and name with one of its members' id and name.
 */
package com.aldevia.device_manage.network.model;

public class OuterMemberInfo {
    public String maintenanceId;
    public String maintenanceMemberId;
    public String maintenanceMemberName;
    public String maintenanceName;
}
