package cn.aldevia.moudle.index.entity;

/**
 * One cell of the module index: its label, icon URL and route.
 */
public class NodeIndex {
    private String name;
    private String icon;
    private ModulRoute route;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public ModulRoute getRoute() {
        return route;
    }

    public void setRoute(ModulRoute route) {
        this.route = route;
    }
}
