// Stand-in for the city picker's DistrictBean: one district of the bundled region list.
package com.lljjcoder.bean;

public class DistrictBean {
    private final String region_id;
    private final String name;

    public DistrictBean(String region_id, String name) {
        this.region_id = region_id;
        this.name = name;
    }

    /** The administrative division code, e.g. "330106". */
    public String getRegion_id() {
        return region_id;
    }

    public String getName() {
        return name;
    }
}
