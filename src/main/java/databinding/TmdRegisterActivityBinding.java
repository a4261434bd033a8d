/*
 * Looks up the register screen's views by id once, in the constructor. It holds three
 * SubmitEditText inputs for account, nickname and password, the agreement check box with its two
 * policy texts, and the register and login buttons. DataBinderMapperImpl returns it for
 * tmd_register_activity.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.base.chat.widget.SubmitEditText;
import com.woiel.nd37.R;

/** Hand-written like the generated binding of res/layout/tmd_register_activity.xml. */
public class TmdRegisterActivityBinding extends ViewDataBinding {
    public final TextView topBar;
    public final SubmitEditText accountInput;
    public final SubmitEditText nicknameInput;
    public final SubmitEditText passwordInput;
    public final View agreeLayout;
    public final CheckBox agreeCheckBox;
    public final TextView userAgreementText;
    public final TextView privacyPolicyText;
    public final Button registerButton;
    public final TextView loginButton;

    private TmdRegisterActivityBinding(View root) {
        super(root);
        topBar = root.findViewById(R.id.topBar);
        // The result is cast to SubmitEditText on assignment, so if the layout uses another view
        // class for these ids, construction throws ClassCastException.
        accountInput = root.findViewById(R.id.accountInput);
        nicknameInput = root.findViewById(R.id.nicknameInput);
        passwordInput = root.findViewById(R.id.passwordInput);
        agreeLayout = root.findViewById(R.id.agreeLayout);
        agreeCheckBox = root.findViewById(R.id.agreeCheckBox);
        userAgreementText = root.findViewById(R.id.userAgreementText);
        privacyPolicyText = root.findViewById(R.id.privacyPolicyText);
        registerButton = root.findViewById(R.id.registerButton);
        loginButton = root.findViewById(R.id.loginButton);
    }

    /**
     * Each call makes a new binding with fresh lookups.
     */
    public static TmdRegisterActivityBinding bind(View root) {
        return new TmdRegisterActivityBinding(root);
    }
}
