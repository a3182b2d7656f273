/*
 * Maps each emitted host URL to the string returned by ApiManager.combineWithIndex for the stored
 * path and index. The constructor is private and the fields final, so each instance from create
 * applies one fixed path and index wherever it is reused.
 */
package cn.bratania.majiaxian.api;

import rx.functions.Func1;

final class ApiIndexedFunc implements Func1<String, String> {

    private final String path;
    private final int index;
    private final ApiManager beautyStory;

    public static Func1<String, String> create(ApiManager beautyStory, String path, int index) {
        return new ApiIndexedFunc(beautyStory, path, index);
    }

    private ApiIndexedFunc(ApiManager beautyStory, String path, int index) {
        this.beautyStory = beautyStory;
        this.path = path;
        this.index = index;
    }

    @Override
    public String call(String hostUrl) {
        return beautyStory.combineWithIndex(path, index, hostUrl);
    }
}
