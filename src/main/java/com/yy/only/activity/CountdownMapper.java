package com.yy.only.activity;

import rx.functions.Func1;

final class CountdownMapper implements Func1<Long, Integer> {

	final int startSeconds;

	final SplashActivity activity;

	CountdownMapper(SplashActivity activity) {
		this.activity = activity;
		startSeconds = 4;
	}

	// turns the elapsed tick count into the seconds left
	@Override
	public final Integer call(Long tick) {
		// Example: tick 0 shows 4, and tick 4 shows 0.
		return startSeconds - tick.intValue();
	}

}
