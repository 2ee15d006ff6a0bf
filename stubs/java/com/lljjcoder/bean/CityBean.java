// Stand-in for the city picker's CityBean: one city of the bundled region list and its districts.
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

public class CityBean {
    private final String region_id;
    private final String name;
    private final List<DistrictBean> cityList = new ArrayList<>();

    public CityBean(String region_id, String name) {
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

    public List<DistrictBean> getCityList() {
        return cityList;
    }
}
