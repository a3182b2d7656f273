package cn.bratania.majiaxian.im;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.PhotoActivity;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.api.ApiManager;
import cn.bratania.majiaxian.d.Events.SessionEvent;

import com.sea_monster.network.ApiCallback;
import com.sea_monster.exception.BaseException;

import de.greenrobot.event.EventBus;

import io.rong.imkit.PushNotificationManager;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.location.RealTimeLocationConstant;
import io.rong.imlib.location.message.RealTimeLocationStartMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import io.rong.notification.PushNotificationMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 融云 IM 管理
 */
public final class RongImManager implements
										Handler.Callback,
										ApiCallback,
										RongIM.ConversationBehaviorListener, // 会话界面行为监听
										RongIM.ConversationListBehaviorListener, // 会话列表行为监听
										RongIM.GroupInfoProvider, // 获取群信息监听
										RongIM.LocationProvider, // 地理位置显示/发送时监听
										RongIM.OnSendMessageListener, // 发送消息时的监听
										RongIM.UserInfoProvider, // 获得用户信息提供者
										RongIMClient.ConnectionStatusListener, // 连接状态监听
										RongIMClient.OnReceiveMessageListener, // 接收消息监听
										RongIMClient.OnReceivePushMessageListener // 监听接收到融云推送
{
	
	/**
	 * Null until init runs; getInstance returns this field as it stands.
	 */
	private static RongImManager instance;
	private Context context;
	private Handler handler;
	
	
	private static final String TAG = RongImManager.class.getSimpleName();
	
	
	/**
	 * Only the first call creates the manager; later calls are ignored, whatever context they
	 * pass.
	 */
	public static void init(Context ctx)
	{
		if (instance == null) // 第一次检测
		{
			// 双重校验锁定
			synchronized (RongImManager.class) 
			{  
				if (instance == null) // 第二次检测
				{
					instance = new RongImManager(ctx);
				}  
			}  
		} 
	}
	
	private RongImManager(Context ctx)
	{
		this.context = ctx;
		
		setupRongIm();
		
		// Bound to the Looper of the thread calling init, which must have one. handleMessage
		// returns false for every message.
		this.handler = new Handler(this);
	}
	
	/**
	 * Registers this object as the SDK's user and group info provider, and as its conversation,
	 * conversation-list, location, receive and send listener.
	 */
	private void setupRongIm() 
	{
		/**
		 * 设置用户信息的提供者，供 RongIM 调用获取用户名称和头像信息。
		 */
		RongIM.setUserInfoProvider(this, true);
		RongIM.setGroupInfoProvider(this, true);
		/**
		 * 设置会话界面操作的监听器。
		 */
		RongIM.setConversationBehaviorListener(this);
		/**
		 * 设置地理位置提供者,不用位置的同学可以不实现此接口。
		 */
		RongIM.setLocationProvider(this);
		RongIM.setConversationListBehaviorListener(this);
		
		// 设置消息体内是否携带用户信息。
		RongIM.getInstance().setMessageAttachedUserInfo(true);
		
		/*
		 * 设置接收消息的监听器。
		 */
		RongIM.setOnReceiveMessageListener(this);
		
		//设置发送消息的监听器
		RongIM.getInstance().setSendMessageListener(this);
	}
	
	public void release() 
	{	
	}
	
	@Override
	public boolean onReceivePushMessage(PushNotificationMessage pushNotificationMessage)
	{
		Log.d(TAG, "onReceived-onPushMessageArrive:" + pushNotificationMessage.getContent());
		PushNotificationManager.getInstance().onReceivePush(pushNotificationMessage);
		
		// 自定义Notification
		Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        
        pushNotificationMessage.getConversationType();
        
        Uri uri = Uri.parse("rong://" + RongContext.getInstance().getPackageName()).buildUpon()
        			 .appendPath("conversationlist").build();	
        intent.setData(uri);
		Log.d(TAG, "onPushMessageArrive-url:" + uri.toString());
		
		// Request code 0 with FLAG_UPDATE_CURRENT means one PendingIntent is reused and updated in
		// place for every push.
		PendingIntent pendingIntent = PendingIntent.getActivity(RongContext.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
        Notification notification;
        
        // 系统版本
        if (Build.VERSION.SDK_INT < 11) 
        {
        	notification = null;
        }
        else
        {
        	notification = new Notification.Builder(RongContext.getInstance())
             			.setLargeIcon(buildLargeIcon())
             			.setSmallIcon(R.drawable.ic_launcher)
             			.setTicker("自定义 notification")//
             			.setContentTitle("自定义 title")//
						.setContentText("这是 Content:" + pushNotificationMessage.getObjectName())//
						.setContentIntent(pendingIntent)
						.setAutoCancel(true)
						.setDefaults(Notification.DEFAULT_ALL)
						.build();
        }
		
		
		NotificationManager notificationManager = (NotificationManager) RongContext
				.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(0, notification);
		
		return true;
	}
	
	/**
	 * Assumes the application icon is a BitmapDrawable; any other drawable type throws
	 * ClassCastException.
	 */
	private Bitmap buildLargeIcon()
	{
		PackageManager pm;
		ApplicationInfo ai;
		BitmapDrawable drawable;
		
		ai = RongContext.getInstance().getApplicationInfo();
		pm = RongContext.getInstance().getPackageManager();
		
		drawable = (BitmapDrawable) ai.loadIcon(pm);
		
		return drawable.getBitmap();
	}
	
	public static RongImManager getInstance()
	{
		return instance;
	}
	
	/**
	 * Logs by content type, then builds a SessionEvent for every message, whatever its type, and
	 * hands it to EventBus. Returns false.
	 */
	@Override
	public boolean onReceived(Message message, int left) 
	{
		MessageContent content = message.getContent();
		
		if (content instanceof TextMessage)
		{
			TextMessage textMessage = (TextMessage) content;
			textMessage.getExtra();
			Log.d(TAG, "onReceived-TextMessage:" + textMessage.getContent());
		}
		else if (content instanceof ImageMessage)
		{
			ImageMessage imageMessage = (ImageMessage) content;
			Log.d(TAG, "onReceived-ImageMessage:" + imageMessage.getRemoteUri());
		}
		else if (content instanceof VoiceMessage)
		{
			VoiceMessage voiceMessage = (VoiceMessage) content;
			Log.d(TAG, "onReceived-voiceMessage:" + voiceMessage.getUri().toString());
		}
		else if (content instanceof RichContentMessage)
		{
			RichContentMessage richContentMessage = (RichContentMessage) content; 
			Log.d(TAG, "onReceived-RichContentMessage:" + richContentMessage.getContent());
		}
		else if (content instanceof InformationNotificationMessage)
		{
			
		}
		else if (content instanceof ContactNotificationMessage)
		{
			
		}
		else
		{
			Log.d(TAG, "onReceived-其他消息，自己来判断处理");
		}
		
		EventBus.getDefault().post(new SessionEvent());
		
		return false;
	}
	
	@Override
	public Message onSend(Message message) 
	{
		return message;
	}
	
	/**
	 * 私聊消息，上报给服务器
	 * @param message
	 * @throws JSONException
	 */
	private void uploadPrivateMessage(Message message) throws JSONException
	{
		// Only private conversations with text or image content are reported; any other content
		// returns without a request.
		if (message.getConversationType() == Conversation.ConversationType.PRIVATE)
		{
			String msg = null;
			String classname = null;
			
			MessageContent content = message.getContent();
			
			if (content instanceof TextMessage)
			{
				TextMessage textMessage = (TextMessage) content;
				msg = textMessage.getContent();
				classname = "RC:TxtMsg";
			}
			else if (content instanceof ImageMessage)
			{
				ImageMessage imageMessage = (ImageMessage) content;
				msg = imageMessage.getRemoteUri().toString();
				classname = "RC:ImgMsg";
			}
			else
			{
				return;
			}
			
			// Example payload:
			// {"fromUserId":"12","targetId":"34","classname":"RC:TxtMsg","content":"hi","dateTime":1400000000000}.
			// It is sent as a string under the form field "data". For images, content holds the
			// remote URI.
			JSONObject object = new JSONObject();
			object.put("fromUserId", message.getSenderUserId());
			object.put("targetId", message.getTargetId());
			object.put("classname", classname);
			object.put("content", msg);
			object.put("dateTime", message.getSentTime());
			
			Map<String, String> params = new HashMap<String, String>();
			params.put("data", object.toString());
			
			// The server reply goes to ResultSubscriber.
			ApiManager.getInstance()
				.postWithParams("http://messages.example/message", params)
				.subscribe(new ResultSubscriber(this));
		}
	}
	
	@Override
	public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) 
	{
		// Only messages with status SENT are reported. A JSONException while building the payload
		// is logged and the callback carries on, still returning false.
		if (message.getSentStatus() == Message.SentStatus.SENT)
		{
			try 
			{
				// 向服务器报送
				uploadPrivateMessage(message);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		
		if (message.getSentStatus() == Message.SentStatus.FAILED)
		{
			if (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_CHATROOM)
			{
				// 不在聊天室
			}
			else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_DISCUSSION)
			{
				// 不在讨论组
			}
			else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_GROUP)
			{
				// 不在群组
			}
			else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST)
			{
				// 你在他的黑名单中
			}
		}
		
		MessageContent content = message.getContent();
		
		if (content instanceof TextMessage)
		{
			TextMessage textMessage = (TextMessage) content;
			Log.d(TAG, "onSent-TextMessage:" + textMessage.getContent());
		}
		else if (content instanceof ImageMessage)
		{
			ImageMessage imageMessage = (ImageMessage) content;
			Log.d(TAG, "onSent-ImageMessage:" + imageMessage.getRemoteUri());
		}
		else if (content instanceof VoiceMessage)
		{
			VoiceMessage voiceMessage = (VoiceMessage) content;
			Log.d(TAG, "onSent-voiceMessage:" + voiceMessage.getUri().toString());
		}
		else if (content instanceof RichContentMessage)
		{
			RichContentMessage richContentMessage = (RichContentMessage) content; 
			Log.d(TAG, "onSent-RichContentMessage:" + richContentMessage.getContent());
		}
		else
		{
			Log.d(TAG, "onSent-其他消息，自己来判断处理");
		}
		
		return false;
	}
	
	@Override
	public UserInfo getUserInfo(String userId) 
	{
		// Served from UserInfoCache, using the context passed to init.
		return UserInfoCache.getInstance(context).getUserInfo(userId);
	}
	
	@Override
	public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo)
	{
		// Opens the contact detail page with the user's id as the uid query parameter, titled with
		// the user's name.
		String url = String.format("http://contacts.example/contactsDetail?uid=%s", userInfo.getUserId());
		WebViewActivity.start(context, userInfo.getName(), url);
		
		return true;
	}
	
	@Override
	public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo)
	{
		Log.e(TAG, "----onUserPortraitLongClick");
		return true;
	}
	
	@Override
	public Group getGroupInfo(String groupId) 
	{
		// Every group id yields null.
		return null;
	}
	
	@Override
	public boolean onMessageClick(final Context context, View view, Message message)
	{
		// Returns true for real-time location, rich content and image messages, and false for all
		// others.
		Log.e(TAG, "----onMessageClick");
		
		if (message.getContent() instanceof RealTimeLocationStartMessage)
		{
			RealTimeLocationConstant.RealTimeLocationStatus lRealTimeLocationStatus = 
					RongIMClient.getInstance().getRealTimeLocationCurrentState(message.getConversationType(), message.getTargetId());
			
			if (lRealTimeLocationStatus == RealTimeLocationConstant.RealTimeLocationStatus.RC_REAL_TIME_LOCATION_STATUS_INCOMING)
			{
			}
			return true;
		}
		else if (message.getContent() instanceof LocationMessage)
		{
			Log.d("Begavior", message.getObjectName() + ":" + message.getMessageId());
		}
		else if (message.getContent() instanceof RichContentMessage)
		{
			RichContentMessage content = (RichContentMessage) message.getContent();
    		Log.d("Begavior", "extra:" + content.getExtra());
    		
    		String url = content.getUrl();
    		// Only http and https links, in any letter case, open a WebView. A null URL or any
    		// other scheme does nothing but still counts as handled.
    		String scheme = url == null ? null : Uri.parse(url).getScheme();
    		if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
    		{
    			WebViewActivity.start(context, context.getString(R.string.questionnaire), url);
    		}
			return true;
		}
		else if (message.getContent() instanceof ImageMessage)
		{
			ImageMessage imgMsg = (ImageMessage) message.getContent();
			Intent intent = new Intent(context, PhotoActivity.class);
			// Prefers the local image URI and falls back to the remote one. The thumbnail extra is
			// added only when a thumbnail URI exists.
			intent.putExtra("photo", imgMsg.getLocalUri() == null ? imgMsg.getRemoteUri() : imgMsg.getLocalUri());
			if (imgMsg.getThumUri() != null)
			{
				intent.putExtra("thumbnail", imgMsg.getThumUri());
			}
			context.startActivity(intent);
			return true;
		}
		else 
		{
			Log.d("Begavior", message.getObjectName() + ":" + message.getMessageId());
		}
		
		return false;
	}
	
	@Override
	public boolean onMessageLongClick(Context context, View view, Message message)
	{
		Log.e(TAG, "----onMessageLongClick");
		return false;
	}
	
	@Override
	public boolean onMessageLinkClick(Context context, String link) 
	{
		return false;
	}
	
	@Override
	public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus)
	{
		Log.d(TAG, "onChanged:" + connectionStatus);
		
		if (connectionStatus.getMessage().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED.getMessage()))
		{
			
		}
		
		
	}

	@Override
	public boolean onConversationClick(Context context, View view, UIConversation uiConversation) 
	{
		return false;
	}
	
	@Override
	public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) 
	{
		return false;
	}

	
	@Override
	public boolean handleMessage(android.os.Message msg) 
	{
		return false;
	}
	
	@Override
	public void onStartLocation(Context context, LocationCallback callback) 
	{
		
	}
	
	@Override
	public void onComplete(com.sea_monster.network.AbstractHttpRequest task, Object responseObject) 
	{
		
	}

	@Override
	public void onFailure(com.sea_monster.network.AbstractHttpRequest task, BaseException error) 
	{
		
	}

}
