package cn.bratania.majiaxian.im;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

/**
 * Receives the server reply for uploaded private messages; errors and completion are ignored.
 */
class ResultSubscriber extends Subscriber
{
	
	final RongImManager manager;
	
	ResultSubscriber(RongImManager manager)
	{
		super();
		
		this.manager = manager;
	}

	@Override
	public void onCompleted() 
	{
		
	}

	@Override
	public void onError(Throwable e) 
	{
		
	}

	/**
	 * Casts each item to BaseResultInfo; any other type throws ClassCastException.
	 */
	@Override
	public void onNext(Object baseResultInfo) 
	{
		handleResult((BaseResultInfo) baseResultInfo);
	}
	
	public void handleResult(BaseResultInfo baseResultInfo) 
	{
		
	}
	
}
