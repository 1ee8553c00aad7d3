/*
 * Shows a serial derived from the device and checks a typed registration code against it. The
 * serial is the MD5 hex of the telephony device ID. One button opens an email compose screen with
 * a request template that holds the serial. The other recomputes MD5 over the serial wrapped in
 * fixed prefix and suffix strings and, on an exact match, records registration in the "reg"
 * preferences and closes.
 */
package com.allebex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Reg extends Activity {
	private Button buttongetreg;
	private Button buttonreg;
	private EditText textseril;
	private EditText textregno;
	/**
	 * Stays "" if the device ID lookup throws; that empty value is still hashed into the serial.
	 */
	private String stringphoneseril = "";
	private String stringseril = "";
	private String stringreg = "";
	private String stringregdecode = "";
	private ImageButton buttonback = null;
	public SharedPreferences reg ;
	private String titel="";
	private String msgtext="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.reg);
		textseril = (EditText) findViewById(R.id.editText1);
		textregno = (EditText) findViewById(R.id.editText2);
		buttongetreg = (Button) findViewById(R.id.button1);
		buttonreg = (Button) findViewById(R.id.button2);
		// 返回按钮
		buttonback = (ImageButton) findViewById(R.id.ImageButtonreg);
		buttonback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});
		TelephonyManager telephonemanage = (TelephonyManager) getWindow()
				.getContext().getSystemService(Context.TELEPHONY_SERVICE);

		try {
			stringphoneseril = telephonemanage.getDeviceId();
		} catch (Exception e) {
			Log.i("error", e.getMessage());
			Toast.makeText(this, "error,请联系开发人员。", 1000).show();
		}

		stringseril = getMd5Value(stringphoneseril);
		System.out.println("序列号：" + stringseril);
		textseril.setText(stringseril);
		textregno.setText("");
		// 申请注册码
		buttongetreg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				titel="申请注册码";
				msgtext = "序列号："
					+ stringseril
					+ "\n"
					+ "申请者姓名："
					+ "请手动补全。"
					+ "\n"
					+ "办事处："
					+ "请手动补全。"
					+"\n"
					+"回复邮箱："
					+"在此邮箱查收注册码";
				
				startSendEmailIntent(titel, msgtext);
			}
		});

		// 完成注册
		buttonreg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stringreg = textregno.getText().toString();
				// The expected code is rebuilt from the serial on each press and compared exactly,
				// so case matters and it must be the lowercase 32-digit hex that getMd5Value
				// produces.
				stringregdecode = getMd5Value("<REG_SALT_PREFIX>"+stringseril+"<REG_SALT_SUFFIX>");

				if (stringregdecode.equals(stringreg)) {
					Context ctx = Reg.this;
					// Mode 0 is MODE_PRIVATE; commit writes both keys synchronously before the
					// activity finishes.
					reg = ctx.getSharedPreferences("reg", 0);
					SharedPreferences.Editor editor = reg.edit();
					editor.putString("STRINGPHONE", stringregdecode);
					editor.putBoolean("REG_KEY", true);
					editor.commit();// 提交信息
					Toast.makeText(getApplicationContext(), "注册成功。",
							Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(getApplicationContext(), "注册码错误",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	/**
	 * Hashes the string's bytes in the platform default charset and writes each digest byte as two
	 * lowercase hex digits, giving 32 characters. Example: byte -1 becomes 255, written "ff"; byte
	 * 10 is padded to "0a". Returns "" if MD5 is unavailable.
	 */
	public static String getMd5Value(String sSecret) {
		try {
			MessageDigest bmd5 = MessageDigest.getInstance("MD5");
			bmd5.update(sSecret.getBytes());
			int i;
			StringBuffer buf = new StringBuffer();
			byte[] b = bmd5.digest();// 计算摘要

			for (int offset = 0; offset < b.length; offset++) {
				i = b[offset];
				if (i < 0) {
					i += 256;
				}

				if (i < 16) {
					buf.append("0");
				}
				buf.append(Integer.toHexString(i));
			}
			// 32位十六进制
			return buf.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";

	}

	private void startSendEmailIntent(String title, String msgtext) {
		// ACTION_SENDTO with a mailto URI targets only email apps; if none is installed,
		// startActivity throws ActivityNotFoundException.
		Intent i = new Intent(Intent.ACTION_SENDTO);
		i.setData(Uri.parse("mailto:" + "registration@service.example"));
		i.putExtra(Intent.EXTRA_SUBJECT, title);
		i.putExtra(Intent.EXTRA_TEXT, msgtext);
		startActivity(i);
	}

}
