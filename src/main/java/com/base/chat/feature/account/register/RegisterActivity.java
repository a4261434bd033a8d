/*
 * Runs the registration screen. onCreate builds the data binding and wires the click handlers. A
 * register tap checks the form, then sends the request through AccountApi while a loading dialog
 * shows. A successful reply opens a message popup, and confirming it starts the login screen and
 * closes this one. The binding field is assigned in onCreate and read by every handler, so none of
 * them may run before onCreate.
 */
package com.base.chat.feature.account.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.base.chat.feature.account.login.LoginActivity;
import com.oblaria.androidutils.feature.browser.TmdBrowserActivity;
import com.oblaria.httpclient.model.BaseResp;
import com.oblaria.httpclient.model.request.RegisterReq;
import com.oblaria.httpclient.model.response.RegisterResp;
import com.woiel.nd37.R;

import base.BaseActivity;

import util.ToastUtil;

import databinding.TmdRegisterActivityBinding;

import dialog.LoadingDialog;

@Deprecated
public class RegisterActivity extends BaseActivity {

    public TmdRegisterActivityBinding binding;

    public static void start(Context context) {
        Intent i = new Intent(context, RegisterActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance forward and removes the activities
        // above it, instead of stacking a second copy.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.tmd_register_activity);
        setupStatusBar();
        setStatusBarDarkText(false);
        addMarginTopEqualStatusBarHeight(binding.topBar);

        // Must follow setContentView, because the listeners attach to views of the binding created
        // there.
        bindClickListeners();
    }

    public final void bindClickListeners() {
        binding.registerButton.setOnClickListener(this::onRegisterClick);
        binding.loginButton.setOnClickListener(this::onLoginClick);
        binding.userAgreementText.setOnClickListener(this::onUserAgreementClick);
        binding.privacyPolicyText.setOnClickListener(this::onPrivacyClick);
        binding.agreeLayout.setOnClickListener(this::onAgreeToggleClick);
    }

    private void onRegisterClick(View v) {
        doRegister(v.getContext());
    }

    private void onLoginClick(View v) {
        LoginActivity.start(this);
        // Closing this screen keeps it off the back stack, so pressing back from login does not
        // return here.
        finish();
    }

    private void onUserAgreementClick(View v) {
        TmdBrowserActivity.start(this, config.HostConfig.getBaseUrl() + "/appinsert/useragreement.html");
    }

    private void onPrivacyClick(View v) {
        TmdBrowserActivity.start(this, config.HostConfig.getBaseUrl() + "/appinsert/privacy.html");
    }

    /**
     * The whole row flips the checkbox, so a tap on its text toggles the agreement as well.
     */
    private void onAgreeToggleClick(View v) {
        boolean isChecked = binding.agreeCheckBox.isChecked();
        binding.agreeCheckBox.setChecked(!isChecked);
    }

    /**
     * Checks run in order: account, nickname, password, then agreement. The first failure shows
     * its own toast and returns null. A null submit text counts as a failure.
     */
    public final RegisterReq buildRegisterRequest() {
        String account = binding.accountInput.getSubmitText();
        if (account == null) {
            ToastUtil.show(getString(R.string.account_null_tip));
            return null;
        }
        String nick = binding.nicknameInput.getSubmitText();
        if (nick == null) {
            ToastUtil.show(getString(R.string.nick_null_tip));
            return null;
        }
        String password = binding.passwordInput.getSubmitText();
        if (password == null) {
            ToastUtil.show(getString(R.string.pwd_null_tip));
            return null;
        }
        boolean agree = binding.agreeCheckBox.isChecked();
        if (!agree) {
            ToastUtil.show("请同意服务协议和隐私政策");
            return null;
        }
        return new RegisterReq(account, nick, password);
    }

    public final void doRegister(Context context) {
        RegisterReq registerReq = buildRegisterRequest();
        // A null request means a toast has already explained the problem, so no request or dialog
        // is started.
        if (registerReq == null) {
            return;
        }
        // The dialog is dismissed only in onComplete below.
        LoadingDialog.show(this, getString(R.string.registering));
        api.AccountApi.register(this, registerReq, new callback.HttpCallback<BaseResp<RegisterResp>>() {
            @Override
            public void onSuccess(net.HttpResult<BaseResp<RegisterResp>> response) {
                BaseResp<RegisterResp> resp = response.body();
                String message = resp.getMessage();
                // A successful reply with no message falls back to the register_success string. A
                // failed reply shows the server message unchanged.
                if (resp.isSuccess()) {
                    if (message == null) {
                        message = getString(R.string.register_success);
                    }
                    showPopup(context, registerReq, message);
                } else {
                    ToastUtil.show(message);
                }
            }

            @Override
            public void onFailure(net.HttpResult<BaseResp<RegisterResp>> response) {
                // The base handling runs first. The user then sees a generic failure string rather
                // than any server text.
                super.onFailure(response);
                ToastUtil.show(getString(R.string.register_fail));
            }

            @Override
            public void onComplete() {
                super.onComplete();
                LoadingDialog.dismiss();
            }
        });
    }

    public final void showPopup(Context context, RegisterReq request, String result) {
        // Gravity.START aligns the message text to the start edge, and the lambda passes the popup
        // on to the confirmation handler.
        popup.MessagePopup popup = new popup.MessagePopup(result, Gravity.START, (v, task) -> {
            onPopupConfirmed(context, v, task);
        });
        popup.show(context);
    }

    // After the registration message is confirmed, go back to the login screen.
    private void onPopupConfirmed(Context context, View v, popup.MessagePopup popupTask) {
        // Uses the context captured at register time rather than the popup's view to start the
        // login screen.
        LoginActivity.start(context);
        finish();
        // The popup is dismissed explicitly after finish(), since the confirmation callback does
        // not close it here.
        popupTask.dismiss();
    }
}
