/*
 * Message types for an event bus. Each nested class either carries its payload in a public field
 * set by its constructor, or has no fields and acts as a signal through its type alone. SDKManager
 * posts setLoginView to show or hide the login screen.
 */
package zykj.common;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventCore {
    /*
        登录和退出
     */
    //登录
    public static class login {
    }
    //退出登录
    public static class logout {
    }
    /*
     * 初始化
     */
    //Splash页面显示隐藏
    public static class hideSplash {
    }
    //检测存储权限并请求权限
    public static class checkAndRequestPermission {
    }
    //显示和隐藏tips
    public static class setTips {
        public JSONArray mTips;
        public setTips(JSONArray tips) {
            mTips = tips;
        }

    }
    public static class bgColor {
        public String mColor;
        public bgColor(String color){
            mColor = color;
        }
    }
    public static class setFontColor {
        public String mColor;
        public setFontColor(String color){
            mColor = color;
        }
    }
    public static class loading {
        public int mPercent;
        public loading(int percent){
            mPercent = percent;
        }
    }

    public static class showTextInfo {
        public boolean mShow;
        public showTextInfo(boolean show){
            mShow = show;
        }
    }
    /*
     * 充值
     */
    public static class onPayment {
        /**
         * The constructor keeps a reference to the caller's JSONObject rather than a copy, so
         * later changes the caller makes to it show through here.
         */
        public JSONObject mInfo;
        public onPayment(JSONObject info){
            mInfo = info;
        }
    }
    /*
     * 登录界面的显示和隐藏
     */
    public static class setLoginView{
        /**
         * This is a boxed Boolean filled by autoboxing from the primitive constructor argument, so
         * it is never null when built here. SDKManager posts true after a logout or a failure and
         * false after a successful login.
         */
        public Boolean isShow;

        public setLoginView(boolean show){
            isShow = show;
        }
    }
}
