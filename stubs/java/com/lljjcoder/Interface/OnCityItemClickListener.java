// Stand-in for the city picker's OnCityItemClickListener: the confirmed choice, or a cancel.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public interface OnCityItemClickListener {
    /** Levels the wheel type leaves out are null. */
    void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

    void onCancel();
}
