/*
 * Receives JPush tag and alias results and discards them; the application reference it is built
 * with is kept but never read by gotResult.
 */
package cn.bratania.majiaxian;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * JPush tag/alias callback; the result is ignored.
 */
class TagAliasResultCallback implements TagAliasCallback {

    final MainApplication application;

    TagAliasResultCallback(MainApplication application) {
        this.application = application;
    }

    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {
    }
}
