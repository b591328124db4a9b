package com.ixdavo.smarthome.jobs.houses;

import static com.ixdavo.smarthome.jobs.houses.FamilySettingJobsTest.MEMBER;
import static com.ixdavo.smarthome.jobs.houses.HouseJobsTest.UDID_A;
import static com.ixdavo.smarthome.jobs.houses.HouseJobsTest.visible;
import static com.ixdavo.smarthome.jobs.houses.HouseJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.AppTestBase;
import com.ixdavo.smarthome.binding.ShareFamilyBinding;
import com.ixdavo.smarthome.net.request.ApiRequests;
import com.ixdavo.smarthome.ui.family.FamilyManagerActivity;
import com.ixdavo.smarthome.ui.family.ShareFamilyActivity;
import com.ixdavo.smarthome.util.QrCodeUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Sharing a house by its share code, from ShareFamilyActivity. */
public class ShareJobsTest extends AppTestBase {

    private static ShareFamilyBinding openShares() {
        Context app = RuntimeEnvironment.getApplication();
        ShareFamilyActivity share = open(ShareFamilyActivity.class, new Intent(app, ShareFamilyActivity.class));
        idleFor(Duration.ofSeconds(1));
        return DataBindingUtil.findBinding(share.findViewById(R.id.radio_group));
    }

    @Test
    public void theShareCodeIsShownAndAnApplicationWithItIsAgreed() throws Exception {
        Session.create(cloud, MEMBER);
        Session.create(cloud, "013800000003");
        long houseId = Session.boundHouse(cloud, UDID_A, "Town flat");
        open(FamilyManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), FamilyManagerActivity.class));
        idleFor(Duration.ofSeconds(1));

        tap(openShares().ivIcon);
        idleFor(Duration.ofSeconds(1));
        Dialog codes = ShadowDialog.getLatestDialog();
        assertEquals("Town flat", read(codes.findViewById(R.id.tv_share_code_title)));
        String code = cloud.house(houseId).get("shareCode").getAsString();
        ImageView qr = (ImageView) ((ViewGroup) codes.findViewById(R.id.view_pager_qrcode)).getChildAt(0);
        assertTrue(((BitmapDrawable) qr.getDrawable()).getBitmap().sameAs(QrCodeUtil.createQrCode("shareHome:" + code)));
        codes.dismiss();

        cloud.applyToShare(MEMBER, code);
        cloud.applyToShare("013800000003", code);
        ShareFamilyBinding shares = openShares();
        assertEquals(2, visible(shares.refreshListView, R.id.btn_agree).size());
        tap(visible(shares.refreshListView, R.id.btn_agree).get(0));
        idleFor(Duration.ofSeconds(1));

        String memberId = cloud.account(MEMBER).get("id").getAsString();
        assertTrue(cloud.house(houseId).getAsJsonObject("members").has(memberId));
        assertTrue(shows(shares.refreshListView,
                RuntimeEnvironment.getApplication().getString(com.ixdavo.lib.bean.R.string.family_share_is_agree)));
    }

    @Test
    public void anApplicantWithdrawsTheApplication() throws Exception {
        Session.create(cloud, MEMBER);
        long houseId = Session.boundHouse(cloud, UDID_A, "Town flat");
        cloud.applyToShare(MEMBER, new ApiRequests().fetchHouseCode(houseId).blockingFirst().getData());
        Session.logIn(MEMBER);

        ShareFamilyBinding shares = openShares();
        tap(shares.getRoot().findViewById(R.id.rb_apply));
        idleFor(Duration.ofSeconds(1));
        assertTrue(shows(shares.refreshListView,
                RuntimeEnvironment.getApplication().getString(com.ixdavo.lib.bean.R.string.family_share_wait_agree)));
        tap(visible(shares.refreshListView, R.id.tv_remove_apply).get(0));
        idleFor(Duration.ofSeconds(1));

        assertEquals(0, new ApiRequests().listShares(1, 10).blockingFirst().getData().size());
        assertEquals(0, visible(shares.refreshListView, R.id.tv_remove_apply).size());
    }
}
