/*
 * Models five levels of a space tree: Area, Building, Unit, Floor and House, which report types 1
 * to 5 through getType, declared by IFilterEntity. Each level resolves its parent by taking the
 * explicit parentId when set and otherwise falling back through its own ancestor id fields,
 * nearest ancestor first. toSpace flattens any level into a Space, with the type written as a
 * string and the project id as root.
 */
package cn.aldevia.ipc.player.second.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public abstract class E3Space implements IFilterEntity{

    public String id;
    public String name;
    @SerializedName("parent_id")
    public String parentId;
    @SerializedName("project_id")
    public String projectId;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * Redeclared abstract so that each level must supply its own fallback order.
     */
    @Override
    public abstract String getParentId();

    @Override
    public String getRootId(){
        // The project id serves as the root of every node.
        return projectId;
    }

    public E3Space(String projectId,String id, String name) {
        this.projectId = projectId;
        this.id = id;
        this.name = name;
    }

    public Space toSpace(){
        Space space = new Space();
        space.setId(getId());
        space.setParentId(getParentId());
        // The type becomes text: a Floor gives "4".
        space.setType(""+getType());
        space.setName(getName());
        space.setRootId(getRootId());
        return space;
    }


    public static class Area extends E3Space {
        public int index;
        public int type;
        /**
         * Remark text for the area.
         */
        public String remark;//小区备注信息
        /**
         * Street address of the area.
         */
        public String address;//小区地址
        public Map<String,Object> property;
        public List<String> coordinate;
        @SerializedName("menu_id")
        public String menuId;//APP动态菜单Id
        @SerializedName("device_ids")
        public List<String> deviceIds;
        @SerializedName("location_address")
        public String location;


        public Area(String projectId,String id, String name) {
            super(projectId,id, name);
        }

        @Override
        public String getParentId() {
            // Area has no fallback field, so a missing parentId yields null.
            if (parentId== null) return null;
            return parentId;
        }

        @Override
        public int getType() {
            return 1;
        }
    }

    public static class Building extends E3Space {
        @SerializedName("area_id")
        public String areaId;


        public Building(String projectId,String id, String name) {
            super(projectId,id, name);
        }


        @Override
        public String getParentId() {
            // Falls back to the area when no explicit parent is set.
            if (parentId== null) return areaId;
            return parentId;
        }

        @Override
        public int getType() {
            return 2;
        }
    }

    public static class Unit extends E3Space{
        @SerializedName("area_id")
        public String areaId;
        /**
         * build_id and building_id are separate JSON keys; both are checked, build_id first.
         */
        @SerializedName("build_id")
        public String buildId;
        @SerializedName("building_id")
        public String buildingId;
        @SerializedName("external_id")
        public String externalId;



        public Unit(String projectId,String id, String name) {
            super(projectId,id, name);
        }


        @Override
        public String getParentId() {
            // Example: parentId and buildId null and buildingId "b1" returns "b1"; with all four
            // null the result is null.
            if (parentId != null) return parentId;
            if (buildId!= null) return buildId;
            if (buildingId != null) return buildingId;
            if (areaId!= null) return areaId;
            return null;
        }

        @Override
        public int getType() {
            return 3;
        }
    }

    public static class Floor extends E3Space{
        @SerializedName("area_id")
        public String areaId;
        @SerializedName("build_id")
        public String buildId;
        @SerializedName("building_id")
        public String buildingId;
        @SerializedName("external_id")
        public String externalId;
        @SerializedName("unit_id")
        public String unitId;


        public Floor(String projectId,String id, String name) {
            super(projectId,id, name);
        }


        @Override
        public String getParentId() {
            if (parentId != null) return parentId;
            // Floor checks the unit before the building ids.
            if (unitId!= null) return unitId;
            if (buildId!= null) return buildId;
            if (buildingId != null) return buildingId;
            if (areaId!= null) return areaId;
            return null;
        }

        @Override
        public int getType() {
            return 4;
        }
    }

    public static class House extends E3Space{
        @SerializedName("area_id")
        public String areaId;
        @SerializedName("build_id")
        public String buildId;
        @SerializedName("building_id")
        public String buildingId;
        @SerializedName("unit_id")
        public String unitId;
        @SerializedName("floor_id")
        public String floorId;



        public House(String projectId,String id, String name) {
            super(projectId,id, name);
        }

        @Override
        public String getParentId() {
            if (parentId != null) return parentId;
            // House checks the floor first, then unit, building and area.
            if (floorId!= null) return floorId;
            if (unitId!= null) return unitId;
            if (buildId!= null) return buildId;
            if (buildingId != null) return buildingId;
            if (areaId!= null) return areaId;
            return null;
        }

        @Override
        public int getType() {
            return 5;
        }
    }



}
