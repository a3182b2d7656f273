/*
 * Maps each emitted host URL to ApiManager.combine(path, hostUrl), with the stored path passed
 * first. Instances come only from create and keep their fields fixed, so one can serve many map
 * steps.
 */
package cn.bratania.majiaxian.api;

import rx.functions.Func1;

final class ApiPathFunc implements Func1<String, String> {

    private final String path;
    private final ApiManager beautyStory;

    public static Func1<String, String> create(ApiManager beautyStory, String path) {
        return new ApiPathFunc(beautyStory, path);
    }

    private ApiPathFunc(ApiManager beautyStory, String path) {
        this.beautyStory = beautyStory;
        this.path = path;
    }

    @Override
    public String call(String hostUrl) {
        return beautyStory.combine(path, hostUrl);
    }
}
