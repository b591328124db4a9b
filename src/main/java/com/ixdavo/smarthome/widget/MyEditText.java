/*
 * An edit text whose right-hand compound drawable from XML works as a tappable action icon that is
 * shown only while there is text. The myEditType attribute picks the action: 1 clears the text, 2
 * switches between masked and plain password with matching eye icons, and 0 ignores taps. initIcon
 * captures the drawable and installs a text watcher that calls setIconVisible on every change.
 * onTouchEvent dispatches taps that land on the icon.
 */
package com.ixdavo.smarthome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.ixdavo.lib.bean.R;

/**
 * 删除密码编辑框
 */
public class MyEditText extends AppCompatEditText {
    /**
     * Keeps the icon even while it is hidden, since setIconVisible removes it from the view by
     * passing null.
     */
    private Drawable iconDrawable;
    private boolean passwordVisible = false;
    private int editType = 0;

    public MyEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.ixdavo.ifationhome.R.styleable.MyEditText, 0, 0);
        editType = typedArray.getInt(com.ixdavo.ifationhome.R.styleable.MyEditText_myEditType, 0);
        typedArray.recycle();

        initIcon();
    }

    public MyEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.ixdavo.ifationhome.R.styleable.MyEditText, defStyleAttr, 0);
        editType = typedArray.getInt(com.ixdavo.ifationhome.R.styleable.MyEditText_myEditType, 0);
        typedArray.recycle();

        initIcon();
    }

    private void initIcon() {
        // Index 2 is the right drawable. With none set, the view behaves as a plain edit text,
        // because every icon method returns early.
        iconDrawable = getCompoundDrawables()[2];
        if (iconDrawable == null) return;

        iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());

        Editable editable = getText();
        if (editable != null && editable.length() > 0) {
            setIconVisible(true);
            // Places the cursor after any preset text.
            setSelection(getText().length());
        } else {
            setIconVisible(false);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field hides the icon and, for type 2, masks the password again.
                setIconVisible(length() > 0);
            }
        });
    }

    protected void togglePasswordVisible() {
        if (iconDrawable == null) return;
        // For other types this only re-bounds the current icon and sets it again.
        if(editType==2) {
            if (passwordVisible) {
                passwordVisible = false;
                iconDrawable = getResources().getDrawable(R.mipmap.icon_show_password);
                setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                passwordVisible = true;
                iconDrawable = getResources().getDrawable(R.mipmap.icon_hide_password);
                setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            Editable editable = getText();
            // Keeps the cursor at the end after the transformation method is swapped.
            if (editable != null) setSelection(editable.length());
        }
        iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], iconDrawable, getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (iconDrawable != null && editType!=0 && event.getAction() == MotionEvent.ACTION_UP) {
                // The hit area is the band between the total right padding and the plain right
                // padding, which is where the right drawable sits. When no right drawable is
                // shown, both edges coincide and nothing counts as a hit.
                boolean iconTouchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));
                if(iconTouchable) {
                    if (editType == 1)
                        setText("");
                    else
                        togglePasswordVisible();
                }
        }
        // The event still goes to the superclass, so cursor placement and focus work as usual.
        return super.onTouchEvent(event);
    }

    public void setEditType(int type){
        editType = type;
    }
    protected void setIconVisible(boolean isVisible) {
        if (iconDrawable == null) return;
        // Hiding the icon in password mode resets to the masked state, so the next text starts
        // hidden.
        if (!isVisible && editType==2) {
            passwordVisible = false;
            iconDrawable = getResources().getDrawable(R.mipmap.icon_show_password);
            setTransformationMethod(PasswordTransformationMethod.getInstance());
            iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
            setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], iconDrawable, getCompoundDrawables()[3]);
        }
        Drawable icon = isVisible ? iconDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], icon, getCompoundDrawables()[3]);
    }

}
