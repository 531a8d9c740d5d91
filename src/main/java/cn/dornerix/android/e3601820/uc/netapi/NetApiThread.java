/*
 * Base thread for the server calls. run tells the listener the call started, runs the subclass's
 * getWebService, then reports success with threadKey and returnObj when that returns 0, or failure
 * with the code otherwise. Subclasses set threadKey and, if they have one, returnObj inside
 * getWebService, which is why run reads them only after it returns.
 */
package cn.dornerix.android.e3601820.uc.netapi;

import cn.dornerix.ebdoor.w.uc.bean.User;

public class NetApiThread extends Thread {
	private NetApiThreadListener tListener;

	private User mLoginUser;

	private Object returnObj;

	private String threadKey;

	public interface NetApiThreadListener {
		void onNetApiStart();

		void onNetApiSuccess(String threadKey, Object returnObj);

		void onNetApiFail(String threadKey, int errorCode);
	}

	/**
	 * settListener must be called before start, because run calls the listener directly on this
	 * background thread.
	 */
	@Override
	public void run() {
		super.run();
		tListener.onNetApiStart();
		int returnCode = getWebService();
		if (returnCode == 0) {
			tListener.onNetApiSuccess(threadKey, returnObj);
		} else {
			tListener.onNetApiFail(threadKey, returnCode);
		}
	}

	/**
	 * The default of 0 makes a plain NetApiThread report success with whatever key and object were
	 * set on it.
	 */
	protected int getWebService() {
		return 0;
	}

	public NetApiThreadListener gettListener() {
		return tListener;
	}

	public void settListener(NetApiThreadListener tListener) {
		this.tListener = tListener;
	}

	public User getmLoginUser() {
		return mLoginUser;
	}

	public void setmLoginUser(User mLoginUser) {
		this.mLoginUser = mLoginUser;
	}
	
	public Object getReturnObj() {
		return returnObj;
	}

	public void setReturnObj(Object returnObj) {
		this.returnObj = returnObj;
	}

	public String getThreadKey() {
		return threadKey;
	}

	public void setThreadKey(String threadKey) {
		this.threadKey = threadKey;
	}

}
