/*
 * Edits one air valve's name and floor/zone placement on a WindValveBean. setData binds the bean,
 * putting its name in the input field and "floor zone" in the hint. Tapping the input container
 * opens a two-level floor/zone picker built from the house's stored floors, and the chosen floor
 * and zone ids and names are written back to the bean. getWindValveBean copies the typed name into
 * that same bean and returns it, so setData has to come first.
 */
package com.ixdavo.smarthome.ui.device.energy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.ixdavo.ifationhome.R;
import com.ixdavo.lib.bean.FloorItemBean;
import com.ixdavo.lib.bean.WindValveBean;
import com.ixdavo.lib.bean.ZoneItemBean;
import com.ixdavo.smarthome.api.SmartHomeRepository;
import com.ixdavo.smarthome.binding.EditLayoutBinding;
import com.ixdavo.smarthome.widget.dialog.PickerDialog;

import java.util.ArrayList;
import java.util.List;

public class ValveParamView extends LinearLayout {
    protected Context context;
    private EditLayoutBinding binding;
    /**
     * Bean passed to setData; picker selections and getWindValveBean change this same object
     * rather than a new one.
     */
    private WindValveBean valveBean;

    public ValveParamView(Context context) {
        this(context, null);
    }

    public ValveParamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // attachToRoot is true, so the inflated layout becomes this LinearLayout's content.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_item_energy_valve, this, true);
        binding.inputContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showZonePicker();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void showZonePicker() {
        // There is nothing to place before setData, and the floor lookup needs the bean's house
        // id.
        if (valveBean == null) return;

        final List<FloorItemBean> floors = SmartHomeRepository.newInstance().loadFloors(valveBean.getHouseId());
        List<String> floorNames = new ArrayList<>();
        List<List<String>> zoneNames = new ArrayList<>();
        // The name lists mirror floors index for index, so picker positions map straight back to a
        // floor and its zone list. A floor without zones gets one default-zone entry, and an empty
        // house gets a single default floor holding a default zone, so neither picker column is
        // ever empty.
        if (floors.size() > 0) {
            for (FloorItemBean floor : floors) {
                floorNames.add(floor.getFloorName());
                List<String> zones = new ArrayList<>();
                if (floor.getZoneList().size() > 0) {
                    for (ZoneItemBean zone : floor.getZoneList()) {
                        zones.add(zone.getZoneName());
                    }
                } else {
                    zones.add(context.getString(com.ixdavo.lib.bean.R.string.family_manager_default_zone_name));
                }
                zoneNames.add(zones);
            }
        } else {
            floorNames.add(context.getString(com.ixdavo.lib.bean.R.string.family_manager_default_floor_name));
            List<String> zones = new ArrayList<>();
            zones.add(context.getString(com.ixdavo.lib.bean.R.string.family_manager_default_zone_name));
            zoneNames.add(zones);
        }

        PickerDialog<String> dialog = new PickerDialog<String>(context, context.getString(com.ixdavo.lib.bean.R.string.device_add_zone_select_title))
                .setLinkedOptions(floorNames, zoneNames)
                .setOptionSelectListener(new PickerDialog.OnOptionSelectListener() {
                    @Override
                    public void onOptionsSelected(int option1, int option2, int option3) {
                        // option1 is the floor position and option2 the zone position within it;
                        // option3 is ignored. Placeholder choices store id 0 with the default
                        // name, so an empty house yields floor id 0 and zone id 0.
                        if (floors.size() > 0) {
                            FloorItemBean floor = floors.get(option1);
                            List<ZoneItemBean> zones = floor.getZoneList();
                            valveBean.setFloorId(floor.getFloorId());
                            valveBean.setFloorName(floor.getFloorName());
                            if (zones.size() > 0) {
                                ZoneItemBean zone = zones.get(option2);
                                valveBean.setZoneId(zone.getZoneId());
                                valveBean.setZoneName(zone.getZoneName());
                            } else {
                                valveBean.setZoneId(0L);
                                valveBean.setZoneName(zoneNames.get(option1).get(option2));
                            }
                        } else {
                            valveBean.setFloorId(0L);
                            valveBean.setZoneId(0L);
                            valveBean.setFloorName(floorNames.get(option1));
                            valveBean.setZoneName(zoneNames.get(option1).get(option2));
                        }
                        // Same "floor zone" format that setData shows, so the hint looks alike
                        // before and after picking.
                        String zonePosition = valveBean.getFloorName() + " " + valveBean.getZoneName();
                        binding.hintView.setText(zonePosition);
                    }
                });
        dialog.show();
    }

    public WindValveBean getWindValveBean() {
        // Copies the current input text into the bean, so the returned bean holds the latest typed
        // name.
        valveBean.setDevName(binding.inputView.getText().toString());
        return valveBean;
    }

    public void setData(WindValveBean valveBean) {
        this.valveBean = valveBean;
        binding.inputView.setText(valveBean.getDevName());
        binding.hintView.setText(String.format("%s %s", this.valveBean.getFloorName(), this.valveBean.getZoneName()));
    }
}
