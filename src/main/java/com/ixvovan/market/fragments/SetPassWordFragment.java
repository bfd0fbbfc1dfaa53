/*
 * Lets the user enter a payment password twice and posts both values, with the stored user code,
 * to the payment-password endpoint. PasswordSubmitListener receives this fragment and reaches the
 * inputs and submitPassword through the static accessors, and SetPassWordResponseHandler is given
 * the fragment to handle the reply. submitPassword shows the loading dialog and disables the
 * confirm button before posting.
 */
package com.ixvovan.market.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ixvovan.market.R;
import com.loopj.android.http.RequestParams;

import unnamed.PasswordSubmitListener;
import unnamed.SetPassWordResponseHandler;
import unnamed.AppHttpApiClient;
import unnamed.CommonUtil;

public class SetPassWordFragment extends Fragment {
    
	private FragmentActivity hostActivity;
	private Button confirmButton;
	private Dialog loadingDialog;
	private EditText passwordInput;
	private EditText rePasswordInput;
	private SharedPreferences prefs;

	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_new_passwirld_layout,container, false);
		hostActivity = getActivity();
		loadingDialog = CommonUtil.getDialog(hostActivity);
		confirmButton = (Button) view.findViewById(R.id.confirm_payment);
		prefs = hostActivity.getSharedPreferences("USER_DATA", Activity.MODE_PRIVATE);
		passwordInput = (EditText) view.findViewById(R.id.input_password);
		rePasswordInput = (EditText) view.findViewById(R.id.re_entry_password);
		confirmButton.setOnClickListener(new PasswordSubmitListener(this));
		return view;
	}
	
	/**
	 * The two entries are not compared here; both are sent as given, as payment_pwd and
	 * re_payment_pwd.
	 */
	private void submitPassword(String password, String rePassword) {
		loadingDialog.show();
		CommonUtil.imageAnimation(hostActivity, loadingDialog);
		confirmButton.setEnabled(false);
		RequestParams params 
		= new RequestParams("user_code", prefs.getString("USER_CODE", ""));
		params.put("payment_pwd", password);
		params.put("re_payment_pwd", rePassword);
		AppHttpApiClient.sina2StoreUserPaymentPwdPost(params,
				new SetPassWordResponseHandler(this));
    }
	
	
	public static EditText getPasswordInput(SetPassWordFragment setPassWordFragment) {
		return setPassWordFragment.passwordInput;
	}


	
	/**
	 * Static bridge that lets outside listener classes call the private submitPassword.
	 */
	public static void callSubmitPassword(SetPassWordFragment setPassWordFragment, String password, String repassword) {
		setPassWordFragment.submitPassword(password,repassword);
	}


	
	public static FragmentActivity getHostActivityRef(SetPassWordFragment setPassWordFragment) {
		return setPassWordFragment.hostActivity;
	}


	
	public static EditText getRePasswordInput(SetPassWordFragment setPassWordFragment) {
		return setPassWordFragment.rePasswordInput;
	}


	
	public static Dialog getLoadingDialog(SetPassWordFragment setPassWordFragment) {
		return setPassWordFragment.loadingDialog;
	}


	
	public static Button getConfirmButton(SetPassWordFragment setPassWordFragment) {
		return setPassWordFragment.confirmButton;
	}
}
