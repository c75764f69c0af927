/*
 * Adapts HomeActivity's result handler to the Kotlin function type that the core accepts as a
 * callback. invoke passes the boxed Integer straight on and returns Unit.
 */
package com.syroro.proxy;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives the core's network check result (0 reachable, 1 unreachable, other values not
 * checked) and hands it to HomeActivity.onNetworkCheckResult.
 */
public class HttpsCheckCallback implements Function1<Integer, Unit> {
    private final HomeActivity activity;

    public HttpsCheckCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Integer result) {
        activity.onNetworkCheckResult(result);
        return Unit.INSTANCE;
    }
}
