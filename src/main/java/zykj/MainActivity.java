/*
 * Hosts the game's native side. It builds a hidden login button as its only view and registers on
 * the EventBus for the EventCore events that JSBridge posts. Each event, and each lifecycle, key,
 * intent, activity-result and permission callback it overrides, is forwarded to SDKManager.
 * onCreate also publishes the activity through JSBridge.mMainActivity and starts SDKManager and
 * ReporterManager. onDestroy removes the EventBus registration, after which script calls posted
 * through JSBridge no longer reach the SDK.
 */
package zykj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zykj.common.EventCore;
import zykj.common.ReporterManager;
import zykj.common.SDKManager;

public class MainActivity extends Activity {
    /** The login view: shown when the player has to log in again, pressing it starts the login. */
    Button mLoginView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button starts GONE and only a setLoginView event shows it; a click calls
        // SDKManager.onLogin directly rather than through the EventBus.
        mLoginView = new Button(this);
        mLoginView.setText("登录");
        mLoginView.setVisibility(View.GONE);
        mLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SDKManager.onLogin(MainActivity.this);
            }
        });
        FrameLayout content = new FrameLayout(this);
        content.addView(mLoginView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(content);

        // Set before SDKManager and ReporterManager start, so an onEventObject call made during
        // their start-up already finds the activity.
        JSBridge.mMainActivity = this;
        // Registered before SDKManager.onCreate, so an EventCore event posted on the main thread
        // during SDK start-up is already delivered here.
        EventBus.getDefault().register(this);
        SDKManager.onCreate(this);
        ReporterManager.initSdk(this);
    }

    /**
     * With ThreadMode.MAIN, EventBus calls the handler directly when the event is posted on the
     * main thread and queues it to the main looper otherwise, so the SDK and the views are always
     * touched on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(EventCore.login event) {
        SDKManager.onLogin(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogout(EventCore.logout event) {
        SDKManager.logout(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayment(EventCore.onPayment event) {
        SDKManager.onPayment(this, event.mInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetLoginView(EventCore.setLoginView event) {
        // isShow true gives VISIBLE and false gives GONE, so a hidden button also takes no space
        // in the layout.
        mLoginView.setVisibility(event.isShow ? View.VISIBLE : View.GONE);
    }

    /** The back key asks the SDK to exit; its exit dialog decides. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SDKManager.exitApp(this);
            // Returning true consumes the key, so Activity's default back handling, which would
            // finish the activity, does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKManager.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKManager.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKManager.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKManager.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKManager.onStop(this);
    }

    @Override
    protected void onDestroy() {
        // SDKManager is told before unregistering and before super.onDestroy, while the activity
        // is still registered and not yet torn down.
        SDKManager.onDestroy(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SDKManager.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKManager.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike most of the forwarded callbacks, this one passes no activity to SDKManager.
        SDKManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDKManager.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
