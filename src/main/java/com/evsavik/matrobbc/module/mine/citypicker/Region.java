package com.evsavik.matrobbc.module.mine.citypicker;

import java.util.List;

/**
 * One entry of res/raw/regions.json: a province, a city or a district, with the places under it
 * (districts have none).
 */
class Region {
    private String id;
    private String name;
    private List<Region> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Region> getChildren() {
        return children;
    }
}
