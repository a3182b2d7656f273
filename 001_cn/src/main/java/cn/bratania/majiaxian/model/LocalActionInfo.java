package cn.bratania.majiaxian.model;

/**
 * Action whose video ships with the app, so nothing has to be downloaded for it.
 */
public class LocalActionInfo extends ActionInfo {
}
