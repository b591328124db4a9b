/*
 * Compound input row that inflates a label, an edit field, and clear and password-toggle icons
 * from a layout, configured from styled attributes. The constructor resolves the attributes into
 * fields, and initViews applies them, wires a TextWatcher and the icon click handlers, and calls
 * setEditType to decide which icons show. editType 1 enables the clear icon, 2 the password
 * toggle, 3 both, and any other value neither. For types 1 and 3 the watcher keeps the clear
 * icon's visibility in step with the text, and it forwards every text change to an optional
 * TextChangeListener.
 */
package com.ixdavo.smarthome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdavo.ifationhome.R;

/**
 * 用于编辑框的样式，可包含清除和密码显示按钮，间距可调整<br>
 */

public class ItemEditTextView extends RelativeLayout {
    private TextView nameView;
    private EditText editTextView;
    private ImageView clearIcon, passwordIcon;
    /**
     * Static, so one value is shared by all instances; each constructor and every setEditText call
     * overwrite it.
     */
    private static String editText;
    private String hint, nameString;
    /**
     * Resource ids default to 0, meaning no icon; maxLength 0 means no length limit; margins are
     * pixels.
     */
    private int clearIconRes, passwordShowRes, passwordHideRes, nameIconRes, inputType, maxLength, marginStart, marginEnd;

    private int editType = 0;
    private boolean enabled = true;
    private int editGravity = 0;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Tracks which transformation togglePasswordVisibility applied last; it starts false, so the
     * first tap reveals the text.
     */
    private boolean passwordVisible = false;
    private TextChangeListener textChangeListener;
    private TextClearListener clearListener;

    public ItemEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public ItemEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemEditTextView, defStyleAttr, 0);
        // String resource references take precedence over literal attribute values, here and for
        // the text and hint; an unset attribute yields null.
        int nameId = a.getResourceId(R.styleable.ItemEditTextView_editName, 0);
        if (nameId > 0) {
            nameString = getResources().getString(nameId);
        } else {
            nameString = a.getString(R.styleable.ItemEditTextView_editName);
        }
        nameIconRes = a.getResourceId(R.styleable.ItemEditTextView_editNameIcon, nameIconRes);
        int edIdId = a.getResourceId(R.styleable.ItemEditTextView_editText, 0);

        if (edIdId > 0) {
            editText = getResources().getString(edIdId);
        } else {
            editText = a.getString(R.styleable.ItemEditTextView_editText);
        }

        int hintId = a.getResourceId(R.styleable.ItemEditTextView_editHint, 0);
        if (hintId > 0) {
            hint = getResources().getString(hintId);
        } else {
            hint = a.getString(R.styleable.ItemEditTextView_editHint);
        }

        clearIconRes = a.getResourceId(R.styleable.ItemEditTextView_editClearIcon, clearIconRes);
        passwordShowRes = a.getResourceId(R.styleable.ItemEditTextView_editPasswordShowIcon, passwordShowRes);
        passwordHideRes = a.getResourceId(R.styleable.ItemEditTextView_editPasswordHideIcon, passwordHideRes);
        // Defaults to plain text input when the attribute is absent.
        inputType = a.getInt(R.styleable.ItemEditTextView_editInputType, InputType.TYPE_CLASS_TEXT);
        editType = a.getInt(R.styleable.ItemEditTextView_editType, editType);
        maxLength = a.getInt(R.styleable.ItemEditTextView_editMaxLength, maxLength);
        // Dimensions arrive in pixels and are truncated to int.
        marginStart = (int) a.getDimension(R.styleable.ItemEditTextView_editMarginStart, marginStart);
        marginEnd = (int) a.getDimension(R.styleable.ItemEditTextView_editMarginEnd, marginEnd);
        editGravity = a.getInt(R.styleable.ItemEditTextView_editGravity, editGravity);
        enabled = a.getBoolean(R.styleable.ItemEditTextView_editEnabled, enabled);
        a.recycle();

        initViews();

    }

    private void initViews() {
        // Zero width with weight 1, which a LinearLayout parent reads as a share of the free
        // space; margins are added further down.
        layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        setGravity(Gravity.CENTER);
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // Inflated without attaching, so the children can be configured before the addView at the
        // end.
        View itemView = mInflater.inflate(R.layout.layout_item_edit_text, this, false);
        nameView = itemView.findViewById(R.id.tv_edit_name);
        editTextView = itemView.findViewById(R.id.et_edit_text);
        clearIcon = itemView.findViewById(R.id.iv_edit_clear);
        passwordIcon = itemView.findViewById(R.id.iv_edit_password);

        nameView.setText(nameString);
        // The initial text is set before the TextWatcher is added, so it raises no listener
        // callbacks; setEditType later sets the clear icon from this text.
        editTextView.setText(editText);
        if (maxLength > 0) {
            // A maxLength above 0 installs a length filter that truncates typed or pasted text;
            // for example, 11 caps input at 11 characters.
            editTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        editTextView.setHint(hint);
        editTextView.setInputType(inputType);
        editTextView.setEnabled(enabled);
        if (nameIconRes != 0) {
            // The drawable needs explicit bounds before setCompoundDrawables; the top, right and
            // bottom drawables already on the label are kept.
            Drawable drawable = getResources().getDrawable(nameIconRes);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            nameView.setCompoundDrawables(drawable, nameView.getCompoundDrawables()[1], nameView.getCompoundDrawables()[2], nameView.getCompoundDrawables()[3]);
        }

        if (clearIconRes != 0) {
            clearIcon.setImageResource(clearIconRes);
        }

        if (passwordShowRes != 0) {
            passwordIcon.setImageResource(passwordShowRes);
        }
        setEditGravity(editGravity);
        layoutParams.setMargins(marginStart, 0, marginEnd, 0);
        editTextView.setLayoutParams(layoutParams);
        // Both icons start hidden; setEditType at the end of initViews decides which ones show.
        clearIcon.setVisibility(GONE);
        passwordIcon.setVisibility(GONE);

        editTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textChangeListener != null) {
                    textChangeListener.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textChangeListener != null) {
                    textChangeListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon tracks emptiness only for types 1 and 3; for example, deleting
                // the last character hides it.
                if (editType == 1 || editType == 3) {
                    clearIcon.setVisibility(editTextView.length() > 0 ? VISIBLE : GONE);
                }
                if (textChangeListener != null) {
                    textChangeListener.afterTextChanged(s);
                }
            }
        });


        // 设置清除按钮点击监听器
        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // clearText sets empty text, which runs afterTextChanged and so hides the clear
                // icon.
                clearText();
            }
        });

        // 设置密码可见性切换按钮点击监听器
        passwordIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePasswordVisibility();
            }
        });
        setEditType(editType);
        addView(itemView);
    }


    /**
     * 切换密码可见性
     */
    private void togglePasswordVisibility() {
        // Switches the transformation method rather than the input type. The icon shows
        // passwordShowRes while the text is masked and passwordHideRes while it is revealed, and
        // it stays unchanged when that id is 0.
        if (passwordVisible) {
            // 隐藏密码
            passwordVisible = false;
            if (passwordShowRes != 0) {
                passwordIcon.setImageResource(passwordShowRes);
            }
            editTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            // 显示密码
            passwordVisible = true;
            if (passwordHideRes != 0) {
                passwordIcon.setImageResource(passwordHideRes);
            }
            editTextView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        // 将光标移到文本末尾
        Editable editable = editTextView.getText();
        if (editable != null) {
            editTextView.setSelection(editable.length());
        }
    }

    public void clearText() {
        editTextView.setText("");
    }

    /**
     * Returns an empty string instead of null when the field has no Editable.
     */
    public String getText() {
        Editable editable = editTextView.getText();
        if (editable != null) {
            return editable.toString();
        }
        return "";
    }

    /**
     * 0 is start, 1 center and 2 end; other values are stored but leave the current gravity.
     */
    public void setEditGravity(int editGravity) {
        this.editGravity = editGravity;
        switch (editGravity) {
            case 0:
                editTextView.setGravity(Gravity.START);
                break;
            case 1:
                editTextView.setGravity(Gravity.CENTER);
                break;
            case 2:
                editTextView.setGravity(Gravity.END);
                break;
        }
    }

    /**
     * The caret moves to the end after the text is replaced; the watcher fires for this change.
     */
    public void setEditText(String editText) {
        ItemEditTextView.editText = editText;
        editTextView.setText(editText);
        editTextView.setSelection(editTextView.length());
    }

    /**
     * Sets icon visibility for the chosen type from the current text; types 1 and 3 also move the
     * caret to the end, while type 2 does so only when there is text.
     */
    public void setEditType(int editType) {
        this.editType = editType;
        switch (editType) {
            case 1:
                passwordIcon.setVisibility(GONE);
                clearIcon.setVisibility(editTextView.length() > 0 ? VISIBLE : GONE);
                editTextView.setSelection(editTextView.length());
                break;
            case 2:
                clearIcon.setVisibility(GONE);
                passwordIcon.setVisibility(VISIBLE);
                if (editTextView.length() > 0) {
                    editTextView.setSelection(editTextView.length());
                }
                break;
            case 3:
                clearIcon.setVisibility(editTextView.length() > 0 ? VISIBLE : GONE);
                editTextView.setSelection(editTextView.length());
                passwordIcon.setVisibility(VISIBLE);
                break;
            default:
                clearIcon.setVisibility(GONE);
                passwordIcon.setVisibility(GONE);
                break;
        }
    }

    public void setHint(String hint) {
        this.hint = hint;
        editTextView.setHint(hint);
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
        editTextView.setInputType(inputType);
    }

    /**
     * Enables or disables only the edit field; the icons keep their click handlers.
     */
    public void setItemEnable(boolean enable) {
        this.enabled = enable;
        editTextView.setEnabled(enable);
    }

    public void setNameText(String nameText) {
        this.nameString = nameText;
        nameView.setText(nameText);
    }

    /**
     * Read at each text change, so it can be set or replaced at any time; null stops the
     * forwarding.
     */
    public void setOnTextChangedListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void setOnTextClearListener(TextClearListener clearListener) {
        this.clearListener = clearListener;
    }

    public interface TextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    public interface TextClearListener {

    }
}
