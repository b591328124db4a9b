/*
 * Abstract binding for a name and zone edit form that stores several views under field names
 * different from their constructor parameters, so callers must follow the parameter list, not the
 * field names.
 */
package com.ixdavo.smarthome.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ZoneEditBinding extends ViewDataBinding {

    public final ImageView arrowIcon;
    public final TextView hintText;
    public final TextView nameLabel;
    public final EditText nameEdit;
    public final TextView zoneLabel;
    public final LinearLayout zoneLayout;
    public final TextView zoneValue;

    protected ZoneEditBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText nameEdit, ImageView arrowIcon, LinearLayout layoutSelectZone, TextView tvNameItem, TextView tvZone, TextView tvZoneItem, TextView tvZoneName) {
        super(_bindingComponent, _root, _localFieldCount);
        // The mapping is tvNameItem to nameLabel, tvZone to zoneLabel, tvZoneItem to zoneValue,
        // tvZoneName to hintText and layoutSelectZone to zoneLayout; nameEdit and arrowIcon keep
        // their names.
        this.arrowIcon = arrowIcon;
        this.hintText = tvZoneName;
        this.nameLabel = tvNameItem;
        this.nameEdit = nameEdit;
        this.zoneLabel = tvZone;
        this.zoneLayout = layoutSelectZone;
        this.zoneValue = tvZoneItem;
    }
}
