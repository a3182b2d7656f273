/*
 * Turns messages posted to it into user feedback for an Alipay payment, with msg.what picking the
 * case and msg.obj carrying the result string or message text. On success it opens
 * PayResponseActivity with the order data, posts an order event and finishes the payment-type
 * screen.
 */
package cn.bratania.majiaxian.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.d.Events;
import cn.bratania.majiaxian.utils.DialogHelper;

import com.alipay.sdk.pay.demo.PayResult;

import de.greenrobot.event.EventBus;

/**
 * 支付宝支付返回结果handler
 */
class PayResultHandler extends Handler {
	/**
	 * Values of msg.what that pick the branch in handleMessage; whoever posts here must use these
	 * same numbers.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	private static final int SDK_FAILED_FLAG = 3;
	private static final int SDK_INVALID_CODE_FLAG = 4;
	
	final PayTypeSelectActivity activity;

	/**
	 * The no-argument Handler constructor binds to the Looper of the building thread, so messages
	 * run on that thread.
	 */
	PayResultHandler(final PayTypeSelectActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case SDK_PAY_FLAG: {
			// msg.obj must be the raw result String here, or the cast throws ClassCastException.
			PayResult payResult = new PayResult((String) msg.obj);
			payResult.getResult();

			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为9000则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT)
						.show();
				// Order details are read from the activity's fields before it finishes.
				Intent intent = new Intent(activity, PayResponseActivity.class);
				intent.putExtra("isMoneyMallProduct", activity.isMoneyMallProduct);
				intent.putExtra("price", activity.price);
				intent.putExtra("order_id", activity.productId);
				activity.startActivity(intent);
				EventBus.getDefault().post(new Events.OrderEvent());
				activity.finish();
			} else {
				// "8000"代表支付结果确认中
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity, "支付结果确认中",
							Toast.LENGTH_SHORT).show();

				} else {
					// 其他值判断为支付失败
					Toast.makeText(activity, "支付失败",
							Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
		case SDK_CHECK_FLAG: {
			Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
					.show();
			break;
		}
		// Cases 3 and 4 behave the same; concatenating with an empty string shows a null obj as
		// the text null instead of failing.
		case SDK_FAILED_FLAG: {
			DialogHelper.showMessageDialog((Context) activity, activity.getString(R.string.create_order_error), msg.obj + "");
			Toast.makeText(activity, msg.obj + "", Toast.LENGTH_SHORT).show();
			break;
		}
		case SDK_INVALID_CODE_FLAG: {
			DialogHelper.showMessageDialog((Context) activity, activity.getString(R.string.create_order_error), msg.obj + "");
			Toast.makeText(activity, msg.obj + "", Toast.LENGTH_SHORT).show();
			break;
		}
		default:
			break;
		}
	};
}
