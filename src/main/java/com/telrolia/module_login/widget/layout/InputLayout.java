/*
 * Reusable input row built from an inflated layout and configured from XML attributes as plain
 * text, numeric or password entry. A clear button appears only while the field has focus and holds
 * text. Password rows also show a toggle that switches between masked and visible text. Every text
 * change and every clear-button tap is passed to one optional InputEventListener, which is how a
 * host screen learns of edits.
 */
package com.telrolia.module_login.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolia.module_login.R;
import com.telrolia.widget.view.AlphaImageButton;

/**
 * 输入布局，有3种输入形式：
 * 1.普通文本输入；
 * 2.数字输入；
 * 3.密码输入，可隐藏显示密码。
 */
public class InputLayout extends FrameLayout implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {

    /**
     * Single optional listener. When it is null, edits only update the buttons.
     */
    public InputEventListener listener;
    public EditText editText;
    public ImageView clearButton;

    /**
     * Its tag holds the current visibility as a Boolean; see togglePasswordVisibility.
     */
    public AlphaImageButton showPwdButton;

    /**
     * 输入类型
     *
     * <p>
     * 0: 普通文本输入
     * 1: 数字输入
     * 2: 密码输入
     */
    public int inputType = 0;

    /**
     * Inflation constructor that forwards a default style attribute of 0.
     */
    public InputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // The row's layout is attached to this frame first so the findViewById calls below
        // resolve.
        LayoutInflater.from(context).inflate(R.layout.login_view_inputlayout, this, true);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.login_inputlayout);
        String inputTypeName = typedArray.getString(R.styleable.login_inputlayout_inputTypeName);
        String inputTypeHint = typedArray.getString(R.styleable.login_inputlayout_inputTypeHint);
        // Unset colors fall back to a light gray hint and black text.
        int inputTypeHintColor = typedArray.getColor(R.styleable.login_inputlayout_hintTextColor, Color.parseColor("#a3a3a3"));
        int inputTextColor = typedArray.getColor(R.styleable.login_inputlayout_inputTextColor, Color.parseColor("#000000"));
        // -1 marks an unset size. Only positive sizes are applied, in pixels; otherwise the
        // layout's own size stays.
        float inputTextSize = typedArray.getDimension(R.styleable.login_inputlayout_inputTextSize, -1f);
        int inputIconId = typedArray.getResourceId(R.styleable.login_inputlayout_inputIcon, -1);
        // A value of 0 means no length limit.
        int maxLength = typedArray.getInt(R.styleable.login_inputlayout_maxLength, 0);

        TextView inputTypeNameTextView = findViewById(R.id.tvInputTypeName);
        if (!TextUtils.isEmpty(inputTypeName)) {
            inputTypeNameTextView.setVisibility(VISIBLE);
            inputTypeNameTextView.setText(inputTypeName);
        } else {
            inputTypeNameTextView.setVisibility(GONE);
        }

        // A resource id of -1 means no icon, and the icon view is left as the layout defines it.
        if (inputIconId > 0) {
            ImageView inputImageView = findViewById(R.id.ivIcon);
            inputImageView.setVisibility(VISIBLE);
            inputImageView.setImageResource(inputIconId);
        }

        editText = findViewById(R.id.etInput);
        editText.setHint(inputTypeHint);
        editText.setHintTextColor(inputTypeHintColor);
        editText.setTextColor(inputTextColor);
        if (inputTextSize > 0) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, inputTextSize);
        }
        //设置最大长度
        if (maxLength > 0) {
            // The length filter is appended to any existing filters rather than replacing them.
            // For example, with one existing filter the new array has two entries and the
            // LengthFilter is last.
            InputFilter[] inputFilters = editText.getFilters();
            if (inputFilters != null) {
                InputFilter[] newFilters = new InputFilter[inputFilters.length + 1];
                System.arraycopy(inputFilters, 0, newFilters, 0, inputFilters.length);
                newFilters[newFilters.length - 1] = new InputFilter.LengthFilter(maxLength);

                editText.setFilters(newFilters);
            } else {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
        }


        // Attribute values: 0 keeps the layout's input type, 1 sets numeric input, and 2 sets
        // masked password input.
        inputType = typedArray.getInt(R.styleable.login_inputlayout_inputType, 0);
        if (1 == inputType) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (2 == inputType) {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        clearButton = findViewById(R.id.imgClear);
        showPwdButton = findViewById(R.id.ivShowPwd);

        // Listeners are bound only after every child view has been looked up.
        bindListeners();

        // The TypedArray is recycled once all attributes have been read.
        typedArray.recycle();
    }

    public final void bindListeners() {
        clearButton.setOnClickListener(this);
        showPwdButton.setOnClickListener(this);
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(this);
    }

    /**
     * 获取输入的内容
     *
     * @return 输入的内容，若未输入则返回空字符串，不为Null
     */
    public String getInput() {
        // Both null and empty text return "", so callers never need a null check.
        Editable editable = editText.getText();
        if (TextUtils.isEmpty(editable))
            return "";
        else
            return editable.toString();
    }

    @Override
    public void onClick(View v) {
       // Clearing the text fires afterTextChanged, which reports "", before onInputCleared is
       // sent.
       if (v.getId() == R.id.imgClear) {
            ((EditText) findViewById(R.id.etInput)).setText(null);
            if (listener != null) {
                listener.onInputCleared();
            }
        } else if (v.getId() == R.id.ivShowPwd) {
            togglePasswordVisibility();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus shows the clear button only for non-empty text. Losing focus hides both
        // buttons.
        if (hasFocus) {
            if (TextUtils.isEmpty(editText.getText())) {
                clearButton.setVisibility(GONE);
            } else {
                clearButton.setVisibility(VISIBLE);
            }
            //密码框特殊处理
            if (inputType == 2) {
                // In a password row the toggle appears on focus even when the text is empty.
                showPwdButton.setVisibility(VISIBLE);
            }
        } else {
            clearButton.setVisibility(GONE);
            showPwdButton.setVisibility(GONE);
        }
    }

    public void setIcon(int resId) {
        ImageView imageView = findViewById(R.id.ivIcon);
        if (imageView != null) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageResource(resId);
        }
    }

    /**
     * 设置提示文字
     *
     * @param hint the hint to set
     */
    public void setHint(String hint) {
        editText.setHint(hint);
    }

    /**
     * 设置输入框内容
     */
    public void setInput(String input) {
        editText.setText(input);
        if (!TextUtils.isEmpty(input)) {
            // Moves the caret to the end of non-empty text.
            editText.setSelection(input.length());
        }
    }

    public void setInputType(int type) {
        if (null != editText) {
            editText.setInputType(type);
        }
    }

    /**
     * 设置是否可输入
     */
    public void setInputEnable(boolean inputEnable) {
        editText.setEnabled(inputEnable);
    }

    /**
     * 监听输入事件
     *
     * @param l {@link InputEventListener}
     */
    public void setOnInputEventListener(InputEventListener l) {
        listener = l;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The clear button depends on both focus and content. The password toggle is only shown
        // here, never hidden, so it stays visible until focus leaves.
        if (editText.hasFocus() && !TextUtils.isEmpty(s)) {
            clearButton.setVisibility(VISIBLE);
            if (inputType == 2) {
                showPwdButton.setVisibility(VISIBLE);
            }
        } else {
            clearButton.setVisibility(GONE);
        }

        if (listener == null) return;
        // Reports "" for empty text, matching getInput.
        listener.onInputChanged(TextUtils.isEmpty(s) ? "" : s.toString());
    }

    /**
     * 切换明文密文显示
     */
    public final void togglePasswordVisibility() {
        //当前是否显示明文
        Object object = showPwdButton.getTag();
        // A null tag, before the first toggle, counts as masked.
        boolean whetherVisible;
        if (object != null) {
            whetherVisible = (boolean) object;
        } else {
            whetherVisible = false;
        }
        //显示明文
        if (!whetherVisible) {
            showPwdButton.setImageResource(R.mipmap.base_icon_visible);
            // Switches to visible text, records true in the tag, and puts the caret at the end of
            // the text.
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            showPwdButton.setTag(true);
            editText.setSelection(editText.getText().length());
        } else {
            //显示暗文
            showPwdButton.setImageResource(R.mipmap.base_icon_invisible);
            // Switches back to masked text, records false in the tag, and again puts the caret at
            // the end.
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            showPwdButton.setTag(false);
            editText.setSelection(editText.getText().length());
        }
    }


    /**
     * 输入事件监听
     */
    public interface InputEventListener {
        /**
         * 输入内容发生变化
         */
        void onInputChanged(String input);

        /**
         * 输入被清除，点击清除按钮
         */
        void onInputCleared();
    }
}
