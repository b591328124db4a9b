/*
 * Maps this module's layout ids to the data binding classes built for them, and maps a root tag
 * back to a layout id. A static SparseIntArray is filled once during class initialization and
 * turns each of 232 R.layout values into a private id from 1 to 232. getDataBinder reads that
 * private id and splits it into blocks of 50 to choose one of four switch helpers. The chosen
 * helper checks the root view's tag before it calls the binding's constructor. getLayoutId
 * resolves a tag through reflection and the same table, and collectDependencies supplies three
 * other mappers for callers that combine them.
 */
package com.ixdavo.smarthome;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ixdavo.ifationhome.R;
import com.ixdavo.smarthome.binding.AcLinkAirBindingImpl;
import com.ixdavo.smarthome.binding.AddOrEditSceneBinding;
import com.ixdavo.smarthome.binding.BindGatewayBinding;
import com.ixdavo.smarthome.binding.EnergyDeviceManagerBinding;
import com.ixdavo.smarthome.binding.FeibiTvBinding;
import com.ixdavo.smarthome.binding.ActivityKooBrandBindingImpl;
import com.ixdavo.smarthome.binding.ActivityLightManagerBindingImpl;
import com.ixdavo.smarthome.binding.LockModifyPwdBinding;
import com.ixdavo.smarthome.binding.MusicControllerBinding;
import com.ixdavo.smarthome.binding.ActivityPickWeekBindingImpl;
import com.ixdavo.smarthome.binding.ActivitySelectIrDevBindingImpl;
import com.ixdavo.smarthome.binding.AboutBindingImpl;
import com.ixdavo.smarthome.binding.SplashBindingImpl;
import com.ixdavo.smarthome.binding.YsAddCameraBindingImpl;
import com.ixdavo.smarthome.binding.EditDialogBindingImpl;
import com.ixdavo.smarthome.binding.FragmentFeibiNostateBindingImpl;
import com.ixdavo.smarthome.binding.MineFragmentBindingImpl;
import com.ixdavo.smarthome.binding.DeviceItemBindingImpl;
import com.ixdavo.smarthome.binding.EditLayoutBindingImpl;
import com.ixdavo.smarthome.binding.AddTaskBindingImpl;
import com.ixdavo.smarthome.binding.BusManagerBindingImpl;
import com.ixdavo.smarthome.binding.DeviceInfoPagerBindingImpl;
import com.ixdavo.smarthome.binding.FeibiUpdateBindingImpl;
import com.ixdavo.smarthome.binding.ActivityKooBrandIptvBindingImpl;
import com.ixdavo.smarthome.binding.IrLinkAirBindingImpl;
import com.ixdavo.smarthome.binding.LockNotifyBindingImpl;
import com.ixdavo.smarthome.binding.FeedbackBinding;
import com.ixdavo.smarthome.binding.PlugControllerBindingImpl;
import com.ixdavo.smarthome.binding.RecyclerListBindingImpl;
import com.ixdavo.smarthome.binding.RefreshListBinding2;
import com.ixdavo.smarthome.binding.YsAddCompleteBindingImpl;
import com.ixdavo.smarthome.binding.ProgressStatusBindingImpl;
import com.ixdavo.smarthome.binding.FragmentFeibiNumBindingImpl;
import com.ixdavo.smarthome.binding.RoomFragmentBindingImpl;
import com.ixdavo.smarthome.binding.DeviceItemCardBindingImpl;
import com.ixdavo.smarthome.binding.ZoneEditBindingImpl;
import com.ixdavo.smarthome.binding.ActionButtonsBindingImpl;
import com.ixdavo.smarthome.binding.AddXbSpeakerBindingImpl;
import com.ixdavo.smarthome.binding.ClotheshorseControllerBindingImpl;
import com.ixdavo.smarthome.binding.EnergyProjectBindingImpl;
import com.ixdavo.smarthome.binding.FindPhoneBindingImpl;
import com.ixdavo.smarthome.binding.IrDetailBindingImpl;
import com.ixdavo.smarthome.binding.LinkBrandBindingImpl;
import com.ixdavo.smarthome.binding.LockRecordBindingImpl;
import com.ixdavo.smarthome.binding.NoDisturbBindingImpl;
import com.ixdavo.smarthome.binding.RegisterBindingImpl;
import com.ixdavo.smarthome.binding.Set485InfoBindingImpl;
import com.ixdavo.smarthome.binding.ActivitySyncGatewayBindingImpl;
import com.ixdavo.smarthome.binding.YsAddExpandBindingImpl;
import com.ixdavo.smarthome.binding.MarkProgressBindingImpl;
import com.ixdavo.smarthome.binding.FragmentFeibiTvBindingImpl;
import com.ixdavo.smarthome.binding.FragmentSceneBindingImpl;
import com.ixdavo.smarthome.binding.ItemImageBindingImpl;
import com.ixdavo.smarthome.binding.ImageTextBindingImpl;
import com.ixdavo.smarthome.binding.AcPartnerAddBindingImpl;
import com.ixdavo.smarthome.binding.AgreementBindingImpl;
import com.ixdavo.smarthome.binding.ColorLightControllerBindingImpl;
import com.ixdavo.smarthome.binding.EnergySelfBindingImpl;
import com.ixdavo.smarthome.binding.FloorChooseBindingImpl;
import com.ixdavo.smarthome.binding.KooNoStateBindingImpl;
import com.ixdavo.smarthome.binding.SwitchDragBindingImpl;
import com.ixdavo.smarthome.binding.LockUserBindingImpl;
import com.ixdavo.smarthome.binding.OccupancySensorManagerBindingImpl;
import com.ixdavo.smarthome.binding.RoomAddBindingImpl;
import com.ixdavo.smarthome.binding.SetActionBindingImpl;
import com.ixdavo.smarthome.binding.ThSensorControllerBindingImpl;
import com.ixdavo.smarthome.binding.YsAlarmListBindingImpl;
import com.ixdavo.smarthome.binding.InfoCardBindingImpl;
import com.ixdavo.smarthome.binding.HomeFragmentBindingImpl;
import com.ixdavo.smarthome.binding.SecurityFragmentBindingImpl;
import com.ixdavo.smarthome.binding.HomeBannerBindingImpl;
import com.ixdavo.smarthome.binding.SimpleItemBindingImpl;
import com.ixdavo.smarthome.binding.AcPartnerBindBindingImpl;
import com.ixdavo.smarthome.binding.AirBoxControllerBindingImpl;
import com.ixdavo.smarthome.binding.CurtainControllerBindingImpl;
import com.ixdavo.smarthome.binding.EnergyValveInfoBindingImpl;
import com.ixdavo.smarthome.binding.FloorManagerBindingImpl;
import com.ixdavo.smarthome.binding.ActivityKooMatchNostateBindingImpl;
import com.ixdavo.smarthome.binding.LinkNoStatusBindingImpl;
import com.ixdavo.smarthome.binding.LockUserDetailBindingImpl;
import com.ixdavo.smarthome.binding.PanelDetailBindingImpl;
import com.ixdavo.smarthome.binding.RoomEditBindingImpl;
import com.ixdavo.smarthome.binding.SetAirBoxBindingImpl;
import com.ixdavo.smarthome.binding.THSensorManagerBindingImpl;
import com.ixdavo.smarthome.binding.YsCameraControllerBindingImpl;
import com.ixdavo.smarthome.binding.AdjustColorBindingImpl;
import com.ixdavo.smarthome.binding.HomeSceneBindingImpl;
import com.ixdavo.smarthome.binding.SmartFragmentBindingImpl;
import com.ixdavo.smarthome.binding.TwoColumnTextBindingImpl;
import com.ixdavo.smarthome.binding.LayoutItemTextBindingImpl;
import com.ixdavo.smarthome.binding.IrBaseBindingImpl;
import com.ixdavo.smarthome.binding.AirControllerBindingImpl;
import com.ixdavo.smarthome.binding.CurtainMeasureBindingImpl;
import com.ixdavo.smarthome.binding.FamilyAddBindingImpl;
import com.ixdavo.smarthome.binding.GasManipulatorBindingImpl;
import com.ixdavo.smarthome.binding.ActivityKooMatchStbViewBindingImpl;
import com.ixdavo.smarthome.binding.FourButtonBindingImpl;
import com.ixdavo.smarthome.binding.LockUserTimeBindingImpl;
import com.ixdavo.smarthome.binding.PanelManagerBindingImpl;
import com.ixdavo.smarthome.binding.RoomManagerBindingImpl;
import com.ixdavo.smarthome.binding.SetDeviceTypeBindingImpl;
import com.ixdavo.smarthome.binding.TimingAddBindingImpl;
import com.ixdavo.smarthome.binding.YsCameraListBindingImpl;
import com.ixdavo.smarthome.binding.AdjustColorTempBindingImpl;
import com.ixdavo.smarthome.binding.KooDvdBindingImpl;
import com.ixdavo.smarthome.binding.ThSensorChartBindingImpl;
import com.ixdavo.smarthome.binding.LinearTextBindingImpl;
import com.ixdavo.smarthome.binding.ImageViewPairBindingImpl;
import com.ixdavo.smarthome.binding.AcPartnerSetWifiBindingImpl;
import com.ixdavo.smarthome.binding.AirFreshControllerBindingImpl;
import com.ixdavo.smarthome.binding.DeviceControllerBindingImpl;
import com.ixdavo.smarthome.binding.FamilyInfoBindingImpl;
import com.ixdavo.smarthome.binding.GatewaySetWifiBindingImpl;
import com.ixdavo.smarthome.binding.ActivityKooMatchTvViewBindingImpl;
import com.ixdavo.smarthome.binding.LinkageCountdownBindingImpl;
import com.ixdavo.smarthome.binding.RecyclerListBinding3;
import com.ixdavo.smarthome.binding.PanelRelativeBindingImpl;
import com.ixdavo.smarthome.binding.StatusPanelBindingImpl;
import com.ixdavo.smarthome.binding.SetPasswordBindingImpl;
import com.ixdavo.smarthome.binding.TimingTaskBindingImpl;
import com.ixdavo.smarthome.binding.YsDatePickBindingImpl;
import com.ixdavo.smarthome.binding.AdjustLightBindingImpl;
import com.ixdavo.smarthome.binding.KooNoStateFragmentBindingImpl;
import com.ixdavo.smarthome.binding.TrinityOperateBindingImpl;
import com.ixdavo.smarthome.binding.LayoutHomeSceneBindingImpl;
import com.ixdavo.smarthome.binding.LayoutPanelChildBindingImpl;
import com.ixdavo.smarthome.binding.WifiInputBinding;
import com.ixdavo.smarthome.binding.AirSwitchControlBindingImpl;
import com.ixdavo.smarthome.binding.DeviceExtraParamBindingImpl;
import com.ixdavo.smarthome.binding.FamilyInfoSeasonBindingImpl;
import com.ixdavo.smarthome.binding.GatewayWifiBindingImpl;
import com.ixdavo.smarthome.binding.ActivityKooNostateMatchListBindingImpl;
import com.ixdavo.smarthome.binding.LinkageDeviceBindingImpl;
import com.ixdavo.smarthome.binding.LoginBindingImpl;
import com.ixdavo.smarthome.binding.PanelSettingBindingImpl;
import com.ixdavo.smarthome.binding.SecurityControllerBindingImpl;
import com.ixdavo.smarthome.binding.SettingBindingImpl;
import com.ixdavo.smarthome.binding.ActivityTrinityControllerBindingImpl;
import com.ixdavo.smarthome.binding.YsHistoryListBindingImpl;
import com.ixdavo.smarthome.binding.AirBoxChartBindingImpl;
import com.ixdavo.smarthome.binding.KooNoStateNumBindingImpl;
import com.ixdavo.smarthome.binding.TrinityTempBindingImpl;
import com.ixdavo.smarthome.binding.LayoutImageStatusTextViewBindingImpl;
import com.ixdavo.smarthome.binding.RefreshHeaderBindingImpl;
import com.ixdavo.smarthome.binding.AddCompleteBindingImpl;
import com.ixdavo.smarthome.binding.AirSwitchListBindingImpl;
import com.ixdavo.smarthome.binding.DeviceSettingBindingImpl;
import com.ixdavo.smarthome.binding.FamilyManagerBindingImpl;
import com.ixdavo.smarthome.binding.HeatControllerBindingImpl;
import com.ixdavo.smarthome.binding.ActivityKooSptvBindingImpl;
import com.ixdavo.smarthome.binding.LinkageTimingBindingImpl;
import com.ixdavo.smarthome.binding.MainBindingImpl;
import com.ixdavo.smarthome.binding.PersonInfoBindBindingImpl;
import com.ixdavo.smarthome.binding.SecuritySceneEditBindingImpl;
import com.ixdavo.smarthome.binding.ShareFamilyBindingImpl;
import com.ixdavo.smarthome.binding.TrinityTimedTaskBindingImpl;
import com.ixdavo.smarthome.binding.YsManualBindingImpl;
import com.ixdavo.smarthome.binding.AirBoxDetailBindingImpl;
import com.ixdavo.smarthome.binding.KooSTBBindingImpl;
import com.ixdavo.smarthome.binding.IncludeIrRecyclerBindingImpl;
import com.ixdavo.smarthome.binding.LayoutImageTextImageViewBindingImpl;
import com.ixdavo.smarthome.binding.ItemCardBindingImpl;
import com.ixdavo.smarthome.binding.AddConditionBindingImpl;
import com.ixdavo.smarthome.binding.AirSwitchSettingBindingImpl;
import com.ixdavo.smarthome.binding.DeviceParamBindingImpl;
import com.ixdavo.smarthome.binding.FamilySettingBindingImpl;
import com.ixdavo.smarthome.binding.InitialLevelBindingImpl;
import com.ixdavo.smarthome.binding.ActivityKooTvBindingImpl;
import com.ixdavo.smarthome.binding.LockControllerBindingImpl;
import com.ixdavo.smarthome.binding.MessageSettingBindingImpl;
import com.ixdavo.smarthome.binding.ActivityPersonInfoBindingImpl;
import com.ixdavo.smarthome.binding.RecyclerTabBindingImpl;
import com.ixdavo.smarthome.binding.ActivitySmartOccupancySensorBindingImpl;
import com.ixdavo.smarthome.binding.TripleDevManagerBindingImpl;
import com.ixdavo.smarthome.binding.YsSettingBindingImpl;
import com.ixdavo.smarthome.binding.FragmentAirplugControlPlugBindingImpl;
import com.ixdavo.smarthome.binding.KooTvBindingImpl;
import com.ixdavo.smarthome.binding.IncludeIrStudyTipBindingImpl;
import com.ixdavo.smarthome.binding.SeekProgressBindingImpl;
import com.ixdavo.smarthome.binding.LayoutTabImageBindingImpl;
import com.ixdavo.smarthome.binding.AddDescriptionBindingImpl;
import com.ixdavo.smarthome.binding.AirWuHengControllerBindingImpl;
import com.ixdavo.smarthome.binding.ActivityDeviceSettingBindingImpl;
import com.ixdavo.smarthome.binding.ActivityFeedbackBindingImpl;
import com.ixdavo.smarthome.binding.ActivityIrTvViewBindingImpl;
import com.ixdavo.smarthome.binding.LightCalibrationBindingImpl;
import com.ixdavo.smarthome.binding.ActivityLockDeviceBindingImpl;
import com.ixdavo.smarthome.binding.ModeExecuteTimeBindingImpl;
import com.ixdavo.smarthome.binding.PersonInfoChildBindingImpl;
import com.ixdavo.smarthome.binding.ActivitySelectBindSceneBindingImpl;
import com.ixdavo.smarthome.binding.SoundLightAlarmControllerBindingImpl;
import com.ixdavo.smarthome.binding.VoiceControllerBindingImpl;
import com.ixdavo.smarthome.binding.YsWifiConfigBindingImpl;
import com.ixdavo.smarthome.binding.EnergyAirBoxBindingImpl;
import com.ixdavo.smarthome.binding.FragmentLinkageBindingImpl;
import com.ixdavo.smarthome.binding.IncludeIrStudyTitleBindingImpl;
import com.ixdavo.smarthome.binding.SwitchItemBindingImpl;
import com.ixdavo.smarthome.binding.RadiusItemBindingImpl;
import com.ixdavo.smarthome.binding.AddDeviceBindingImpl;
import com.ixdavo.smarthome.binding.AlarmMessageBindingImpl;
import com.ixdavo.smarthome.binding.DeviceSortBindingImpl;
import com.ixdavo.smarthome.binding.FeibiAirBindingImpl;
import com.ixdavo.smarthome.binding.AirControlBindingImpl;
import com.ixdavo.smarthome.binding.LightControllerBindingImpl;
import com.ixdavo.smarthome.binding.LockHanBindingImpl;
import com.ixdavo.smarthome.binding.ModeSettingBindingImpl;
import com.ixdavo.smarthome.binding.PersonInfoIdentifyBindingImpl;
import com.ixdavo.smarthome.binding.ActivitySelectBusBindingImpl;
import com.ixdavo.smarthome.binding.ActivitySoundLightAlarmManagerBindingImpl;
import com.ixdavo.smarthome.binding.WebViewBindingImpl;
import com.ixdavo.smarthome.binding.YsWifiConnectBindingImpl;
import com.ixdavo.smarthome.binding.EnergyDeviceBindingImpl;
import com.ixdavo.smarthome.binding.PlainBindingImpl;
import com.ixdavo.smarthome.binding.BaseControllerBindingImpl;
import com.ixdavo.smarthome.binding.DeviceAddBindingImpl;
import com.ixdavo.smarthome.binding.AddOrEditLinkageBindingImpl;
import com.ixdavo.smarthome.binding.BindDeviceListBindingImpl;
import com.ixdavo.smarthome.binding.DistributionBoxBindingImpl;
import com.ixdavo.smarthome.binding.ButtonBarBindingImpl;
import com.ixdavo.smarthome.binding.ActivityKooAirViewBindingImpl;
import com.ixdavo.smarthome.binding.LightCurveBindingImpl;
import com.ixdavo.smarthome.binding.LockManagerBindingImpl;
import com.ixdavo.smarthome.binding.ModeSwitchBindingImpl;
import com.ixdavo.smarthome.binding.PickRepeatBindingImpl;
import com.ixdavo.smarthome.binding.SelectDeviceBindingImpl;
import com.ixdavo.smarthome.binding.SpecificTimesBindingImpl;
import com.ixdavo.smarthome.binding.WifiVoiceControllerBindingImpl;
import com.ixdavo.smarthome.binding.SmartPageBindingImpl;
import com.ixdavo.smarthome.binding.EnergyModeBindingImpl;
import com.ixdavo.smarthome.binding.MessageFragmentBindingImpl;
import com.ixdavo.smarthome.binding.ItemRecyclerViewRepeatCycleBindingImpl;
import com.ixdavo.smarthome.binding.SwipeMenuItemBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The class has no instance fields, so every instance reads the one static table and behaves the
 * same way. The overridden methods only give a real answer for the 232 layouts in that table. For
 * any other layout, getDataBinder returns null and getLayoutId returns 0 rather than throwing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Private ids run from 1 to 232 in the sorted order of the layout names, one constant per
   * layout. Zero is never used, because INTERNAL_LAYOUT_ID_LOOKUP.get answers 0 for a layout id it
   * does not hold, and getDataBinder treats 0 as a layout it does not bind. Each constant must
   * equal the value put for its layout in the static block. The switch cases compare against the
   * constant, while internalId comes from the table.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;
  
  private static final int LAYOUT_ACTIVITYACLINKAIR = 2;
  
  private static final int LAYOUT_ACTIVITYACLINKOPTION = 3;
  
  private static final int LAYOUT_ACTIVITYACPARTNERADD = 4;
  
  private static final int LAYOUT_ACTIVITYACPARTNERBIND = 5;
  
  private static final int LAYOUT_ACTIVITYACPARTNERCONTROLLER = 6;
  
  private static final int LAYOUT_ACTIVITYACPARTNERSETWIFI = 7;
  
  private static final int LAYOUT_ACTIVITYACPARTNERWIFI = 8;
  
  private static final int LAYOUT_ACTIVITYADDCOMPLETE = 9;
  
  private static final int LAYOUT_ACTIVITYADDCONDITION = 10;
  
  private static final int LAYOUT_ACTIVITYADDDESCRIPTION = 11;
  
  private static final int LAYOUT_ACTIVITYADDDEVICE = 12;
  
  private static final int LAYOUT_ACTIVITYADDOREDITLINKAGE = 13;
  
  private static final int LAYOUT_ACTIVITYADDOREDITSCENE = 14;
  
  private static final int LAYOUT_ACTIVITYADDTASK = 15;
  
  private static final int LAYOUT_ACTIVITYADDXBSPEAKER = 16;
  
  private static final int LAYOUT_ACTIVITYAGREEMENT = 17;
  
  private static final int LAYOUT_ACTIVITYAIRBOXCONTROLLER = 18;
  
  private static final int LAYOUT_ACTIVITYAIRCONTROLLER = 19;
  
  private static final int LAYOUT_ACTIVITYAIRFRESHCONTROLLER = 20;
  
  private static final int LAYOUT_ACTIVITYAIRSWITCHCONTROLLER = 21;
  
  private static final int LAYOUT_ACTIVITYAIRSWITCHLIST = 22;
  
  private static final int LAYOUT_ACTIVITYAIRSWITCHSETTING = 23;
  
  private static final int LAYOUT_ACTIVITYAIRWUHENGCONTROLLER = 24;
  
  private static final int LAYOUT_ACTIVITYALARMMESSAGE = 25;
  
  private static final int LAYOUT_ACTIVITYBINDDEVICELIST = 26;
  
  private static final int LAYOUT_ACTIVITYBINDGATEWAY = 27;
  
  private static final int LAYOUT_ACTIVITYBUSMANAGER = 28;
  
  private static final int LAYOUT_ACTIVITYCLOTHESHORSECONTROLLER = 29;
  
  private static final int LAYOUT_ACTIVITYCOLORLIGHTCONTROLLER = 30;
  
  private static final int LAYOUT_ACTIVITYCURTAINCONTROLLER = 31;
  
  private static final int LAYOUT_ACTIVITYCURTAINMEASURE = 32;
  
  private static final int LAYOUT_ACTIVITYDEVICECONTROLLER = 33;
  
  private static final int LAYOUT_ACTIVITYDEVICEEXTRAPARAM = 34;
  
  private static final int LAYOUT_ACTIVITYDEVICEIRINSERT = 35;
  
  private static final int LAYOUT_ACTIVITYDEVICEPARAM = 36;
  
  private static final int LAYOUT_ACTIVITYDEVICESETTING = 37;
  
  private static final int LAYOUT_ACTIVITYDEVICESORT = 38;
  
  private static final int LAYOUT_ACTIVITYDISTRIBUTIONBOX = 39;
  
  private static final int LAYOUT_ACTIVITYENERGYDEVICEMANAGER = 40;
  
  private static final int LAYOUT_ACTIVITYENERGYMACHINECONTROLLER = 41;
  
  private static final int LAYOUT_ACTIVITYENERGYPROJECT = 42;
  
  private static final int LAYOUT_ACTIVITYENERGYSELF = 43;
  
  private static final int LAYOUT_ACTIVITYENERGYVALVEINFO = 44;
  
  private static final int LAYOUT_ACTIVITYFAMILYADD = 45;
  
  private static final int LAYOUT_ACTIVITYFAMILYINFO = 46;
  
  private static final int LAYOUT_ACTIVITYFAMILYINFOSEASON = 47;
  
  private static final int LAYOUT_ACTIVITYFAMILYMANAGER = 48;
  
  private static final int LAYOUT_ACTIVITYFAMILYSETTING = 49;
  
  /**
   * Id 50 ends the first block of 50. It gives (50 - 1) / 50 = 0 in getDataBinder, and id 51 on
   * the next line gives 50 / 50 = 1. Both quotients reach internalGetViewDataBinding0, so the cut
   * between these two constants does not change routing.
   */
  private static final int LAYOUT_ACTIVITYFEEDBACK = 50;
  
  private static final int LAYOUT_ACTIVITYFEIBIAIR = 51;
  
  private static final int LAYOUT_ACTIVITYFEIBIOPTION = 52;
  
  private static final int LAYOUT_ACTIVITYFEIBITV = 53;
  
  private static final int LAYOUT_ACTIVITYFEIBIUPDATE = 54;
  
  private static final int LAYOUT_ACTIVITYFINDPHONE = 55;
  
  private static final int LAYOUT_ACTIVITYFLOORCHOOSE = 56;
  
  private static final int LAYOUT_ACTIVITYFLOORMANAGER = 57;
  
  private static final int LAYOUT_ACTIVITYGASMANIPULATORCONTROLLER = 58;
  
  private static final int LAYOUT_ACTIVITYGATEWAYSETWIFI = 59;
  
  private static final int LAYOUT_ACTIVITYGATEWAYWIFI = 60;
  
  private static final int LAYOUT_ACTIVITYHEATCONTROLLER = 61;
  
  private static final int LAYOUT_ACTIVITYINITIALLEVEL = 62;
  
  private static final int LAYOUT_ACTIVITYIRTVVIEW = 63;
  
  private static final int LAYOUT_ACTIVITYKOOAIR = 64;
  
  private static final int LAYOUT_ACTIVITYKOOAIRVIEW = 65;
  
  private static final int LAYOUT_ACTIVITYKOOBRAND = 66;
  
  private static final int LAYOUT_ACTIVITYKOOBRANDIPTV = 67;
  
  private static final int LAYOUT_ACTIVITYKOODETAIL = 68;
  
  private static final int LAYOUT_ACTIVITYKOOMATCHDVDVIEW = 69;
  
  private static final int LAYOUT_ACTIVITYKOOMATCHNOSTATE = 70;
  
  private static final int LAYOUT_ACTIVITYKOOMATCHSTBVIEW = 71;
  
  private static final int LAYOUT_ACTIVITYKOOMATCHTVVIEW = 72;
  
  private static final int LAYOUT_ACTIVITYKOONOSTATEMATCHLIST = 73;
  
  private static final int LAYOUT_ACTIVITYKOOSPTV = 74;
  
  private static final int LAYOUT_ACTIVITYKOOTV = 75;
  
  private static final int LAYOUT_ACTIVITYLIGHTCALIBRATION = 76;
  
  private static final int LAYOUT_ACTIVITYLIGHTCONTROLLER = 77;
  
  private static final int LAYOUT_ACTIVITYLIGHTCURVE = 78;
  
  private static final int LAYOUT_ACTIVITYLIGHTMANAGER = 79;
  
  private static final int LAYOUT_ACTIVITYLINKAIR = 80;
  
  private static final int LAYOUT_ACTIVITYLINKBRAND = 81;
  
  private static final int LAYOUT_ACTIVITYLINKMULTI = 82;
  
  private static final int LAYOUT_ACTIVITYLINKNOSTATE = 83;
  
  private static final int LAYOUT_ACTIVITYLINKOPTION = 84;
  
  private static final int LAYOUT_ACTIVITYLINKAGECOUNTDOWN = 85;
  
  private static final int LAYOUT_ACTIVITYLINKAGEDEVICE = 86;
  
  private static final int LAYOUT_ACTIVITYLINKAGETIMING = 87;
  
  private static final int LAYOUT_ACTIVITYLOCKCONTROLLER = 88;
  
  private static final int LAYOUT_ACTIVITYLOCKDEVICE = 89;
  
  private static final int LAYOUT_ACTIVITYLOCKHAN = 90;
  
  private static final int LAYOUT_ACTIVITYLOCKMANAGER = 91;
  
  private static final int LAYOUT_ACTIVITYLOCKMODIFYPWD = 92;
  
  private static final int LAYOUT_ACTIVITYLOCKNOTIFY = 93;
  
  private static final int LAYOUT_ACTIVITYLOCKRECORD = 94;
  
  private static final int LAYOUT_ACTIVITYLOCKUSER = 95;
  
  private static final int LAYOUT_ACTIVITYLOCKUSERDETAIL = 96;
  
  private static final int LAYOUT_ACTIVITYLOCKUSERTIME = 97;
  
  private static final int LAYOUT_ACTIVITYLOCKYALEUSER = 98;
  
  private static final int LAYOUT_ACTIVITYLOGIN = 99;
  
  /**
   * 100 is the largest id for which (id - 1) / 50 equals 1, so it is the last value that case 1 in
   * getDataBinder covers. The next constant, 101, gives 100 / 50 = 2, so it and its case belong in
   * internalGetViewDataBinding1. If a case were moved across this boundary without changing its
   * number, that id would match no case and return null.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 100;
  
  private static final int LAYOUT_ACTIVITYMESSAGESETTING = 101;
  
  private static final int LAYOUT_ACTIVITYMODEEXECUTETIME = 102;
  
  private static final int LAYOUT_ACTIVITYMODESETTING = 103;
  
  private static final int LAYOUT_ACTIVITYMODESWITCH = 104;
  
  private static final int LAYOUT_ACTIVITYMUSICCONTROLLER = 105;
  
  private static final int LAYOUT_ACTIVITYMYFEEDBACK = 106;
  
  private static final int LAYOUT_ACTIVITYNODISTURB = 107;
  
  private static final int LAYOUT_ACTIVITYOCCUPANCYSENSORMANAGER = 108;
  
  private static final int LAYOUT_ACTIVITYPANELDETAIL = 109;
  
  private static final int LAYOUT_ACTIVITYPANELMANAGER = 110;
  
  private static final int LAYOUT_ACTIVITYPANELRELATIVE = 111;
  
  private static final int LAYOUT_ACTIVITYPANELSETTING = 112;
  
  private static final int LAYOUT_ACTIVITYPERSONINFO = 113;
  
  private static final int LAYOUT_ACTIVITYPERSONINFOBIND = 114;
  
  private static final int LAYOUT_ACTIVITYPERSONINFOCHILD = 115;
  
  private static final int LAYOUT_ACTIVITYPERSONINFOIDENTIFY = 116;
  
  private static final int LAYOUT_ACTIVITYPICKREPEAT = 117;
  
  private static final int LAYOUT_ACTIVITYPICKWEEK = 118;
  
  private static final int LAYOUT_ACTIVITYPLUGCONTROLLER = 119;
  
  private static final int LAYOUT_ACTIVITYREGISTER = 120;
  
  private static final int LAYOUT_ACTIVITYROOMADD = 121;
  
  private static final int LAYOUT_ACTIVITYROOMEDIT = 122;
  
  private static final int LAYOUT_ACTIVITYROOMMANAGER = 123;
  
  private static final int LAYOUT_ACTIVITYRTU485MANAGER = 124;
  
  private static final int LAYOUT_ACTIVITYSECURITYCONTROLLER = 125;
  
  private static final int LAYOUT_ACTIVITYSECURITYSCENEEDIT = 126;
  
  private static final int LAYOUT_ACTIVITYSELECTBINDDEVICE = 127;
  
  private static final int LAYOUT_ACTIVITYSELECTBINDSCENE = 128;
  
  private static final int LAYOUT_ACTIVITYSELECTBUS = 129;
  
  private static final int LAYOUT_ACTIVITYSELECTDEVICE = 130;
  
  private static final int LAYOUT_ACTIVITYSELECTIRDEV = 131;
  
  private static final int LAYOUT_ACTIVITYSELECTSCENE = 132;
  
  private static final int LAYOUT_ACTIVITYSET485INFO = 133;
  
  private static final int LAYOUT_ACTIVITYSETACTION = 134;
  
  private static final int LAYOUT_ACTIVITYSETAIRBOX = 135;
  
  private static final int LAYOUT_ACTIVITYSETDEVICETYPE = 136;
  
  private static final int LAYOUT_ACTIVITYSETPASSWORD = 137;
  
  private static final int LAYOUT_ACTIVITYSETTING = 138;
  
  private static final int LAYOUT_ACTIVITYSHAREFAMILY = 139;
  
  private static final int LAYOUT_ACTIVITYSMARTOCCUPANCYSENSOR = 140;
  
  private static final int LAYOUT_ACTIVITYSOUNDLIGHTALARMCONTROLLER = 141;
  
  private static final int LAYOUT_ACTIVITYSOUNDLIGHTALARMMANAGER = 142;
  
  private static final int LAYOUT_ACTIVITYSPECIFICTIMES = 143;
  
  private static final int LAYOUT_ACTIVITYSPLASH = 144;
  
  private static final int LAYOUT_ACTIVITYSYNCDEVICE = 145;
  
  private static final int LAYOUT_ACTIVITYSYNCGATEWAY = 146;
  
  private static final int LAYOUT_ACTIVITYTHSENSORCONTROLLER = 147;
  
  private static final int LAYOUT_ACTIVITYTHSENSORMANAGER = 148;
  
  private static final int LAYOUT_ACTIVITYTIMINGADD = 149;
  
  /**
   * (150 - 1) / 50 = 2 keeps id 150 in internalGetViewDataBinding1. Id 151 on the next line gives
   * 150 / 50 = 3 and is handled by internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ACTIVITYTIMINGTASK = 150;
  
  private static final int LAYOUT_ACTIVITYTRINITYCONTROLLER = 151;
  
  private static final int LAYOUT_ACTIVITYTRINITYTIMEDTASK = 152;
  
  private static final int LAYOUT_ACTIVITYTRIPLEDEVMANAGER = 153;
  
  private static final int LAYOUT_ACTIVITYVOICECONTROLLER = 154;
  
  private static final int LAYOUT_ACTIVITYWEB = 155;
  
  private static final int LAYOUT_ACTIVITYWIFIVOICECONTROLLER = 156;
  
  private static final int LAYOUT_ACTIVITYYSADDCAMERA = 157;
  
  private static final int LAYOUT_ACTIVITYYSADDCOMPLETE = 158;
  
  private static final int LAYOUT_ACTIVITYYSADDEXPAND = 159;
  
  private static final int LAYOUT_ACTIVITYYSALARMLIST = 160;
  
  private static final int LAYOUT_ACTIVITYYSCAMERACONTROLLER = 161;
  
  private static final int LAYOUT_ACTIVITYYSCAMERALIST = 162;
  
  private static final int LAYOUT_ACTIVITYYSDATEPICK = 163;
  
  private static final int LAYOUT_ACTIVITYYSHISTORYLIST = 164;
  
  private static final int LAYOUT_ACTIVITYYSMANUAL = 165;
  
  private static final int LAYOUT_ACTIVITYYSSETTING = 166;
  
  private static final int LAYOUT_ACTIVITYYSWIFICONFIG = 167;
  
  private static final int LAYOUT_ACTIVITYYSWIFICONNECT = 168;
  
  /**
   * Dialog layouts start at 169, right after the last activity layout, because the sort puts every
   * name starting with activity_ before dialog_, fragment_, include_, item_ and layout_. They are
   * cased in internalGetViewDataBinding2 like the ids around them, since routing looks only at the
   * number and never at the prefix.
   */
  private static final int LAYOUT_DIALOGADDSMART = 169;
  
  private static final int LAYOUT_DIALOGADDUSER = 170;
  
  private static final int LAYOUT_DIALOGCOMMONPROGRESS = 171;
  
  private static final int LAYOUT_DIALOGPROGRESS = 172;
  
  private static final int LAYOUT_DIALOGSHAREPASSWORDLAYOUT = 173;
  
  /**
   * Fragment layouts take ids 174 to 203, so they cross the cut between the fourth and fifth
   * blocks. Ids 174 through 200 are cased in internalGetViewDataBinding2, and ids 201 through 203
   * in internalGetViewDataBinding3.
   */
  private static final int LAYOUT_FRAGMENTADJUSTCOLOR = 174;
  
  private static final int LAYOUT_FRAGMENTADJUSTCOLORTEMP = 175;
  
  private static final int LAYOUT_FRAGMENTADJUSTLIGHT = 176;
  
  private static final int LAYOUT_FRAGMENTAIRBOXCHART = 177;
  
  private static final int LAYOUT_FRAGMENTAIRBOXDETAIL = 178;
  
  private static final int LAYOUT_FRAGMENTAIRPLUGCONTROLPLUG = 179;
  
  private static final int LAYOUT_FRAGMENTENERGYAIRBOX = 180;
  
  private static final int LAYOUT_FRAGMENTENERGYDEVICE = 181;
  
  private static final int LAYOUT_FRAGMENTENERGYMODE = 182;
  
  private static final int LAYOUT_FRAGMENTFEIBINOSTATE = 183;
  
  private static final int LAYOUT_FRAGMENTFEIBINUM = 184;
  
  private static final int LAYOUT_FRAGMENTFEIBITV = 185;
  
  private static final int LAYOUT_FRAGMENTHOME = 186;
  
  private static final int LAYOUT_FRAGMENTHOMESCENE = 187;
  
  private static final int LAYOUT_FRAGMENTKOODVD = 188;
  
  private static final int LAYOUT_FRAGMENTKOONOSTATE = 189;
  
  private static final int LAYOUT_FRAGMENTKOONUM = 190;
  
  private static final int LAYOUT_FRAGMENTKOOSTB = 191;
  
  private static final int LAYOUT_FRAGMENTKOOTV = 192;
  
  private static final int LAYOUT_FRAGMENTLINKAGE = 193;
  
  private static final int LAYOUT_FRAGMENTLOG = 194;
  
  private static final int LAYOUT_FRAGMENTMESSAGE = 195;
  
  private static final int LAYOUT_FRAGMENTMINE = 196;
  
  private static final int LAYOUT_FRAGMENTROOM = 197;
  
  private static final int LAYOUT_FRAGMENTSCENE = 198;
  
  private static final int LAYOUT_FRAGMENTSECURITY = 199;
  
  /**
   * (200 - 1) / 50 = 3 sends id 200 to internalGetViewDataBinding2. Id 201 on the next line gives
   * 200 / 50 = 4 and goes to internalGetViewDataBinding3.
   */
  private static final int LAYOUT_FRAGMENTSMART = 200;
  
  private static final int LAYOUT_FRAGMENTTHSENSORCHAT = 201;
  
  private static final int LAYOUT_FRAGMENTTRINITYOPERATE = 202;
  
  private static final int LAYOUT_FRAGMENTTRINITYTEMP = 203;
  
  /**
   * The include_ layouts (204 to 207), item_recycler_view_repeat_cycle (208) and the layout_
   * entries (209 to 232) all fall in the fifth block. internalGetViewDataBinding3 handles that
   * block.
   */
  private static final int LAYOUT_INCLUDEIRRECYCLER = 204;
  
  private static final int LAYOUT_INCLUDEIRSTUDYTIP = 205;
  
  private static final int LAYOUT_INCLUDEIRSTUDYTITLE = 206;
  
  private static final int LAYOUT_INCLUDESEARCH = 207;
  
  private static final int LAYOUT_ITEMRECYCLERVIEWREPEATCYCLE = 208;
  
  private static final int LAYOUT_LAYOUTCONTROLLERDEVICEINFO = 209;
  
  private static final int LAYOUT_LAYOUTCONTROLLERSHADOWDEVICEINFO = 210;
  
  private static final int LAYOUT_LAYOUTEMPTY = 211;
  
  private static final int LAYOUT_LAYOUTHOMEBANNER = 212;
  
  private static final int LAYOUT_LAYOUTHOMEBANNERINDOOR = 213;
  
  private static final int LAYOUT_LAYOUTHOMEBANNEROUTDOOR = 214;
  
  private static final int LAYOUT_LAYOUTHOMESCENE = 215;
  
  private static final int LAYOUT_LAYOUTIMAGESTATUSTEXTVIEW = 216;
  
  private static final int LAYOUT_LAYOUTIMAGETEXTIMAGEVIEW = 217;
  
  private static final int LAYOUT_LAYOUTITEMACPARTNERMODE = 218;
  
  private static final int LAYOUT_LAYOUTITEMBINDPARAM = 219;
  
  private static final int LAYOUT_LAYOUTITEMCURTAINDEVICEPARAM = 220;
  
  private static final int LAYOUT_LAYOUTITEMDEVICEPARAM = 221;
  
  private static final int LAYOUT_LAYOUTITEMENERGYVALVE = 222;
  
  private static final int LAYOUT_LAYOUTITEMPANELPARAM = 223;
  
  private static final int LAYOUT_LAYOUTITEMSCENEDEVICEPARAM = 224;
  
  private static final int LAYOUT_LAYOUTITEMSELECT = 225;
  
  private static final int LAYOUT_LAYOUTITEMTEXT = 226;
  
  private static final int LAYOUT_LAYOUTLIGHT = 227;
  
  private static final int LAYOUT_LAYOUTPANELCHILD = 228;
  
  private static final int LAYOUT_LAYOUTREFRESHLISTIN = 229;
  
  private static final int LAYOUT_LAYOUTSMARTITEM = 230;
  
  private static final int LAYOUT_LAYOUTTABIMAGE = 231;
  
  /**
   * The last constant equals both the number of put calls in the static block and the capacity
   * passed to the SparseIntArray. Its quotient, (232 - 1) / 50 = 4, is the largest one
   * getDataBinder has a case for. A constant of 251 or above would give 5, match no case, and make
   * getDataBinder return null.
   */
  private static final int LAYOUT_LAYOUTVIDEORECORDTIME = 232;
  
  /**
   * Keys are R.layout values and values are private ids. SparseIntArray stores int keys and values
   * without boxing. Its get(key) returns 0 for a missing key, and getDataBinder, the View[]
   * overload and getLayoutId all use 0 to mean "not found". The capacity of 232 matches the number
   * of put calls, so the backing arrays do not need to grow while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(232);
  
  static  {
    // This block runs once, during class initialization, before any method of this class can read
    // the table. After it finishes, nothing writes to the table again, so every later call only
    // reads it. Each line pairs one R.layout value with the constant of the same name. Values rise
    // by one per line, from 1 here to 232 at the end with no gaps, and both the block-of-50
    // routing and the helper switches depend on that.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ac_link_air, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ac_link_option, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ac_partner_add, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ac_partner_bind, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ac_partner_controller, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ac_partner_set_wifi, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ac_partner_wifi, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_complete, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_condition, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_description, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_or_edit_linkage, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_or_edit_scene, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_task, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_xb_speaker, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_air_box_controller, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_air_controller, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_air_fresh_controller, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_air_switch_controller, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_air_switch_list, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_air_switch_setting, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_air_wu_heng_controller, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarm_message, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_device_list, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_gateway, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bus_manager, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clotheshorse_controller, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_color_light_controller, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_curtain_controller, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_curtain_measure, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_controller, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_extra_param, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_ir_insert, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_param, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_setting, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_sort, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_distribution_box, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_energy_device_manager, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_energy_machine_controller, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_energy_project, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_energy_self, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_energy_valve_info, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_add, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_info, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_info_season, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_manager, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_family_setting, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feibi_air, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feibi_option, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feibi_tv, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feibi_update, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_phone, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_floor_choose, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_floor_manager, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gas_manipulator_controller, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gateway_set_wifi, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gateway_wifi, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_heat_controller, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_initial_level, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ir_tv_view, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_koo_air, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_koo_air_view, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_koo_brand, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_koo_brand_iptv, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_koo_detail, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_koo_match_dvd_view, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_koo_match_nostate, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_koo_match_stb_view, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_koo_match_tv_view, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_koo_nostate_match_list, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_koo_sptv, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_koo_tv, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_light_calibration, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_light_controller, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_light_curve, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_light_manager, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_link_air, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_link_brand, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_link_multi, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_link_nostate, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_link_option, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_linkage_countdown, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_linkage_device, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_linkage_timing, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_controller, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_device, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_han, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_manager, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_modify_pwd, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_notify, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_record, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_user, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_user_detail, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_user_time, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_yale_user, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, 99);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 100);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_setting, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mode_execute_time, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mode_setting, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mode_switch, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_music_controller, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_feedback, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_no_disturb, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_occupancy_sensor_manager, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_panel_detail, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_panel_manager, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_panel_relative, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_panel_setting, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person_info, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person_info_bind, 114);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person_info_child, 115);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person_info_identify, 116);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pick_repeat, 117);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pick_week, 118);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_plug_controller, 119);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, 120);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_add, 121);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_edit, 122);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_room_manager, 123);
    // The layout name activity_rtu_485_manager puts underscores around the digits, but the
    // constant LAYOUT_ACTIVITYRTU485MANAGER drops them. Searching by the layout name finds both
    // this line and the matching case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rtu_485_manager, 124);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_security_controller, 125);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_security_scene_edit, 126);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_bind_device, 127);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_bind_scene, 128);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_bus, 129);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_device, 130);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_ir_dev, 131);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_scene, 132);
    // activity_set485_info sorts before activity_set_action because the character '4' comes before
    // '_'. That is why it takes 133 and activity_set_action takes 134.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set485_info, 133);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_action, 134);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_air_box, 135);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_device_type, 136);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_password, 137);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, 138);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_family, 139);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_occupancy_sensor, 140);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sound_light_alarm_controller, 141);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sound_light_alarm_manager, 142);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_specific_times, 143);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, 144);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sync_device, 145);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sync_gateway, 146);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_th_sensor_controller, 147);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_th_sensor_manager, 148);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timing_add, 149);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_timing_task, 150);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trinity_controller, 151);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_trinity_timed_task, 152);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_triple_dev_manager, 153);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice_controller, 154);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, 155);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_voice_controller, 156);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ys_add_camera, 157);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ys_add_complete, 158);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ys_add_expand, 159);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ys_alarm_list, 160);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ys_camera_controller, 161);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ys_camera_list, 162);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ys_date_pick, 163);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ys_history_list, 164);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ys_manual, 165);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ys_setting, 166);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ys_wifi_config, 167);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ys_wifi_connect, 168);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_smart, 169);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_user, 170);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_progress, 171);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_progress, 172);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_password_layout, 173);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adjust_color, 174);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adjust_color_temp, 175);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_adjust_light, 176);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_air_box_chart, 177);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_air_box_detail, 178);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_airplug_control_plug, 179);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_energy_air_box, 180);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_energy_device, 181);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_energy_mode, 182);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feibi_nostate, 183);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feibi_num, 184);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feibi_tv, 185);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, 186);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_scene, 187);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_koo_dvd, 188);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_koo_nostate, 189);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_koo_num, 190);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_koo_stb, 191);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_koo_tv, 192);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_linkage, 193);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_log, 194);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, 195);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, 196);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_room, 197);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scene, 198);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_security, 199);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_smart, 200);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_th_sensor_chat, 201);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trinity_operate, 202);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trinity_temp, 203);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_ir_recycler, 204);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_ir_study_tip, 205);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_ir_study_title, 206);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_search, 207);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycler_view_repeat_cycle, 208);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_controller_device_info, 209);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_controller_shadow_device_info, 210);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_empty, 211);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_banner, 212);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_banner_indoor, 213);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_banner_outdoor, 214);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_home_scene, 215);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_status_text_view, 216);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_text_image_view, 217);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_ac_partner_mode, 218);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_bind_param, 219);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_curtain_device_param, 220);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_device_param, 221);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_energy_valve, 222);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_panel_param, 223);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_scene_device_param, 224);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_select, 225);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_text, 226);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_light, 227);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_panel_child, 228);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_refresh_list_in, 229);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_smart_item, 230);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_tab_image, 231);
    // This is the last put: layout_video_record_time gets 232. A new layout needs three things: a
    // line here, a constant, and a case in the helper its id falls into. Without the line, get
    // returns 0 for that layout, and getDataBinder returns null without even reading the view's
    // tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_record_time, 232);
  }
  
  /**
   * Builds the binding for private ids 1 through 100, which getDataBinder sends here for quotients
   * 0 and 1. For each case, the root tag must equal the exact string "layout/<layout name>_0". A
   * match returns a new binding built from the component and the root view. Any other tag,
   * including an object that is not a String, throws IllegalArgumentException. An id with no case
   * here falls out of the switch and gets null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // The case labels are the LAYOUT_ constants, which are private ids, not R.layout values.
    // internalId was read from the table in getDataBinder, so each constant must stay equal to its
    // put value; otherwise its case is never matched.
    switch(internalId) {
      // Every case follows one pattern: once the id matches, the tag decides between returning a
      // new binding and throwing. So no case falls through to the next one or reaches the final
      // return null. The braces only give each case its own block scope.
      case  LAYOUT_ACTIVITYABOUT:  {
        // The string literal is the receiver of equals, so the comparison never dereferences tag.
        // getDataBinder has already thrown for a null tag. A tag such as "layout/activity_about_1"
        // fails this test and reaches the throw below.
        if ("layout/activity_about_0".equals(tag)) {
          return new AboutBindingImpl(component, view);
        }
        // The message appends the tag through string concatenation, so the text of the received
        // tag appears in the exception. It can be compared directly with the expected
        // "layout/activity_about_0".
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACLINKAIR:  {
        if ("layout/activity_ac_link_air_0".equals(tag)) {
          return new AcLinkAirBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ac_link_air is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACLINKOPTION:  {
        if ("layout/activity_ac_link_option_0".equals(tag)) {
          // Here the class name shares no words with the layout: activity_ac_link_option builds
          // ActionButtonsBindingImpl. The similar activity_link_option further down builds
          // FourButtonBindingImpl, so the two option layouts do not share a binding type.
          return new ActionButtonsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ac_link_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACPARTNERADD:  {
        if ("layout/activity_ac_partner_add_0".equals(tag)) {
          return new AcPartnerAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ac_partner_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACPARTNERBIND:  {
        if ("layout/activity_ac_partner_bind_0".equals(tag)) {
          return new AcPartnerBindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ac_partner_bind is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACPARTNERCONTROLLER:  {
        if ("layout/activity_ac_partner_controller_0".equals(tag)) {
          // activity_ac_partner_controller builds IrBaseBindingImpl. The neighbouring ac_partner
          // cases build classes starting with AcPartner, so searching for AcPartner classes will
          // not find this layout's binding.
          return new IrBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ac_partner_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACPARTNERSETWIFI:  {
        if ("layout/activity_ac_partner_set_wifi_0".equals(tag)) {
          return new AcPartnerSetWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ac_partner_set_wifi is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACPARTNERWIFI:  {
        if ("layout/activity_ac_partner_wifi_0".equals(tag)) {
          // WifiInputBinding has no Impl suffix. It is still built with new and returned as
          // ViewDataBinding, so the language requires it to be a concrete ViewDataBinding subtype
          // with a constructor that accepts a DataBindingComponent and a View.
          return new WifiInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ac_partner_wifi is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDCOMPLETE:  {
        if ("layout/activity_add_complete_0".equals(tag)) {
          // activity_add_complete builds AddCompleteBindingImpl. The camera flow's
          // activity_ys_add_complete builds YsAddCompleteBindingImpl in
          // internalGetViewDataBinding2, so the two completion layouts are bound separately.
          return new AddCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDCONDITION:  {
        if ("layout/activity_add_condition_0".equals(tag)) {
          return new AddConditionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_condition is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDDESCRIPTION:  {
        if ("layout/activity_add_description_0".equals(tag)) {
          return new AddDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_description is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDDEVICE:  {
        if ("layout/activity_add_device_0".equals(tag)) {
          // activity_add_device builds AddDeviceBindingImpl. DeviceAddBindingImpl, with the two
          // words swapped, belongs to layout_item_curtain_device_param in
          // internalGetViewDataBinding3, so the two names are easy to mix up when tracing either
          // layout.
          return new AddDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDOREDITLINKAGE:  {
        if ("layout/activity_add_or_edit_linkage_0".equals(tag)) {
          return new AddOrEditLinkageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_or_edit_linkage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDOREDITSCENE:  {
        if ("layout/activity_add_or_edit_scene_0".equals(tag)) {
          // AddOrEditSceneBinding is one of several types built here without an Impl suffix. The
          // others are WifiInputBinding, BindGatewayBinding, EnergyDeviceManagerBinding,
          // FeibiTvBinding, LockModifyPwdBinding, RecyclerListBinding3, MusicControllerBinding,
          // FeedbackBinding and RefreshListBinding2. Each one is constructed with new, so each
          // must be a concrete class.
          return new AddOrEditSceneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_or_edit_scene is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDTASK:  {
        if ("layout/activity_add_task_0".equals(tag)) {
          return new AddTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDXBSPEAKER:  {
        if ("layout/activity_add_xb_speaker_0".equals(tag)) {
          return new AddXbSpeakerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_xb_speaker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAGREEMENT:  {
        if ("layout/activity_agreement_0".equals(tag)) {
          return new AgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIRBOXCONTROLLER:  {
        if ("layout/activity_air_box_controller_0".equals(tag)) {
          return new AirBoxControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_air_box_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIRCONTROLLER:  {
        if ("layout/activity_air_controller_0".equals(tag)) {
          // activity_air_controller builds AirControllerBindingImpl. activity_koo_air builds
          // AirControlBindingImpl and activity_air_switch_controller builds
          // AirSwitchControlBindingImpl, so the spellings Controller and Control point to
          // different classes.
          return new AirControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_air_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIRFRESHCONTROLLER:  {
        if ("layout/activity_air_fresh_controller_0".equals(tag)) {
          return new AirFreshControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_air_fresh_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIRSWITCHCONTROLLER:  {
        if ("layout/activity_air_switch_controller_0".equals(tag)) {
          // The layout name ends in controller, but the class is AirSwitchControlBindingImpl. The
          // sibling layouts activity_air_switch_list and activity_air_switch_setting build
          // AirSwitchListBindingImpl and AirSwitchSettingBindingImpl.
          return new AirSwitchControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_air_switch_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIRSWITCHLIST:  {
        if ("layout/activity_air_switch_list_0".equals(tag)) {
          return new AirSwitchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_air_switch_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIRSWITCHSETTING:  {
        if ("layout/activity_air_switch_setting_0".equals(tag)) {
          return new AirSwitchSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_air_switch_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIRWUHENGCONTROLLER:  {
        if ("layout/activity_air_wu_heng_controller_0".equals(tag)) {
          return new AirWuHengControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_air_wu_heng_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALARMMESSAGE:  {
        if ("layout/activity_alarm_message_0".equals(tag)) {
          // The case decides which class is built, not the names. Keep this pairing when renaming
          // either side.
          return new AlarmMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_alarm_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDDEVICELIST:  {
        if ("layout/activity_bind_device_list_0".equals(tag)) {
          return new BindDeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_device_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDGATEWAY:  {
        if ("layout/activity_bind_gateway_0".equals(tag)) {
          return new BindGatewayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_gateway is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBUSMANAGER:  {
        if ("layout/activity_bus_manager_0".equals(tag)) {
          return new BusManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bus_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOTHESHORSECONTROLLER:  {
        if ("layout/activity_clotheshorse_controller_0".equals(tag)) {
          return new ClotheshorseControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clotheshorse_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLORLIGHTCONTROLLER:  {
        if ("layout/activity_color_light_controller_0".equals(tag)) {
          return new ColorLightControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_color_light_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCURTAINCONTROLLER:  {
        if ("layout/activity_curtain_controller_0".equals(tag)) {
          return new CurtainControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_curtain_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCURTAINMEASURE:  {
        if ("layout/activity_curtain_measure_0".equals(tag)) {
          return new CurtainMeasureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_curtain_measure is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICECONTROLLER:  {
        if ("layout/activity_device_controller_0".equals(tag)) {
          return new DeviceControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEEXTRAPARAM:  {
        if ("layout/activity_device_extra_param_0".equals(tag)) {
          return new DeviceExtraParamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_extra_param is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEIRINSERT:  {
        if ("layout/activity_device_ir_insert_0".equals(tag)) {
          // activity_device_ir_insert builds DeviceSettingBindingImpl, while
          // activity_device_setting below builds ActivityDeviceSettingBindingImpl. The two names
          // are easy to swap by mistake.
          return new DeviceSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_ir_insert is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEPARAM:  {
        if ("layout/activity_device_param_0".equals(tag)) {
          return new DeviceParamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_param is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICESETTING:  {
        if ("layout/activity_device_setting_0".equals(tag)) {
          return new ActivityDeviceSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICESORT:  {
        if ("layout/activity_device_sort_0".equals(tag)) {
          return new DeviceSortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_sort is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDISTRIBUTIONBOX:  {
        if ("layout/activity_distribution_box_0".equals(tag)) {
          return new DistributionBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_distribution_box is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENERGYDEVICEMANAGER:  {
        if ("layout/activity_energy_device_manager_0".equals(tag)) {
          return new EnergyDeviceManagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_energy_device_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENERGYMACHINECONTROLLER:  {
        if ("layout/activity_energy_machine_controller_0".equals(tag)) {
          // activity_energy_machine_controller builds DeviceInfoPagerBindingImpl.
          // ActivityTrinityControllerBindingImpl is a different class, built for
          // activity_trinity_controller.
          return new DeviceInfoPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_energy_machine_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENERGYPROJECT:  {
        if ("layout/activity_energy_project_0".equals(tag)) {
          return new EnergyProjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_energy_project is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENERGYSELF:  {
        if ("layout/activity_energy_self_0".equals(tag)) {
          return new EnergySelfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_energy_self is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENERGYVALVEINFO:  {
        if ("layout/activity_energy_valve_info_0".equals(tag)) {
          return new EnergyValveInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_energy_valve_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAMILYADD:  {
        if ("layout/activity_family_add_0".equals(tag)) {
          return new FamilyAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAMILYINFO:  {
        if ("layout/activity_family_info_0".equals(tag)) {
          return new FamilyInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAMILYINFOSEASON:  {
        if ("layout/activity_family_info_season_0".equals(tag)) {
          return new FamilyInfoSeasonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_info_season is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAMILYMANAGER:  {
        if ("layout/activity_family_manager_0".equals(tag)) {
          return new FamilyManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAMILYSETTING:  {
        if ("layout/activity_family_setting_0".equals(tag)) {
          return new FamilySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_family_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK:  {
        if ("layout/activity_feedback_0".equals(tag)) {
          // activity_feedback builds ActivityFeedbackBindingImpl. Plain FeedbackBinding belongs to
          // activity_my_feedback, in the second helper.
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEIBIAIR:  {
        if ("layout/activity_feibi_air_0".equals(tag)) {
          return new FeibiAirBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feibi_air is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEIBIOPTION:  {
        if ("layout/activity_feibi_option_0".equals(tag)) {
          // activity_feibi_option builds ButtonBarBindingImpl. Its neighbours activity_feibi_air,
          // activity_feibi_tv and activity_feibi_update build classes named after their layouts,
          // so only this case links the option layout to its binding.
          return new ButtonBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feibi_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEIBITV:  {
        if ("layout/activity_feibi_tv_0".equals(tag)) {
          // activity_feibi_tv builds FeibiTvBinding. fragment_feibi_nostate builds
          // FragmentFeibiNostateBindingImpl and fragment_feibi_tv builds FragmentFeibiTvBindingImpl.
          return new FeibiTvBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feibi_tv is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEIBIUPDATE:  {
        if ("layout/activity_feibi_update_0".equals(tag)) {
          return new FeibiUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feibi_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFINDPHONE:  {
        if ("layout/activity_find_phone_0".equals(tag)) {
          return new FindPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_find_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFLOORCHOOSE:  {
        if ("layout/activity_floor_choose_0".equals(tag)) {
          return new FloorChooseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_floor_choose is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFLOORMANAGER:  {
        if ("layout/activity_floor_manager_0".equals(tag)) {
          return new FloorManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_floor_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGASMANIPULATORCONTROLLER:  {
        if ("layout/activity_gas_manipulator_controller_0".equals(tag)) {
          // activity_gas_manipulator_controller builds GasManipulatorBindingImpl, which drops the
          // word Controller. activity_heat_controller, a few cases below, keeps it in
          // HeatControllerBindingImpl.
          return new GasManipulatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gas_manipulator_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGATEWAYSETWIFI:  {
        if ("layout/activity_gateway_set_wifi_0".equals(tag)) {
          // activity_gateway_set_wifi builds GatewaySetWifiBindingImpl and activity_gateway_wifi
          // builds GatewayWifiBindingImpl. The ac_partner pair is split differently:
          // AcPartnerSetWifiBindingImpl for set_wifi and WifiInputBinding for wifi.
          return new GatewaySetWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gateway_set_wifi is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGATEWAYWIFI:  {
        if ("layout/activity_gateway_wifi_0".equals(tag)) {
          return new GatewayWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gateway_wifi is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEATCONTROLLER:  {
        if ("layout/activity_heat_controller_0".equals(tag)) {
          return new HeatControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_heat_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINITIALLEVEL:  {
        if ("layout/activity_initial_level_0".equals(tag)) {
          return new InitialLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_initial_level is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIRTVVIEW:  {
        if ("layout/activity_ir_tv_view_0".equals(tag)) {
          return new ActivityIrTvViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ir_tv_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKOOAIR:  {
        if ("layout/activity_koo_air_0".equals(tag)) {
          // activity_koo_air builds AirControlBindingImpl, while activity_koo_air_view in the next
          // case builds ActivityKooAirViewBindingImpl. The two layouts look alike by name but get
          // unrelated class names.
          return new AirControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_koo_air is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKOOAIRVIEW:  {
        if ("layout/activity_koo_air_view_0".equals(tag)) {
          return new ActivityKooAirViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_koo_air_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKOOBRAND:  {
        if ("layout/activity_koo_brand_0".equals(tag)) {
          // Among the koo activity layouts, the binding classes keep the Activity prefix, as
          // ActivityKooBrandBindingImpl does here. The exceptions are activity_koo_air,
          // activity_koo_detail and activity_koo_match_dvd_view, which build
          // AirControlBindingImpl, IrDetailBindingImpl and KooNoStateBindingImpl.
          return new ActivityKooBrandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_koo_brand is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKOOBRANDIPTV:  {
        if ("layout/activity_koo_brand_iptv_0".equals(tag)) {
          return new ActivityKooBrandIptvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_koo_brand_iptv is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKOODETAIL:  {
        if ("layout/activity_koo_detail_0".equals(tag)) {
          // activity_koo_detail builds IrDetailBindingImpl, a name with no koo prefix.
          return new IrDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_koo_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKOOMATCHDVDVIEW:  {
        if ("layout/activity_koo_match_dvd_view_0".equals(tag)) {
          // activity_koo_match_dvd_view builds KooNoStateBindingImpl, not a class with Dvd in its
          // name. fragment_koo_dvd builds KooDvdBindingImpl, and fragment_koo_nostate builds
          // KooNoStateFragmentBindingImpl, so three similar names point to three different
          // layouts.
          return new KooNoStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_koo_match_dvd_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKOOMATCHNOSTATE:  {
        if ("layout/activity_koo_match_nostate_0".equals(tag)) {
          return new ActivityKooMatchNostateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_koo_match_nostate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKOOMATCHSTBVIEW:  {
        if ("layout/activity_koo_match_stb_view_0".equals(tag)) {
          return new ActivityKooMatchStbViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_koo_match_stb_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKOOMATCHTVVIEW:  {
        if ("layout/activity_koo_match_tv_view_0".equals(tag)) {
          return new ActivityKooMatchTvViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_koo_match_tv_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKOONOSTATEMATCHLIST:  {
        if ("layout/activity_koo_nostate_match_list_0".equals(tag)) {
          return new ActivityKooNostateMatchListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_koo_nostate_match_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKOOSPTV:  {
        if ("layout/activity_koo_sptv_0".equals(tag)) {
          return new ActivityKooSptvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_koo_sptv is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKOOTV:  {
        if ("layout/activity_koo_tv_0".equals(tag)) {
          return new ActivityKooTvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_koo_tv is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIGHTCALIBRATION:  {
        if ("layout/activity_light_calibration_0".equals(tag)) {
          return new LightCalibrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_light_calibration is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIGHTCONTROLLER:  {
        if ("layout/activity_light_controller_0".equals(tag)) {
          return new LightControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_light_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIGHTCURVE:  {
        if ("layout/activity_light_curve_0".equals(tag)) {
          return new LightCurveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_light_curve is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIGHTMANAGER:  {
        if ("layout/activity_light_manager_0".equals(tag)) {
          // activity_light_manager builds ActivityLightManagerBindingImpl, with the Activity
          // prefix. activity_light_calibration, activity_light_controller and
          // activity_light_curve, just above, build classes without it.
          return new ActivityLightManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_light_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLINKAIR:  {
        if ("layout/activity_link_air_0".equals(tag)) {
          // activity_link_air builds IrLinkAirBindingImpl, while activity_ac_link_air near the top
          // builds AcLinkAirBindingImpl. Only the Ir and Ac prefixes tell the two classes apart.
          return new IrLinkAirBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_link_air is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLINKBRAND:  {
        if ("layout/activity_link_brand_0".equals(tag)) {
          return new LinkBrandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_link_brand is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLINKMULTI:  {
        if ("layout/activity_link_multi_0".equals(tag)) {
          // activity_link_multi builds SwitchDragBindingImpl, a class name unrelated to the layout
          // name.
          return new SwitchDragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_link_multi is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLINKNOSTATE:  {
        if ("layout/activity_link_nostate_0".equals(tag)) {
          // The layout name says nostate but the class name says NoStatus: activity_link_nostate
          // builds LinkNoStatusBindingImpl.
          return new LinkNoStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_link_nostate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLINKOPTION:  {
        if ("layout/activity_link_option_0".equals(tag)) {
          return new FourButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_link_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLINKAGECOUNTDOWN:  {
        if ("layout/activity_linkage_countdown_0".equals(tag)) {
          return new LinkageCountdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_linkage_countdown is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLINKAGEDEVICE:  {
        if ("layout/activity_linkage_device_0".equals(tag)) {
          return new LinkageDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_linkage_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLINKAGETIMING:  {
        if ("layout/activity_linkage_timing_0".equals(tag)) {
          return new LinkageTimingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_linkage_timing is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKCONTROLLER:  {
        if ("layout/activity_lock_controller_0".equals(tag)) {
          return new LockControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKDEVICE:  {
        if ("layout/activity_lock_device_0".equals(tag)) {
          // activity_lock_device builds ActivityLockDeviceBindingImpl, with the Activity prefix.
          // activity_lock_controller and activity_lock_manager build LockControllerBindingImpl and
          // LockManagerBindingImpl without it. activity_lock_modify_pwd builds
          // LockModifyPwdBinding, which also has no Impl suffix.
          return new ActivityLockDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKHAN:  {
        if ("layout/activity_lock_han_0".equals(tag)) {
          return new LockHanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_han is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKMANAGER:  {
        if ("layout/activity_lock_manager_0".equals(tag)) {
          return new LockManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKMODIFYPWD:  {
        if ("layout/activity_lock_modify_pwd_0".equals(tag)) {
          return new LockModifyPwdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_modify_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKNOTIFY:  {
        if ("layout/activity_lock_notify_0".equals(tag)) {
          return new LockNotifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_notify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKRECORD:  {
        if ("layout/activity_lock_record_0".equals(tag)) {
          return new LockRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKUSER:  {
        if ("layout/activity_lock_user_0".equals(tag)) {
          return new LockUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKUSERDETAIL:  {
        if ("layout/activity_lock_user_detail_0".equals(tag)) {
          return new LockUserDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_user_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKUSERTIME:  {
        if ("layout/activity_lock_user_time_0".equals(tag)) {
          return new LockUserTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_user_time is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKYALEUSER:  {
        if ("layout/activity_lock_yale_user_0".equals(tag)) {
          // activity_lock_yale_user builds RecyclerListBinding3; activity_select_scene builds
          // RecyclerListBindingImpl. Both extend RecyclerListBinding.
          return new RecyclerListBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_yale_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN:  {
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN:  {
        if ("layout/activity_main_0".equals(tag)) {
          // activity_main, id 100, is the last case this helper can receive. Its binding class is
          // MainBindingImpl.
          return new MainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case in this switch. getDataBinder passes the value on
    // as its own result, so the caller gets null rather than an exception.
    return null;
  }

  /**
   * Handles private ids 101 through 150, the third block, reached when (internalId - 1) / 50
   * equals 2. The tag rule and the exception match internalGetViewDataBinding0; only the id range
   * and the classes differ.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // activity_message_setting has id 101; (101 - 1) / 50 = 2 is what sends it to this helper
      // rather than to internalGetViewDataBinding0.
      case  LAYOUT_ACTIVITYMESSAGESETTING:  {
        if ("layout/activity_message_setting_0".equals(tag)) {
          return new MessageSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODEEXECUTETIME:  {
        if ("layout/activity_mode_execute_time_0".equals(tag)) {
          return new ModeExecuteTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mode_execute_time is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODESETTING:  {
        if ("layout/activity_mode_setting_0".equals(tag)) {
          return new ModeSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mode_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODESWITCH:  {
        if ("layout/activity_mode_switch_0".equals(tag)) {
          return new ModeSwitchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mode_switch is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMUSICCONTROLLER:  {
        if ("layout/activity_music_controller_0".equals(tag)) {
          return new MusicControllerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_music_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYFEEDBACK:  {
        if ("layout/activity_my_feedback_0".equals(tag)) {
          // activity_my_feedback builds plain FeedbackBinding. activity_feedback, in the first
          // helper, builds ActivityFeedbackBindingImpl.
          return new FeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNODISTURB:  {
        if ("layout/activity_no_disturb_0".equals(tag)) {
          return new NoDisturbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_no_disturb is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOCCUPANCYSENSORMANAGER:  {
        if ("layout/activity_occupancy_sensor_manager_0".equals(tag)) {
          // activity_occupancy_sensor_manager builds OccupancySensorManagerBindingImpl.
          // activity_smart_occupancy_sensor, further on, builds
          // ActivitySmartOccupancySensorBindingImpl, so the two occupancy layouts do not share a
          // binding type.
          return new OccupancySensorManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_occupancy_sensor_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPANELDETAIL:  {
        if ("layout/activity_panel_detail_0".equals(tag)) {
          return new PanelDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_panel_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPANELMANAGER:  {
        if ("layout/activity_panel_manager_0".equals(tag)) {
          return new PanelManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_panel_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPANELRELATIVE:  {
        if ("layout/activity_panel_relative_0".equals(tag)) {
          return new PanelRelativeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_panel_relative is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPANELSETTING:  {
        if ("layout/activity_panel_setting_0".equals(tag)) {
          return new PanelSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_panel_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONINFO:  {
        if ("layout/activity_person_info_0".equals(tag)) {
          // activity_person_info builds ActivityPersonInfoBindingImpl. PersonInfoBindBindingImpl
          // belongs to activity_person_info_bind, next.
          return new ActivityPersonInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_person_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONINFOBIND:  {
        if ("layout/activity_person_info_bind_0".equals(tag)) {
          // activity_person_info_bind builds PersonInfoBindBindingImpl, not
          // ActivityPersonInfoBindingImpl.
          return new PersonInfoBindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_person_info_bind is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONINFOCHILD:  {
        if ("layout/activity_person_info_child_0".equals(tag)) {
          return new PersonInfoChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_person_info_child is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONINFOIDENTIFY:  {
        if ("layout/activity_person_info_identify_0".equals(tag)) {
          return new PersonInfoIdentifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_person_info_identify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKREPEAT:  {
        if ("layout/activity_pick_repeat_0".equals(tag)) {
          // activity_pick_repeat builds PickRepeatBindingImpl, while activity_pick_week in the
          // next case keeps the Activity prefix in ActivityPickWeekBindingImpl.
          return new PickRepeatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pick_repeat is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPICKWEEK:  {
        if ("layout/activity_pick_week_0".equals(tag)) {
          return new ActivityPickWeekBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pick_week is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLUGCONTROLLER:  {
        if ("layout/activity_plug_controller_0".equals(tag)) {
          return new PlugControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_plug_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER:  {
        if ("layout/activity_register_0".equals(tag)) {
          return new RegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYROOMADD:  {
        if ("layout/activity_room_add_0".equals(tag)) {
          return new RoomAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYROOMEDIT:  {
        if ("layout/activity_room_edit_0".equals(tag)) {
          return new RoomEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYROOMMANAGER:  {
        if ("layout/activity_room_manager_0".equals(tag)) {
          return new RoomManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRTU485MANAGER:  {
        if ("layout/activity_rtu_485_manager_0".equals(tag)) {
          // activity_rtu_485_manager builds StatusPanelBindingImpl. activity_set485_info, a few
          // cases on, builds Set485InfoBindingImpl, so the two 485 layouts have separate classes.
          return new StatusPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rtu_485_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSECURITYCONTROLLER:  {
        if ("layout/activity_security_controller_0".equals(tag)) {
          return new SecurityControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_security_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSECURITYSCENEEDIT:  {
        if ("layout/activity_security_scene_edit_0".equals(tag)) {
          return new SecuritySceneEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_security_scene_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTBINDDEVICE:  {
        if ("layout/activity_select_bind_device_0".equals(tag)) {
          // activity_select_bind_device builds RecyclerTabBindingImpl, while
          // activity_select_bind_scene in the next case builds ActivitySelectBindSceneBindingImpl.
          return new RecyclerTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_bind_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTBINDSCENE:  {
        if ("layout/activity_select_bind_scene_0".equals(tag)) {
          return new ActivitySelectBindSceneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_bind_scene is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTBUS:  {
        if ("layout/activity_select_bus_0".equals(tag)) {
          // activity_select_bus builds ActivitySelectBusBindingImpl, which is not the
          // BusManagerBindingImpl that activity_bus_manager builds.
          return new ActivitySelectBusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_bus is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTDEVICE:  {
        if ("layout/activity_select_device_0".equals(tag)) {
          return new SelectDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTIRDEV:  {
        if ("layout/activity_select_ir_dev_0".equals(tag)) {
          return new ActivitySelectIrDevBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_ir_dev is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTSCENE:  {
        if ("layout/activity_select_scene_0".equals(tag)) {
          // activity_select_scene builds RecyclerListBindingImpl. activity_select_device and
          // activity_select_ir_dev, just above, build classes with Select in their names.
          return new RecyclerListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_scene is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSET485INFO:  {
        if ("layout/activity_set485_info_0".equals(tag)) {
          return new Set485InfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set485_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETACTION:  {
        if ("layout/activity_set_action_0".equals(tag)) {
          return new SetActionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_action is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETAIRBOX:  {
        if ("layout/activity_set_air_box_0".equals(tag)) {
          return new SetAirBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_air_box is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETDEVICETYPE:  {
        if ("layout/activity_set_device_type_0".equals(tag)) {
          return new SetDeviceTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_device_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETPASSWORD:  {
        if ("layout/activity_set_password_0".equals(tag)) {
          return new SetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING:  {
        if ("layout/activity_setting_0".equals(tag)) {
          // activity_setting builds SettingBindingImpl. activity_device_setting,
          // activity_family_setting, activity_panel_setting and activity_message_setting each
          // build a class of their own.
          return new SettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHAREFAMILY:  {
        if ("layout/activity_share_family_0".equals(tag)) {
          return new ShareFamilyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_family is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMARTOCCUPANCYSENSOR:  {
        if ("layout/activity_smart_occupancy_sensor_0".equals(tag)) {
          return new ActivitySmartOccupancySensorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smart_occupancy_sensor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOUNDLIGHTALARMCONTROLLER:  {
        if ("layout/activity_sound_light_alarm_controller_0".equals(tag)) {
          // The sound and light alarm pair uses two naming styles. The controller layout builds
          // SoundLightAlarmControllerBindingImpl, and the manager layout in the next case builds
          // ActivitySoundLightAlarmManagerBindingImpl, with the Activity prefix.
          return new SoundLightAlarmControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sound_light_alarm_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOUNDLIGHTALARMMANAGER:  {
        if ("layout/activity_sound_light_alarm_manager_0".equals(tag)) {
          return new ActivitySoundLightAlarmManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sound_light_alarm_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPECIFICTIMES:  {
        if ("layout/activity_specific_times_0".equals(tag)) {
          return new SpecificTimesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_specific_times is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH:  {
        if ("layout/activity_splash_0".equals(tag)) {
          return new SplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYNCDEVICE:  {
        if ("layout/activity_sync_device_0".equals(tag)) {
          // activity_sync_device builds RefreshListBinding2. activity_sync_gateway uses
          // ActivitySyncGatewayBindingImpl, fragment_scene uses FragmentSceneBindingImpl and
          // layout_refresh_list_in uses RefreshHeaderBindingImpl. Each layout has its own class.
          return new RefreshListBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sync_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYNCGATEWAY:  {
        if ("layout/activity_sync_gateway_0".equals(tag)) {
          // activity_sync_gateway builds ActivitySyncGatewayBindingImpl, not the RefreshListBinding2
          // used just above.
          return new ActivitySyncGatewayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sync_gateway is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTHSENSORCONTROLLER:  {
        // activity_th_sensor_controller builds ThSensorControllerBindingImpl, spelled Th. The
        // manager layout's class is spelled TH. Java class names are case sensitive, so the two
        // spellings name distinct classes.
        if ("layout/activity_th_sensor_controller_0".equals(tag)) {
          return new ThSensorControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_th_sensor_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTHSENSORMANAGER:  {
        if ("layout/activity_th_sensor_manager_0".equals(tag)) {
          // activity_th_sensor_manager builds THSensorManagerBindingImpl. The case decides the
          // class.
          return new THSensorManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_th_sensor_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMINGADD:  {
        if ("layout/activity_timing_add_0".equals(tag)) {
          // activity_timing_add and activity_timing_task build TimingAddBindingImpl and
          // TimingTaskBindingImpl. activity_linkage_timing and activity_trinity_timed_task use
          // LinkageTimingBindingImpl and TrinityTimedTaskBindingImpl, so each timing layout has
          // its own binding.
          return new TimingAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timing_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTIMINGTASK:  {
        if ("layout/activity_timing_task_0".equals(tag)) {
          return new TimingTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timing_task is invalid. Received: " + tag);
      }
    }
    // An id with no case in this switch ends here, and getDataBinder returns that null unchanged.
    return null;
  }

  /**
   * Covers private ids 151 through 200, the fourth block, chosen when (internalId - 1) / 50 equals
   * 3. It holds the last activity layouts, all five dialog layouts, and the fragment layouts up to
   * fragment_smart.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // Id 151, the first in this block, is activity_trinity_controller. It builds
      // ActivityTrinityControllerBindingImpl, which is not the DeviceInfoPagerBindingImpl used for
      // activity_energy_machine_controller.
      case  LAYOUT_ACTIVITYTRINITYCONTROLLER:  {
        if ("layout/activity_trinity_controller_0".equals(tag)) {
          // ActivityTrinityControllerBindingImpl is built only here. Changing this line does not
          // affect activity_energy_machine_controller.
          return new ActivityTrinityControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trinity_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRINITYTIMEDTASK:  {
        if ("layout/activity_trinity_timed_task_0".equals(tag)) {
          return new TrinityTimedTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trinity_timed_task is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRIPLEDEVMANAGER:  {
        if ("layout/activity_triple_dev_manager_0".equals(tag)) {
          return new TripleDevManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_triple_dev_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVOICECONTROLLER:  {
        if ("layout/activity_voice_controller_0".equals(tag)) {
          // activity_voice_controller builds VoiceControllerBindingImpl, and
          // activity_wifi_voice_controller, two cases on, builds WifiVoiceControllerBindingImpl.
          return new VoiceControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voice_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB:  {
        if ("layout/activity_web_0".equals(tag)) {
          return new WebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWIFIVOICECONTROLLER:  {
        if ("layout/activity_wifi_voice_controller_0".equals(tag)) {
          return new WifiVoiceControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wifi_voice_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYSADDCAMERA:  {
        if ("layout/activity_ys_add_camera_0".equals(tag)) {
          // The activity_ys_ layouts, ids 157 through 168, each build a class with the Ys prefix
          // and no Activity prefix, such as YsAddCameraBindingImpl here.
          return new YsAddCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ys_add_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYSADDCOMPLETE:  {
        if ("layout/activity_ys_add_complete_0".equals(tag)) {
          return new YsAddCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ys_add_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYSADDEXPAND:  {
        if ("layout/activity_ys_add_expand_0".equals(tag)) {
          return new YsAddExpandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ys_add_expand is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYSALARMLIST:  {
        if ("layout/activity_ys_alarm_list_0".equals(tag)) {
          return new YsAlarmListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ys_alarm_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYSCAMERACONTROLLER:  {
        if ("layout/activity_ys_camera_controller_0".equals(tag)) {
          return new YsCameraControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ys_camera_controller is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYSCAMERALIST:  {
        if ("layout/activity_ys_camera_list_0".equals(tag)) {
          return new YsCameraListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ys_camera_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYSDATEPICK:  {
        if ("layout/activity_ys_date_pick_0".equals(tag)) {
          return new YsDatePickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ys_date_pick is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYSHISTORYLIST:  {
        if ("layout/activity_ys_history_list_0".equals(tag)) {
          return new YsHistoryListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ys_history_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYSMANUAL:  {
        if ("layout/activity_ys_manual_0".equals(tag)) {
          return new YsManualBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ys_manual is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYSSETTING:  {
        if ("layout/activity_ys_setting_0".equals(tag)) {
          return new YsSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ys_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYSWIFICONFIG:  {
        if ("layout/activity_ys_wifi_config_0".equals(tag)) {
          return new YsWifiConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ys_wifi_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYSWIFICONNECT:  {
        if ("layout/activity_ys_wifi_connect_0".equals(tag)) {
          return new YsWifiConnectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ys_wifi_connect is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADDSMART:  {
        if ("layout/dialog_add_smart_0".equals(tag)) {
          // dialog_add_smart builds SmartPageBindingImpl. The dialog layout and the binding
          // class name do not match, so search by layout name, not class name, when tracing this
          // dialog.
          return new SmartPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_smart is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADDUSER:  {
        if ("layout/dialog_add_user_0".equals(tag)) {
          // dialog_add_user builds EditDialogBindingImpl. The class name does not include the
          // dialog's name, so a search for the layout name leads to this case.
          return new EditDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_user is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMMONPROGRESS:  {
        if ("layout/dialog_common_progress_0".equals(tag)) {
          // dialog_common_progress builds ProgressStatusBindingImpl, and dialog_progress in the
          // next case builds MarkProgressBindingImpl, so the two progress dialogs have separate
          // binding types.
          return new ProgressStatusBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_common_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPROGRESS:  {
        if ("layout/dialog_progress_0".equals(tag)) {
          return new MarkProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHAREPASSWORDLAYOUT:  {
        if ("layout/dialog_share_password_layout_0".equals(tag)) {
          // dialog_share_password_layout builds InfoCardBindingImpl.
          return new InfoCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_password_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADJUSTCOLOR:  {
        if ("layout/fragment_adjust_color_0".equals(tag)) {
          // The three adjust fragments drop the Fragment word from their classes:
          // AdjustColorBindingImpl, AdjustColorTempBindingImpl and AdjustLightBindingImpl.
          return new AdjustColorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adjust_color is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADJUSTCOLORTEMP:  {
        if ("layout/fragment_adjust_color_temp_0".equals(tag)) {
          return new AdjustColorTempBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adjust_color_temp is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADJUSTLIGHT:  {
        if ("layout/fragment_adjust_light_0".equals(tag)) {
          return new AdjustLightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_adjust_light is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAIRBOXCHART:  {
        if ("layout/fragment_air_box_chart_0".equals(tag)) {
          // fragment_air_box_chart and fragment_air_box_detail build AirBoxChartBindingImpl and
          // AirBoxDetailBindingImpl. The other air box layouts are elsewhere:
          // activity_air_box_controller builds AirBoxControllerBindingImpl, activity_set_air_box
          // builds SetAirBoxBindingImpl, and fragment_energy_air_box builds
          // EnergyAirBoxBindingImpl.
          return new AirBoxChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_air_box_chart is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAIRBOXDETAIL:  {
        if ("layout/fragment_air_box_detail_0".equals(tag)) {
          return new AirBoxDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_air_box_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAIRPLUGCONTROLPLUG:  {
        if ("layout/fragment_airplug_control_plug_0".equals(tag)) {
          // fragment_airplug_control_plug keeps the Fragment prefix in its class, like
          // FragmentFeibiNumBindingImpl and FragmentLinkageBindingImpl.
          return new FragmentAirplugControlPlugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_airplug_control_plug is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENERGYAIRBOX:  {
        if ("layout/fragment_energy_air_box_0".equals(tag)) {
          // The energy fragments drop the Fragment word: EnergyAirBoxBindingImpl,
          // EnergyDeviceBindingImpl and EnergyModeBindingImpl. EnergyDeviceBindingImpl is not the
          // EnergyDeviceManagerBinding that activity_energy_device_manager builds.
          return new EnergyAirBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_energy_air_box is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENERGYDEVICE:  {
        if ("layout/fragment_energy_device_0".equals(tag)) {
          return new EnergyDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_energy_device is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENERGYMODE:  {
        if ("layout/fragment_energy_mode_0".equals(tag)) {
          return new EnergyModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_energy_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEIBINOSTATE:  {
        if ("layout/fragment_feibi_nostate_0".equals(tag)) {
          // fragment_feibi_nostate builds FragmentFeibiNostateBindingImpl. fragment_feibi_tv, two cases
          // below, builds FragmentFeibiTvBindingImpl.
          return new FragmentFeibiNostateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feibi_nostate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEIBINUM:  {
        if ("layout/fragment_feibi_num_0".equals(tag)) {
          return new FragmentFeibiNumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feibi_num is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEIBITV:  {
        if ("layout/fragment_feibi_tv_0".equals(tag)) {
          // fragment_feibi_tv builds FragmentFeibiTvBindingImpl. activity_feibi_tv builds FeibiTvBinding
          // and fragment_feibi_nostate builds FragmentFeibiNostateBindingImpl.
          return new FragmentFeibiTvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feibi_tv is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME:  {
        if ("layout/fragment_home_0".equals(tag)) {
          // fragment_home builds HomeFragmentBindingImpl, with Fragment after the page name.
          // MineFragmentBindingImpl, RoomFragmentBindingImpl, MessageFragmentBindingImpl,
          // SecurityFragmentBindingImpl and SmartFragmentBindingImpl follow the same order.
          // fragment_linkage and fragment_scene use a Fragment prefix instead.
          return new HomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMESCENE:  {
        if ("layout/fragment_home_scene_0".equals(tag)) {
          // fragment_home_scene builds HomeSceneBindingImpl. layout_home_scene, in
          // internalGetViewDataBinding3, builds LayoutHomeSceneBindingImpl, so the two home scene
          // layouts have separate classes.
          return new HomeSceneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_scene is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKOODVD:  {
        if ("layout/fragment_koo_dvd_0".equals(tag)) {
          return new KooDvdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_koo_dvd is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKOONOSTATE:  {
        if ("layout/fragment_koo_nostate_0".equals(tag)) {
          // fragment_koo_nostate builds KooNoStateFragmentBindingImpl and fragment_koo_num builds
          // KooNoStateNumBindingImpl. Neither is the KooNoStateBindingImpl that
          // activity_koo_match_dvd_view builds.
          return new KooNoStateFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_koo_nostate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKOONUM:  {
        if ("layout/fragment_koo_num_0".equals(tag)) {
          return new KooNoStateNumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_koo_num is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKOOSTB:  {
        if ("layout/fragment_koo_stb_0".equals(tag)) {
          // The class is spelled KooSTBBindingImpl, with STB in capitals, while
          // activity_koo_match_stb_view builds ActivityKooMatchStbViewBindingImpl.
          return new KooSTBBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_koo_stb is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKOOTV:  {
        if ("layout/fragment_koo_tv_0".equals(tag)) {
          // fragment_koo_tv builds KooTvBindingImpl and activity_koo_tv builds
          // ActivityKooTvBindingImpl; only the Activity prefix separates them.
          return new KooTvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_koo_tv is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLINKAGE:  {
        if ("layout/fragment_linkage_0".equals(tag)) {
          return new FragmentLinkageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_linkage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOG:  {
        if ("layout/fragment_log_0".equals(tag)) {
          // fragment_log builds PlainBindingImpl, a class name unrelated to the layout name.
          return new PlainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_log is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGE:  {
        if ("layout/fragment_message_0".equals(tag)) {
          return new MessageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE:  {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new MineFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROOM:  {
        if ("layout/fragment_room_0".equals(tag)) {
          return new RoomFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCENE:  {
        if ("layout/fragment_scene_0".equals(tag)) {
          // fragment_scene builds FragmentSceneBindingImpl.
          return new FragmentSceneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scene is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSECURITY:  {
        if ("layout/fragment_security_0".equals(tag)) {
          return new SecurityFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_security is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSMART:  {
        if ("layout/fragment_smart_0".equals(tag)) {
          return new SmartFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_smart is invalid. Received: " + tag);
      }
    }
    // The fourth block ends at fragment_smart, id 200. Ids 201 and up never arrive here, because
    // getDataBinder sends quotient 4 to internalGetViewDataBinding3.
    return null;
  }

  /**
   * Serves private ids 201 through 232, reached for quotient 4. This last block holds 32 layouts
   * rather than 50 because the table ends at 232. It covers the remaining fragments and every
   * include_, item_ and layout_ entry.
   */
  private ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // Id 201 is the first case this helper can receive. The layout name fragment_th_sensor_chat
      // and the class ThSensorChartBindingImpl are spelled differently. The tag must match the layout
      // name exactly as written.
      case  LAYOUT_FRAGMENTTHSENSORCHAT:  {
        if ("layout/fragment_th_sensor_chat_0".equals(tag)) {
          return new ThSensorChartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_th_sensor_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRINITYOPERATE:  {
        if ("layout/fragment_trinity_operate_0".equals(tag)) {
          // fragment_trinity_operate and fragment_trinity_temp build TrinityOperateBindingImpl and
          // TrinityTempBindingImpl. These are separate from ActivityTrinityControllerBindingImpl
          // and TrinityTimedTaskBindingImpl, which the trinity activities build.
          return new TrinityOperateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trinity_operate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRINITYTEMP:  {
        if ("layout/fragment_trinity_temp_0".equals(tag)) {
          return new TrinityTempBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trinity_temp is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEIRRECYCLER:  {
        if ("layout/include_ir_recycler_0".equals(tag)) {
          // The three include_ir layouts each build a class named after the layout with an Include
          // prefix, unlike include_search below.
          return new IncludeIrRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_ir_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEIRSTUDYTIP:  {
        if ("layout/include_ir_study_tip_0".equals(tag)) {
          return new IncludeIrStudyTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_ir_study_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEIRSTUDYTITLE:  {
        if ("layout/include_ir_study_title_0".equals(tag)) {
          return new IncludeIrStudyTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_ir_study_title is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDESEARCH:  {
        if ("layout/include_search_0".equals(tag)) {
          // include_search builds BaseControllerBindingImpl, a class name with nothing in common
          // with the layout name.
          return new BaseControllerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECYCLERVIEWREPEATCYCLE:  {
        if ("layout/item_recycler_view_repeat_cycle_0".equals(tag)) {
          // item_recycler_view_repeat_cycle builds ItemRecyclerViewRepeatCycleBindingImpl.
          return new ItemRecyclerViewRepeatCycleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recycler_view_repeat_cycle is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCONTROLLERDEVICEINFO:  {
        if ("layout/layout_controller_device_info_0".equals(tag)) {
          // layout_controller_device_info builds DeviceItemBindingImpl, and
          // layout_controller_shadow_device_info builds DeviceItemCardBindingImpl.
          return new DeviceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_controller_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCONTROLLERSHADOWDEVICEINFO:  {
        if ("layout/layout_controller_shadow_device_info_0".equals(tag)) {
          return new DeviceItemCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_controller_shadow_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTEMPTY:  {
        if ("layout/layout_empty_0".equals(tag)) {
          // layout_empty builds ItemImageBindingImpl.
          return new ItemImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMEBANNER:  {
        if ("layout/layout_home_banner_0".equals(tag)) {
          return new HomeBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMEBANNERINDOOR:  {
        if ("layout/layout_home_banner_indoor_0".equals(tag)) {
          // layout_home_banner_indoor builds TwoColumnTextBindingImpl, and
          // layout_home_banner_outdoor builds LinearTextBindingImpl. The two banner variants
          // therefore differ from each other and from the HomeBannerBindingImpl of
          // layout_home_banner.
          return new TwoColumnTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_banner_indoor is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMEBANNEROUTDOOR:  {
        if ("layout/layout_home_banner_outdoor_0".equals(tag)) {
          return new LinearTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_banner_outdoor is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMESCENE:  {
        if ("layout/layout_home_scene_0".equals(tag)) {
          return new LayoutHomeSceneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_scene is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTIMAGESTATUSTEXTVIEW:  {
        if ("layout/layout_image_status_text_view_0".equals(tag)) {
          // layout_image_status_text_view and layout_image_text_image_view each build a class
          // named after the whole layout, keeping the Layout prefix.
          return new LayoutImageStatusTextViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_image_status_text_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTIMAGETEXTIMAGEVIEW:  {
        if ("layout/layout_image_text_image_view_0".equals(tag)) {
          return new LayoutImageTextImageViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_image_text_image_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMACPARTNERMODE:  {
        if ("layout/layout_item_ac_partner_mode_0".equals(tag)) {
          // layout_item_ac_partner_mode builds SeekProgressBindingImpl.
          return new SeekProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_ac_partner_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMBINDPARAM:  {
        if ("layout/layout_item_bind_param_0".equals(tag)) {
          // layout_item_bind_param builds SwitchItemBindingImpl. layout_panel_child builds
          // LayoutPanelChildBindingImpl and layout_item_scene_device_param builds ImageTextBindingImpl.
          return new SwitchItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_bind_param is invalid. Received: " + tag);
      }
      // The layout_item_ param layouts map to unrelated class names. The curtain device param
      // layout builds DeviceAddBindingImpl, the device param layout builds
      // SwipeMenuItemBindingImpl, and the panel param layout builds ZoneEditBindingImpl.
      case  LAYOUT_LAYOUTITEMCURTAINDEVICEPARAM:  {
        if ("layout/layout_item_curtain_device_param_0".equals(tag)) {
          return new DeviceAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_curtain_device_param is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMDEVICEPARAM:  {
        if ("layout/layout_item_device_param_0".equals(tag)) {
          return new SwipeMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_device_param is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMENERGYVALVE:  {
        if ("layout/layout_item_energy_valve_0".equals(tag)) {
          // layout_item_energy_valve builds EditLayoutBindingImpl.
          return new EditLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_energy_valve is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMPANELPARAM:  {
        if ("layout/layout_item_panel_param_0".equals(tag)) {
          return new ZoneEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_panel_param is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMSCENEDEVICEPARAM:  {
        if ("layout/layout_item_scene_device_param_0".equals(tag)) {
          return new ImageTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_scene_device_param is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMSELECT:  {
        if ("layout/layout_item_select_0".equals(tag)) {
          // layout_item_select builds SimpleItemBindingImpl.
          return new SimpleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_select is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTITEMTEXT:  {
        if ("layout/layout_item_text_0".equals(tag)) {
          // layout_item_text builds LayoutItemTextBindingImpl. ItemCardBindingImpl is a separate
          // class, built for layout_smart_item.
          return new LayoutItemTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_item_text is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLIGHT:  {
        if ("layout/layout_light_0".equals(tag)) {
          // layout_light builds ImageViewPairBindingImpl.
          return new ImageViewPairBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_light is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPANELCHILD:  {
        if ("layout/layout_panel_child_0".equals(tag)) {
          return new LayoutPanelChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_panel_child is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTREFRESHLISTIN:  {
        if ("layout/layout_refresh_list_in_0".equals(tag)) {
          // layout_refresh_list_in builds RefreshHeaderBindingImpl.
          return new RefreshHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_refresh_list_in is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSMARTITEM:  {
        if ("layout/layout_smart_item_0".equals(tag)) {
          // layout_smart_item builds ItemCardBindingImpl, not the LayoutItemTextBindingImpl used
          // for layout_item_text.
          return new ItemCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_smart_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTABIMAGE:  {
        if ("layout/layout_tab_image_0".equals(tag)) {
          // layout_tab_image builds LayoutTabImageBindingImpl and keeps the Layout prefix, like
          // layout_home_scene and layout_panel_child.
          return new LayoutTabImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tab_image is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVIDEORECORDTIME:  {
        if ("layout/layout_video_record_time_0".equals(tag)) {
          // layout_video_record_time, id 232, is the highest case. Its class is
          // RadiusItemBindingImpl.
          return new RadiusItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_record_time is invalid. Received: " + tag);
      }
    }
    // Reached for an id this switch has no case for; getDataBinder returns the null as it is.
    return null;
  }

  /**
   * Entry point for a single root view. A layout id not in the table gives internalId 0, and the
   * method returns null without touching the view. Otherwise the view must carry a tag, the
   * private id chooses a helper by (internalId - 1) / 50, and the helper checks the tag text and
   * builds the binding. Example: activity_login maps to 99, and (99 - 1) / 50 = 1.
   * internalGetViewDataBinding0 then compares the tag with "layout/activity_login_0" and returns a
   * new LoginBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an unknown key, so a layout id this table does not list, or
    // any other int, arrives here as 0.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
        Object tag = view.getTag();
        if(tag == null) {
            // This throws a RuntimeException, not the helpers' IllegalArgumentException. A missing
            // tag is rejected before any helper runs, so the helpers can assume a non-null tag.
            throw new RuntimeException("view must have a tag");
        }
        // ids are grouped in blocks of 50; the first helper covers the first two blocks
        switch((internalId - 1) / 50) {
            case 0:
            case 1: {
                return internalGetViewDataBinding0(component, view, internalId, tag);
            }
            case 2: {
                return internalGetViewDataBinding1(component, view, internalId, tag);
            }
            case 3: {
                return internalGetViewDataBinding2(component, view, internalId, tag);
            }
            case 4: {
                return internalGetViewDataBinding3(component, view, internalId, tag);
            }
        }
    }
    // Also reached when the quotient matches no case. Because the table holds only private ids 1
    // to 232, the quotient stays between 0 and 4, and each of those values has a case.
    return null;
  }

  /**
   * Variant for a layout bound from several root views. Every path returns null, so this mapper
   * never builds a binding from an array. For a layout in the table, it still throws when the
   * first root view has no tag, and it checks only views[0]. A null or empty array returns null
   * before any lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
        return null;
    }
    // Same table check as the single-view overload: an unknown layout id reads as 0 and skips the
    // tag check.
    if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
        if(views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
    }
    return null;
  }

  /**
   * Maps a root tag "layout/<name>_0" to the R.layout id of a layout this mapper binds, or 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // "layout/" and "_0" cannot overlap, so a tag that passes both checks is at least nine
    // characters long. That keeps the substring's begin index 7 no greater than its end index,
    // length - 2. A tag such as "layout/activity_main_1" fails the suffix check and returns 0 at
    // once.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      // Strips the 7-character prefix and the 2-character suffix, then reads the public int field
      // of R.layout with that name by reflection. getInt(null) is the reflection form for reading
      // a static field. Example: "layout/activity_main_0" becomes "activity_main", and that
      // field's value is then looked up in the table.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // The reflected value is checked against the table, so a field that exists in R.layout but
      // is not one of the 232 listed layouts still yields 0. For activity_main the table holds
      // 100, which is greater than 0, so the R.layout value itself is returned, not the private
      // id.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException, for a name with no field, and IllegalAccessException are both
      // ReflectiveOperationException. Either one ends in 0, the same answer as a malformed tag.
      return 0;
    }
  }

  /**
   * No BR class is generated for this module, so no variable id has a name here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for every localId, whatever its value.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below. Each call creates a new list and new
    // mapper objects, so callers can keep or change the list without affecting later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The androidx baseAdapters mapper comes first, then the com.chad.library mapper, then the
    // com.ixdavo.lib.base mapper. The list keeps that order for whoever walks it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    // The mapper from com.ixdavo.lib.base, for layouts in that module. Its layouts get no entry in
    // INTERNAL_LAYOUT_ID_LOOKUP here, so this class returns null for them and they are bound
    // through this dependency.
    result.add(new com.ixdavo.lib.base.DataBinderMapperImpl());
    // The caller receives the only reference to this list, because the mapper stores it nowhere.
    return result;
  }
}
