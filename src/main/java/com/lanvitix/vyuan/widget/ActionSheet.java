/*
 * Builds and shows a payment sheet anchored to the bottom of the screen, where the user picks an
 * amount and a payment method. The quick-amount labels fill the shared EditText, and the radio
 * group stores the chosen method's label in payType. The submit label runs validateAction, which
 * reads those same static fields before the callback receives button 0, the amount text and
 * payType. Because the fields are static, validation always checks the input of the most recently
 * shown sheet.
 */
package com.lanvitix.vyuan.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanvitix.vyuan.R;
import com.lanvitix.vyuan.util.AssistantUtil;

public class ActionSheet 
{
	/**
	 * These static fields are shared by every sheet. showSheet clears payType, so each sheet
	 * starts with no type chosen.
	 */
	private static String payType="";
	/**
	 * Set by showSheet and used by validateAction to show toasts and read string resources.
	 */
	private static Context mContext;
	/**
	 * Amount field of the sheet shown last; the quick-amount listeners and validateAction all read
	 * it.
	 */
	private static EditText content=null;
	public interface OnActionSheetSelected 
	{
		void onClick(int whichButton,String conten,String type);
	}
	private ActionSheet() 
	{
	}

	//显示模态对话框
	public static Dialog showSheet(Context context,final OnActionSheetSelected actionSheetSelected,final DialogInterface.OnCancelListener cancelListener,String flag) 
	{
		mContext=context;
		payType="";
		final Dialog dlg = new Dialog(context, R.style.ActionSheet);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.actionsheet, null);
		// A minimum width far larger than any screen makes the layout stretch to the full width
		// the window allows.
		final int cFullFillWidth = 10000;
		layout.setMinimumWidth(cFullFillWidth);		
		content = (EditText) layout.findViewById(R.id.helpZizhu);		
	    final TextView Cancel = (TextView) layout.findViewById(R.id.cancel);
		final RadioGroup mGroup=(RadioGroup) layout.findViewById(R.id.radioGroup1);		
		TextView jine10=(TextView) layout.findViewById(R.id.jine10);	
		jine10.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				// Each quick-amount label replaces any typed amount with a fixed value.
				content.setText("10");			
			}
		});	
		TextView jine50=(TextView) layout.findViewById(R.id.jine50);	
		jine50.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				content.setText("50");				
			}
		});		
		TextView jine100=(TextView) layout.findViewById(R.id.jine100);
		jine100.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				content.setText("100");				
			}
		});	
		TextView jine500=(TextView) layout.findViewById(R.id.jine500);
		jine500.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				content.setText("500");			
			}
		});				
		TextView helpZiZhu=(TextView) layout.findViewById(R.id.helpZiZhu);
		helpZiZhu.setOnClickListener(new OnClickListener() 
		{			
			@Override
			public void onClick(View v) 
			{
				// The callback and dismiss run only when validation passes; otherwise the sheet
				// stays open and a toast says why.
				if(validateAction())
				{
					// The only call of the callback: whichButton is 0, followed by the amount text
					// and the chosen method's label.
					actionSheetSelected.onClick(0, content.getText().toString(), payType);
					dlg.dismiss();
				}				
			}
		 });
						
		mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() 
		{
			public void onCheckedChanged(RadioGroup group, int checkedId) 
			{
                int radioButtonId = group.getCheckedRadioButtonId();
                // payType stores the button's visible text, which validateAction compares with the
                // 支付宝 and 微信 labels.
                RadioButton rb = (RadioButton)layout.findViewById(radioButtonId);          
                payType=rb.getText().toString();               
            }
		});
		
		//点击"取消"窗口消失
	    Cancel.setOnClickListener(new OnClickListener() 
      	    {
				@Override
				public void onClick(View v) 
				{		
					// dismiss does not fire the OnCancelListener, so cancelListener runs only when
					// the back key cancels the sheet.
					dlg.dismiss();
				}
	      });
		Window w = dlg.getWindow();
		WindowManager.LayoutParams lp = w.getAttributes();
		// x:弹出对话框的x位置
		lp.x = 0;
		// y:弹出对话框的y位置
		lp.y = -1000;
		lp.gravity = Gravity.BOTTOM;
		
		// Applies the edited attributes so the window sits at the bottom of the screen at x 0.
		dlg.onWindowAttributesChanged(lp);
		dlg.setCanceledOnTouchOutside(false);
		if (cancelListener != null)
			dlg.setOnCancelListener(cancelListener);
		dlg.setContentView(layout);
		dlg.show();
		return dlg;
	}
		
	private static boolean validateAction()
	{
		boolean result=false;
		// Checks run in order and stop at the first failure: no method chosen, then an empty
		// amount, then 支付宝 or 微信, which are refused. For example, 微信 with amount 50 shows the 微信
		// toast and returns false. Only another method with a non-empty amount returns true.
		if("".equals(payType))
		   AssistantUtil.ShowToast2(mContext,mContext.getString(R.string.pm_payType),500);
		else if("".equals(content.getText().toString()))
			   AssistantUtil.ShowToast2(mContext,mContext.getString(R.string.htJz_tx),500);
		else if("支付宝".equals(payType))
			   AssistantUtil.ShowToast2(mContext,"支付宝暂未开通，请尝试其他支付方式",500);
		else if("微信".equals(payType))
			   AssistantUtil.ShowToast2(mContext,"微信支付暂未开通，请尝试其他支付方式",500);
		else 
			   result=true;
		return result;
	}
}
