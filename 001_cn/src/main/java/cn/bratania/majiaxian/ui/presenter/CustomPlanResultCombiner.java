/*
 * Adapts mergeCustomPlanResult to RxJava's Func2 so zipWith can combine the plan reply as the
 * first argument and the reset reply as the second; getInstance returns one shared stateless
 * instance.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.CustomPlanResultInfo;

import rx.functions.Func2;

final class CustomPlanResultCombiner implements Func2 {

    private static final CustomPlanResultCombiner INSTANCE = new CustomPlanResultCombiner();

    private CustomPlanResultCombiner() {

    }

    public static Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o1, Object o2) {
        return CustomPlanPresenter.mergeCustomPlanResult((CustomPlanResultInfo) o1, (BaseResultInfo) o2);
    }
}
