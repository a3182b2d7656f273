package cn.bratania.majiaxian.service;

import android.app.IntentService;
import android.content.Intent;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.api.ApiManager;
import cn.bratania.majiaxian.db.RecordDbHelper;
import cn.bratania.majiaxian.model.RecordInfo;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads the ended local workout records; DeleteRecordsSubscriber removes them once the server
 * answers code 0, so records that failed to upload go with the next start.
 */
public class RecordService extends IntentService {

    public RecordService() {
        super("RecordService");
    }

    public static void start() {
        MainApplication app = MainApplication.getInstance();
        app.startService(new Intent(app, RecordService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        List<RecordInfo> records = RecordDbHelper.getInstance(this).getFinishedRecords();
        if (records.isEmpty()) {
            return;
        }
        int[] recordIds = new int[records.size()];
        for (int i = 0; i < recordIds.length; i++) {
            recordIds[i] = records.get(i).id;
        }
        Map<String, String> params = new HashMap<>();
        params.put("uid", PreferenceUtil.getString(this, "uid"));
        params.put("records", new Gson().toJson(records, new RecordInfoListType(this).getType()));
        ApiManager.getInstance().submitMap(params).subscribe(new DeleteRecordsSubscriber(this, recordIds));
    }
}
