/*
 * Models the spatial levels a project is split into (area, building, unit, floor and house), each
 * parsed from JSON and usable as a filter entity. Each subclass reports a fixed numeric level from
 * getType, from 1 for an area to 5 for a house. Each also resolves its parent from whichever
 * ancestor id the payload carries. toSpace flattens any level into a Space with the project id as
 * root, so callers can treat all levels alike.
 */
package com.aldevia.device_manage.network.model;

import com.google.gson.annotations.SerializedName;
import com.aldevia.device_manage.ui.task.model.Space;
import com.aldevia.device_manage.widgets.foldview.entity.IFilterEntity;

import java.util.List;
import java.util.Map;

/**
 * 空间抽象类
 */
public abstract class E3Space implements IFilterEntity {
    public String id;
    public String name;
    @SerializedName("parent_id")
    public String parentId;
    @SerializedName("project_id")
    public String projectId;

    /**
     * The project id becomes the root id returned by getRootId, and the constructor leaves
     * parentId null.
     */
    public E3Space(String project_id, String id, String name) {
        this.projectId = project_id;
        this.id = id;
        this.name = name;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getRootId() {
        return projectId;
    }

    @Override
    public abstract String getParentId();

    /**
     * Copies the common fields into a new Space and turns the numeric level into text, so a Floor
     * gives type "4". The parent comes from the subclass's resolution, not from the raw parentId
     * field.
     */
    public Space toSpace() {
        Space space = new Space();
        space.setId(getId());
        space.setParentId(getParentId());
        space.setType(getType() + "");
        space.setName(getName());
        space.setRootId(getRootId());
        return space;
    }

    /**
     * 区域
     */
    public static class Area extends E3Space {
        @SerializedName("menu_id")
        public String menuId;
        @SerializedName("location_address")
        public String location;
        public List<String> coordinate;
        public String remark;
        public String address;
        public Map<String, Object> property;
        public int index;
        @SerializedName("device_ids")
        public List<String> deviceIds;
        /**
         * getType ignores this field and always returns 1, so toSpace reports 1 whatever the
         * payload holds here.
         */
        public int type;

        public Area(String project_id, String id, String name) {
            super(project_id, id, name);
        }

        /**
         * An area takes parentId as is, with no fallback, so it stays null unless the payload sets
         * parent_id.
         */
        @Override
        public String getParentId() {
            return parentId;
        }

        @Override
        public int getType() {
            return 1;
        }
    }

    /**
     * 建筑
     */
    public static class Building extends E3Space {
        @SerializedName("area_id")
        public String areaId;

        public Building(String project_id, String id, String name) {
            super(project_id, id, name);
        }

        @Override
        public String getParentId() {
            // Falls back to area_id when parent_id is missing, since that is the only ancestor a
            // building records.
            return parentId == null ? areaId : parentId;
        }

        @Override
        public int getType() {
            return 2;
        }
    }

    /**
     * 单元
     */
    public static class Unit extends E3Space {
        @SerializedName("external_id")
        public String externalId;
        @SerializedName("area_id")
        public String areaId;
        @SerializedName("building_id")
        public String buildingId;
        @SerializedName("build_id")
        public String buildId;

        public Unit(String project_id, String id, String name) {
            super(project_id, id, name);
        }

        /**
         * Prefers an explicit parent_id, then build_id, then building_id, then area_id. The first
         * non-null value wins, and null comes back when all four are missing.
         */
        @Override
        public String getParentId() {
            if (parentId != null) {
                return parentId;
            }
            String parId = buildId;
            if (buildId == null) {
                parId = buildingId;
                if (parId == null) {
                    parId = areaId;
                }
            }
            return parId;
        }

        @Override
        public int getType() {
            return 3;
        }
    }

    /**
     * 楼层
     */
    public static class Floor extends E3Space {
        @SerializedName("external_id")
        public String externalId;
        @SerializedName("area_id")
        public String areaId;
        @SerializedName("building_id")
        public String buildingId;
        @SerializedName("build_id")
        public String buildId;
        @SerializedName("unit_id")
        public String unitId;

        public Floor(String project_id, String id, String name) {
            super(project_id, id, name);
        }

        /**
         * Walks up from the nearest ancestor. With parent_id and unit_id null but build_id "b7",
         * the result is "b7" even if building_id and area_id are also set.
         */
        @Override
        public String getParentId() {
            if (parentId != null) {
                return parentId;
            }
            String parId = unitId;
            if (unitId == null) {
                parId = buildId;
                if (buildId == null) {
                    parId = buildingId;
                    if (buildingId == null) {
                        parId = areaId;
                    }
                }
            }
            return parId;
        }

        @Override
        public int getType() {
            return 4;
        }
    }

    /**
     * 房间
     */
    public static class House extends E3Space {
        @SerializedName("area_id")
        public String areaId;
        @SerializedName("building_id")
        public String buildingId;
        @SerializedName("build_id")
        public String buildId;
        @SerializedName("unit_id")
        public String unitId;
        @SerializedName("floor_id")
        public String floorId;

        public House(String project_id, String id, String name) {
            super(project_id, id, name);
        }

        /**
         * Uses the same order as Floor with floor_id first: parent_id, floor_id, unit_id,
         * build_id, building_id, then area_id.
         */
        @Override
        public String getParentId() {
            if (parentId != null) {
                return parentId;
            }
            String parId = floorId;
            if (floorId == null) {
                parId = unitId;
                if (unitId == null) {
                    parId = buildId;
                    if (buildId == null) {
                        parId = buildingId;
                        if (buildingId == null) {
                            parId = areaId;
                        }
                    }
                }
            }
            return parId;
        }

        @Override
        public int getType() {
            return 5;
        }
    }
}
