/*
 * A form to create or edit a delivery address. The launch extras fill the annotated fields.
 * onCreate then prefills the form in edit mode and turns the space-separated region into the city
 * picker's starting names. The wheel picker writes the chosen names into tvAddress and its region
 * ids into pid, cid and aid. The three tag buttons set tag. save checks the form, then calls
 * addressCreate or updateAddress on MineDataSource, sets a result code and finishes; delete
 * returns DELETE together with the list position.
 */
package org.norveto.norveto.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.lzy.okgo.model.BaseResponse;
import com.suke.widget.SwitchButton;

import java.util.List;

import org.norveto.norveto.R;
import org.norveto.norveto.base.BaseActivity;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.model.AddressModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.utils.ToastUtils;

@Route(path = "/mine/address/edit/page")
public class AddressEditActivity extends BaseActivity {
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.et_contact_people)
    EditText etContactPeople;
    @BindView(R.id.et_contact_information)
    EditText etContactInformation;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_door_number)
    EditText etDoorNumber;
    @BindView(R.id.switch_btn)
    SwitchButton switchButton;
    @BindViews({R.id.tv_home, R.id.tv_company, R.id.tv_others})
    List<TextView> tvTags;

    /**
     * Closes the soft keyboard before the wheel picker is shown over the form.
     */
    @OnClick(R.id.rl_address_selector)
    void addressSelector() {
        hideSoftKeyBoard();
        wheel();
    }

    /**
     * Tapping the selected tag again returns early and keeps the selection. Otherwise all tags are
     * cleared and this one is selected; tag gets value[0] ("HOME") and tagValue gets the localized
     * label, and the two fields are always set together.
     */
    @OnClick(R.id.tv_home)
    void tagHome() {
        if(tvTags.get(0).isSelected()) {
            return;
        }
        tagReset();
        tvTags.get(0).setSelected(true);
        tagValue = getResources().getString(R.string.home);
        tag = value[0];
    }

    @OnClick(R.id.tv_company)
    void tagCompany() {
        if(tvTags.get(1).isSelected()) {
            return;
        }
        tagReset();
        tvTags.get(1).setSelected(true);
        tag = value[1];
        tagValue = getResources().getString(R.string.company);

    }

    @OnClick(R.id.tv_others)
    void tagOthers() {
        if(tvTags.get(2).isSelected()) {
            return;
        }
        tagReset();
        tag = value[2];
        tvTags.get(2).setSelected(true);
        tagValue = getResources().getString(R.string.others);

    }

    /**
     * Deletes the address by id. On success it returns result code DELETE with "pos" in the
     * intent, so the caller knows which list position was removed. A null error response shows no
     * toast.
     */
    @OnClick(R.id.tv_delete)
    void delete() {
        MineDataSource.deleteAddress(id, new DataSourceCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                Intent intent = new Intent();
                intent.putExtra("pos", pos);
                setResult(DELETE, intent);
                finish();
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                if(baseResponse == null) {
                    return;
                }
                ToastUtils.toastShow(baseResponse.message);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Clears all three tag views, so each tag handler leaves exactly one selected.
     */
    void tagReset() {
        for(TextView textView : tvTags) {
            textView.setSelected(false);
        }
    }

    String tagValue;
    /**
     * The checks run in order: contact person, contact information, door number. The first empty
     * field shows a toast and stops the save. isEmpty tests the untrimmed text, so a door number
     * of "  " passes and is then sent trimmed as "". The address text is not checked.
     */
    @OnClick(R.id.tv_save)
    void save() {
        if (TextUtils.isEmpty(etContactPeople.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入联系人", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etContactInformation.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入联系方式", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(etDoorNumber.getText().toString())) {
            Toast.makeText(getApplicationContext(), "请输入门牌号", Toast.LENGTH_SHORT).show();
            return;
        }
        // After a successful create, a switched-on default triggers a second call on the returned
        // id. The activity then sets its result and finishes once that call has finished.
        if(type == CREATE) {
            MineDataSource.addressCreate(etContactPeople.getText().toString(),
                    etContactInformation.getText().toString(),
                    tvAddress.getText().toString().trim(),
                    etDoorNumber.getText().toString().trim(),
                    tag, pid, cid, aid,
                    new DataSourceCallBack<AddressModel>() {
                        @Override
                        public void onSuccess(AddressModel addressModel) {
                            if(isDefaultAddress) {
                                // The new address id is turned into a String by concatenating it
                                // with "".
                                MineDataSource.setAddressDefault("" + addressModel.data.id, new DataSourceCallBack<BaseResponse>() {
                                    @Override
                                    public void onSuccess(BaseResponse baseResponse) {

                                    }

                                    @Override
                                    public void onError(BaseResponse baseResponse) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        // The result is set in onFinish, not onSuccess, so the
                                        // screen closes only after the default-address call
                                        // completes. The result code is type, so the caller gets 2
                                        // after a create.
                                        setResult(type, new Intent());
                                        finish();
                                    }
                                });
                            } else {
                                Intent intent = new Intent();
                                setResult(type, intent);
                                finish();
                            }
                        }

                        @Override
                        public void onError(AddressModel addressModel) {
                            // Shows the server message from the failed response.
                            ToastUtils.toastShow(addressModel.message);
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        } else if(type == EDIT) {
            // The edit path passes isDefaultAddress to updateAddress and, when it is on, still
            // calls setAddressDefault on the returned id, just as the create path does.
            MineDataSource.updateAddress(id, isDefaultAddress, etContactPeople.getText().toString(),
                    etContactInformation.getText().toString(),
                    tvAddress.getText().toString().trim(),
                    etDoorNumber.getText().toString().trim(),
                    tag, pid, cid, aid,
                    new DataSourceCallBack<AddressModel>() {
                        @Override
                        public void onSuccess(AddressModel addressModel) {
                            if(isDefaultAddress) {
                                MineDataSource.setAddressDefault("" + addressModel.data.id, new DataSourceCallBack<BaseResponse>() {
                                    @Override
                                    public void onSuccess(BaseResponse baseResponse) {

                                    }

                                    @Override
                                    public void onError(BaseResponse baseResponse) {

                                    }

                                    @Override
                                    public void onFinish() {
                                        // Same ordering as in the create path, but the result code
                                        // here is 3 (EDIT).
                                        setResult(type, new Intent());
                                        finish();
                                    }
                                });
                            } else {
                                Intent intent = new Intent();
                                setResult(type, intent);
                                finish();
                            }
                        }

                        @Override
                        public void onError(AddressModel addressModel) {
                            ToastUtils.toastShow(addressModel.message);
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
        }
    }

    @OnClick(R.id.rl_back)
    void back() {
        onBackPressed();
    }

    /**
     * Launch mode, compared against CREATE and EDIT. Any other value takes init's edit branch, but
     * save then sends nothing.
     */
    @Autowired(name = "type")
    int type;
    @Autowired(name = "pos")
    int pos;
    public static final String TYPE = "type";
    /**
     * These static ints are both the launch modes and the result codes passed to setResult.
     */
    public static int CREATE = 2;
    public static int EDIT = 3;
    public static int  DELETE = 4;
    @Autowired(name = "contact_people")
    String contactPeople;
    @Autowired(name = "contact_information")
    String contactInformation;
    @Autowired(name = "address")
    String address;
    @Autowired(name = "door_number")
    String doorNumber;
    @Autowired(name = "tag")
    String tag;
    @Autowired(name = "default_address")
    boolean isDefaultAddress;

    /**
     * Wire values for the tags. Index order matches tvTags: home, company, others.
     */
    String[] value = new String[] {"HOME", "COMPANY", "OTHER"};

    @Autowired(name = "pid")
    String pid;
    @Autowired(name = "cid")
    String cid;
    @Autowired(name = "aid")
    String aid;

    @Autowired(name = "id")
    String id;

    @Autowired(name = "region")
    String region;

    /**
     * Starting names for the city picker. splitRegion replaces them in edit mode, and every picker
     * selection overwrites them, so the wheel reopens at the last choice.
     */
    private String defaultProvinceName = "浙江";
    private String defaultCityName = "杭州";
    private String defaultDistrict = "西湖区";

    CityPickerView cityPickerView = new CityPickerView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init uses bound views such as tvDelete, so it must run after the views are bound.
        init();
        splitRegion();
        //预先加载仿iOS滚轮实现的全部数据
        cityPickerView.init(this);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    private void init() {
        // Create mode hides delete and preselects the company tag, index 1, with tag "COMPANY".
        if(type == CREATE) {
            tvDelete.setVisibility(View.GONE);
            tvTags.get(1).setSelected(true);
            tagValue = getResources().getString(R.string.company);
            tag = "COMPANY";
        } else {
            switchButton.setChecked(isDefaultAddress);
            tvDelete.setVisibility(View.VISIBLE);
            etContactPeople.setText(contactPeople);
            etContactInformation.setText(contactInformation);
            tvAddress.setText(address);
            etDoorNumber.setText(doorNumber);
            // indexOf(tag) chooses both the selected button and its label, so the two always
            // agree.
            tvTags.get(indexOf(tag)).setSelected(true);
            tagValue = getTagValue(indexOf(tag));
        }

        // The listener is added after setChecked, so prefilling does not fire it. After that,
        // every toggle updates isDefaultAddress, which save reads.
        switchButton.setOnCheckedChangeListener((view, isChecked) -> isDefaultAddress = isChecked);
    }

    /**
     * Runs only in edit mode with a non-empty region. The region is split on single spaces; for
     * example, "P C" replaces the province and city names, then regions[2] throws, the exception
     * is caught, and the default district stays.
     */
    private void splitRegion() {
        if(TextUtils.isEmpty(region) || type != EDIT) {
            return;
        }
        String[] regions = region.split(" ");
        try {
            defaultProvinceName = regions[0];
            defaultCityName = regions[1];
            defaultDistrict = regions[2];
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The config is rebuilt on each open from the current default names, so the wheel starts at
     * the previous choice. All three wheels are cyclic.
     */
    private void wheel() {
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .visibleItemsCount(5)
                .province(defaultProvinceName)
                .city(defaultCityName)
                .district(defaultDistrict)
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .setCustomItemLayout(R.layout.item_city)
                .setCustomItemTextViewId(R.id.item_city_name_tv)
                .setShowGAT(true)
                .build();
        cityPickerView.setConfig(cityConfig);
        cityPickerView.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Names are joined with no separator. A null province or city adds a single space,
                // and a null district adds nothing.
                tvAddress.setText((province != null ? province.getName() : " ") +
                        (city != null ? city.getName() : " ") +
                        (district != null ? district.getName() :""));

                StringBuilder sb = new StringBuilder("选择的结果：\n");
                if (province != null) {
                    defaultProvinceName = province.getName();
                    // Only non-null levels update their region id, so a level without a selection
                    // keeps its earlier pid, cid or aid.
                    pid = province.getRegion_id();
                    sb.append(province.getName() + " " + province.getRegion_id() + "\n");
                }
                if (city != null) {
                    defaultCityName = city.getName();
                    cid = city.getRegion_id();
                    sb.append(city.getName() + " " + city.getRegion_id() + "\n");
                }
                if (district != null) {
                    aid = district.getRegion_id();
                    defaultDistrict = district.getName();
                    sb.append(district.getName() + " " + district.getRegion_id() + "\n");
                }
            }

            @Override
            public void onCancel() {
                ToastUtils.toastShow("已取消");
            }
        });

        cityPickerView.showCityPicker();
    }

    /**
     * Matches by substring, with HOME checked first. Any tag containing neither "HOME" nor
     * "COMPANY", "OTHER" included, maps to 2.
     */
    int indexOf(String tag) {
        if(tag.contains("HOME")) {
            return 0;
        } else if(tag.contains("COMPANY")) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Index 0 gives the home label and 1 the company label; every other index falls back to the
     * others label.
     */
    String getTagValue(int index) {
        if(index == 0) {
            return getResources().getString(R.string.home);
        } else if(index == 1) {
            return getResources().getString(R.string.company);
        } else {
            return getResources().getString(R.string.others);
        }
    }


    /**
     * BaseActivity overrides that supply the layout resource and the title text.
     */
    @Override
    public int layoutResId() {
        return R.layout.activity_address_edit;
    }

    @Override
    public String toolTitle() {
        return "收货地址";
    }
}
