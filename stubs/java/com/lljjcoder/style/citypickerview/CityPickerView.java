// Stand-in for the city picker's CityPickerView: a dialog of province, city and district wheels
// over a small bundled region list (cities.json beside this class).
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker shows as an AlertDialog of three platform NumberPickers, where the library opens its
 * own wheel views in a popup window along the bottom of the screen.
 */
public class CityPickerView {
    private static List<ProvinceBean> allProvinces;

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    /** Loads the region list; context is the activity the dialog shows over. */
    public void init(Context context) {
        this.context = context;
        if (allProvinces == null) {
            allProvinces = load();
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /** [{id, name, cities: [{id, name, districts: [{id, name}]}]}] */
    private static List<ProvinceBean> load() {
        List<ProvinceBean> provinces = new ArrayList<>();
        try (InputStream in = CityPickerView.class.getResourceAsStream("cities.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            JSONArray ps = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < ps.length(); i++) {
                JSONObject p = ps.getJSONObject(i);
                ProvinceBean province = new ProvinceBean(p.getString("id"), p.getString("name"));
                JSONArray cs = p.getJSONArray("cities");
                for (int j = 0; j < cs.length(); j++) {
                    JSONObject c = cs.getJSONObject(j);
                    CityBean city = new CityBean(c.getString("id"), c.getString("name"));
                    JSONArray ds = c.getJSONArray("districts");
                    for (int k = 0; k < ds.length(); k++) {
                        JSONObject d = ds.getJSONObject(k);
                        city.getCityList().add(new DistrictBean(d.getString("id"), d.getString("name")));
                    }
                    province.getCityList().add(city);
                }
                provinces.add(province);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("region list unreadable", e);
        }
        return provinces;
    }

    public void showCityPicker() {
        final List<ProvinceBean> provinces = new ArrayList<>();
        for (ProvinceBean p : allProvinces) {
            String id = p.getRegion_id();
            boolean gat = id.startsWith("71") || id.startsWith("81") || id.startsWith("82");
            if (config.showGAT || !gat) {
                provinces.add(p);
            }
        }
        final NumberPicker provincePicker = new NumberPicker(context);
        final NumberPicker cityPicker = new NumberPicker(context);
        final NumberPicker districtPicker = new NumberPicker(context);
        LinearLayout row = new LinearLayout(context);
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, districtPicker}) {
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        boolean showCity = config.wheelType != CityConfig.WheelType.PRO;
        boolean showDistrict = config.wheelType == CityConfig.WheelType.PRO_CITY_DIS;
        cityPicker.setVisibility(showCity ? NumberPicker.VISIBLE : NumberPicker.GONE);
        districtPicker.setVisibility(showDistrict ? NumberPicker.VISIBLE : NumberPicker.GONE);

        List<String> names = new ArrayList<>();
        for (ProvinceBean p : provinces) {
            names.add(p.getName());
        }
        fill(provincePicker, names, indexOf(names, config.province), config.provinceCyclic);
        fillCities(provinces.get(provincePicker.getValue()), cityPicker, districtPicker, config.city, config.district);
        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                fillCities(provinces.get(newVal), cityPicker, districtPicker, null, null));
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                fillDistricts(provinces.get(provincePicker.getValue()).getCityList().get(newVal), districtPicker, null));

        new AlertDialog.Builder(context)
                .setTitle(config.title)
                .setView(row)
                .setPositiveButton("确定", (dialog, which) -> {
                    ProvinceBean province = provinces.get(provincePicker.getValue());
                    CityBean city = showCity ? province.getCityList().get(cityPicker.getValue()) : null;
                    DistrictBean district = showDistrict ? city.getCityList().get(districtPicker.getValue()) : null;
                    if (listener != null) {
                        listener.onSelected(province, city, district);
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    private void fillCities(ProvinceBean province, NumberPicker cityPicker, NumberPicker districtPicker, String city, String district) {
        List<String> names = new ArrayList<>();
        for (CityBean c : province.getCityList()) {
            names.add(c.getName());
        }
        fill(cityPicker, names, indexOf(names, city), config.cityCyclic);
        fillDistricts(province.getCityList().get(cityPicker.getValue()), districtPicker, district);
    }

    private void fillDistricts(CityBean city, NumberPicker districtPicker, String district) {
        List<String> names = new ArrayList<>();
        for (DistrictBean d : city.getCityList()) {
            names.add(d.getName());
        }
        fill(districtPicker, names, indexOf(names, district), config.districtCyclic);
    }

    /** The entry named name (or starting with it, "浙江" for "浙江省"), else the first. */
    private static int indexOf(List<String> names, String name) {
        for (int i = 0; name != null && i < names.size(); i++) {
            if (names.get(i).equals(name) || names.get(i).startsWith(name) || name.startsWith(names.get(i))) {
                return i;
            }
        }
        return 0;
    }

    private static void fill(NumberPicker picker, List<String> names, int selected, boolean cyclic) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.size() - 1);
        picker.setDisplayedValues(names.toArray(new String[0]));
        picker.setValue(selected);
        picker.setWrapSelectorWheel(cyclic);
    }
}
