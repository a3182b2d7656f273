/*
 * Handles the result of a remote delete request for a set of record ids. Only when the result code
 * is 0 are the same ids removed from the local record database.
 */
package cn.bratania.majiaxian.service;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.db.RecordDbHelper;
import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class DeleteRecordsSubscriber extends Subscriber {

    final RecordService recordService;

    final int[] recordIds;

    DeleteRecordsSubscriber(RecordService retryService, int[] recordIds) {
        this.recordService = retryService;
        this.recordIds = recordIds;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        handleDeleteResult((BaseResultInfo) o);
    }

    public void handleDeleteResult(BaseResultInfo apiResult) {
        if (apiResult.getCode() == 0) {
            RecordDbHelper.getInstance(MainApplication.getContext()).deleteRecords(recordIds);
        }
    }
}
