package cn.bratania.majiaxian.event.bus;

/**
 * Bus event without data; the type alone is the signal.
 */
public class PlanListFinishEvent {
}
