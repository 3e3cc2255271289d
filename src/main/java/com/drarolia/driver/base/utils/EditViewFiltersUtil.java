/*
 * Installs an input filter that limits a number typed into an EditText to two decimal places.
 */
package com.drarolia.driver.base.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 设置输入框的过滤内容 只能输入两位小数
 */
public class EditViewFiltersUtil {
    public static void setFilters(EditText editText){
        // setFilters replaces any filters already on the field.
        editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // A point typed into an empty field becomes "0.".
                        if(source.equals(".") && dest.toString().length() == 0){
                            return "0.";
                        }
                        if(dest.toString().contains(".")){
                            int index = dest.toString().indexOf(".");
                            int l = dest.toString().substring(index).length();
                            // The substring holds the point and its digits, so "12.34" gives
                            // ".34", length 3, and returning "" rejects the input; null accepts
                            // it.
                            if(l == 3){
                                return "";
                            }
                        }
                        return null;
                    }
                }
        });
    }
}
