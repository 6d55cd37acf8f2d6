/*
 * Runs a splash screen that shows an ad, with a one-time consent dialog in front of it on first
 * launch. initViews creates and shows the dialog only while the stored "isAgree" flag is false.
 * bindEvent then wires its confirm button to save the flag, request storage permissions and start
 * the ad. loadData starts the ad straight away only when no dialog is up. Both depend on initViews
 * having already set or skipped centerDialog.
 */
package com.caltezo.rementingshudaquan.fragment;

import android.Manifest;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.permissionx.guolindev.PermissionX;
import com.caltezo.rementingshudaquan.R;
import com.caltezo.rementingshudaquan.ads.AdController;
import com.caltezo.rementingshudaquan.base.BaseFragment;
import com.caltezo.rementingshudaquan.base.presenter.BasePresenter;
import com.caltezo.rementingshudaquan.component.AppComponent;
import com.caltezo.rementingshudaquan.util.SharedPreferencesUtil;
import com.caltezo.rementingshudaquan.widget.CenterDialog;

public class LoadingFragment extends BaseFragment  {
    @BindView(R.id.skip_view)
    TextView skip_view;
    @BindView(R.id.splash_container)
    FrameLayout container;
    @BindView(R.id.app_logo)
    ImageView rootIv;

    /**
     * Storage read and write permissions, requested only after the consent dialog is confirmed.
     */
    private String[] permission=new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Set by shoAD and released in onDestroy.
     */
    private AdController adController;
    /**
     * Stays null when consent was stored on an earlier launch, so bindEvent wires nothing and
     * loadData shows the ad at once.
     */
    CenterDialog centerDialog;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // adController stays null when no ad was ever started, for example when the consent dialog
        // was never confirmed.
        if (adController!=null)adController.destroy();
    }

    @Override
    protected void initViews() {
        // A missing flag reads as false, so a fresh install always gets the dialog.
        if (!SharedPreferencesUtil.getInstance().getBoolean("isAgree", false)) {
            centerDialog = new CenterDialog(getActivity(), R.style.my_dialog);
            if (!centerDialog.isShowing()) {
                centerDialog.show();
            }
        }
    }

    @Override
    protected void bindEvent() {
        // With no dialog there is no confirm button to wire, and the ad path runs through loadData
        // instead.
        if (centerDialog!=null){
            centerDialog.tv_confirm.setOnClickListener(v -> {
                centerDialog.dismiss();
                // The flag is saved before permissions are asked, so the dialog is not shown again
                // on a later launch even if every permission is refused.
                SharedPreferencesUtil.getInstance().putBoolean("isAgree", true);
                PermissionX.init(this)
                        .permissions(permission)
                        .onExplainRequestReason((scope, deniedList) -> {
                            scope.showRequestReasonDialog(deniedList, "即将申请的权限是程序必须依赖的权限", "开启", "取消");
                        })
                        .onForwardToSettings((scope, deniedList) -> {
                            scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "开启", "取消");
                        })
                        .request((allGranted, grantedList, deniedList) -> {
                            // The grant result is not checked: the ad starts whether all, some or
                            // none of the permissions were granted.
                            shoAD();
                        });
            });
        }
    }

    @Override
    protected void loadData() {
        // While the dialog is showing, the ad is held back until the confirm button starts it
        // through the permission callback.
        if (centerDialog == null || !centerDialog.isShowing()) {
            shoAD();
        }
    }

    private void shoAD() {
        // The page key "start_page" selects the ad placement, and the skip view is handed to the
        // controller along with the container it draws into.
        adController = new AdController.Builder(getActivity())
                .setPage("start_page")
                .setContainer(container)
                .setSkipView(skip_view)
                .create();
        adController.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.loading_splash;
    }

    @Override
    protected BasePresenter getPresenter() {
        // Returns no presenter, so this screen runs with no presenter at all.
        return null;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }
    /**
     * Debounced clicks on skip_view reach this method through LoadingFragment_ViewBinding.
     */
    @OnClick(R.id.skip_view)
    public void jumpToHome(){

    }

}
