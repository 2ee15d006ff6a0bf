// Stand-in for the city picker's CityConfig: title, wheels shown, start position and wrapping.
// Row count and custom row layouts belong to the library's own wheel; the platform NumberPicker
// used here has neither.
package com.lljjcoder.citywheel;

/**
 * The builder keeps no visible row count and no custom row layout or text view id, so callers that
 * set them get platform NumberPicker rows, while the library's own wheel would show that many rows
 * in those layouts.
 */
public class CityConfig {
    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    public final String title;
    public final String province;
    public final String city;
    public final String district;
    public final boolean provinceCyclic;
    public final boolean cityCyclic;
    public final boolean districtCyclic;
    public final WheelType wheelType;
    /** Whether Hong Kong, Macau and Taiwan are offered. */
    public final boolean showGAT;

    private CityConfig(Builder b) {
        title = b.title;
        province = b.province;
        city = b.city;
        district = b.district;
        provinceCyclic = b.provinceCyclic;
        cityCyclic = b.cityCyclic;
        districtCyclic = b.districtCyclic;
        wheelType = b.wheelType;
        showGAT = b.showGAT;
    }

    public static class Builder {
        private String title = "选择地区";
        private String province;
        private String city;
        private String district;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private WheelType wheelType = WheelType.PRO_CITY_DIS;
        private boolean showGAT;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            this.wheelType = wheelType;
            return this;
        }

        public Builder setCustomItemLayout(int layoutId) {
            return this;
        }

        public Builder setCustomItemTextViewId(int textViewId) {
            return this;
        }

        public Builder setShowGAT(boolean showGAT) {
            this.showGAT = showGAT;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
