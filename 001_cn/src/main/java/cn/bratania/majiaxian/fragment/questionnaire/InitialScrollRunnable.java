/*
 * After a short delay, scrolls the height ruler by 900 dp and the weight ruler by 150 dp, which
 * the fragment's scroll mapping turns into its defaults of 153 and 46.
 */
package cn.bratania.majiaxian.fragment.questionnaire;

import cn.bratania.majiaxian.utils.ScreenUtils;

class InitialScrollRunnable implements java.lang.Runnable {
  final HeightWeightFragment fragment;
  
  InitialScrollRunnable(HeightWeightFragment fragment) {
    this.fragment = fragment;
  }
  
  public void run() {
    this.fragment.heightScrollView.smoothScrollBy((int)ScreenUtils.dpToPx(this.fragment.getResources(), 900.0F), 0);
    this.fragment.weightScrollView.smoothScrollBy((int)ScreenUtils.dpToPx(this.fragment.getResources(), 150.0F), 0);
  }
}
