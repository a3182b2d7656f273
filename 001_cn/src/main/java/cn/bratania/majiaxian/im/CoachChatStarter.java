package cn.bratania.majiaxian.im;

import android.content.Context;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.MyCoachListInfo;
import cn.bratania.majiaxian.utils.ToastUtil;

import io.rong.imkit.RongIM;

public class CoachChatStarter {
    /**
     * Opens a private chat with the first coach whose uid lies in 1000 to 2000 inclusive; for
     * example, "1500" matches, while "999" and "2001" do not. Requires code 0 and a non-empty
     * list, otherwise nothing happens.
     */
    public static void startChatWithCoach(Context context, MyCoachListInfo baseResultInfo) {
        try
        {
            // 返回的是教练列表
            if (baseResultInfo != null && baseResultInfo.getCode() == 0 && baseResultInfo.getData() != null && baseResultInfo.getData().size() > 0)
            {
                for (MyCoachListInfo.DataEntity e : baseResultInfo.getData())
                {
                    // A non-numeric uid throws NumberFormatException. That ends the loop and shows
                    // the failure toast, even if a later coach would have matched.
                    int uid = Integer.parseInt(e.getUid());

                    if (uid >= 1000 && uid <= 2000)
                    {
                        RongIM.getInstance().startPrivateChat(context, e.getUid(), e.getName());
                        break;
                    }
                }
            }
        }
        catch(Exception e)
        {
            ToastUtil.show(context, context.getString(R.string.start_conversation_failed));
        }
    }
}
