package com.taltalio.zjyd_android_student.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTextUtils {


    public static String getEditTextContent(EditText editText){
        return editText.getText().toString().trim();
    }
    public static void setEditTextInputMaxLength(EditText editText,int length){
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }
    public static void setEditTextInputSpaceAndMaxLength(EditText editText,int length){
        // 过滤空格和换行，并设置输入长度不超过length
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                return null;
            }
        }, new InputFilter.LengthFilter(length)});
    }
    public static void setEditTextInputSpace(EditText editText){
        // 过滤空格和换行
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().equals(" ") || source.toString().contentEquals("\n"))
                    return "";
                return null;
            }
        }});
    }
    public static void setEditTextInputChineseAndEnglishAndNumber(EditText editText){
        //只能输入汉字，英文和数字(中文英文和数字和_)
        editText.setFilters(new InputFilter[]{new InputFilter() {
            Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                if (matcher.find()){
                    ToastManage.show("只能输入汉字,英文，数字");
                    return "";
                }
                return null;
            }
        }});
    }
    public static void setEditTextNoInputEmoji(EditText editText){
        //禁止输入基本多文种平面以外的字符(如表情)
        editText.setFilters(new InputFilter[]{new InputFilter() {
            Pattern pattern = Pattern.compile("[^\\u0000-\\uFFFF]");
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source);
                if (matcher.find()){
                    return "";
                }
                return null;
            }
        }});
    }
    public static void setEditTextEnable(EditText editText){
        editText.setFocusableInTouchMode(true);
        editText.setFocusable(true);
        editText.setCursorVisible(true);
    }
    public static void setEditTextUnable(EditText editText){
        editText.setFocusableInTouchMode(false);
        editText.setFocusable(false);
        editText.setCursorVisible(false);
    }

}
