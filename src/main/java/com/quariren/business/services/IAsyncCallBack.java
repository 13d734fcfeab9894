/*
 * Contract that AsyncRequestTask reports each request's outcome through, from the main thread.
 */
package com.quariren.business.services;

/**
 * 异步请求回调：成功、服务返回失败代码、无应答或应答无法解析
 */
public interface IAsyncCallBack<T> {

	void OperatedSuccess(T obj);

	void OperatedFail(T obj, String failCode);

	void OperatedUserDefineFail(String desc, String failCode);
}
