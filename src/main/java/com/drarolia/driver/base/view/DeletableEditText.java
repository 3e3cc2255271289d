/*
 * Composite input field that inflates a layout holding an EditText, a clear button and an eye
 * toggle, then styles the field from XML attributes. The constructor runs initView, initAttrs and
 * setAttrsIntoView in that order, because the last step needs both the child views and the
 * attribute fields. The view listens to its own field's focus and text changes so the clear button
 * appears only when there is text. setViewType picks one of three modes. Password mode masks input
 * and lets the eye toggle it. Normal mode hides the toggle. Phone mode adds a second watcher that
 * regroups digits as 3-4-4 with spaces and moves the cursor.
 */
package com.drarolia.driver.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarolia.driver.base.R;
import com.drarolia.driver.base.utils.StringUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Serves as the focus listener and first text watcher of the inner field; most public setters
 * forward to the inner EditText and do nothing if it was not found.
 */
public class DeletableEditText extends RelativeLayout implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Digit group sizes used for phone mode; setViewType passes them to setPattern.
     */
    private static final int[] DEFAULT_PATTERN = {3, 4, 4};

    private int mContentHintColor;

    private int mContentTextColor;

    /**
     * 类型
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface Type {
    }

    public static final int TYPE_PASSWORD = 0;

    public static final int TYPE_NORMAL = 2;

    public static final int TYPE_PHONE = 3;

    /**
     * Read with getInteger, defaulting to 17, and handed to setTextSize, which takes it as sp.
     */
    private int mContentTextSize;

    /**
     * Comes from getDimension in pixels, truncated by the int cast, and becomes the field's left
     * margin.
     */
    private int mContentMarginLeftInParent;

    private int mIconDelete, mIconEye;

    private EditText mEdtContent;

    private FrameLayout mFLayoutDelete, mFLayoutEye;

    private ImageView mImgDelete, mImgEye;

    /**
     * Field initializers run after the RelativeLayout constructor returns, so getContext() is
     * already usable; these colors are the fallbacks when the hint or text color attributes are
     * absent.
     */
    private int mDefaultHintColor = getContext().getResources().getColor(R.color.color_txt_hint);
    private int mDefaultColor = getContext().getResources().getColor(R.color.color_txt_main);

    private String mContentHint;

    private int mDefaultDeleteIcon = R.drawable.edit_delete;

    private int mDefaultOpenEyeIcon = R.drawable.ic_login_opened;

    private int mDefaultCloseEyeIcon = R.drawable.ic_login_closed;

    private int preLength;
    private int currLength;
    private int maxLength;

    private int[] pattern;
    private int[] intervals;
    private String separator;//分隔符
    private boolean hasSeparator = false;

    private int oldLength = 0;
    private boolean isChange = true;

    public DeletableEditText(Context context) {
        this(context, null);
    }

    public DeletableEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeletableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttrs(context, attrs);
        setAttrsIntoView();
    }

    private void initView(Context context) {
        // Inflates into this view as root, so the findViewById calls below search the inflated
        // children.
        inflate(context, R.layout.login_edt_deletable, this);
        mEdtContent = (EditText) findViewById(R.id.login_edt_content);
        mImgDelete = (ImageView) findViewById(R.id.login_img_delete);
        mFLayoutDelete = (FrameLayout) findViewById(R.id.login_flayout_delete);
        // Clearing sets empty text, which triggers afterTextChanged and hides the clear button.
        mFLayoutDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setContentText("");
            }
        });
        mImgEye = (ImageView) findViewById(R.id.login_img_eye);
        mFLayoutEye = (FrameLayout) findViewById(R.id.login_flayout_eye);
        mFLayoutEye.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchEyeStatus();
            }
        });
        setSingleLine(true);
    }


    private void initAttrs(Context context, AttributeSet attrs) {
        // Each read falls back to the default given when the attribute is missing; the array is
        // recycled once all values are copied into fields.
        TypedArray typedArray = context.obtainStyledAttributes(attrs
                , R.styleable.deletableEditTextStyle);
        mContentHint = typedArray.getString(R.styleable.deletableEditTextStyle_content_hint);
        mContentHintColor = typedArray.getColor(R.styleable.deletableEditTextStyle_content_hintColor, mDefaultHintColor);
        mContentTextColor = typedArray.getColor(R.styleable.deletableEditTextStyle_content_textColor, mDefaultColor);
        mContentTextSize = typedArray.getInteger(R.styleable.deletableEditTextStyle_content_textSize, 17);
        mContentMarginLeftInParent = (int) typedArray.getDimension(R.styleable.deletableEditTextStyle_content_marginLeftInParent, 0);
        mIconDelete = typedArray.getResourceId(R.styleable.deletableEditTextStyle_delete_icon, mDefaultDeleteIcon);
        // The eye shows the opened drawable until setViewType or switchEyeStatus replaces it.
        mIconEye = typedArray.getResourceId(R.styleable.deletableEditTextStyle_eye_icon, mDefaultOpenEyeIcon);
        typedArray.recycle();
    }

    private void setAttrsIntoView() {
        // The cast relies on the inflated EditText sitting directly in a RelativeLayout, so its
        // params are RelativeLayout params.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) mEdtContent.getLayoutParams();
        layoutParams.setMargins(mContentMarginLeftInParent, 0, 0, 0);
        mEdtContent.setLayoutParams(layoutParams);
        // A missing hint attribute becomes an empty hint rather than null.
        mEdtContent.setHint(TextUtils.isEmpty(mContentHint) ? "" : mContentHint);
        mEdtContent.setHintTextColor(mContentHintColor);
        mEdtContent.setTextColor(mContentTextColor);
        mEdtContent.setTextSize(mContentTextSize);
        // Registers this view as the first text watcher; phone mode adds another one later, which
        // runs after this one.
        mEdtContent.setOnFocusChangeListener(this);
        mEdtContent.addTextChangedListener(this);
        mImgDelete.setBackgroundResource(mIconDelete);
        mImgEye.setBackgroundResource(mIconEye);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The clear button shows only while the field has focus and non-empty text; losing focus
        // always hides it.
        if (hasFocus && !TextUtils.isEmpty(getContentText()))
            mFLayoutDelete.setVisibility(VISIBLE);
        else
            mFLayoutDelete.setVisibility(GONE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Unlike onFocusChange, focus is not checked here. Any non-empty text reveals the button
        // and empty text hides it. If the button is already visible and text remains, nothing
        // changes.
        if (mFLayoutDelete.getVisibility() == GONE && !TextUtils.isEmpty(getContentText()))
            mFLayoutDelete.setVisibility(VISIBLE);
        else if (TextUtils.isEmpty(getContentText()))
            mFLayoutDelete.setVisibility(GONE);
    }

    /*
    设置类型
     */
    public void setViewType(@Type int type) {
        if (type == TYPE_PASSWORD) {
            setEyeIconVisibility(VISIBLE);
            mImgEye.setBackgroundResource(R.drawable.ic_login_closed);
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else if (type == TYPE_NORMAL) {
            setEyeIconVisibility(GONE);
        } else if (type == TYPE_PHONE) {
            // Phone mode uses a space as separator, the 3-4-4 pattern, and a MyTextWatcher that
            // reformats after each edit.
            setEyeIconVisibility(GONE);
            setPattern(DEFAULT_PATTERN);
            separator = SPACE;
            mEdtContent.addTextChangedListener(new MyTextWatcher());
        }
    }

    /**
     * Setting EYE_STATUS to 1 keeps the toggle in step, so the next switchEyeStatus returns to
     * masked input.
     */
    public void setEyeShow() {
        mImgEye.setBackgroundResource(R.drawable.ic_login_opened);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        EYE_STATUS = 1;
    }

    public void setHint(CharSequence hintStr) {
        if (mEdtContent != null) {
            mEdtContent.setHint(hintStr);
        }
    }

    /**
     * 内容文字大小
     */
    public void setContentTextSize(int textSize) {
        if (mEdtContent != null) {
            mEdtContent.setTextSize(textSize);
        }
    }

    /**
     * The size is in sp because the dip flag is true; the span covers the whole hint text and
     * replaces any earlier hint.
     */
    public void setHintTextSize(String text, int size) {
        SpannableString ss = new SpannableString(text);//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size, true);//设置字体大小 true表示单位是sp
        ss.setSpan(ass, 0, ss.length(), 33);
        mEdtContent.setHint(new SpannedString(ss));
    }


    /**
     * 编辑框类型
     *
     * @param type
     */
    public void setInputType(int type) {
        if (mEdtContent != null) {
            mEdtContent.setInputType(type);
            // Only an exact TYPE_CLASS_PHONE value, with no variation flags, gets the key listener
            // that accepts digits and the space separator.
            if (type == InputType.TYPE_CLASS_PHONE) {
                mEdtContent.setKeyListener(DigitsKeyListener.getInstance("1234567890 "));
            }
        }
    }

    public void setMaxLines(int maxline) {
        if (mEdtContent != null) {
            mEdtContent.setMaxLines(maxline);
        }
    }

    public void setMaxTextLength(int max) {
        if (mEdtContent != null) {
            // Replaces any earlier filters with this single length filter; in phone mode the count
            // includes separator spaces.
            mEdtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        }
    }

    public void setLines(int lines) {
        if (mEdtContent != null) {
            mEdtContent.setLines(lines);
        }
    }


    public void setSingleLine(boolean singleLine) {
        if (mEdtContent != null) {
            mEdtContent.setSingleLine(singleLine);
        }
    }

    public void setContentText(CharSequence content) {
        if (mEdtContent != null) {
            mEdtContent.setText(content);
        }
    }

    public String getContentText() {
        // Never returns null: a missing view, null text and empty text all give "".
        return mEdtContent != null && mEdtContent.getText() != null && !TextUtils.isEmpty(mEdtContent.getText().toString()) ?
                mEdtContent.getText().toString() : "";
    }

    /**
     * 内容是否为空
     *
     * @return
     */
    public boolean isEmpty() {
        return StringUtil.isEmpty(getContentText());
    }

    /**
     * 内容是否不少于6
     *
     * @return
     */
    public boolean isUpToSix() {
        // Counts every character, including separator spaces in phone mode.
        return getContentText().length() >= 6;
    }

    public void addTextChangedListener(TextWatcher watcher) {
        if (mEdtContent != null) {
            mEdtContent.addTextChangedListener(watcher);
        }
    }

    /**
     * 0 means masked input with the closed icon and 1 means visible text with the open icon; any
     * other value makes switchEyeStatus only move the cursor.
     */
    private int EYE_STATUS = 0;

    /**
     * 切换密码眼睛
     */
    public void switchEyeStatus() {
        // Toggling works only while the eye button is visible, which setViewType allows only in
        // password mode.
        if (this.mImgEye != null && mFLayoutEye.getVisibility() == VISIBLE) {
            if (EYE_STATUS == 0) {
                mImgEye.setBackgroundResource(R.drawable.ic_login_opened);
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                EYE_STATUS = 1;
            } else if (EYE_STATUS == 1) {
                mImgEye.setBackgroundResource(R.drawable.ic_login_closed);
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                EYE_STATUS = 0;
            }
            // Puts the cursor after the last character once the input type has been swapped.
            mEdtContent.setSelection(mEdtContent.length());
        }
    }

    /**
     * 设置眼睛
     *
     * @param visibility
     */
    public void setEyeIconVisibility(int visibility) {
        if (mFLayoutEye != null) {
            mFLayoutEye.setVisibility(visibility);
        }
    }

    /**
     * 设置删除图标可见
     *
     * @param visibility
     */
    public void setDetIconVisibility(int visibility) {
        if (mFLayoutDelete != null) {
            mFLayoutDelete.setVisibility(visibility);
        }
    }


    private static final String SPACE = " ";

    /**
     * separator is assigned only by setViewType(TYPE_PHONE), so that call must come first;
     * replaceAll reads it as a regex, and a single space matches literally.
     */
    public String getNonSeparatorText() {
        return mEdtContent.getText().toString().replaceAll(separator, "");
    }

    /**
     * intervals[i] is the index just past group i in the formatted text, counting one separator
     * between groups. For {3,4,4}, the counts 3, 7 and 11 plus gaps 0, 1 and 2 give 3, 8 and 13,
     * so maxLength is 13. An empty array fails when the last interval is read.
     */
    public void setPattern(final int[] pattern) {

        if (pattern != null) {
            this.pattern = pattern;
        } else {
            throw new IllegalArgumentException("pattern can't be null !");
        }
        int count = 0;
        int gapsCount = 0;
        intervals = new int[pattern.length];

        for (int i = 0; i < pattern.length; i++) {
            count += pattern[i];
            intervals[i] = count + gapsCount;
            if (i < pattern.length - 1)//to exclude the final interval
                gapsCount++;
        }
        maxLength = intervals[intervals.length - 1];
    }


    /**
     * Works in three phases: beforeTextChanged records the text's length and spaces, onTextChanged
     * decides whether to reformat, and afterTextChanged rebuilds the text. Its own oldLength and
     * isChange fields hide the outer fields with the same names.
     */
    private class MyTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable editable) {

            if (isChange) {

                // mLastLength belongs to this view, so this delete check compares against the
                // last length seen by this field.
                if (curLength - mLastLength < 0) {
                    delete = true;
                } else {
                    delete = false;
                }

                mLastLength = curLength;

                // The cursor is read before the text is rebuilt, then shifted for any spaces that
                // were inserted.
                int curSelStart = mEdtContent.getSelectionEnd();

                // Works on the text with spaces removed. At i==2 a space goes in at index 3, and
                // at i==6 one goes in at index 8, since an earlier space is already in. So
                // "13812345678" becomes "138 1234 5678".
                String str = editable.toString().replaceAll(SPACE, "");
                StringBuffer str2 = new StringBuffer(str);
                int position = 1;
                emptyNumA = 0;
                for (int i = 0; i < str.length(); i++) {
                    if (i == 2) {
                        str2.insert(i + position, SPACE);
                        position++;
                        emptyNumA++;
                    } else if (i == 6) {
                        str2.insert(i + position, SPACE);
                        position++;
                        emptyNumA++;
                    }
                }
                String strTel = str2.toString();
                // An exact group boundary leaves a trailing space. For example, "1381234" yields
                // "138 1234 ", which is trimmed, and emptyNumA drops back to 1.
                if (strTel.endsWith(SPACE)) {
                    strTel = strTel.substring(0, strTel.length() - 1);
                    emptyNumA--;
                }
                // replace runs this watcher's callbacks again before returning. The nested pass
                // sees formatted text, and once a replace keeps the same length, onTextChanged
                // clears isChange and the nesting stops.
                editable.replace(0, editable.length(), strTel);

                // Moves the cursor right by the number of spaces gained compared with the text
                // before the edit.
                if (emptyNumA > emptyNumB) {
                    curSelStart += emptyNumA - emptyNumB;
                }
                // Keeps the cursor within 0 and the new text length before it is applied.
                if (curSelStart > editable.length()) {
                    curSelStart = editable.length();
                } else if (curSelStart < 0) {
                    curSelStart = 0;
                }
                // If the cursor lands just after a separator, it steps left on deletion and right
                // on insertion.
                if (curSelStart > 1 && editable.charAt(curSelStart - 1) == ' ') {
                    if (delete) {
                        --curSelStart;
                    } else {
                        ++curSelStart;
                    }
                }
                mEdtContent.setSelection(curSelStart);
                // Formatting runs again only after onTextChanged sets isChange once more.
                isChange = false;
            }
        }

        private int oldLength = 0;

        private boolean isChange = true;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            // Counts the spaces before the edit, so afterTextChanged can tell how many separators
            // the rebuild added.
            oldLength = s.length();
            emptyNumB = 0;
            for (int i = 0; i < s.toString().length(); i++) {
                if (s.charAt(i) == ' ') {
                    emptyNumB = emptyNumB + 1;
                }
            }

        }

        private int curLength = 0;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            curLength = s.length();
            // Skips formatting when the length is unchanged, such as after a same-length rewrite,
            // or when at most three characters remain, since the first separator goes in only
            // before the fourth digit.
            if (curLength == oldLength || curLength <= 3) {
                isChange = false;
                return;
            }
            isChange = true;
        }


        private int emptyNumB = 0;
        private int emptyNumA = 0;
    }

    /**
     * Length seen by the last formatting pass; this and delete live on the outer view and are set
     * only by MyTextWatcher.
     */
    private int mLastLength = 0;
    private boolean delete = false;

}
