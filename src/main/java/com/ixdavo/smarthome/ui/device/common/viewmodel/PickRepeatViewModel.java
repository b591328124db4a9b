/*
 * Builds the selectable items for a repeat-cycle picker from paired resource arrays. The week7
 * flag chooses which pair of label and cycle-value arrays is used.
 */
package com.ixdavo.smarthome.ui.device.common.viewmodel;

import android.app.Application;

import com.ixdavo.lib.bean.ItemSelectBean;
import com.ixdavo.lib.bean.R;
import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择重复周期
 */
public class PickRepeatViewModel extends SmartBaseViewModel {

    public PickRepeatViewModel(Application application) {
        super(application);
    }

    /**
     * Each label is paired with the cycle value at the same index, so the int array needs at least
     * as many entries as the string array. Otherwise the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    public List<ItemSelectBean> getRepeatItems(boolean week7) {
        List<ItemSelectBean> list = new ArrayList<>();

        String[] array;
        int[] arrayNum;
        if (week7) {
            array = getApplication().getResources().getStringArray(R.array.repeat_week7);
            arrayNum = getApplication().getResources().getIntArray(R.array.repeat_week7_cycle);
        } else {
            array = getApplication().getResources().getStringArray(R.array.repeat_week);
            arrayNum = getApplication().getResources().getIntArray(R.array.repeat_week_cycle);
        }

        for (int i = 0; i < array.length; i++) {
            list.add(new ItemSelectBean(array[i], "", "", 0, R.mipmap.icon_select, arrayNum[i]));
        }

        return list;
    }
}
