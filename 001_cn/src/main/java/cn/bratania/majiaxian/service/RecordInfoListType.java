/*
 * Gson type token that captures the generic type List<RecordInfo> for deserialization, and keeps a
 * RecordService reference.
 */
package cn.bratania.majiaxian.service;

import cn.bratania.majiaxian.model.RecordInfo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RecordInfoListType extends TypeToken<List<RecordInfo>> {

    final RecordService recordService;

    RecordInfoListType(RecordService retryService) {
        this.recordService = retryService;
    }
}
