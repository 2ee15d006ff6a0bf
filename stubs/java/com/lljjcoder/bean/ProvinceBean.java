// Stand-in for the city picker's ProvinceBean: one province of the bundled region list and its cities.
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

public class ProvinceBean {
    private final String region_id;
    private final String name;
    private final List<CityBean> cityList = new ArrayList<>();

    public ProvinceBean(String region_id, String name) {
        this.region_id = region_id;
        this.name = name;
    }

    /** The administrative division code, e.g. "330000". */
    public String getRegion_id() {
        return region_id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }
}
