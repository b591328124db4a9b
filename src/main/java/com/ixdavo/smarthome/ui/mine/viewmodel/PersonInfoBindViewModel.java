/*
 * Drives the screen that shows a bound phone number or email. It forwards change and unbind
 * actions to PersonInfoIdentifyActivity together with the current account. bindType selects the
 * flow, and account supplies the value passed along. The type strings sent must match the cases
 * handled in that activity's configureForType.
 */
package com.ixdavo.smarthome.ui.mine.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.binding.Action;
import app.binding.ConditionalCallback;

import com.ixdavo.smarthome.ui.base.viewmodel.SmartBaseViewModel;
import com.ixdavo.smarthome.ui.mine.PersonInfoIdentifyActivity;

public class PersonInfoBindViewModel extends SmartBaseViewModel {
    public ObservableField<String> account = new ObservableField<>();
    public ObservableField<String> mobileNumber = new ObservableField<>();
    public ObservableField<String> emailAddress = new ObservableField<>();
    public ObservableField<String> verifyCode = new ObservableField<>();
    public ObservableInt countdown = new ObservableInt();
    public ObservableField<String> bindType = new ObservableField<>();
    public ConditionalCallback changeCommand = new ConditionalCallback<>(new Action() {
        @Override
        public void call() {
            // Only "MOBILE" and "EMAIL", matched exactly, start a change flow; an empty or other
            // type does nothing.
            String type = bindType.get();
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("MOBILE")) {
                    openTarget(PersonInfoIdentifyActivity.class, "TYPE_CHANGE_MOBILE", account.get());
                } else if (type.equals("EMAIL")) {
                    openTarget(PersonInfoIdentifyActivity.class, "TYPE_CHANGE_EMAIL", account.get());
                }
            }
        }
    });
    public ConditionalCallback unbindEmailCommand = new ConditionalCallback<>(new Action() {
        @Override
        public void call() {
            // This opens the email unbind flow with the current account, whatever bindType holds.
            openTarget(PersonInfoIdentifyActivity.class, "TYPE_UNBIND_EMAIL", account.get());
        }
    });

    public PersonInfoBindViewModel(@NonNull Application application) {
        super(application);
    }

}
