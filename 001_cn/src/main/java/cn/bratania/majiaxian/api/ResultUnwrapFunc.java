/*
 * Maps a BaseResultInfo to a String by calling ApiManager.extractResult with the key fixed at
 * creation, so a response stream can be reduced to one extracted value.
 */
package cn.bratania.majiaxian.api;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.functions.Func1;

final class ResultUnwrapFunc implements Func1<BaseResultInfo, String> {
    private final String key;

    public static Func1<BaseResultInfo, String> create(String key) {
        return new ResultUnwrapFunc(key);
    }

    private ResultUnwrapFunc(String key) {
        this.key = key;
    }

    @Override
    public String call(BaseResultInfo baseResultInfo) {
        return ApiManager.extractResult(key, baseResultInfo);
    }

}
