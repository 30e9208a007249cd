package com.lanvelor.fnsdk.core;

/**
 * The parameters that go with a call or its result. The ad adapter passes none.
 */
public class SsjjFNParams {
}
