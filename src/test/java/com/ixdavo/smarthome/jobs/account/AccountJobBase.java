package com.ixdavo.smarthome.jobs.account;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixdavo.smarthome.AppTestBase;
import com.ixdavo.smarthome.widget.ItemEditTextView;

import java.util.ArrayList;
import java.util.List;

/** The account job tests: a screen's input rows in the order they stand. */
abstract class AccountJobBase extends AppTestBase {

    static List<ItemEditTextView> fields(Activity activity) {
        List<ItemEditTextView> out = new ArrayList<>();
        collectFields(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** Taps the text as a person would: the nearest clickable view that holds it. */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** The screen a row of the Mine tab opens, reached from MainActivity as a person does. */
    static Activity fromMine(android.content.Intent main, String row) throws ClassNotFoundException {
        Activity screen = open(com.ixdavo.smarthome.ui.home.MainActivity.class, main);
        tap(screen, "Me");
        tap(screen, row);
        return openStarted(screen);
    }

    /** The services the app started since the last call, by class name. */
    static List<String> startedServices() {
        List<String> out = new ArrayList<>();
        for (android.content.Intent started; (started = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            out.add(started.getComponent().getClassName());
        }
        return out;
    }

    private static void collectFields(View view, List<ItemEditTextView> out) {
        if (view instanceof ItemEditTextView) {
            out.add((ItemEditTextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectFields(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
