/*
 * Every page built on this runs the same onCreate. It injects router extras, then sets the content
 * view from layoutResId() and binds views, so a subclass's own onCreate, which runs after super,
 * sees both. It then sets the title from toolTitle() when that is non-null, styles the status bar,
 * and creates a share helper only when enableShare() returns true. It also hosts shared dialogs: a
 * cart SKU helper, a picker over purchased goods, and an address list loaded through
 * MineDataSource into a MultiTypeAdapter. The share hooks default to the page title, with no link
 * or image and a no-op copy.
 */
package org.norveto.norveto.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import butterknife.ButterKnife;

import org.norveto.base.multitype.MultiTypeAdapter;
import org.norveto.norveto.R;
import org.norveto.norveto.discover.model.BuyGoodsModel;
import org.norveto.norveto.mine.MineDataSource;
import org.norveto.norveto.mine.activity.AddressEditActivity;
import org.norveto.norveto.mine.model.AddressListModel;
import org.norveto.norveto.mine.model.AddressModel;
import org.norveto.norveto.network.DataSourceCallBack;
import org.norveto.norveto.shop.model.ProductDetailModel;
import org.norveto.norveto.shop.viewbinder.DialogAddressCellViewBinder;
import org.norveto.norveto.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the content view from layoutResId(), binds its views, injects router extras and colours the
 * status bar. Pages that enableShare() get a share dialog fed by the share hooks below.
 */
public abstract class BaseActivity extends AppCompatActivity implements ShareDialogHelper.ShareCallListener {

    /**
     * Created in onCreate when enableShare() is true, or lazily by setShareListener; while null,
     * showShareDialog does nothing.
     */
    protected ShareDialogHelper shareDialogHelper;
    /**
     * The last dialog built by showAddressDialog, kept so addressDialogDismiss can close it; each
     * new call replaces it.
     */
    private Dialog addressDialog;

    public abstract int layoutResId();

    public abstract String toolTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(layoutResId());
        // Never unbound: pages such as UserInfoActivity still read their views after super.onDestroy().
        ButterKnife.bind(this);
        // A null toolTitle() leaves the activity's title unchanged.
        if (toolTitle() != null) {
            setTitle(toolTitle());
        }
        // Overridable hook so pages can style the status bar differently.
        initImmersionBar();
        // enableShare() is false unless overridden, so only pages that opt in, or later call
        // setShareListener, get a helper.
        if (enableShare()) {
            shareDialogHelper = new ShareDialogHelper(this);
            shareDialogHelper.setShareListener(this);
        }
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).init();
    }

    public void showShareDialog() {
        if (shareDialogHelper != null) {
            shareDialogHelper.show();
        }
    }

    /**
     * Opens the SKU dialog for a product: type 1 buys at once, type 2 adds to the cart.
     */
    public CartDialogHelper setType(int type) {
        // Returns the helper without showing it; the caller still passes the product with setData
        // and then calls show().
        return new CartDialogHelper(this).setType(type);
    }

    /**
     * The goods the user bought, to pick one and write an experience about it.
     */
    public AlertDialog setData(BuyGoodsModel model) {
        // A null list gives an empty dialog rather than a failure.
        List<ProductDetailModel.Data> goods = model.dataList == null ? new ArrayList<>() : model.dataList;
        // names is parallel to goods, so the tapped index which picks the same product, whose id
        // is passed as the string extra "id".
        String[] names = new String[goods.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = goods.get(i).name;
        }
        // Built but not shown; the caller decides when to show it.
        return new AlertDialog.Builder(this)
                .setTitle("选择要晒单的商品")
                .setItems(names, (dialog, which) -> ARouter.getInstance().build("/discover/release/page")
                        .withString("id", goods.get(which).id + "")
                        .navigation(this))
                .create();
    }

    /**
     * The user's addresses in a bottom dialog; picking a row calls updateAddress.
     */
    public void showAddressDialog() {
        // Each call builds a fresh dialog and adapter, so the list never holds rows from an
        // earlier opening.
        addressDialog = new Dialog(this);
        addressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addressDialog.setContentView(R.layout.dialog_address);
        Window window = addressDialog.getWindow();
        // Pinned to the bottom and stretched to full width.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView list = addressDialog.findViewById(R.id.rv_container);
        list.setLayoutManager(new LinearLayoutManager(this));
        MultiTypeAdapter adapter = new MultiTypeAdapter(this);
        adapter.register(AddressModel.Data.class, new DialogAddressCellViewBinder());
        list.setAdapter(adapter);
        // Closes this dialog before opening the edit page in create mode.
        addressDialog.findViewById(R.id.tv_add_address).setOnClickListener(v -> {
            addressDialogDismiss();
            ARouter.getInstance().build("/mine/address/edit/page")
                    .withInt("type", AddressEditActivity.CREATE)
                    .navigation(this);
        });
        // Loads asynchronously: the dialog is shown at once, and rows appear when onSuccess
        // appends the returned list.
        MineDataSource.getAddressList(new DataSourceCallBack<AddressListModel>() {
            @Override
            public void onSuccess(AddressListModel model) {
                adapter.addAll(model.dataList);
            }

            @Override
            public void onError(AddressListModel model) {
                // Failures only show the server's message; the dialog stays open and empty.
                ToastUtils.toastShow(model.message);
            }

            @Override
            public void onFinish() {
            }
        });
        addressDialog.show();
    }

    public void addressDialogDismiss() {
        if (addressDialog != null) {
            addressDialog.dismiss();
        }
    }

    /** Pages that pick an address override this. */
    public void updateAddress(AddressModel.Data data) {
    }

    public void hideSoftKeyBoard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void showSoftKeyBoard(EditText editText) {
        editText.requestFocus();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Pages whose share content arrives later hand themselves to the share dialog then. */
    public void setShareListener(ShareDialogHelper.ShareCallListener listener) {
        // Lazy creation lets pages that did not enable sharing in onCreate still share once their
        // content is ready.
        if (shareDialogHelper == null) {
            shareDialogHelper = new ShareDialogHelper(this);
        }
        shareDialogHelper.setShareListener(listener);
    }

    /**
     * Override to return true to get the share helper in onCreate.
     */
    public boolean enableShare() {
        return false;
    }

    @Override
    public String getShareTitle() {
        // Title and text both default to toolTitle(), which may be null.
        return toolTitle();
    }

    @Override
    public String getShareText() {
        return toolTitle();
    }

    @Override
    public UMWeb getWebUrl() {
        return null;
    }

    @Override
    public UMImage getImageLocal() {
        return null;
    }

    @Override
    public void copy() {
    }
}
