/*
 * Receives the outcome of the coach message sent by TrainFeedbackPresenter.sendCoachMessage; a
 * successful send forwards the returned integer to handleMessageSent.
 */
package cn.bratania.majiaxian.ui.presenter;

import io.rong.imlib.RongIMClient;

class CoachMessageCallback extends RongIMClient.SendMessageCallback {

  final TrainFeedbackPresenter presenter;

  CoachMessageCallback(TrainFeedbackPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {

  }

  @Override
  public void onSuccess(Integer integer) {
    handleMessageSent(integer);
  }

  public void handleMessageSent(Integer i) {

  }
}
