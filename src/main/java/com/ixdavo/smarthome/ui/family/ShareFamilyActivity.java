/*
 * Runs the house-sharing screen: a radio group switches between shared members (mode 0) and
 * sharing applications (mode 1), and both modes load page by page through the refresh list into
 * one adapter that has a header note. The agree, refuse and revoke buttons on a row call the view
 * model and then refresh the list. When the view model's house list emits, a bottom dialog shows
 * one QR page per house. The arrows move between houses and request each house's share code, and
 * the code result becomes a QR bitmap that the download button can save. initView builds the
 * adapter that initData's click wiring uses, and the code observer needs the views that the dialog
 * creates.
 */
package com.ixdavo.smarthome.ui.family;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.HouseItemBean;
import com.ixdavo.lib.bean.ShareBean;
import com.ixdavo.lib.bean.ShareListBean;
import com.ixdavo.lib.permission.PermissionBuilder;
import com.ixdavo.lib.permission.PermissionCallback;
import com.ixdavo.smarthome.binding.ShareFamilyBinding;
import com.ixdavo.smarthome.storage.StoragePaths;
import com.ixdavo.smarthome.ui.base.SmartBaseActivity;
import com.ixdavo.smarthome.ui.family.manage.ShareFamilyAdapter;
import com.ixdavo.smarthome.ui.family.viewmodel.ShareFamilyViewModel;
import com.ixdavo.smarthome.util.BitmapSaver;
import com.ixdavo.smarthome.util.QrCodeUtil;
import com.ixdavo.smarthome.widget.EasySwipeMenuLayout;
import com.ixdavo.smarthome.widget.SmartViewPager;
import com.ixdavo.smarthome.widget.dialog.AutoDismissDialog;
import com.ixdavo.smarthome.widget.refresh.RefreshListener;
import app.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ShareFamilyActivity extends SmartBaseActivity<ShareFamilyBinding, ShareFamilyViewModel> {

    /**
     * Starting list handed to the adapter; shown rows are later replaced through
     * refreshListView.setData.
     */
    private List<ShareBean> shareBeans;
    private ShareFamilyAdapter shareAdapter;
    /**
     * 0 shows shares and 1 shows applications; the radio group sets it, and both loadList and the
     * adapter's viewer role read it.
     */
    private int applyMode = 0;
    /**
     * Text view in the list header; only the show methods write to it, and only when the loaded
     * list is non-null.
     */
    private TextView headNoteText;
    private SmartViewPager qrViewPager;
    /**
     * One ImageView per house, in the same order as the house list and the pager positions.
     */
    private List<View> qrViews;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private TextView titleText;
    /**
     * Pager index whose ImageView receives the next QR bitmap; onPageSelected keeps it in step
     * with the pager.
     */
    private int currentPage;
    /**
     * House whose code is on screen; the saved QR file name is built from it.
     */
    private long currentHouseId;
    /**
     * Most recent QR bitmap; the download button saves this one, whichever page produced it.
     */
    private Bitmap qrBitmap;
    private ImageView qqShareButton;
    private ImageView wechatShareButton;
    private ImageView downloadButton;

    /**
     * Sends row child clicks by view id. Agree and refuse both first require isMasterSlaveHouse
     * for the row's house and show a toast otherwise, then call addShare with status "2" or "3".
     * Revoke calls deleteShare. Every completion calls refresh, which goes through onRefresh and
     * loadList, so the list is reloaded from the server instead of being edited in place.
     */
    private void setupItemClicks() {
        shareAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShareBean bean = shareAdapter.getData().get(position);
                int viewId = view.getId();
                if (viewId == R.id.btn_agree) {
                    // 同意申请房屋共享
                    // 判断是否是子账号，子账号不允许操作
                    if (!viewModel.isMasterSlaveHouse(bean.getHouseId())) {
                        showToast(getString(com.ixdavo.lib.bean.R.string.toast_sub_account_enable));
                        return;
                    }
                    // Agree and refuse differ only in the status string passed to addShare; the
                    // refresh runs on any emitted value, whether true or false.
                    viewModel.addShare(bean.getHouseId(), bean.getShareId(), "2").observe(ShareFamilyActivity.this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean shareResult) {
                            binding.refreshListView.refresh();
                        }
                    });
                } else if (viewId == R.id.btn_refuse) {
                    // 拒绝申请房屋共享
                    if (!viewModel.isMasterSlaveHouse(bean.getHouseId())) {
                        showToast(getString(com.ixdavo.lib.bean.R.string.toast_sub_account_enable));
                        return;
                    }
                    viewModel.addShare(bean.getHouseId(), bean.getShareId(), "3").observe(ShareFamilyActivity.this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean shareResult) {
                            binding.refreshListView.refresh();
                        }
                    });
                } else if (viewId == R.id.tv_remove_apply) {
                    // 撤销申请，取消房屋共享
                    EasySwipeMenuLayout menuLayout = (EasySwipeMenuLayout) (view.getParent().getParent());
                    // The clicked text sits two parents below the swipe layout, which is why
                    // getParent is taken twice; the menu is collapsed before the delete request
                    // starts.
                    menuLayout.closeMenu();
                    viewModel.deleteShare(bean.getHouseId()).observe(ShareFamilyActivity.this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean shareResult) {
                            binding.refreshListView.refresh();
                        }
                    });
                }
            }
        });
    }



    /**
     * Turns application records into rows. A null list gives an empty row list and leaves the
     * header text as it was. Each row gets item type 2 and a message formatted from an empty first
     * argument, the requester name and the house name.
     */
    private void showApplyList(List<ShareBean> list) {
        List<ShareBean> applyList = new ArrayList<>();
        if (list != null) {
            headNoteText.setText(getResources().getString(com.ixdavo.lib.bean.R.string.family_apply_note));
            for (int i = 0; i < list.size(); i++) {
                ShareBean shareBean = list.get(i);
                String shareStatus = shareBean.getShareStatus();
                String fromName = shareBean.getToName();
                String formName = shareBean.getFormName();
                String houseName = shareBean.getHouseName();
                shareBean.setMessage(String.format(getString(com.ixdavo.lib.bean.R.string.family_apply_info), "", formName, houseName));
                shareBean.setItemType(2);
                applyList.add(shareBean);
            }
        }
        // 按共享状态排序
        Collections.sort(applyList, (p1, p2) -> p1.getShareStatus().compareTo(p2.getShareStatus()));
        // The sort compares status strings, so statuses "3","1","2" come out as "1","2","3";
        // because the comparison is textual, "10" would sort before "2".
        binding.refreshListView.setData(applyList);
    }


    /**
     * Flattens each ShareListBean group into one list of rows. Every inner ShareBean is stamped
     * with its group's masterSlaveFlag, gets a manager or member role label from isOwner, and gets
     * a formatted message. A group whose inner list is null adds no rows.
     */
    private void showShareList(List<ShareListBean> list) {
        List<ShareBean> shareList = new ArrayList<>();
        if (list != null) {
            headNoteText.setText(getResources().getString(com.ixdavo.lib.bean.R.string.family_share_note));
            for (int i = 0; i < list.size(); i++) {
                ShareListBean shareListBean = list.get(i);
                int masterSlaveFlag = shareListBean.getMaster_slave_flag();
                ArrayList<ShareBean> shareBeanList = shareListBean.getShareBeanList();
                if (shareBeanList != null) {
                    for (int j = 0; j < shareBeanList.size(); j++) {
                        ShareBean shareBean = shareBeanList.get(j);

                        int appAccountIdFrom = shareBean.getAppAccountIdFrom();
                        shareBean.setMasterSlaveFlag(masterSlaveFlag);

                        // isOwner gets the group flag and the sender account id as a string; true
                        // selects the manager label and false selects the member label.
                        String roleName = getString(viewModel.isOwner(masterSlaveFlag, String.valueOf(appAccountIdFrom))
                                ? com.ixdavo.lib.bean.R.string.family_manager : com.ixdavo.lib.bean.R.string.family_member);

                        String status = shareBean.getShareStatus();
                        String fromName = shareBean.getToName();
                        String formName = shareBean.getFormName();
                        String houseName = shareBean.getHouseName();
                        shareBean.setMessage(String.format(getString(com.ixdavo.lib.bean.R.string.family_share_info), fromName, roleName, formName, houseName));

                        // Item type 1 needs both flag 1 and status "1". For example, flag 1 with
                        // status "2" gives 2, and flag 0 with status "1" also gives 2.
                        if (masterSlaveFlag == 1) {
                            if ("1".equals(status)) {
                                shareBean.setItemType(1);
                            } else {
                                shareBean.setItemType(2);
                            }
                        } else {
                            shareBean.setItemType(2);
                        }
                        shareList.add(shareBean);
                    }
                }
            }
        }
        // Sorts by status text ascending; on a tie, the higher masterSlaveFlag comes first. Two
        // "2" rows with flags 0 and 1 end up with the flag-1 row first.
        Collections.sort(shareList, new Comparator<ShareBean>() {
            @Override
            public int compare(ShareBean p1, ShareBean p2) {
                if (p1.getShareStatus().equals(p2.getShareStatus())) {
                    return Integer.compare(p2.getMasterSlaveFlag(), p1.getMasterSlaveFlag());
                }
                return p1.getShareStatus().compareTo(p2.getShareStatus());
            }
        });
        binding.refreshListView.setData(shareList);
    }


    /**
     * Mode 0 fetches grouped share lists for showShareList, and any other mode fetches
     * applications for showApplyList. Each call observes the new LiveData that the fetch returns,
     * and whatever it emits is passed whole to setData.
     */
    private void loadList(int mode, int page, int pageSize) {
        if (mode == 0) {
            viewModel.fetchShareList(page, pageSize).observe(ShareFamilyActivity.this, new Observer<List<ShareListBean>>() {
                @Override
                public void onChanged(List<ShareListBean> lists) {
                    showShareList(lists);
                }
            });
        } else {
            viewModel.fetchShares(page, pageSize).observe(ShareFamilyActivity.this, new Observer<List<ShareBean>>() {
                @Override
                public void onChanged(List<ShareBean> shareBeans) {
                    showApplyList(shareBeans);
                }
            });
        }
    }

    /**
     * Starts this screen from any Context; no extras are put on the intent.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, ShareFamilyActivity.class));
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public int getContentLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_share_family;
    }

    @Override
    public void initHelpers() {
        super.initHelpers();
    }

    /**
     * Builds the QR dialog for the given houses. The list must hold at least one house, because
     * the first entry is read for the title and id, and get(0) on an empty list throws. Each
     * emission of houseListResult calls this again and reassigns the view fields, so the listeners
     * and the code observer always work on the newest dialog.
     */
    private void showShareCodeDialog(List<HouseItemBean> list) {
        // The dialog sits at the bottom at full width and closes on an outside tap.
        AutoDismissDialog dialog = new AutoDismissDialog.Builder(com.ixdavo.lib.bean.R.style.DialogStyle)
                .setLayoutRes(R.layout.dialog_share_code_layout)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.BOTTOM)
                .setWindowAnimations(com.ixdavo.lib.bean.R.style.BottomInAndOutStyle)
                .setCancelableOutside(true)
                .setCountdown(false, 10000L)
                .build(this).show();

        View dialogView = dialog.getContentView();
        titleText = dialogView.findViewById(R.id.tv_share_code_title);
        leftArrow = dialogView.findViewById(R.id.iv_left);
        rightArrow = dialogView.findViewById(R.id.iv_right);
        qrViewPager = dialogView.findViewById(R.id.view_pager_qrcode);
        qqShareButton = dialogView.findViewById(R.id.iv_share_qq);
        wechatShareButton = dialogView.findViewById(R.id.iv_share_wechat);
        downloadButton = dialogView.findViewById(R.id.iv_download);

        // 禁止滑动
        qrViewPager.setScrollable(false);
        // With swiping off, pages change only through the arrows, which also update the title, the
        // house id and the code request.
        qrViewPager.setEdgeScroll(false);

        // 默认显示第一个房屋
        currentPage = 0;
        qrViewPager.setCurrentItem(currentPage);
        titleText.setText(list.get(currentPage).getHouseName());
        currentHouseId = list.get(currentPage).getHouseId();

        // Each page starts with the launcher icon as a placeholder until a code result replaces
        // it.
        qrViews = new ArrayList<>();
        int count = list.size();
        for (int i = 0; i < count; i++) {
            ImageView qrImage = new ImageView(this);
            qrImage.setImageResource(com.ixdavo.lib.bean.R.mipmap.ic_launcher);
            qrViews.add(qrImage);
        }

        QrPagerAdapter pagerAdapter = new QrPagerAdapter(qrViews);
        qrViewPager.setAdapter(pagerAdapter);
        leftArrow.setVisibility(View.INVISIBLE);
        // One house hides both arrows; three houses start with only the right arrow visible.
        if (count > 1) {
            rightArrow.setVisibility(View.VISIBLE);
        } else {
            rightArrow.setVisibility(View.INVISIBLE);
        }

        qrViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // setCurrentItem from the arrows fires this, which keeps currentPage in step. With
                // three pages, position 0 shows only the right arrow, 1 shows both, and 2 shows
                // only the left arrow.
                currentPage = position;
                if (count == 1) {
                    leftArrow.setVisibility(View.INVISIBLE);
                    rightArrow.setVisibility(View.INVISIBLE);
                } else if (count >= 2) {
                    if (position == 0) {
                        leftArrow.setVisibility(View.INVISIBLE);
                        rightArrow.setVisibility(View.VISIBLE);
                    } else if (position == count - 1) {
                        leftArrow.setVisibility(View.VISIBLE);
                        rightArrow.setVisibility(View.INVISIBLE);
                    } else if (position < count - 1) {
                        leftArrow.setVisibility(View.VISIBLE);
                        rightArrow.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = qrViewPager.getCurrentItem();
                if (currentItem > 0) {
                    // 锁定
                    leftArrow.setEnabled(false);
                    rightArrow.setEnabled(false);
                    // The pre-decrement makes currentItem the new index, which is then used to
                    // look up the house.
                    qrViewPager.setCurrentItem(--currentItem);
                    currentHouseId = list.get(currentItem).getHouseId();
                    titleText.setText(list.get(currentItem).getHouseName());
                    // 加载上一个房屋共享码
                    viewModel.fetchShareCode(currentHouseId);
                    // A move to the left always leaves at least one page to the right, so the
                    // right arrow is shown.
                    rightArrow.setVisibility(View.VISIBLE);
                } else {
                    // Already on the first page, so the left arrow is only hidden.
                    leftArrow.setVisibility(View.INVISIBLE);
                }
            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = qrViewPager.getCurrentItem();
                // Mirrors the left arrow: with count 3 and currentItem 1, the pager moves to 2 and
                // house index 2 is requested.
                if (currentItem < count - 1) {
                    // 锁定
                    rightArrow.setEnabled(false);
                    leftArrow.setEnabled(false);
                    qrViewPager.setCurrentItem(++currentItem);
                    currentHouseId = list.get(currentItem).getHouseId();
                    titleText.setText(list.get(currentItem).getHouseName());
                    // 加载下一个房屋共享码
                    viewModel.fetchShareCode(currentHouseId);
                    leftArrow.setVisibility(View.VISIBLE);
                } else {
                    rightArrow.setVisibility(View.INVISIBLE);
                }
            }
        });

        qqShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QQ and WeChat buttons only show the unsupported toast.
                showToast(getString(com.ixdavo.lib.bean.R.string.toast_unsupported));
            }
        });
        wechatShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast(getString(com.ixdavo.lib.bean.R.string.toast_unsupported));
            }
        });
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 运行时权限用法
                new PermissionBuilder(ShareFamilyActivity.this).setShowDenyDialog(false)
                        .requestStorage("\u9700\u8981\u7533\u8bf7\u5b58\u50a8\u6743\u9650\uff0c\u7528\u4e8e\u6587\u4ef6\u8bfb\u5199\u670d\u52a1", new PermissionCallback() {
                            @Override
                            public void onResult(boolean successful) {
                                // A denied request shows a toast and saves nothing. On a grant,
                                // qrBitmap is written to the image path, the media scanner is told
                                // about the file, and a toast reports the path or the error.
                                if (!successful) {
                                    showToast(getString(com.ixdavo.lib.bean.R.string.toast_permission_denied));
                                    return;
                                }
                                // 授权回调
                                String filePath = StoragePaths.getImagePath("share_house_" + currentHouseId + ".jpg");
                                boolean result = BitmapSaver.saveBitmap(qrBitmap, filePath, 20);
                                // 通知系统图库发生了更改
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                // The scan broadcast is sent whether saveBitmap returned true or
                                // false.
                                Uri uri = Uri.fromFile(new File(filePath));
                                intent.setData(uri);
                                sendBroadcast(intent);
                                // 提示保存结果
                                showToast(result ? String.format(getString(com.ixdavo.lib.bean.R.string.toast_qr_save_success), filePath) :
                                        getString(com.ixdavo.lib.bean.R.string.toast_qr_save_error));
                            }
                        });
            }
        });
        // Dialog显示事件监听
        dialog.setDismissListener(new AutoDismissDialog.OnDialogDismissListener() {
            @Override
            public void onShow() {
                ((Logger) null).info("ShareFamilyActivity", "onShow: ");
            }

            @Override
            public void onDismiss() {
                ((Logger) null).info("ShareFamilyActivity", "onDismiss: ");
            }
        });
        // Dialog倒计时监听
        dialog.setTimerListener(new AutoDismissDialog.OnTimerListener() {
            @Override
            public void onTimerTick(long time) {
                ((Logger) null).info("ShareFamilyActivity", "onCountTime: " + time);
            }

            @Override
            public void onTimerFinish() {
                ((Logger) null).info("ShareFamilyActivity", "onTimeout: ");
            }
        });
    }

    /**
     * Sets viewModel.loading from isCurrentHouseMasterSlave, then attaches the adapter with its
     * header to the refresh list. Refresh and load-more both go through loadList with the current
     * applyMode. The last call loads the share list, because applyMode starts at 0.
     */
    @Override
    public void initView() {
        viewModel.loading.set(viewModel.isCurrentHouseMasterSlave());

        shareBeans = new ArrayList<>();
        shareAdapter = new ShareFamilyAdapter(this, shareBeans);
        View headView = LayoutInflater.from(this).
                inflate(R.layout.item_recycler_view_share_family_head, null);
        // The header starts without note text; showShareList or showApplyList fills it in when
        // data arrives.
        headNoteText = headView.findViewById(R.id.tv_head);
        shareAdapter.addHeaderView(headView);
        binding.refreshListView.setAdapter(shareAdapter);
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_apply) {
                    applyMode = 1;
                    // The adapter gets the same mode value so it can show rows for the selected
                    // role before the refreshed data arrives.
                    shareAdapter.setViewerRole(applyMode);
                    binding.refreshListView.refresh();    // 切换mode时立即刷新
                } else if (checkedId == R.id.rb_share) {
                    applyMode = 0;
                    shareAdapter.setViewerRole(applyMode);
                    binding.refreshListView.refresh();    // 切换mode时立即刷新
                }
            }
        });
        binding.refreshListView.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, int position) {

            }

            @Override
            public void onLoadMore(int page, int pageSize) {
                // Load-more uses the same path as refresh; the page and pageSize values come from
                // the refresh list.
                loadList(applyMode, page, pageSize);
            }

            @Override
            public void onRefresh(int page, int pageSize) {
                loadList(applyMode, page, pageSize);
            }
        });

        binding.refreshListView.refresh();
    }

    /**
     * setupItemClicks uses shareAdapter from initView. Each house-list emission opens the QR
     * dialog. Each code emission enables both arrows again and sets a QR bitmap on the current
     * page.
     */
    @Override
    public void initData() {
        super.initData();

        setupItemClicks();
        viewModel.houseListResult.observe(ShareFamilyActivity.this, new Observer<List<HouseItemBean>>() {
            @Override
            public void onChanged(List<HouseItemBean> house) {
                showShareCodeDialog(house);
            }
        });

        // The dialog must exist before a code arrives, because the arrows and qrViews come from
        // showShareCodeDialog. A code "abc" is encoded as "shareHome:abc".
        viewModel.shareCodeResult.observe(ShareFamilyActivity.this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                leftArrow.setEnabled(true);
                rightArrow.setEnabled(true);

                qrBitmap = QrCodeUtil.createQrCode("shareHome:" + s);
                ((ImageView) qrViews.get(currentPage)).setImageBitmap(qrBitmap);
            }
        });
    }


    /**
     * Serves prebuilt page views instead of creating them. instantiateItem adds the view at that
     * position to the container and returns it as its key, isViewFromObject compares by identity,
     * and destroyItem only detaches the view. The same ImageView instances come back when a page
     * is revisited, so a bitmap set on one stays there.
     */
    public class QrPagerAdapter extends PagerAdapter {
        private List<View> views;
        public QrPagerAdapter(List<View> views) {
            this.views = views;
        }
        @Override
        public int getCount() {
            return views.size();
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
