/*
 * Collects the first page of a partner sign-up form and hands a filled SignBody to
 * SignTwoActivity. The fields are name, mobile, experience, a head image and three card images, a
 * country/province/city/district address with geocoded coordinates, work entries, business and
 * process scopes, and an optional supplier. initData wires the views and observes LoginViewModel
 * LiveData for scope options, suppliers, the address tree and saved sign content; displayData uses
 * the saved content to prefill fields and the shared `files` and `works` lists. Image picks run
 * requestPermission → CameraManager → onActivityResult → upFile, with `type` naming the target
 * slot. Work entries arrive through the EventBus subscriber getWork, and the "next" button
 * validates everything before building the body.
 */
package com.dalsadex.okwinservice.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.hkwl.pickerview.builder.OptionsPickerBuilder;
import com.hkwl.pickerview.listener.OnOptionsSelectListener;
import com.hkwl.pickerview.view.OptionsPickerView;
import com.dalsadex.okwinservice.R;
import com.dalsadex.okwinservice.base.BaseVmActivity;
import com.dalsadex.okwinservice.bean.AddressBean;
import com.dalsadex.okwinservice.bean.OneColumnBean;
import com.dalsadex.okwinservice.bean.SignBean;
import com.dalsadex.okwinservice.bean.SignBody;
import com.dalsadex.okwinservice.bean.SuppilerBean;
import com.dalsadex.okwinservice.bean.UpFileBean;
import com.dalsadex.okwinservice.callback.AdapterItemClickListener;
import com.dalsadex.okwinservice.callback.AdapterItemDoubleClickListener;
import com.dalsadex.okwinservice.callback.DialogDoubleListener;
import com.dalsadex.okwinservice.callback.DialogThreeListener;
import com.dalsadex.okwinservice.camera.CameraManager;
import com.dalsadex.okwinservice.dialog.DialogManager;
import com.dalsadex.okwinservice.eventbus.EventBusSignBean;
import com.dalsadex.okwinservice.glide.GlideFactory;
import com.dalsadex.okwinservice.net.BaseResult;
import com.dalsadex.okwinservice.net.BaseResultList;
import com.dalsadex.okwinservice.ui.adapter.SignAdapter;
import com.dalsadex.okwinservice.ui.adapter.SignPositionAdapter;
import com.dalsadex.okwinservice.utils.GridItemDecorationTwo;
import com.dalsadex.okwinservice.utils.PhotoFromPhotoAlbum;
import com.dalsadex.okwinservice.utils.PreferenceUtil;
import com.dalsadex.okwinservice.utils.StatuBarUtil;
import com.dalsadex.okwinservice.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for the first sign-up step, typed on LoginViewModel through BaseVmActivity; it is its own
 * click listener, so onClick handles every view that initData registers with
 * setOnClickListener(this).
 */
public class SignActivity extends BaseVmActivity<LoginViewModel> implements View.OnClickListener {
    @BindView(R.id.title_return)    ImageView titleReturn;
    @BindView(R.id.title_text)              TextView titleText;

    @BindView(R.id.personal_head_img)   ImageView headImg;                      //头像
    @BindView(R.id.personal_name_et)    EditText nameEt;                            //姓名
    @BindView(R.id.personal_mobile)     EditText mobileEt;                      //电话
    @BindView(R.id.sign_jy)     EditText jyEt;                      //行业经验
    @BindView(R.id.personal_address)    TextView addressText;               //地址
    @BindView(R.id.personal_address_detail_et)  EditText detailAddress;     // 详细地址
    @BindView(R.id.personal_card_one)   ImageView cardOne;                  //  身份证正面
    @BindView(R.id.personal_card_two)   ImageView cardTwo;                   //身份证背面
    @BindView(R.id.personal_license)    ImageView cardThree;                //营业执照
    @BindView(R.id.person_discribe)     EditText describeEt;              //公司描述
    @BindView(R.id.personal_license_rl) RelativeLayout cardLayout;      //  营业执照布局

    @BindView(R.id.sign_yes)            RadioButton yesRB;  // 是否关联供应商
    @BindView(R.id.sign_no)            RadioButton noRB;

    @BindView(R.id.sign_position_rv) RecyclerView positionRV;    // 任职列表
    @BindView(R.id.sign_position_ll)    RelativeLayout positionRL;  // 任职

    /**
     * Grid of business-scope options; taps add to or remove from businessFiles, and the keys are
     * sent as the type "6" file entry.
     */
    @BindView(R.id.sign_yw_rv)          RecyclerView businessRV;
    /**
     * Grid of process-scope options; taps feed technologyFiles, and the keys are sent as the type
     * "7" file entry.
     */
    @BindView(R.id.sign_gy_rv)         RecyclerView technologyRV;
    @BindView(R.id.sign_next)             TextView nextBt;  // 下一步

    @BindView(R.id.sign_suppiler_rl)  RelativeLayout suppilerRL;  // 供应商
    @BindView(R.id.sign_suppiler_text)  TextView suppilerText;
    /**
     * Supplier to submit; set by the supplier dialog or by displayData from the saved providerId,
     * and only read when the "yes" radio button is checked.
     */
    private SuppilerBean selectBean;

    /**
     * Values copied into SignBody on submit; the address name/code pairs come from showCityDialog
     * or displayData, the coordinates from getLatlon, and headPortrait from a type 0 upload.
     */
    private String name,headPortrait,contactsMobile,experience,description,address,countryName,countryCode,provinceName,
        provinceCode,cityName,cityCode,districName,districCode,latitude,longititude;
    /**
     * Image slot targeted by the current pick: 0 head, 1 cardOne, 2 cardTwo, 3 cardThree; set in
     * onClick and read both in onActivityResult and when the upload response arrives in upFile, so
     * it must not change between pick and response.
     */
    private int type = 0;
    /**
     * Local path of the last picked or captured image, used both for upload and preview.
     */
    private String photoPath;
    private CameraManager cameraManager;
    private SignAdapter businessAdapter;
    private SignAdapter technologyAdapter;
    private SignPositionAdapter positionAdapter;
    /**
     * File entries sent as body.files, keyed by fileType: "1"–"3" card images, "6"/"7" scope keys,
     * "8" work entries; filled by displayData, upFile, getWork and the submit step.
     */
    private List<SignBody.FileParam> files = new ArrayList<>();
    /**
     * Work entries only, kept in the same order as positionAdapter rows so a row position can
     * index into it; the first entry becomes onceOffice on submit.
     */
    private List<SignBody.FileParam> works = new ArrayList<>();
    private List<OneColumnBean> businessFiles = new ArrayList<>();   // 业务范围
    private List<OneColumnBean> technologyFiles = new ArrayList<>()    ;   // 工艺范围
    /**
     * Supplier choices shown by the supplier dialog; replaced wholesale by the supplier observer.
     */
    private List<SuppilerBean> suppilerList = new ArrayList<>();
    private DialogManager dialogManager;

    /**
     * Besides returning the layout, sets the status bar colour and registers this activity with
     * EventBus so getWork receives work entries; the isRegistered check stops a second register
     * call, which EventBus rejects with an exception.
     */
    @Override
    protected int getLayoutId() {
        StatuBarUtil.initStatusBar(this,R.color.color_fff);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.activity_sign;
    }

    /**
     * Builds the three adapters and their listeners, registers click handlers, then starts the
     * five ViewModel loads whose observers fill adapters and lists as results arrive.
     */
    @Override
    protected void initData() {
        // Created first because every dialog callback and the loading dialog below go through it.
        dialogManager = new DialogManager(this);
        cameraManager = new CameraManager(this,this);
        // First tap on an option adds its bean to businessFiles, second tap removes it, so the
        // list holds current selections in the order they were made.
        businessAdapter = new SignAdapter(R.layout.adapter_sign, this, new AdapterItemDoubleClickListener<OneColumnBean>() {
            @Override
            public void oneClickListener(OneColumnBean data, int position) {
                businessFiles.add(data);
            }

            @Override
            public void twoClickListener(OneColumnBean data, int position) {
                businessFiles.remove(data);
            }
        });
        businessRV.setAdapter(businessAdapter);
        // Four options per row with 10dp gaps drawn in the transparent colour resource.
        businessRV.setLayoutManager(new GridLayoutManager(this,4));
        businessRV.addItemDecoration(new GridItemDecorationTwo.Builder(this)
                .setColorResource(R.color.color_tm)
                .setVerticalSpan(R.dimen.dp_10)
                .setHorizontalSpan(R.dimen.dp_10)
                .build());
       // Same add/remove pattern as the business grid, feeding technologyFiles instead.
       technologyAdapter = new SignAdapter(R.layout.adapter_sign, this, new AdapterItemDoubleClickListener<OneColumnBean>() {
            @Override
            public void oneClickListener(OneColumnBean data, int position) {
                technologyFiles.add(data);
            }

            @Override
            public void twoClickListener(OneColumnBean data, int position) {
                technologyFiles.remove(data);
            }
        });
       technologyRV.setAdapter(technologyAdapter);
       technologyRV.setLayoutManager(new GridLayoutManager(this,4));
       technologyRV.addItemDecoration(new GridItemDecorationTwo.Builder(this)
                .setColorResource(R.color.color_tm)
                .setVerticalSpan(R.dimen.dp_10)
                .setHorizontalSpan(R.dimen.dp_10)
                .build());
       // Tapping a work row opens a confirm dialog; confirming removes the entry from works, from
       // files and from the adapter.
       positionAdapter = new SignPositionAdapter(R.layout.adapter_sign_position, new AdapterItemClickListener<EventBusSignBean>() {
            @Override
            public void itemClickListener(EventBusSignBean data, int position) {
                Intent intent = new Intent(SignActivity.this,WorkActivity.class);
                dialogManager.removePosition(new DialogDoubleListener<String>() {
                    @Override
                    public void close() {
                        dialogManager.getRemoveFileDialog().dismiss();
                    }

                    @Override
                    public void clickListener(String index) {
                        dialogManager.getRemoveFileDialog().dismiss();
                        // Indexing works by the row position relies on works and the adapter being
                        // appended together, as getWork and displayData do.
                        works.remove(position);
                        if (files.size() > 0){
                            SignBody.FileParam workParam = null;
                            // Scans all of files and keeps the last entry whose msgOne equals the
                            // row's name; with two entries named "A", only the later one is
                            // removed.
                            for (SignBody.FileParam param : files){
                                if (data.name.equals(param.msgOne)){
                                    workParam = param;
                                }
                            }
                            if (workParam!=null){
                                files.remove(workParam);
                            }
                        }
                        // Adapter row goes last, after both backing lists have dropped the entry.
                        positionAdapter.remove(position);
                    }
                });
            }
        });
       positionRV.setAdapter(positionAdapter);
       positionRV.setLayoutManager(new LinearLayoutManager(this));
       titleReturn.setOnClickListener(this);
        titleText.setText(R.string.service_sign_title);
        headImg.setOnClickListener(this);
        cardOne.setOnClickListener(this);
        cardTwo.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        positionRL.setOnClickListener(this);
        addressText.setOnClickListener(this);
        nextBt.setOnClickListener(this);
        suppilerRL.setOnClickListener(this);
        // The two radio buttons only toggle the supplier row's visibility; neither clears
        // selectBean, so the submit step decides by checking yesRB.
        yesRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    suppilerRL.setVisibility(View.VISIBLE);
                }
            }
        });
        noRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    suppilerRL.setVisibility(View.GONE);
                }
            }
        });
        // Only the SCOPE_BUSINESS observer dismisses this dialog; the other loads run without it.
        dialogManager.showLoadingDialog();
        mViewModel.getColumn("SCOPE_BUSINESS").observe(this, new Observer<BaseResult<List<OneColumnBean>>>() {
            @Override
            public void onChanged(BaseResult<List<OneColumnBean>> data) {
                // Non-empty data fills the grid; on empty data a state of 97 sends the user to
                // LoginActivity and closes this screen, and any other state shows the server
                // message.
                if (data.aaData!=null && data.aaData.size()>0){
                    businessAdapter.addDatas(data.aaData);
                }else {
                    if (data.state==97){
                        startActivity(new Intent(SignActivity.this,LoginActivity.class));
                        finish();
                    }else {
                        Toast.makeText(SignActivity.this,data.msg,Toast.LENGTH_SHORT).show();
                    }
                }
                dialogManager.getLoadingDialog().dismiss();
            }
        });
        // Process-scope options; an empty result only shows the message, with no login redirect.
        mViewModel.getColumn("PROCESS_SCOPE").observe(this, new Observer<BaseResult<List<OneColumnBean>>>() {
            @Override
            public void onChanged(BaseResult<List<OneColumnBean>> data) {
                if (data.aaData!=null && data.aaData.size()>0){
                    technologyAdapter.addDatas(data.aaData);
                }else {
                    Toast.makeText(SignActivity.this,data.msg,Toast.LENGTH_SHORT).show();
                }
            }
        });
        mViewModel.getSuppilerList().observe(this, new Observer<BaseResultList<List<SuppilerBean>>>() {
            @Override
            public void onChanged(BaseResultList<List<SuppilerBean>> data) {
                // Each emission replaces the whole supplier list shown by the picker dialog; a
                // failure empties it and shows the server's message.
                suppilerList.clear();
                if (data.aaData!=null){
                    suppilerList.addAll(data.aaData);
                }else {
                    Toast.makeText(SignActivity.this,data.msg,Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Country/province/city/district tree for the address pickers; each non-empty emission is
        // appended by handleAddress, which does not clear earlier items.
        mViewModel.getCity().observe(this, new Observer<BaseResult<List<AddressBean>>>() {
            @Override
            public void onChanged(BaseResult<List<AddressBean>> data) {
                if (data.aaData!=null && data.aaData.size()>0){
                    handleAddress(data.aaData);
                }else {
                    Toast.makeText(SignActivity.this,data.msg,Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Loads previously saved sign content for type "2" and the stored "code" preference, the
        // same values the submit step puts in body.type and body.id. An exception inside
        // displayData is only logged, so fields filled before it stay filled.
        mViewModel.getSignContent("2",PreferenceUtil.get("code","").toString()).observe(this, new Observer<BaseResult<SignBean>>() {
            @Override
            public void onChanged(BaseResult<SignBean> data) {
                if (data.aaData!=null){
                    try {
                        displayData(data.aaData);
                    }catch (Exception e){
                        Log.e("TAG",e.toString());
                    }

                }
            }
        });
    }

    /**
     * Prefills the form from saved content and rebuilds files/works from the saved file list. It
     * returns without touching anything when there is no partner or no detail address, and copies
     * the address codes so the district check on submit passes without reopening the picker.
     */
    private void displayData(SignBean data) {
        if (data.partner==null || data.partner.address == null)return;
        countryCode= data.partner.countryCode;
        countryName= data.partner.countryName;
        provinceCode= data.partner.provinceCode;
        provinceName= data.partner.provinceName;
        cityCode= data.partner.cityCode;
        cityName= data.partner.cityName;
        districCode= data.partner.districCode;
        districName= data.partner.districName;
        if (data.partner.headPortrait!=null){
            GlideFactory.getInstance().getPictureUtile().loadImgUrl(this,data.partner.headPortrait,headImg);
        }
        nameEt.setText(data.partner.name);
        mobileEt.setText(data.partner.contactsMobile);
        jyEt.setText(data.partner.experience);
        // Label uses the same "country/province/city/district" format as showCityDialog.
        addressText.setText(data.partner.countryName+"/"+data.partner.provinceName+"/"+data.partner.cityName+"/"+data.partner.districName);
        detailAddress.setText(data.partner.address);
        // After this line selectBean is non-null, holding only the saved providerId, so with "yes"
        // checked the supplier check on submit passes and that id is sent.
        selectBean = new SuppilerBean();
        selectBean.setId(data.partner.providerId);
        if (data.partner.description!=null && !TextUtils.isEmpty(data.partner.description)){
            describeEt.setText(data.partner.description);
        }
        if (data.partner.providerId!=null && !TextUtils.isEmpty(data.partner.providerId)){
            this.yesRB.setChecked(true);
        }
        if (data.partner.providerName!=null && !TextUtils.isEmpty(data.partner.providerName)){
            this.suppilerText.setText(data.partner.providerName);
        }
        // Every saved file is copied into files first, then dispatched by fileType to fill the
        // matching image view, work row or scope grid.
        if (data.partner.files.size()>0){
            for (int i=0;i<data.partner.files.size();i++){
                SignBody.FileParam param = new SignBody.FileParam();
                param.fileName = data.partner.files.get(i).fileName;
                param.fileUrl = data.partner.files.get(i).fileUrl;
                param.fileType = data.partner.files.get(i).fileType;
                param.msgOne = data.partner.files.get(i).msgOne;
                param.msgTow = data.partner.files.get(i).msgTow;
                files.add(param);
                if (data.partner.files.get(i).fileType.equals("1")){
                    if (!TextUtils.isEmpty(data.partner.files.get(i).fileUrl)){
                        GlideFactory.getInstance().getPictureUtile().loadImgUrl(this,data.partner.files.get(i).fileUrl,cardOne);
                    }
                }else if (data.partner.files.get(i).fileType.equals("2")){
                    if (!TextUtils.isEmpty(data.partner.files.get(i).fileUrl)){
                        GlideFactory.getInstance().getPictureUtile().loadImgUrl(this,data.partner.files.get(i).fileUrl,cardTwo);
                    }
                }else if (data.partner.files.get(i).fileType.equals("3")){
                    if (!TextUtils.isEmpty(data.partner.files.get(i).fileUrl)){
                        GlideFactory.getInstance().getPictureUtile().loadImgUrl(this,data.partner.files.get(i).fileUrl,cardThree);
                    }
                }else if (data.partner.files.get(i).fileType.equals("8")){
                    // A type "8" entry also becomes a position row and a works entry, added
                    // together to keep them aligned; the copy in files is a separate object with
                    // the same texts.
                    EventBusSignBean bean = new EventBusSignBean();
                    bean.name = data.partner.files.get(i).msgOne;
                    bean.position = data.partner.files.get(i).msgTow;
                    positionAdapter.add(bean);
                    SignBody.FileParam workParam = new SignBody.FileParam();
                    workParam.fileType = "8";
                    workParam.msgOne =data.partner.files.get(i).msgOne;
                    workParam.msgTow = data.partner.files.get(i).msgTow;
                    works.add(workParam);
                }else if (data.partner.files.get(i).fileType.equals("6")){
                    // Scope keys are stored comma-joined as the submit step builds them; "a,b,"
                    // splits to ["a","b"] because String.split drops trailing empty strings.
                    String[] datas = data.partner.files.get(i).msgOne.split(",");
                    businessAdapter.setSelect(datas);
                }else if (data.partner.files.get(i).fileType.equals("7")){
                    String[] datas = data.partner.files.get(i).msgOne.split(",");
                    technologyAdapter.setSelect(datas);
                }

            }
        }
    }

    /**
     * Picker data built by handleAddress: every top-level country, then provinces, cities and
     * districts of the first country only, as index-aligned nested lists.
     */
    List<AddressBean> countryItems = new ArrayList<>();
    List<AddressBean.ChildrenBean> options1Items = new ArrayList<>();
    List<List<AddressBean.ChildrenBean>> options2Items = new ArrayList<>();
    List<List<List<AddressBean.ChildrenBean>>> options3Items = new ArrayList<>();

    /**
     * Flattens the tree so that options2Items.get(i) holds the cities of province i and
     * options3Items.get(i).get(j) the districts of city j. For example, if the first country's
     * first province has 3 cities, options2Items.get(0) and options3Items.get(0) both have size 3.
     */
    private void handleAddress(List<AddressBean> data) {
        for (AddressBean bean : data){
            countryItems.add(bean);
        }
        for (AddressBean.ChildrenBean bean:data.get(0).children){
            List<List<AddressBean.ChildrenBean>> cityDistricts = new ArrayList<>();
            List<AddressBean.ChildrenBean> cities = new ArrayList<>();
            if (bean!=null){
                options1Items.add(bean);
            }

            for (AddressBean.ChildrenBean areasBean : bean.children){
                if (areasBean!=null){
                    cities.add(areasBean);
                }

                List<AddressBean.ChildrenBean> districts = new ArrayList<>();
                for (AddressBean.ChildrenBean district : areasBean.children){
                    if (district!=null){
                        districts.add(district);
                    }

                }
                cityDistricts.add(districts);
            }
            options2Items.add(cities);
            options3Items.add(cityDistricts);
        }

    }

    /**
     * Three-column picker rebuilt each time showCityDialog runs.
     */
    OptionsPickerView mPicker;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_return:
                finish();
                break;
            // Shows whatever suppilerList holds now, which is empty until the supplier load has
            // succeeded; picking one stores it and shows its name.
            case R.id.sign_suppiler_rl:
                dialogManager.showSuppilerDialog(suppilerList, new AdapterItemClickListener<SuppilerBean>() {
                    @Override
                    public void itemClickListener(SuppilerBean data, int position) {
                        selectBean = data;
                        suppilerText.setText(data.getName());
                        dialogManager.getSuppilerDialog().dismiss();
                    }
                });
                break;
            // Sets the slot before opening the dialog: the first option asks for permissions with
            // code 1000, which onActivityResult treats as a camera capture, the second with 2000,
            // treated as an album pick, and the third just closes.
            case R.id.personal_head_img:
                type = 0;
                dialogManager.showHeadDialog(new DialogThreeListener() {
                    @Override
                    public void oneClickListen() {
                        dialogManager.getHeadDialog().dismiss();
                        requestPermission(1000);
                    }

                    @Override
                    public void twoClickListen() {
                        dialogManager.getHeadDialog().dismiss();
                        requestPermission(2000);
                    }

                    @Override
                    public void threeClickListen() {
                        dialogManager.getHeadDialog().dismiss();
                    }
                });
                break;
            // The chosen country only supplies countryName/countryCode; the province, city and
            // district columns come from the lists handleAddress built.
            case R.id.personal_address:
                dialogManager.showCountryDialog(countryItems, new DialogDoubleListener<AddressBean>() {
                    @Override
                    public void clickListener(AddressBean data) {
                        dialogManager.getCountryDialog().dismiss();
                        showCityDialog(data);
                    }
                    @Override
                    public void close() {
                    }
                });
                break;
            // Same flow as the head image, targeting slot 1.
            case R.id.personal_card_one:
                type = 1;
                dialogManager.showHeadDialog(new DialogThreeListener() {
                    @Override
                    public void oneClickListen() {
                        dialogManager.getHeadDialog().dismiss();
                        requestPermission(1000);
                    }

                    @Override
                    public void twoClickListen() {
                        dialogManager.getHeadDialog().dismiss();
                        requestPermission(2000);
                    }

                    @Override
                    public void threeClickListen() {
                        dialogManager.getHeadDialog().dismiss();
                    }
                });
                break;
            // Same flow, targeting slot 2.
            case R.id.personal_card_two:
                type = 2;
                dialogManager.showHeadDialog(new DialogThreeListener() {
                    @Override
                    public void oneClickListen() {
                        dialogManager.getHeadDialog().dismiss();
                        requestPermission(1000);
                    }

                    @Override
                    public void twoClickListen() {
                        dialogManager.getHeadDialog().dismiss();
                        requestPermission(2000);
                    }

                    @Override
                    public void threeClickListen() {
                        dialogManager.getHeadDialog().dismiss();
                    }
                });
                break;
            // Same flow, targeting slot 3, opened from the surrounding layout rather than the
            // image.
            case R.id.personal_license_rl:
                type = 3;
                dialogManager.showHeadDialog(new DialogThreeListener() {
                    @Override
                    public void oneClickListen() {
                        dialogManager.getHeadDialog().dismiss();
                        requestPermission(1000);
                    }

                    @Override
                    public void twoClickListen() {
                        dialogManager.getHeadDialog().dismiss();
                        requestPermission(2000);
                    }

                    @Override
                    public void threeClickListen() {
                        dialogManager.getHeadDialog().dismiss();
                    }
                });
                break;
            // Opens WorkActivity to add a work entry; the new entry comes back through getWork,
            // not through an activity result.
            case R.id.sign_position_ll:
                startActivity(new Intent(SignActivity.this,WorkActivity.class));
                break;
            // Validates the fields in order and stops at the first failure with a toast, then
            // folds scopes into files and builds the SignBody for the next screen.
            case R.id.sign_next:
                name = nameEt.getText().toString();
                if (TextUtils.isEmpty(name)){
                    ToastUtil.showShort("请输入名称");
                    return;
                }
                // districCode is set only by the address picker or by displayData, so a form
                // without a chosen district stops here.
                if (TextUtils.isEmpty(districCode)){
                    ToastUtil.showShort("请选择地址");
                    return;
                }
                contactsMobile = mobileEt.getText().toString();
                if (TextUtils.isEmpty(contactsMobile)){
                    ToastUtil.showShort("请输入电话");
                    return;
                }
                // Accepts 11 or 12 characters of any kind; a 10-character entry is rejected.
                if (contactsMobile.length()!=11 && contactsMobile.length()!=12){
                    ToastUtil.showShort("请输入正确的手机号");
                    return;
                }
                experience = jyEt.getText().toString();
                if (TextUtils.isEmpty(experience)){
                    ToastUtil.showShort("请输入行业经验");
                    return;
                }
                // Experience must be digits that fit an int and be at least 1.
                if (!experience.matches("\\d{1,9}") || Integer.parseInt(experience) <=0){
                    ToastUtil.showShort("请输入行业经验");
                    return;
                }
                // Normalises the number, e.g. "007" becomes "7".
                experience = ""+Integer.parseInt(experience);
                // At least one work row is required.
                if (positionAdapter.getItemCount()<=0){
                    ToastUtil.showShort("请输入工作经验");
                    return;
                }
                if (TextUtils.isEmpty(detailAddress.getText().toString())){
                    ToastUtil.showShort("请输入详细地址");
                    return;
                }
                address = detailAddress.getText().toString();
                // Only checked when "yes" is selected; with "no" no supplier is sent.
                if (yesRB.isChecked() && selectBean==null){
                    ToastUtil.showShort("请选择是否关联供应商");
                    return;
                }
                description = describeEt.getText().toString();
                if (TextUtils.isEmpty(description)){
                    ToastUtil.showShort("请输入描述");
                    return;
                }
                if (businessFiles.size()<=0){
                    ToastUtil.showShort("请选择业务范围");
                    return;
                }
                if (technologyFiles.size()<=0){
                    ToastUtil.showShort("请选择工艺范围");
                    return;
                }
                // Joins the selected keys with a trailing comma, e.g. keys A and B give "A,B,",
                // then drops earlier type "6" entries before adding the fresh one so repeated
                // submits do not stack copies.
                SignBody.FileParam businessParam = new SignBody.FileParam();
                businessParam.fileType = "6";
                StringBuilder stringBuilderBusiness = new StringBuilder();
                for (OneColumnBean bean : businessFiles){
                    stringBuilderBusiness.append(bean.dataKey+",");
                }
                businessParam.msgOne = stringBuilderBusiness.toString();
                for (int i=0;i<files.size();i++){
                    if (files.get(i).fileType!=null && files.get(i).fileType.equals("6")){
                        files.remove(i);
                    }
                }
                files.add(businessParam);

                // Same join-and-replace for process-scope keys as type "7".
                SignBody.FileParam technologyParam = new SignBody.FileParam();
                technologyParam.fileType = "7";
                StringBuilder stringBuilderTechnology = new StringBuilder();
                for (OneColumnBean bean : technologyFiles){
                    stringBuilderTechnology.append(bean.dataKey+",");
                }
                technologyParam.msgOne = stringBuilderTechnology.toString();
                for (int i=0;i<files.size();i++){
                    if (files.get(i).fileType!=null && files.get(i).fileType.equals("7")){
                        files.remove(i);
                    }
                }
                files.add(technologyParam);

                // id and type "2" match the values getSignContent loaded from, so the next step
                // works on the same record.
                SignBody body = new SignBody();
                body.id = PreferenceUtil.get("code","").toString();
                body.type = "2";
                body.name = name;
                body.contactsMobile = contactsMobile;
                body.experience = experience;
                body.headPortrait = headPortrait;
                body.countryName = countryName;
                body.countryCode = countryCode;
                body.provinceName = provinceName;
                body.provinceCode = provinceCode;
                body.cityName = cityName;
                body.cityCode = cityCode;
                body.districName = districName;
                body.districCode = districCode;
                // Left unset when "no" is selected or no supplier was chosen or loaded.
                if (yesRB.isChecked() && selectBean!=null){
                    body.providerId = selectBean.getId();
                }

                body.address = address;
                body.latitude = latitude;
                // Coordinates stay null if the geocode reply has not arrived or failed when this
                // runs.
                body.longitude = longititude;
                body.description = description;
                // The first work entry also fills the onceOffice fields; without works those stay
                // unset.
                Intent intent = new Intent(SignActivity.this,SignTwoActivity.class);
                if (works.size()>0){
                    body.onceOffice = works.get(0).msgOne;
                    body.onceOfficePosition = works.get(0).msgTow;
                }
                body.files = files;
                Log.e("TAG",body.toString());
                // putExtra with an object needs SignBody to be Serializable or Parcelable; this
                // activity is not finished, so returning keeps the form.
                intent.putExtra("body",body);
                startActivity(intent);
                break;
        }
    }

    /**
     * Requests camera and storage together; only when both are granted does CameraManager start
     * with the request code, which later returns to onActivityResult. A partial or denied grant
     * shows a toast and nothing else.
     */
    public void requestPermission(final int requestCode) {
        XXPermissions.with(this)
                .permission("android.permission.CAMERA","android.permission.WRITE_EXTERNAL_STORAGE")
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (isAll) {
                            cameraManager.start(requestCode);
                        } else {
                            ToastUtil.showShort("请打开权限");
                        }
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        ToastUtil.showShort("请打开权限");
                    }
                });

    }

    /** 拍照或选完照片后，最终结果回调 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only code 1000 (capture) and 2000 (album) with RESULT_OK; cancelled or other
        // results are ignored and the slot keeps its old image.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1000&& resultCode == Activity.RESULT_OK){
            // From Android 7 (API 24) the capture is read from CameraManager's saved File path,
            // earlier from its Uri's encoded path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                photoPath = cameraManager.cameraSavePath.getPath();
            } else {
                photoPath =  cameraManager.uri.getEncodedPath();
            }
            // Upload starts before the preview; the preview shows the local file, so it appears
            // even if the upload later fails.
            upFile(new File(photoPath));
            switch (type){
                case 0:
                    GlideFactory.getInstance().getPictureUtile().loadImgUrl(this,photoPath,headImg);
                    break;
                case 1:
                    GlideFactory.getInstance().getPictureUtile().loadImgUrl(this,photoPath,cardOne);
                    break;
                case 2:
                    GlideFactory.getInstance().getPictureUtile().loadImgUrl(this,photoPath,cardTwo);
                    break;
                case 3:
                    GlideFactory.getInstance().getPictureUtile().loadImgUrl(this,photoPath,cardThree);
                    break;
            }
        }else if (requestCode == 2000&& resultCode == Activity.RESULT_OK){
            // The album Uri is resolved to a file path so it can be uploaded as a File.
            photoPath = PhotoFromPhotoAlbum.getRealPathFromUri(this, data.getData());
            upFile(new File(photoPath));
            switch (type){
                case 0:
                    GlideFactory.getInstance().getPictureUtile().loadImgUrl(this,photoPath,headImg);
                    break;
                case 1:
                    GlideFactory.getInstance().getPictureUtile().loadImgUrl(this,photoPath,cardOne);
                    break;
                case 2:
                    GlideFactory.getInstance().getPictureUtile().loadImgUrl(this,photoPath,cardTwo);
                    break;
                case 3:
                    GlideFactory.getInstance().getPictureUtile().loadImgUrl(this,photoPath,cardThree);
                    break;
            }
        }
    }

    /**
     * 上传头像或证件图片
     */
    private void upFile(File file) {
        // Uploads the image and, on success, stores its URL according to the current type: the
        // head URL goes to headPortrait, the card URLs replace the matching entry in files. The
        // loading dialog is closed whichever way the reply goes.
        dialogManager.showLoadingDialog();
        mViewModel.upFile(file.getName(),file.getPath(),"",file).observe(this, new Observer<BaseResult<UpFileBean>>() {
            @Override
            public void onChanged(BaseResult<UpFileBean> data) {
                dialogManager.getLoadingDialog().dismiss();
                // State 0 means success; any other state shows the server message and leaves the
                // stored URL and files unchanged.
                if (data.state== 0){
                    switch (type){
                        case 0:
                            headPortrait = data.aaData.url;
                            break;
                        case 1:
                            // Drops the earlier type "1" entry before adding the new one, so a
                            // re-pick replaces rather than adds.
                            if (files.size()>0){
                                for (int i=0;i<files.size();i++){
                                    if (files.get(i).fileType.equals("1")){
                                        files.remove(i);
                                    }
                                }
                            }
                            SignBody.FileParam param = new SignBody.FileParam();
                            param.fileName = file.getName();
                            param.fileUrl = data.aaData.url ;
                            param.fileType = "1";
                            files.add(param);
                            break;
                        case 2:
                            if (files.size()>0){
                                for (int i=0;i<files.size();i++){
                                    if (files.get(i).fileType.equals("2")){
                                        files.remove(i);
                                    }
                                }
                            }
                            SignBody.FileParam param2 = new SignBody.FileParam();
                            param2.fileName = file.getName();
                            param2.fileUrl = data.aaData.url ;
                            param2.fileType = "2";
                            files.add(param2);
                            break;
                        case 3:
                            if (files.size()>0){
                                for (int i=0;i<files.size();i++){
                                    if (files.get(i).fileType.equals("3")){
                                        files.remove(i);
                                    }
                                }
                            }
                            SignBody.FileParam param3 = new SignBody.FileParam();
                            param3.fileName = file.getName();
                            param3.fileUrl = data.aaData.url ;
                            param3.fileType = "3";
                            files.add(param3);
                            break;
                    }

                }else {
                    ToastUtil.showShort(data.msg);
                }

            }
        });
    }

    /**
     * Opens a linked three-column picker over the lists handleAddress built. Picking indices
     * (2,0,5) takes province options1Items[2], city options2Items[2][0] and district
     * options3Items[2][0][5], then writes the label and starts geocoding.
     */
    private void showCityDialog(AddressBean bean) {
        mPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                countryName = bean.areaName;
                countryCode = bean.areaCode;
                provinceName = options1Items.get(options1).areaName;
                provinceCode = options1Items.get(options1).areaCode;
                cityName = options2Items.get(options1).get(options2).areaName;
                cityCode = options2Items.get(options1).get(options2).areaCode;
                districName = options3Items.get(options1).get(options2).get(options3).areaName;
                districCode = options3Items.get(options1).get(options2).get(options3).areaCode;
                addressText.setText(countryName+"/"+provinceName+"/"+cityName+"/"+districName);
                // The geocode query joins the four names without separators and passes the
                // province's code as the city argument.
                getLatlon(countryName+provinceName+cityName+districName,options1Items.get(options1).areaCode);
            }
        })
                .build();
        mPicker.setPicker(options1Items,options2Items,options3Items);
        mPicker.show();
    }

    /**
     * Asynchronously geocodes an address name and stores the first match's coordinates as strings;
     * until the reply arrives, or if none matches, latitude and longititude stay null.
     */
    private void getLatlon(String name, String cityCode){
        // The previous address's coordinates no longer apply.
        latitude = null;
        longititude = null;
        // A new GeocodeSearch per call; the reply reaches the listener later on its own schedule.
        GeocodeSearch  geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                // Only result code 1000 is handled; any other code leaves the coordinates unset.
                if (rCode == 1000) {
                    List<GeocodeAddress> geocodeAddressList = geocodeResult.getGeocodeAddressList();
                    // 地址无匹配结果时列表为空
                    if (geocodeAddressList == null || geocodeAddressList.isEmpty()) {
                        return;
                    }
                    GeocodeAddress address = geocodeAddressList.get(0);
                    latitude = address.getLatLonPoint().getLatitude()+"";
                    longititude = address.getLatLonPoint().getLongitude()+"";
                }
            }
        });
        // Leading and trailing spaces are trimmed from the query name.
        GeocodeQuery query = new GeocodeQuery(name.trim(), cityCode);
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    /**
     * 添加工作经验
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWork(EventBusSignBean bean) {
        SignBody.FileParam workParam = new SignBody.FileParam();
        workParam.fileType = "8";
        workParam.msgOne = bean.name;
        workParam.msgTow = bean.position;
        works.add(workParam);
       if (positionAdapter!=null){
           positionAdapter.add(bean);
           files.add(workParam);
       }
    }
}
