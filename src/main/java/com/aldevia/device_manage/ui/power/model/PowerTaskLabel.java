/*
 * Holds a list of staff labels plus two request bodies: one asking for the labels of a member in a
 * project, and one asking for tasks with the member, project, label flag and roles.
 */
package com.aldevia.device_manage.ui.power.model;

import com.aldevia.device_manage.network.model.StaffInfo;
import java.util.List;

public class PowerTaskLabel {
    public List<StaffInfo.Label> label;

    public static class PowerTaskLabelRequest {
        public String memberId;
        public String projectId;

        /** The screen passes its member id first (EnergyCollectionViewModel.checkHasEnergyLabel). */
        public PowerTaskLabelRequest(String memberId, String projectId) {
            this.memberId = memberId; this.projectId = projectId;
        }

        public PowerTaskLabelRequest() {
        }
    }

    public static class PowerTaskRequest {
        public boolean hasLabel;
        public String memberId;
        public String projectId;
        public List<String> roles;

        /**
         * Argument order is member, project, label flag, then roles.
         */
        public PowerTaskRequest(String memberId, String projectId, boolean hasLabel, List<String> roles) {
            this.memberId = memberId; this.projectId = projectId; this.hasLabel = hasLabel; this.roles = roles;
        }

        public PowerTaskRequest() {
        }
    }
}
