/*
 * Sorts brands by their initial. Equal initials tie, the two marker initials are pinned to the
 * ends, and any other pair falls back to plain String order.
 */
package com.ixdavo.smarthome.ui.device.ir.utils;

import com.ixdavo.lib.bean.ir.BrandBean;

import java.util.Comparator;

public class BrandInitialComparator implements Comparator<BrandBean> {

        @Override
        public int compare(BrandBean o1, BrandBean o2) {
            // Checked first so two "@" brands or two "#" brands tie instead of returning -1.
            if(o1.getInitial().equals(o2.getInitial())){
                return 0;
            }
            // "@" 排在最前，"#" 排在最后
            if(o1.getInitial().equals("@")||o2.getInitial().equals("#")){
                return -1;
            }
            if(o1.getInitial().equals("#")||o2.getInitial().equals("@")){
                return 1;
            }
            return o1.getInitial().compareTo(o2.getInitial());
        }

    }
